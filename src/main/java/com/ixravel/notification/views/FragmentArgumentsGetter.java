/*
 * Supplies a fragment's argument Bundle to a lazy navigation-arguments holder, as a function that
 * takes no arguments.
 */
package com.ixravel.notification.views;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsGetter extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // Null arguments are treated as an error rather than as an empty Bundle, so no args object
        // is built from missing data.
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }

    public FragmentArgumentsGetter(Fragment notificationFragment) {
        // An arity of 0 matches Function0.
        super(0);
        this.fragment = notificationFragment;
    }
}
