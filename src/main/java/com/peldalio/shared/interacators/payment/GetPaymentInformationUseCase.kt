/*
 * Turns a payment lookup into a stream of UI states. execute returns a flow that first emits
 * loading, then fetches the payment by id from PaymentService and emits one data state holding the
 * PaymentState produced by extractPaymentState. A failure in the fetch or the mapping is also
 * emitted as data, as PaymentState.Error, rather than escaping the flow block.
 */
package com.peldalio.shared.interacators.payment

import com.peldalio.shared.datasource.network.model.paymentinfo.PaymentInformation
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.domain.model.PaymentState
import com.peldalio.shared.domain.util.CommonFlow
import com.peldalio.shared.domain.util.DataState
import com.peldalio.shared.domain.util.asCommonFlow
import com.peldalio.shared.errorhandling.AppException
import com.peldalio.shared.errorhandling.NetworkErrorMapper
import kotlinx.coroutines.flow.flow

class GetPaymentInformationUseCase(
    private val paymentService: PaymentService
) {

    fun execute(paymentId: String, status: String): CommonFlow<DataState<PaymentState>> {
        return flow<DataState<PaymentState>> {
            try {
                // Because loading is emitted inside the try block, collectors receive it before
                // the network call starts.
                emit(DataState.loading())
                val paymentInfo = paymentService.getPaymentInformation(paymentId)
                val paymentState = extractPaymentState(paymentInfo)
                emit(DataState.data(paymentState))
            } catch (throwable: Throwable) {
                // An AppException keeps its own errors. Any other throwable is converted by a new
                // NetworkErrorMapper.
                val exception =
                    if (throwable is AppException) {
                        throwable
                    } else {
                        NetworkErrorMapper().mapThrowable(throwable)
                    }
                // The error is wrapped in DataState.data, so collectors must inspect the
                // PaymentState type to detect a failure.
                emit(DataState.data(PaymentState.Error(exception.errors)))
            }
        }.asCommonFlow()
    }

    private fun extractPaymentState(paymentInformation: PaymentInformation): PaymentState {
        // Matching is exact and case-sensitive. A null data, a null nextAction or any other string
        // gives Unknown. For example, "confirmation" in lower case is Unknown, not Success.
        return when (paymentInformation.data?.nextAction) {

            "INLINE_FAILED" -> PaymentState.Failed.INSTANCE
            "EXTERNAL_ACTION" -> {
                // A null at any step of this chain yields an empty message list instead of null.
                PaymentState.RequireExtraAction(
                    paymentInformation.data?.actionData?.activeTransaction?.externalActionMessage
                        ?: emptyList()
                )
            }

            "CONFIRMATION" -> {
                PaymentState.Success.INSTANCE
            }

            else -> PaymentState.Unknown.INSTANCE

        }
    }
}
