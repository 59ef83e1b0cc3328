/*
 * A shared, stateless one-argument function that takes the Void result of a successful SMS consent
 * task and returns Unit. GuestFragment.saveSession attaches it as the task's success listener.
 */
package com.ixravel.auth.views;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class CodeConsentSuccessHandler extends Lambda implements Function1 {
    public CodeConsentSuccessHandler() {
        super(1);
    }


    @Override
    public final Object invoke(Object result) {
        Void unused = (Void) result;
        return Unit.INSTANCE;
    }

    public static final CodeConsentSuccessHandler INSTANCE = new CodeConsentSuccessHandler();
}
