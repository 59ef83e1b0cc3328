/*
 * Handles the reply to the Google login that SocialLoginCallback sends for provider 1. From a
 * successful reply it stores the token in AuthState, logs a SignUp event keyed Google, parses the
 * customer from the same data object and lets the presenter's fetchCustomer load the profile. Any
 * failure shows an error on the presenter's view.
 */
package auth.phone;

import api.ApiCallback;
import app.cache.AuthState;

import app.AppHelper;
import app.cache.AppCache;

import com.ixravel.solosdk.api.models.objects.Customer;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleLoginCallback implements ApiCallback {

	public final PhoneAuthPresenterImpl presenter;

	/**
	 * Logged as the value of the Google property; it holds whatever SocialLoginCallback passed on.
	 */
	public final String phoneNumber;

	public GoogleLoginCallback(PhoneAuthPresenterImpl presenter, String phoneNumber) {
		this.presenter = presenter;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onSuccess(Object responseObject) {
		if (responseObject instanceof JSONObject) {
			try {
				JSONObject object = (JSONObject) responseObject;
				// The token sits at data.attributes.token. If data, attributes or token is
				// missing, getJSONObject or getString throws and the generic
				// verifying_number_error message is shown.
				JSONObject data = object.getJSONObject("data");

				JSONObject attributes = data.getJSONObject("attributes");
				String token = attributes.getString("token");

				AuthState.INSTANCE.setToken(token);

				HashMap<String, String> properties = new HashMap<>();
				properties.put("Google", phoneNumber);
				presenter.view.logEvent("SignUp", properties, null, 0.0);

				Customer customer = AppHelper.createGson().fromJson(data.toString(), Customer.class);

				presenter.fetchCustomer(customer.getId());
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		presenter.view.showError(AppCache.getInstance().translate("verifying_number_error"));
	}

	@Override
	public void onError(Object error) {
		AppHelper.logObject(error);

		if (error instanceof JSONObject) {
			try {
				JSONObject json = (JSONObject) error;
				// Shows the first detail of an error object or error array. A missing error key or
				// an empty array throws and falls back to the generic message, and an error of any
				// other type shows an_error_occurred.
				Object obj = json.get("error");

				String errorMessage = AppCache.getInstance().translate("an_error_occurred");
				if (obj instanceof JSONObject) {
					JSONObject jsonObject = (JSONObject) obj;
					errorMessage = jsonObject.getString("detail");
				} else if (obj instanceof JSONArray) {
					JSONArray jsonArray = (JSONArray) obj;
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					errorMessage = jsonObject.getString("detail");
				}

				presenter.view.showError(errorMessage);
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		presenter.view.showError(AppCache.getInstance().translate("verifying_number_error"));
	}
}
