/*
 * Turns URL changes from the payment page into observable payment status. onPaymentStatusChanged
 * pulls the status query parameter and, once setPaymentId has stored an id, runs the
 * payment-information use case with both values; each emitted DataState updates the loading and
 * status LiveData. The network and payment modules are built lazily on the first query from the
 * SDK environment, the second wrapping the first.
 */
package com.peldalio.sdk.android;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.peldalio.shared.di.NetworkModule;
import com.peldalio.shared.di.PaymentInformationModule;
import com.peldalio.shared.domain.model.PaymentState;
import com.peldalio.shared.domain.util.DataState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class PaymentViewModel extends ViewModel {
    @NotNull
    private final Lazy networkModuleDelegate = (LazyKt.lazy(new Function0<NetworkModule>() {
        @Override
        @NotNull
        public final NetworkModule invoke() {
            // Passing false keeps logging off except in the Staging environment.
            return new NetworkModule(PeldaLioEnvironmentKt.toSharedEnvironment(PeldaLio.INSTANCE.getEnvironment$androidsdk_release()),
                    false);
        }
    }));

    private final NetworkModule getNetworkModule() {
        return (NetworkModule) this.networkModuleDelegate.getValue();
    }

    /**
     * Must be set before status callbacks arrive; while null, status updates are ignored.
     */
    @Nullable
    private String paymentId;

    private final PaymentInformationModule getPaymentModule() {
        return (PaymentInformationModule) this.paymentModuleDelegate.getValue();
    }

    final class PaymentModuleInitializer extends Lambda<PaymentInformationModule> implements Function0<PaymentInformationModule> {
        public PaymentModuleInitializer() {
            super(0);
        }

        @Override
        @NotNull
        public final PaymentInformationModule invoke() {
            return new PaymentInformationModule(PaymentViewModel.this.getNetworkModule());
        }
    }

    @NotNull
    private final Lazy paymentModuleDelegate = LazyKt.lazy(new PaymentModuleInitializer());

    @NotNull
    private final MutableLiveData<Boolean> _loadingState = new MutableLiveData<>();

    @NotNull
    public final LiveData<Boolean> getLoadingState() {
        return this._loadingState;
    }

    @NotNull
    private final MutableLiveData<PaymentStatus> _paymentStatus = new MutableLiveData<>();

    @NotNull
    public final LiveData<PaymentStatus> getPaymentStatus() {
        return this._paymentStatus;
    }

    /**
     * Shares the public getter's name but starts a query instead; the result is collected in
     * viewModelScope, so collection stops when the ViewModel is cleared.
     */
    private final void getPaymentStatus(String paymentStatus) {
        if (this.paymentId != null) {
            getPaymentModule().getPaymentInformation().execute((String) this.paymentId, paymentStatus).collectCommon(ViewModelKt.getViewModelScope(this), new Function1<DataState<? extends PaymentState>, Unit>() {
                @Override
                public Unit invoke(DataState<? extends PaymentState> state) {
                    // Loading is set on every emission, while status changes only when the state
                    // carries data, so an emission without data keeps the last status.
                    PaymentViewModel.this._loadingState.setValue(state.isLoading());
                    PaymentState data = state.getData();
                    if (data != null)
                        PaymentViewModel.this._paymentStatus.setValue(PaymentStateListenerKt.toPaymentStatus(data));
                    return Unit.INSTANCE;
                }
            });
        }
    }

    public final void setPaymentId(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.paymentId = id;
    }

    public final void onPaymentStatusChanged(@Nullable String url) {
        if (url != null) {
            Uri uri = Uri.parse(url);
            Intrinsics.checkNotNullExpressionValue(uri, "parse(url)");
            // The payment status arrives as the "status" query parameter
            String status = uri.getQueryParameter("status");
            // A missing or empty value is skipped: a URL ending in ?status= or lacking the
            // parameter starts no query, while ?status=abc queries with abc.
            boolean isEmpty = (status == null || status.length() == 0);
            if (!isEmpty) {
                Intrinsics.checkNotNull(status);
                getPaymentStatus(status);
            }
        }
    }
}
