package androidx.fragment.app;

import android.os.Bundle;

/**
 * Hands a screen's result to the screen beneath it (the fragment result under "fragmentResult").
 */
public final class x_2 {
    private x_2() {
    }

    public static void b(Fragment fragment, Bundle result) {
        fragment.getParentFragmentManager().setFragmentResult("fragmentResult", result);
    }
}
