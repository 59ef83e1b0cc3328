/*
 * Groups the three action codes a payment can report as compile-time string constants, which are
 * inlined where used, plus a singleton INSTANCE created in the static initializer.
 */
package com.peldalio.shared.domain.model;

import org.jetbrains.annotations.NotNull;

public final class PaymentActions {
    @NotNull
    public static final PaymentActions INSTANCE;
    @NotNull
    public static final String SUCCESS = "CONFIRMATION";
    @NotNull
    public static final String FAILED = "INLINE_FAILED";
    @NotNull
    public static final String REQUIRE_EXTERNAL_ACTION = "EXTERNAL_ACTION";

    private PaymentActions() {
        super();
    }

    static {
        PaymentActions instance = new PaymentActions();
        INSTANCE = instance;
    }
}
