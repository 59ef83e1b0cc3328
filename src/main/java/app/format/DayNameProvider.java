/*
 * Turns a weekday into display text; the default gives the short name in the device's default
 * locale.
 */
package app.format;


import org.threeten.bp.DayOfWeek;

public interface DayNameProvider {

    CharSequence formatDayOfWeek(DayOfWeek dayOfWeek);

    DayNameProvider defaultDayNames = dayOfWeek -> dayOfWeek.getDisplayName(org.threeten.bp.format.TextStyle.SHORT, java.util.Locale.getDefault());
}
