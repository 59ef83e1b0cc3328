/*
 * Drives the OTP screen of a provider redemption flow: start sets up the activity's views and
 * translations and then asks for provider authorization, and redeem later sends the entered code
 * and amount. Both requests show a loading dialog, build a body from the numeric customer id, and
 * enqueue a call on the shared ApiClient whose callback dismisses the dialog and maps the JSON
 * reply onto the activity. A successful redemption hands the transaction id and amount back
 * through the activity result and finishes the screen. The view is always cast to
 * MukafaaOTPActivity, so only that activity can host this presenter.
 */
package app.otp;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixravel.mukafaa_otp.MukafaaOTPActivity;
import com.ixravel.solosdk.api.models.requestbodies.AuthorizeProviderBody;
import com.ixravel.solosdk.api.models.requestbodies.RedeemProviderBody;

import app.AppHelper;
import api.ApiClient;
import app.cache.AppCache;
import app.cache.AuthState;
import api.ApiCallback;
import api.ApiConfig;
import service.ApiService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OtpPresenterImpl implements OtpPresenter {

	public final OtpView view;
	public final String reference;
	public JsonObject extraData;

	public OtpPresenterImpl(OtpView view, String reference, String extra) {
		this.view = view;
		((MukafaaOTPActivity) view).presenter = this;
		this.reference = reference;
		// The optional extra JSON is parsed once here and then sent unchanged inside every redeem
		// body; a null extra leaves extraData null.
		extraData = extra != null ? AppHelper.createGson().fromJson(extra, JsonObject.class) : null;
	}

	@Override
	public void start() {
		((MukafaaOTPActivity) view).setupViews();
		((MukafaaOTPActivity) view).setupTranslations();
		authorizeProvider();
	}

	@Override
	public void authorizeProvider() {
		view.showLoadingDialog();

		// Integer.parseInt throws NumberFormatException if the cached customer id is not a plain
		// integer, before any request is sent.
		int customerId = Integer.parseInt(AuthState.instance.getCustomer().getId());
		AuthorizeProviderBody model = new AuthorizeProviderBody(customerId, reference);

		ApiClient apiClient = ApiClient.getInstance();

		ApiCallback callback = new ApiCallback() {
			@Override
			public void onError(Object response) {
				((MukafaaOTPActivity) view).dismissLoadingDialog();
				AppHelper.logObject(response);

				if (response instanceof JSONObject) {
					try {
						JSONObject responseError = (JSONObject) response;
						// JSONObject.get throws when a key is absent, so a body lacking either
						// "error" or "messages" falls into the catch and shows the generic
						// translated message.
						Object objectModel = responseError.get("error");
						Object objectMessages = responseError.get("messages");
						String errorMessage = AppCache.getInstance().translate("an_error_occurred");
						// Unlike in redeem, "messages" is checked before "error". An errorCode of
						// "210" passes false as the second dialog argument, and every other code
						// passes true.
						if (objectMessages instanceof JSONObject) {
							JSONObject jsonObjectMessages = (JSONObject) objectMessages;
							String errorText = jsonObjectMessages.getString("message");
							String errorCode = jsonObjectMessages.getString("errorCode");
							if (errorCode.equals("210"))
								((MukafaaOTPActivity) view).showOtpDialog(errorText, false);
							else
								((MukafaaOTPActivity) view).showOtpDialog(errorText, true);
						}
						else if (objectModel instanceof JSONObject)
							((MukafaaOTPActivity) view).showOtpDialog(((JSONObject) objectModel).getString("detail"),
									true);
						else if (objectModel instanceof JSONArray)
							((MukafaaOTPActivity) view).showOtpDialog(((JSONArray) objectModel)
									.getJSONObject(0)
									.getString("detail"), true);
						else
							((MukafaaOTPActivity) view).showOtpDialog(errorMessage, true);
					}
					catch (JSONException e) {
						e.printStackTrace();
						((MukafaaOTPActivity) view).showOtpDialog(AppCache.getInstance().translate("an_error_occurred"),
								true);
					}
				}
				else {
					((MukafaaOTPActivity) view).showOtpDialog(AppCache.getInstance().translate("an_error_occurred"), true);
				}
			}

			@Override
			public void onSuccess(Object response) {
				((MukafaaOTPActivity) view).dismissLoadingDialog();

				// A JSONObject success only dismisses the dialog and leaves the screen open for
				// code entry.
				if (!(response instanceof JSONObject)) {
					((MukafaaOTPActivity) view).showOtpDialog(AppCache.getInstance().translate("an_error_occurred"), true);
				}
			}
		};

		apiClient.enqueue(((ApiService) apiClient.service).authorizeProvider(ApiConfig.instance.getAuthToken(), "alrajhi", model), callback);
	}


	@Override
	public void redeem(String otp, final String amount) {
		boolean flag = true;
		// An empty code sends no request, and a null otp would throw here.
		if (otp.isEmpty()) {
			flag = false;
			// looked up, but not displayed
			AppCache.getInstance().translate("code_required");
		}

		if (flag) {
			view.showLoadingDialog();

			int customerId = Integer.parseInt(AuthState.instance.getCustomer().getId());
			RedeemProviderBody model = new RedeemProviderBody(customerId,
					otp,
					amount,
					extraData);

			ApiClient apiClient = ApiClient.getInstance();

			ApiCallback callback = new ApiCallback() {
				@Override
				public void onSuccess(Object response) {
					((MukafaaOTPActivity) view).dismissLoadingDialog();
					// set transaction id here
					if (response instanceof JSONObject) {
						try {
							String txId = ((JSONObject) response).getString("transaction-id");
							Activity activity = (MukafaaOTPActivity) view;
							Intent intent = new Intent();
							intent.putExtra("transaction_id", txId);
							intent.putExtra("alrajhi_amount", amount);
							activity.setResult(Activity.RESULT_OK, intent);
							activity.finish();
						}
						catch (JSONException e) {
							// Re-enters onError with a JSONException, which is not a JSONObject,
							// so this path ends in showInvalidOtpMessage.
							onError(e);
						}
					}
					else
						((MukafaaOTPActivity) view).showInvalidOtpMessage();
				}

				@Override
				public void onError(Object response) {
					((MukafaaOTPActivity) view).dismissLoadingDialog();
					if (response instanceof JSONObject) {
						try {
							JSONObject responseError = (JSONObject) response;
							Object objectModel = responseError.get("error");
							Object objectMessages = responseError.get("messages");
							// Errors are matched in this order: an "error" object, then the first
							// element of an "error" array, then a "messages" object. Code "1062"
							// in the first two and errorCode "301" in the last show the
							// invalid-OTP message; other codes show their text in a dialog; any
							// other shape also shows the invalid-OTP message.
							if (objectModel instanceof JSONObject) {
								JSONObject jsonObject = (JSONObject) objectModel;
								String errorText = jsonObject.getString("detail");
								String errorCode = jsonObject.getString("code");
								if (errorCode.equals("1062")) {
									((MukafaaOTPActivity) view).showInvalidOtpMessage();
								}
								else
									((MukafaaOTPActivity) view).showOtpDialog(errorText, true);

							}
							else if (objectModel instanceof JSONArray) {
								JSONObject jsonObject = ((JSONArray) objectModel).getJSONObject(0);
								String errorText = jsonObject.getString("detail");
								String errorCode = jsonObject.getString("code");
								if (errorCode.equals("1062")) {
									((MukafaaOTPActivity) view).showInvalidOtpMessage();
								}
								else
									((MukafaaOTPActivity) view).showOtpDialog(errorText, true);
							}
							else if (objectMessages instanceof JSONObject) {
								String errorText = ((JSONObject) objectMessages).getString("message");
								String errorCode = ((JSONObject) objectMessages).getString("errorCode");
								if (errorCode.equals("301")) {
									((MukafaaOTPActivity) view).showInvalidOtpMessage();
								}
								else
									((MukafaaOTPActivity) view).showOtpDialog(errorText, true);
							}
							else {
								((MukafaaOTPActivity) view).showInvalidOtpMessage();
							}
						}
						catch (JSONException e) {
							e.printStackTrace();
							((MukafaaOTPActivity) view).showInvalidOtpMessage();
						}
					}
					else {
						((MukafaaOTPActivity) view).showInvalidOtpMessage();
					}
				}
			};

			apiClient.enqueue(((ApiService) apiClient.service).redeemProvider(ApiConfig.instance.getAuthToken(), "alrajhi", model), callback);
		}
	}


}
