/*
 * Kotlin two-argument lambda bound to a CartFragment. The untyped invoke casts its arguments to
 * String and Bundle and returns Unit. The typed invoke rejects null arguments, calls
 * FragmentResults.a with the fragment and then calls fragment.showCarInfo. It never reads the key
 * or the bundle's contents.
 */
package com.ixravel.cart.views;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.fragment.app.FragmentResults;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class FragmentResultListener extends Lambda implements Function2 {
    public final CartFragment fragment;

    public FragmentResultListener(CartFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object key, Object bundle) {
        this.invoke((String) key, (Bundle) bundle);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(@NotNull String key, @NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        FragmentResults.a(fragment);
        fragment.showCarInfo();
    }
}
