/*
 * Gives a background to, and disables, the calendar days outside the window from today to today
 * plus maxDaysInAdvance, with both ends included.
 */
package decorators;

import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import org.threeten.bp.LocalDate;

/** The schedule calendar's days an order can't be scheduled for (before today, or past the limit): disabled. */
public final class UnavailableDatesDecorator implements DayViewDecorator {
    private final Drawable background;
    private final int maxDaysInAdvance;

    public UnavailableDatesDecorator(Drawable background, int maxDaysInAdvance) {
        this.background = background;
        this.maxDaysInAdvance = maxDaysInAdvance;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Today is read on every check, so on a calendar left open past midnight the window moves
        // the next time the decorators are applied.
        LocalDate today = LocalDate.now();
        // With maxDaysInAdvance 7 and today T, T-1 is disabled, T through T+7 stay enabled, and
        // T+8 is disabled. A value of 0 leaves only today enabled.
        return day.getDate().isBefore(today) || day.getDate().isAfter(today.plusDays(maxDaysInAdvance));
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(background);
        // Disabling the days makes them unselectable, on top of the background change.
        view.setDaysDisabled(true);
    }
}
