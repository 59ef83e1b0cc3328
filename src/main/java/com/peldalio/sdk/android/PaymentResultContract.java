/*
 * Connects PaymentActivity to the Activity Result API. The input payment id becomes an intent
 * extra, and the activity's reply becomes a PaymentStatus, or null when there is none.
 */
package com.peldalio.sdk.android;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaymentResultContract extends ActivityResultContract<String, PaymentStatus> {
	@Override
	@NotNull
	public Intent createIntent(@NotNull Context context, @NotNull String input) {
		// The key must match PaymentActivity.PAYMENT_ID.
		return (new Intent(context, PaymentActivity.class)).putExtra("PAYMENT_INTENT_ID", input);
	}

	@Override
	@Nullable
	public PaymentStatus parseResult(int resultCode, @Nullable Intent intent) {
		// A null intent or an absent extra gives null.
		PaymentStatus status = intent != null?(PaymentStatus)intent.getParcelableExtra("RESULT"):null;

		PaymentStatus result;
		// Any code other than -1 yields null, even if a status extra exists, for example
		// RESULT_CANCELED (0).
		if(resultCode == -1 && status != null) {
			result = status;
		} else {
			result = null;
		}

		return result;
	}
}
