package com.prolificinteractive.materialcalendarview;

/** Hears a day tapped on the calendar (material-calendarview 2): a replacement. */
public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
