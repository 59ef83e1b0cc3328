/*
 * Names weekdays from a caller-supplied array of exactly seven entries, checked when built and
 * kept by reference, indexed by ISO day number.
 */
package app.format;

import org.threeten.bp.DayOfWeek;

public final class ArrayDayNameProvider
        implements DayNameProvider {
    public final CharSequence[] dayNames;

    public ArrayDayNameProvider(CharSequence[] dayNames) {
        if (dayNames == null)
            throw new IllegalArgumentException("Cannot be null");
        if (dayNames.length != 7)
            throw new IllegalArgumentException("Array must contain exactly 7 elements");
        this.dayNames = dayNames;
    }

    @Override
    public CharSequence formatDayOfWeek(DayOfWeek dayOfWeek) {
        // DayOfWeek values run from 1 (Monday) to 7 (Sunday), so Monday reads index 0 and Sunday
        // reads index 6.
        return dayNames[dayOfWeek.getValue() - 1];
    }
}
