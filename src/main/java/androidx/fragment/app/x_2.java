package androidx.fragment.app;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Hands a screen's result to the screen beneath it (the fragment result under "fragmentResult").
 */
public final class x_2 {
    private x_2() {
    }

    public static void b(Fragment fragment, Bundle result) {
        fragment.getParentFragmentManager().setFragmentResult("fragmentResult", result);
    }

    /** Listens for that result (the listener gets the key and the Bundle). */
    public static void c(Fragment fragment, FragmentResultListener listener) {
        fragment.getParentFragmentManager().setFragmentResultListener("fragmentResult", fragment, listener);
    }

    /** The same, for a listener written as a function of the key and the Bundle. */
    public static void c(Fragment fragment, Function2<String, Bundle, Unit> listener) {
        c(fragment, (FragmentResultListener) listener::invoke);
    }

    public static void a(Fragment fragment) {
        fragment.getParentFragmentManager().clearFragmentResultListener("fragmentResult");
    }
}
