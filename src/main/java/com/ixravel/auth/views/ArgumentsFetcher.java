/*
 * Wraps a fragment so that calling it returns the fragment's arguments Bundle. GuestFragment
 * passes it to NavArgsLazy, so the arguments are read only on first access, and a missing Bundle
 * throws IllegalStateException.
 */
package com.ixravel.auth.views;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Returns the arguments [Bundle] of the [fragment].
 */

public final class ArgumentsFetcher extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        } else {
            return arguments;
        }
    }


    public ArgumentsFetcher(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
