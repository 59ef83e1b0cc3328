/*
 * Callback that confirmSelection's exit path hands to ActivityUtils.runIfInstance when the host is
 * MainActivity. It leaves the country screen by passing a bundle with reload true to
 * FragmentResults.b and popping the fragment's navigation back stack. invoke adapts the untyped
 * call and returns Unit.
 */
package com.ixravel.country;

import com.ixravel.main.MainActivity;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentResults;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ReloadMainAction extends Lambda implements Function1 {
    private final CountriesFragment fragment;

    public ReloadMainAction(CountriesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public Object invoke(Object p) {
        invokeTyped(p);
        return Unit.INSTANCE;
    }

    public final void invokeTyped(@NotNull Object it) {
        // The cast throws ClassCastException for any other host; the activity is not used after
        // it.
        MainActivity activity = (MainActivity)it;
        FragmentResults.b(fragment,
                BundleKt.bundleOf(new Pair("reload", true)));
        NavHostFragment.findNavController(fragment).popBackStack();
    }
}
