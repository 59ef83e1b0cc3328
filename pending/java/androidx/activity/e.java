package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.b0_2;
import androidx.lifecycle.a0_2;

import q2.b_2;

/**
 * Supplies the saved-state bundle of one of several owners, selected by {@code a}.
 */
public final class e implements b_2.b_3 {
    public final int a;
    public final Object b;

    @Override
    public final Bundle a() {
        // Kind 0 reads from an activity, kind 1 from a fragment owner, and any other value from a
        // saved-state handle.
        switch (a) {
            case 0:
                return ComponentActivity.I0((ComponentActivity) b);
            case 1:
                return ((b0_2) b).e0();
            default:
                return a0_2.a((a0_2) b);
        }
    }

    public e(Object owner, int kind) {
        a = kind;
        b = owner;
    }
}
