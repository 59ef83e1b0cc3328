/*
 * Holds the environment and a log switch and lazily builds one payment service from them, using an
 * HTTP client from KtorClientFactory; the service is created on the first getPaymentService call
 * and the same one is returned afterwards.
 */
package com.peldalio.shared.di;

import com.peldalio.shared.datasource.network.KtorClientFactory;
import com.peldalio.shared.datasource.network.services.PaymentServiceImpl;
import com.peldalio.shared.datasource.services.PaymentService;
import com.peldalio.shared.util.Environment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NetworkModule {
    private final boolean enableLogs;
    @NotNull
    private final Lazy paymentServiceDelegate;
    @NotNull
    private final Environment environment;

    final class PaymentServiceInitializer extends Lambda<PaymentServiceImpl> implements Function0<PaymentServiceImpl> {
        public PaymentServiceInitializer() {
            super(0);
        }

        @Override
        @NotNull
        public final PaymentServiceImpl invoke() {
            // Logging is on when the environment is Staging or enableLogs is true: Staging with
            // false still builds a logging client, while any other environment with false does
            // not.
            return new PaymentServiceImpl(NetworkModule.this.environment, (new KtorClientFactory())
                    .build(NetworkModule.this.environment == Environment.Staging || NetworkModule.this.enableLogs));
        }
    }

    @NotNull
    public final PaymentService getPaymentService() {
        return (PaymentService) this.paymentServiceDelegate.getValue();
    }

    public NetworkModule(@NotNull Environment environment, boolean enableLogs) {
        super();
        Intrinsics.checkNotNullParameter(environment, "environment");
        this.environment = environment;
        this.enableLogs = enableLogs;
        // The initializer reads environment and enableLogs, which are both assigned above.
        this.paymentServiceDelegate = LazyKt.lazy(new PaymentServiceInitializer());
    }
}
