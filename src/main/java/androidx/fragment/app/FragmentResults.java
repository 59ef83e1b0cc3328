/*
 * Static helpers that pass a Bundle between screens through the parent fragment manager under one
 * fixed key, so sender and listener must share that parent manager.
 */
package androidx.fragment.app;

import android.os.Bundle;


/**
 * Hands a screen's result to the screen beneath it (the fragment result under "fragmentResult").
 */
public final class FragmentResults {
    private FragmentResults() {
    }

    public static void b(Fragment fragment, Bundle result) {
        fragment.getParentFragmentManager().setFragmentResult("fragmentResult", result);
    }

    /** Listens for that result (the listener gets the key and the Bundle). */
    public static void c(Fragment fragment, FragmentResultListener listener) {
        // The listener follows the fragment's lifecycle: it hears results only while the fragment
        // is started and is removed when it is destroyed.
        fragment.getParentFragmentManager().setFragmentResultListener("fragmentResult", fragment, listener);
    }

    public static void a(Fragment fragment) {
        fragment.getParentFragmentManager().clearFragmentResultListener("fragmentResult");
    }

    /** The same, for a listener written as a function of the key and the Bundle. */
    public static void c(Fragment fragment, kotlin.jvm.functions.Function2<? super String, ? super Bundle, kotlin.Unit> listener) {
        c(fragment, (FragmentResultListener) listener::invoke);
    }
}
