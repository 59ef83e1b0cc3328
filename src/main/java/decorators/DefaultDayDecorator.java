/*
 * Gives every calendar day the primary text colour: shouldDecorate accepts all days, and decorate
 * adds one foreground span.
 */
package decorators;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.foodbasics.hamburgini.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/** The schedule calendar's days: all in the primary text colour. */
public final class DefaultDayDecorator implements DayViewDecorator {
    private final int color;

    /**
     * The colour is resolved once from the context, so a different theme value is only picked up
     * by creating a new decorator.
     */
    public DefaultDayDecorator(Context context) {
        color = ContextCompat.getColor(context, R.color.primary_text);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Returning true for every day makes this a base layer, and the other decorators add their
        // own backgrounds to the days they select.
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(color));
    }
}
