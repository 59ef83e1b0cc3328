/*
 * Wraps a NetworkModule and lazily creates the payment-information use case from its payment
 * service. The first getPaymentInformation call builds the use case and thereby triggers the
 * network module's lazy service creation; later calls return the same instance.
 */
package com.peldalio.shared.di;

import com.peldalio.shared.interacators.payment.GetPaymentInformationUseCase;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PaymentInformationModule {
    @NotNull
    private final Lazy paymentInformationDelegate;
    @NotNull
    private final NetworkModule networkModule;

    @NotNull
    public final GetPaymentInformationUseCase getPaymentInformation() {
        return (GetPaymentInformationUseCase) this.paymentInformationDelegate.getValue();
    }

    final class PaymentInformationInitializer extends Lambda<GetPaymentInformationUseCase> implements Function0<GetPaymentInformationUseCase> {
        public PaymentInformationInitializer() {
            super(0);
        }

        @Override
        @NotNull
        public final GetPaymentInformationUseCase invoke() {
            // Fetches the service through the getter at creation time, so the use case shares the
            // service instance held by the given NetworkModule.
            return new GetPaymentInformationUseCase(PaymentInformationModule.this.getNetworkModule().getPaymentService());
        }
    }

    public PaymentInformationModule(@NotNull NetworkModule networkModule) {
        super();
        Intrinsics.checkNotNullParameter(networkModule, "networkModule");
        this.networkModule = networkModule;
        this.paymentInformationDelegate = LazyKt.lazy(new PaymentInformationInitializer());
    }

    @NotNull
    public final NetworkModule getNetworkModule() {
        return this.networkModule;
    }
}
