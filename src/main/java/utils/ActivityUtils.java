/*
 * Calls action with the activity only when the activity is non-null, and discards whatever the
 * action returns.
 */
package utils;

import kotlin.jvm.functions.Function1;

/**
 * Runs an action on an activity when there is one (the screens pass null when the host is of
 * another kind).
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static <T> void runIfInstance(T activity, Function1<? super T, ?> action) {
        if (activity != null) {
            action.invoke(activity);
        }
    }
}
