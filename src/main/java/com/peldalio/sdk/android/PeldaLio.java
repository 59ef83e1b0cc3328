/*
 * Public entry point of the SDK: a singleton that holds the selected environment and forwards
 * start calls to PaymentActivity's launcher-based start.
 */
package com.peldalio.sdk.android;

import androidx.activity.result.ActivityResultLauncher;

import org.jetbrains.annotations.NotNull;

public final class PeldaLio {
    @NotNull public static final PeldaLio INSTANCE = new PeldaLio();
    /**
     * Static and mutable, so one value is shared across the process. It starts as PRODUCTION in
     * each new process.
     */
    @NotNull private static PeldaLioEnvironment environment = PeldaLioEnvironment.PRODUCTION;

    private PeldaLio() {
    }

    @NotNull
    public final PeldaLioEnvironment getEnvironment$androidsdk_release() {
        return environment;
    }

    public final void setEnvironment$androidsdk_release(@NotNull PeldaLioEnvironment peldaLioEnvironment) {
        environment = peldaLioEnvironment;
    }

    /**
     * The launcher's registered contract decides which intent is built from the id.
     */
    public final void start(
            @NotNull String paymentIntentId,
            @NotNull ActivityResultLauncher<String> launcher
    ) {
        PaymentActivity.Companion.start(paymentIntentId, launcher);
    }
}
