// Stand-in for the calendar list's DayPickerView (not the real library): a ListView with one row
// per month, from the current month to December of the controller's getMaxYear(). Tapping a day
// reports it; a second tap completes a range; a third starts a new range.
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DayPickerView extends ListView {

    private SimpleMonthAdapter mAdapter;

    public DayPickerView(Context context) {
        super(context);
        init();
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setDivider(null);
        setVerticalScrollBarEnabled(false);
    }

    public void setController(DatePickerController controller) {
        mAdapter = new SimpleMonthAdapter(getContext(), controller);
        setAdapter(mAdapter);
    }
}
