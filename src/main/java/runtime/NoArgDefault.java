/*
 * A stateless day-name provider for the calendar.
 */
package runtime;

import app.format.DayNameProvider;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;

import java.util.Locale;

/** The calendar's default week-day names: the short name in the device's language ("Mon"). */
public final class NoArgDefault implements DayNameProvider {
    @Override
    public CharSequence formatDayOfWeek(DayOfWeek dayOfWeek) {
        // The default locale is read on every call, so a language change shows up on the next
        // format.
        return dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }
}
