/*
 * Kotlin zero-argument lambda that returns the arguments Bundle of the Fragment it was built with.
 * The Bundle is read on each call, not when the lambda is constructed.
 */
package com.ixravel.cart.views;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import messaging.MessageBuilder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArgumentsGetter extends Lambda implements Function0 {
    public final Fragment fragment;

    public ArgumentsGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        // A fragment with no arguments fails fast with an IllegalStateException whose message
        // names the fragment, rather than returning null to the caller.
        if (arguments == null) {
            throw new IllegalStateException(MessageBuilder.start("Fragment ").append(this.fragment).append(" has null arguments").toString());
        } else {
            return arguments;
        }
    }
}
