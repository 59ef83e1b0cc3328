/*
 * Formats a day with the unpadded day-of-month pattern "d", so the 7th gives "7" and the 17th
 * gives "17". A fresh formatter is built on every call, and kind is only stored.
 */
package shared;

import dates.Displayable;

import org.threeten.bp.format.DateTimeFormatter;

/** The calendar's default day label (kind 11): the day of the month ("7"). */
public final class TypedKey {
    public final int kind;

    public TypedKey(int kind) {
        this.kind = kind;
    }

    public String format(Displayable day) {
        return DateTimeFormatter.ofPattern("d").format(day.date);
    }
}
