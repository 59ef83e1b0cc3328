/*
 * A LabelFormatter that builds the calendar's title text from a Displayable's date.
 */
package defaults;

import app.format.LabelFormatter;
import dates.Displayable;

import org.threeten.bp.format.DateTimeFormatter;

/** The calendar's default title (kind 13): the month and year shown ("July 2024"). */
public final class IntConstant implements LabelFormatter {
    public final int kind;

    public IntConstant(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence formatLabel(Displayable target) {
        // "LLLL" gives the full standalone month name. ofPattern uses the default locale, so the
        // month name follows the device language, and a new formatter is built on every call.
        return DateTimeFormatter.ofPattern("LLLL yyyy").format(target.date);
    }
}
