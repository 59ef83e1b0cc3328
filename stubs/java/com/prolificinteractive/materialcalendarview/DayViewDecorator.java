package com.prolificinteractive.materialcalendarview;

/** Decorates the days it picks (material-calendarview 2): a replacement. */
public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
