/*
 * Wraps one date for the label formatters, which read the date field directly.
 */
package dates;

import org.threeten.bp.LocalDate;

/** A day the calendar shows (its labels are formatted from it). */
public final class Displayable {
    public final LocalDate date;

    public Displayable(LocalDate date) {
        this.date = date;
    }
}
