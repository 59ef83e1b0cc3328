package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

/** What a decorator may change on a day (material-calendarview 2): a replacement. */
public final class DayViewFacade {
    Drawable background;
    Drawable selection;
    boolean disabled;
    final java.util.List<Object> spans = new java.util.ArrayList<>();

    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }

    public void setSelectionDrawable(Drawable drawable) {
        selection = drawable;
    }

    public void addSpan(Object span) {
        spans.add(span);
    }

    public void setDaysDisabled(boolean daysDisabled) {
        disabled = daysDisabled;
    }
}
