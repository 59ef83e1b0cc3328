/*
 * Maps the shared module's PaymentState to the SDK's parcelable PaymentStatus, so results can go
 * back to the caller in an intent.
 */
package com.peldalio.sdk.android;

import com.peldalio.shared.domain.model.PaymentState;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PaymentStateListenerKt {
	@NotNull
	public static final PaymentStatus toPaymentStatus(@NotNull PaymentState status) {
		PaymentStatus paymentStatus;
		// The instanceof checks run in order. Any state not matched, such as another subclass,
		// becomes Unknown rather than failing.
		if(status instanceof PaymentState.Success) {
			paymentStatus = PaymentStatus.Success.INSTANCE;
		} else if(status instanceof PaymentState.Failed) {
			paymentStatus = PaymentStatus.Failed.INSTANCE;
		} else if(status instanceof PaymentState.RequireExtraAction) {
			// The list is handed over as the same object, not copied.
			List<String> actions = ((PaymentState.RequireExtraAction)status).getActions();
			paymentStatus = new PaymentStatus.RequireExtraAction(actions);
		} else if(status instanceof PaymentState.Error) {
			List<String> errors = ((PaymentState.Error)status).getErrors();
			paymentStatus = new PaymentStatus.Error(errors);
		} else {
			// Catch-all for states the four branches above do not cover.
			paymentStatus = PaymentStatus.Unknown.INSTANCE;
		}

		return paymentStatus;
	}
}
