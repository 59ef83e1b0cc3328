/*
 * Holds one process-wide AtomicBoolean, starting false, shared through a static field.
 */
package app.timezone;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TimeZoneFlags {
    public static final AtomicBoolean flag = new AtomicBoolean();

}
