/*
 * Picks a travel date range on a calendar for a trip highlight. The day picker's range callback
 * stores the two selected dates. The save button checks them against yesterday, then returns both
 * as yyyy-MM-dd strings under "first" and "last" with result code 21.
 */
package com.fenmedor.drive.ui.xingqu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.andexert.calendarlistview.library.DatePickerController;
import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.fenmedor.drive.R;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 行程亮点—时间
 */
public class InterestTimeActivity extends BaseUI {
    /** 日历控件*/
    @Bind(R.id.interest_time_daypickerview)
    DayPickerView interestTimeDaypickerview;
    /**
     * Both dates stay null until a range has been selected, and the save handler does nothing
     * while either one is null.
     */
    private Date dateFirst;//第一次点击
    private Date dateLast;//第二次点击
    @Override
    protected int getContentView() {
        setTitle("出行时间");
        setRtTitle("保存");
        return R.layout.interest_time_activity;
    }
    /**
     * Yesterday is derived with Calendar.add, which rolls over month and year ends; for example,
     * the first day of a month gives the last day of the previous month.
     */
    @Override
    protected void onClickRight() {
        //时间格式
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd");
        //当前时间
        Date curDate = new Date(System.currentTimeMillis());
        //当前时间字符串
        String time = sdf.format(curDate);
        //前一天的时间
        Calendar calendar = Calendar.getInstance();
        //设置时间
        calendar.setTime(curDate);
        //前一天的时间
        calendar.add(Calendar.DATE, -1);
        //前一天日期
        Date date = calendar.getTime();

        if(dateFirst == null || dateLast == null){
            //判断时间是否为空
        }else{
            // This first compareDate result decides which of the two dates is sent as "first":
            // when it is false the order is kept, and when it is true the two are swapped.
            boolean b =  Utils.compareDate(dateFirst,dateLast);
            if(!b){
                // The date chosen to be sent as "first" is then compared with yesterday; a false
                // result shows a toast with today's date and keeps the page open.
                boolean isDate = Utils.compareDate(dateFirst,date);
                //第一个时间小于当前时间
                if(!isDate){
                    Utils.toast(getBaseContext(),"已经是"+time+" 了哦");
                }else {
                    String sFirst = sdf.format(dateFirst);
                    String sLast = sdf.format(dateLast);
                    Intent intent = new Intent();
                    intent.putExtra("first",sFirst);
                    intent.putExtra("last",sLast);
                    setResult(21,intent);
                    finish();
                }
            } else{
                boolean isDate = Utils.compareDate(dateLast,date);
                //第二个时间小于当前时间
                if(!isDate){
                    Utils.toast(getBaseContext(),"已经是"+time+" 了哦");
                }else {
                    String sFirst = sdf.format(dateLast);
                    String sLast = sdf.format(dateFirst);
                    Intent intent = new Intent();
                    intent.putExtra("first",sFirst);
                    intent.putExtra("last",sLast);
                    setResult(21,intent);
                    finish();
                }
            }

        }


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Single-day taps are only logged; only a completed range updates the stored dates.
        interestTimeDaypickerview.setController(new DatePickerController() {
            @Override
            public void onDayOfMonthSelected(int year, int month, int day) {
                Log.d("text",year+"..."+month+"..."+day);
            }

            @Override
            public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
                Log.e("text",selectedDays.getFirst().toString()+" --> "+selectedDays.getLast().toString());
                dateFirst = selectedDays.getFirst().getDate();
                dateLast = selectedDays.getLast().getDate();
                Log.d("text","first  "+dateFirst+" --> last   "+dateLast);
            }

            @Override
            public int getMaxYear() {
                // Caps the calendar's range at the year 2100.
                return 2100;
            }
        });
    }
}
