// Stand-in for the calendar list's SimpleMonthAdapter (not the real library): one row per month
// (title, week-day header, up to six weeks of day cells). A tapped day is handed to the controller;
// the first and second taps form a range (first, last) passed to onDateRangeSelected.
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class SimpleMonthAdapter extends BaseAdapter {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * These colours are fixed in this stub and the constructor takes no style values. The
     * library's adapter takes its day and selection colours from the DayPickerView's XML
     * attributes.
     */
    private static final int SELECTED_COLOR = 0xffff9600;
    private static final int RANGE_COLOR = 0x33ff9600;

    private final Context mContext;
    private final DatePickerController mController;
    private final int mFirstYear;
    private final int mFirstMonth;
    private final int mMonthCount;
    private final SelectedDays<CalendarDay> mSelectedDays = new SelectedDays<CalendarDay>();

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        mContext = context;
        mController = controller;
        Calendar now = Calendar.getInstance();
        mFirstYear = now.get(Calendar.YEAR);
        mFirstMonth = now.get(Calendar.MONTH);
        int maxYear = controller != null ? controller.getMaxYear() : mFirstYear;
        mMonthCount = Math.max(1, (maxYear - mFirstYear) * 12 + (12 - mFirstMonth));
    }

    @Override
    public int getCount() {
        return mMonthCount;
    }

    /** The first day of the month shown at this row. */
    @Override
    public CalendarDay getItem(int position) {
        int months = mFirstMonth + position;
        return new CalendarDay(mFirstYear + months / 12, months % 12, 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Handles a tap on a day: reports it and builds or restarts the range. */
    public void onDayClick(CalendarDay day) {
        if (mController != null) {
            mController.onDayOfMonthSelected(day.year, day.month, day.day);
        }
        if (mSelectedDays.getFirst() != null && mSelectedDays.getLast() == null) {
            mSelectedDays.setLast(day);
            if (mController != null) {
                mController.onDateRangeSelected(mSelectedDays);
            }
        } else {
            mSelectedDays.setFirst(day);
            mSelectedDays.setLast(null);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MonthView view = convertView instanceof MonthView ? (MonthView) convertView : new MonthView(mContext);
        view.bind(getItem(position));
        return view;
    }

    private int dp(int value) {
        return Math.round(value * mContext.getResources().getDisplayMetrics().density);
    }

    /** One month: title, week-day names, six rows of seven day cells. */
    private class MonthView extends LinearLayout {
        private final TextView title;
        private final TextView[] cells = new TextView[42];
        private final LinearLayout[] weeks = new LinearLayout[6];

        MonthView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setPadding(0, dp(8), 0, dp(8));
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(Color.BLACK);
            title.setPadding(0, dp(6), 0, dp(6));
            addView(title);
            LinearLayout header = newRow(context);
            for (String name : WEEK_DAYS) {
                TextView t = newCell(context);
                t.setText(name);
                t.setTextColor(Color.GRAY);
                header.addView(t);
            }
            addView(header);
            for (int w = 0; w < 6; w++) {
                weeks[w] = newRow(context);
                for (int d = 0; d < 7; d++) {
                    TextView cell = newCell(context);
                    cell.setMinHeight(dp(40));
                    cells[w * 7 + d] = cell;
                    weeks[w].addView(cell);
                }
                addView(weeks[w]);
            }
        }

        void bind(CalendarDay month) {
            title.setText(month.year + "年" + (month.month + 1) + "月");
            Calendar cal = Calendar.getInstance();
            cal.clear();
            cal.set(month.year, month.month, 1);
            int offset = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < cells.length; i++) {
                TextView cell = cells[i];
                int dayOfMonth = i - offset + 1;
                if (dayOfMonth < 1 || dayOfMonth > days) {
                    cell.setText("");
                    cell.setBackgroundColor(Color.TRANSPARENT);
                    cell.setOnClickListener(null);
                    cell.setClickable(false);
                    continue;
                }
                final CalendarDay day = new CalendarDay(month.year, month.month, dayOfMonth);
                cell.setText(String.valueOf(dayOfMonth));
                boolean selected = day.equals(mSelectedDays.getFirst()) || day.equals(mSelectedDays.getLast());
                cell.setTextColor(selected ? Color.WHITE : Color.BLACK);
                cell.setBackgroundColor(selected ? SELECTED_COLOR : inRange(day) ? RANGE_COLOR : Color.TRANSPARENT);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick(day);
                    }
                });
            }
            // a month needs five or six weeks (rarely four); hide the unused rows
            int rows = (offset + days + 6) / 7;
            for (int w = 0; w < 6; w++) {
                weeks[w].setVisibility(w < rows ? VISIBLE : GONE);
            }
        }

        private boolean inRange(CalendarDay day) {
            CalendarDay a = mSelectedDays.getFirst();
            CalendarDay b = mSelectedDays.getLast();
            if (a == null || b == null) {
                return false;
            }
            long t = day.getDate().getTime();
            long lo = Math.min(a.getDate().getTime(), b.getDate().getTime());
            long hi = Math.max(a.getDate().getTime(), b.getDate().getTime());
            return t > lo && t < hi;
        }

        private LinearLayout newRow(Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            return row;
        }

        private TextView newCell(Context context) {
            TextView t = new TextView(context);
            t.setGravity(Gravity.CENTER);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            t.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            return t;
        }
    }

    /** A calendar day; month counts from 0 as in java.util.Calendar. */
    public static class CalendarDay implements Serializable {
        public int year;
        public int month;
        public int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /** Midnight (local time) at the start of this day. */
        public Date getDate() {
            Calendar cal = Calendar.getInstance();
            cal.clear();
            cal.set(year, month, day);
            return cal.getTime();
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof CalendarDay)) {
                return false;
            }
            CalendarDay d = (CalendarDay) o;
            return d.year == year && d.month == month && d.day == day;
        }

        @Override
        public int hashCode() {
            return (year * 12 + month) * 31 + day;
        }

        @Override
        public String toString() {
            return String.format(java.util.Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day);
        }
    }

    /** The two ends of a picked range, in the order they were tapped. */
    public static class SelectedDays<K> implements Serializable {
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }
}
