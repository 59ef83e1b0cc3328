package auth.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Broadcast receiver for the response of the SmsRetriever API. The result is passed to the
 * {@link SmsRetrieverListener}: the consent intent on success, or a timeout.
 */
public final class SmsRetrieverReceiver extends BroadcastReceiver {

	/**
	 * Set by the owner before registering; when null, both results are dropped without error.
	 */
	public SmsRetrieverListener listener;

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Other broadcast actions are ignored, so the receiver can be registered with a broad
		// filter without side effects.
		if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
			Bundle extras = intent.getExtras();
			Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
			// Status codes other than success and timeout fall through the switch and are dropped
			// without notifying the listener.
			switch (smsRetrieverStatus.getStatusCode()) {
				case CommonStatusCodes.SUCCESS://SMS retrieved, pass on the consent intent
					if (listener != null) {
						listener.onConsentReceived((Intent) extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT));
					}
					break;
				case CommonStatusCodes.TIMEOUT://SMS retriever has timed out
					if (listener != null) {
						listener.onTimeout();
					}
					break;
			}
		}
	}

	/**
	 * Callback interface for the result of the SmsRetriever API.
	 */
	public interface SmsRetrieverListener {

		/**
		 * Called with the consent intent when the SMS was retrieved successfully.
		 *
		 * @param intent the consent intent from the broadcast
		 */
		void onConsentReceived(Intent intent);

		/**
		 * SMS retrieve API has timed out.
		 */
		void onTimeout();
	}
}
