/*
 * Checks the calendar labels. A given array of seven names is indexed by day of week with Monday
 * first, and an array of another size is refused. The defaults follow the default locale, which
 * the test switches to English and then restores.
 */
package app.format;

import dates.Displayable;

import java.util.Locale;

import org.junit.Test;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/** The calendar's labels: week-day names given or by default, the day and the month title. */
public class DayLabelsTest {
    @Test
    public void calendarLabels() {
        CharSequence[] names = {"M", "T", "W", "Th", "F", "Sa", "Su"};
        DayNameProvider given = new ArrayDayNameProvider(names);
        assertEquals("M", given.formatDayOfWeek(DayOfWeek.MONDAY));
        assertEquals("Su", given.formatDayOfWeek(DayOfWeek.SUNDAY));
        assertThrows(IllegalArgumentException.class, () -> new ArrayDayNameProvider(new CharSequence[6]));

        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.ENGLISH);
        // The default names are taken from the locale in effect at the call, so the English short
        // name relies on the setDefault just above.
        assertEquals("Wed", DayNameProvider.defaultDayNames.formatDayOfWeek(DayOfWeek.WEDNESDAY));
        Locale.setDefault(device);
        Displayable day = new Displayable(LocalDate.of(2024, 7, 9));
        // The day formatter gives the day of the month as an unpadded number.
        assertEquals("9", CalendarDefaults.defaultFormatter.format(day));
        assertEquals("July 2024", LabelFormatter.defaultLabelFactory.formatLabel(day).toString());
    }
}
