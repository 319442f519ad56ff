// Stand-in for the calendar list's DatePickerController (not the real library): told of each day
// tapped and of each completed range; bounds the months shown by getMaxYear().
package com.andexert.calendarlistview.library;

public interface DatePickerController {

    /** month counts from 0 (January), as in java.util.Calendar. */
    void onDayOfMonthSelected(int year, int month, int day);

    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);

    int getMaxYear();
}
