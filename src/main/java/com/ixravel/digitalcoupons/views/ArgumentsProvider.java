/*
 * Zero-argument function that returns the arguments Bundle of the fragment it was built with, so
 * NavArgsLazy can read navigation arguments on first use.
 */
package com.ixravel.digitalcoupons.views;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class ArgumentsProvider extends Lambda implements Function0 {
    /**
     * The fragment whose arguments are read; it is captured at construction and read again on each
     * invoke.
     */
    public final Fragment $this_navArgs;

    @Override
    public final Object invoke() {
        Fragment fragment = this.$this_navArgs;
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // Failing here surfaces a fragment opened without arguments when its args are first read,
        // not when it is created.
        throw new IllegalStateException(new StringBuilder("Fragment ").append(fragment).append(" has null arguments").toString());
    }

    public ArgumentsProvider(Fragment fragment) {
        // The 0 passed to Lambda is this function's arity, which matches Function0.
        super(0);
        this.$this_navArgs = fragment;
    }
}
