/*
 * Draws a ten-row sign-in timeline, one row per day, with the day label alternating to the left
 * and right of a central line and the eighth day marked with an extra label. The caller passes the
 * Day list, marks today with setToday, and flags signed days with sign or showSign before the list
 * redraws. getView reads isSign and the row position to choose the text, colour and image. Row
 * views are cached per position in viewList, so each position gets back the view it first
 * received.
 */
package com.fenmedor.drive.adapter.mine;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.Day;
import com.fenmedor.drive.utils.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineSignListAdapter extends BaseAdapter {

    private Context context;
    private List<Day> days;
    /**
     * Row index of today; it stays 0 until setToday accepts a day, so sign() marks the first row
     * by default.
     */
    private int todayPostion = 0;
    /**
     * Row views indexed by position, filled the first time each position is drawn.
     */
    private List<View> viewList;
    private ViewGroup viewGroup;
    /**
     * The extra label attached to the eighth row; it is rebuilt whenever it is missing from that
     * row's view.
     */
    private TextView textView;

    public MineSignListAdapter(Context context, List<Day> days) {
        this.viewList = new ArrayList<>();
        this.context = context;
        this.days = days;
        creatTextView();
    }

    /**
     * Builds a small 8sp label reading 积分翻倍 ("points doubled"), centred at the bottom; its
     * RelativeLayout params only take effect inside a RelativeLayout.
     */
    private TextView creatTextView() {
        TextView textView = new TextView(context);
        textView.setText("积分翻倍");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(8);
        return textView;
    }

    /**
     * Flags the given row as today and remembers its index; earlier rows' isToday flags are not
     * cleared, and an index at or past the list size leaves todayPostion unchanged.
     */
    public void setToday(int day) {
        if (day >= days.size()) return;//第十天签过后没有下一行
        days.get(day).isToday = true;
        this.todayPostion = day;
    }

    public int getTodayPostion() {
        return todayPostion;
    }

    //签到
    public void sign() {
        ((Day) getItem(todayPostion)).isSign = true;
    }

    //显示签过的到
    public void showSign(int day) {
        ((Day) getItem(day)).isSign = true;
    }

    @Override
    public int getCount() {
        // Ten rows whenever a list is present, whatever its size, so days must hold at least ten
        // entries for getItem and getView.
        return days == null ? 0 : 10;
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Odd positions are type 0 and even ones type 1; e.g. position 0, the first day, is type 1
        // and position 1 is type 0.
        return (position % 2 == 1) ? 0 : 1;
    }

    @Override
    @TargetApi(17)
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.createCVH(convertView, parent, R.layout.mine_sign_item);
        // The first view seen for a position is stored and returned on later calls for that
        // position; the index only lines up when positions are first drawn in order 0, 1, 2 and so
        // on.
        if (position + 1 > viewList.size()) {
            viewList.add(cvh.convertView);
        } else {
            cvh.convertView = viewList.get(position);
        }

        View bottomline = cvh.getView(R.id.view_sign_bottomline);
        View topline = cvh.getView(R.id.view_sign_topline);
        ImageView sign_position = cvh.getIv(R.id.iv_sign_position);
        TextView sign_day = cvh.getTv(R.id.tv_sign_day);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sign_day.getLayoutParams();

        // The first row has no line above it, and position 9, the tenth row, has none below.
        if (position == 0) {
            topline.setVisibility(View.GONE);
        } else {
            topline.setVisibility(View.VISIBLE);
        }
        if (position == 9) {
            bottomline.setVisibility(View.GONE);
        } else {
            bottomline.setVisibility(View.VISIBLE);
        }
        // Type 1 rows put the label left of rv_sign_line with an end margin, type 0 rows right of
        // it with a start margin, and the two line colours swap. The opposite rule is removed
        // first so a rule left from an earlier bind does not stay alongside the new one.
        if (getItemViewType(position) == 1) {
            topline.setBackgroundColor(Color.parseColor("#ffc71c"));
            bottomline.setBackgroundColor(Color.parseColor("#98eeff"));
            layoutParams.removeRule(RelativeLayout.RIGHT_OF);
            layoutParams.setMarginEnd(33);
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.rv_sign_line);

        } else {
            topline.setBackgroundColor(Color.parseColor("#98eeff"));
            bottomline.setBackgroundColor(Color.parseColor("#ffc71c"));
            layoutParams.removeRule(RelativeLayout.LEFT_OF);
            layoutParams.setMarginStart(33);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.rv_sign_line);
        }
        sign_day.setLayoutParams(layoutParams);
        // The tag must be set before upDataDayTv, which reads the position back from it.
        sign_day.setTag(position);
        upDataDayTv(sign_day);

        // Position 7, the eighth day, gets the mine_jifen_selector background and the extra label;
        // the parent check stops the label from being added twice when this row is redrawn.
        if (position == 7) {
            sign_position.setBackgroundResource(R.drawable.mine_jifen_selector);
            viewGroup = (ViewGroup) cvh.convertView;
            if (textView == null || textView.getParent() != viewGroup) {
                textView = creatTextView();
                viewGroup.addView(textView);
            }
            textView.setTextColor(context.getResources().getColor(R.color.orange));
        }
        // A signed row reads 今日 ("today") in bold green and gets the today-check image unless its
        // Day.day equals 7; an unsigned row reverts to black day text.
        if (days.get(position).isSign) {
            sign_day.setTypeface(Typeface.DEFAULT_BOLD);
            sign_day.setText("今日");
            sign_day.setTextColor(Color.parseColor("#4cc76c"));
            if (days.get(position).day != 7)
                sign_position.setImageResource(R.mipmap.mine_sign_todaycheck);
        } else {
            sign_day.setTextColor(Color.BLACK);
            upDataDayTv(sign_day);
        }
        // The selected state mirrors isSign, so selector backgrounds such as the eighth day's
        // follow the sign state.
        sign_position.setSelected(days.get(position).isSign);
        sign_position.setTag(position);
        return cvh.convertView;
    }

    /**
     * Maps the Integer tag 0–9 to the labels 第一天 to 第十天 (first to tenth day); any other tag leaves
     * the text unchanged.
     */
    private void upDataDayTv(TextView v) {
        int position = (int) v.getTag();
        switch (position) {
            case 0:
                v.setText("第一天");
                break;
            case 1:
                v.setText("第二天");
                break;
            case 2:
                v.setText("第三天");
                break;
            case 3:
                v.setText("第四天");
                break;
            case 4:
                v.setText("第五天");
                break;
            case 5:
                v.setText("第六天");
                break;
            case 6:
                v.setText("第七天");
                break;
            case 7:
                v.setText("第八天");
                break;
            case 8:
                v.setText("第九天");
                break;
            case 9:
                v.setText("第十天");
                break;
            default:
                break;
        }
    }
}
