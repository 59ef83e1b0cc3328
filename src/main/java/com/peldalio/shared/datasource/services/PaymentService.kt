package com.peldalio.shared.datasource.services;

import am.Continuation;

import com.peldalio.shared.datasource.network.model.paymentinfo.PaymentInformation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspend-style lookup of a payment's information by its id.
 */
public interface PaymentService {
    /**
     * Returns the result or a suspension marker, resuming continuation later.
     */
    @Nullable
    Object getPaymentInformation(@NotNull String paymentId, @NotNull Continuation<? super PaymentInformation> continuation);
}
