/*
 * Marks one calendar day with the given drawable, using it as both the selection drawable and the
 * background.
 */
package decorators;

import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/** The schedule calendar's chosen day (selectedDay, set by the screen): its background. */
public final class SelectedDateDecorator implements DayViewDecorator {
    private final Drawable background;
    /**
     * Starts on today. The screen reassigns it when the user picks a day, and the calendar has to
     * re-apply its decorators before the change shows.
     */
    public CalendarDay selectedDay = CalendarDay.today();

    public SelectedDateDecorator(Drawable background) {
        this.background = background;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // CalendarDay equality compares the date, so only the exact chosen day matches.
        return day.equals(selectedDay);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The same drawable is used for both the selection and the background, so the day looks
        // the same whether or not the calendar treats it as selected.
        view.setSelectionDrawable(background);
        view.setBackgroundDrawable(background);
    }
}
