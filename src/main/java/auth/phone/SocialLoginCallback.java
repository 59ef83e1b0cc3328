/*
 * Continues after the customer's email and mobile were updated by logging in again with the social
 * provider recorded in AuthState's preferences. The stored social token goes into a body for that
 * provider, together with a stored secret for one of them. The reply is handed to that provider's
 * callback; the Google and Facebook callbacks then store the token and go on to fetchCustomer. An
 * unknown provider or a failed update shows an error on the presenter's view.
 */
package auth.phone;

import api.ApiCallback;
import api.ApiConfig;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;

import com.ixravel.solosdk.api.models.requestbodies.LoginFacebookBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginGoogleBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginTwitterBody;

import api.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import service.ApiService;

public final class SocialLoginCallback implements ApiCallback {

	public final PhoneAuthPresenterImpl presenter;

	/**
	 * Passed unchanged to the provider callback for its SignUp event; updateCustomer supplies the
	 * email address here.
	 */
	public final String phoneNumber;

	public SocialLoginCallback(PhoneAuthPresenterImpl presenter, String phoneNumber) {
		this.presenter = presenter;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onSuccess(Object responseObject) {
		// Finish sign-up with the social provider that was stored at login
		int loginProvider = AuthState.INSTANCE.preferences.getInt("provider", 0);
		// The stored provider value picks the request: 1 sends the Google login, 4 the Facebook
		// login, and 2 the Twitter login with the secret read from preferences. The same number is
		// put into the body. A missing provider reads as 0 and, like any other value, shows
		// verifying_number_error.
		if (loginProvider == 1) {
			LoginGoogleBody loginGoogleBody = new LoginGoogleBody(1, AuthState.INSTANCE.getSocialToken());
			ApiClient apiClient = ApiClient.getInstance();
			apiClient.enqueue(((ApiService) apiClient.service)
							.loginGoogle(ApiConfig.INSTANCE.getHeaders(), loginGoogleBody),
					new GoogleLoginCallback(presenter, phoneNumber));
		} else if (loginProvider == 4) {
			LoginFacebookBody loginFacebookBody = new LoginFacebookBody(4, AuthState.INSTANCE.getSocialToken());
			ApiClient apiClient = ApiClient.getInstance();
			apiClient.enqueue(((ApiService) apiClient.service)
							.loginFacebook(ApiConfig.INSTANCE.getHeaders(), loginFacebookBody),
					new FacebookLoginCallback(presenter, phoneNumber));
		} else if (loginProvider == 2) {
			LoginTwitterBody loginTwitterBody = new LoginTwitterBody(2,
					AuthState.INSTANCE.getSocialToken(),
					AuthState.INSTANCE.preferences.getString("secret", ""));
			ApiClient apiClient = ApiClient.getInstance();
			apiClient.enqueue(((ApiService) apiClient.service)
							.loginTwitter(ApiConfig.INSTANCE.getHeaders(), loginTwitterBody),
					new TwitterLoginCallback(presenter, phoneNumber));
		} else {
			presenter.view.showError(AppCache.getInstance().translate("verifying_number_error"));
		}
	}

	@Override
	public void onError(Object error) {
		AppHelper.logObject(error);

		if (error instanceof JSONObject) {
			try {
				JSONObject json = (JSONObject) error;
				// Same error parsing as the other callbacks: the first detail of an error object
				// or array, otherwise the generic message.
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
