/*
 * Declares the one call that loads a payment's information; callers must be in a coroutine, since
 * it suspends.
 */
package com.peldalio.shared.datasource.services

import com.peldalio.shared.datasource.network.model.paymentinfo.PaymentInformation

/**
 * Suspend-style lookup of a payment's information by its id.
 */
interface PaymentService {
    suspend fun getPaymentInformation(paymentId: String): PaymentInformation
}
