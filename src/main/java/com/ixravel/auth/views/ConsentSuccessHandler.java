package com.ixravel.auth.views;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * A shared, stateless one-argument function that takes the Void result of a successful SMS consent
 * request and returns Unit. GuestFragment.showSignInResult attaches it as the task's success
 * listener.
 */
public final class ConsentSuccessHandler extends Lambda implements Function1 {
    public ConsentSuccessHandler() {
        super(1);
    }


    @Override
    public final Object invoke(Object result) {
        Void unused = (Void) result;
        return Unit.INSTANCE;
    }

    public static final ConsentSuccessHandler INSTANCE = new ConsentSuccessHandler();
}
