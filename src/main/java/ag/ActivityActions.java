package ag;

import kotlin.jvm.functions.Function1;

/** Runs an action on a screen's activity, when there is one (a fragment's host may be gone). */
public final class ActivityActions {
    private ActivityActions() {
    }

    public static <T> void withActivity(T activity, Function1<? super T, ?> action) {
        if (activity != null) {
            action.invoke(activity);
        }
    }
}
