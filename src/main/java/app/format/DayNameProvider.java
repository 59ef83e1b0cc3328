package app.format;

import runtime.NoArgDefault;

import org.threeten.bp.DayOfWeek;

public interface DayNameProvider {

    CharSequence formatDayOfWeek(DayOfWeek dayOfWeek);

    /**
     * Shared no-argument default instance.
     */
    NoArgDefault defaultDayNames = new NoArgDefault();
}
