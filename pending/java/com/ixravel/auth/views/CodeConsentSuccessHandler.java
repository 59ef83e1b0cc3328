package com.ixravel.auth.views;

import im.Function1;

import jm.Lambda;

import wl.Unit;

/**
 * Success callback for the SMS consent task in saveSession. It ignores the Void result and returns
 * Unit.
 */
public final class CodeConsentSuccessHandler extends Lambda implements Function1 {
    public CodeConsentSuccessHandler() {
        super(1);
    }


    @Override
    public final Object invoke(Object result) {
        Void unused = (Void) result;
        return Unit.a;
    }

    public static final CodeConsentSuccessHandler INSTANCE = new CodeConsentSuccessHandler();
}
