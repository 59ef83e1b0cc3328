/*
 * Static helper that calls block with activity only when activity is non-null; block's result is
 * discarded.
 */
package extensions;

import kotlin.jvm.functions.Function1;

/** Runs a step on a screen's activity when there is one (the activity cast to the type the step needs). */
public final class ActivityExtensions {
    private ActivityExtensions() {
    }

    public static <T> void runIfNotNull(T activity, Function1<? super T, ?> block) {
        if (activity != null) {
            block.invoke(activity);
        }
    }
}
