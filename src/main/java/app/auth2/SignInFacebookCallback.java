/*
 * Handles the Facebook Graph request reply for the sign-in screen: with an email present it shows
 * loading and asks the activity's presenter to log in with that email and the access token given
 * at construction, otherwise it shows the translated facebook_error message.
 */
package app.auth2;

import app.cache.AppCache;

import com.ixravel.auth.views.SignInActivity;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignInFacebookCallback implements GraphRequest.GraphJSONObjectCallback {
    public final SignInActivity activity;
    public final String accessToken;

    public SignInFacebookCallback(SignInActivity signInActivity, String accessToken) {
        this.activity = signInActivity;
        this.accessToken = accessToken;
    }

    @Override
    public final void onCompleted(final JSONObject response, GraphResponse graphResponse) {
        if (!response.has("email")) {
            this.activity.showError(AppCache.getInstance().translate("facebook_error"));
            return;
        }
        try {
            this.activity.showLoadingDialog();
            this.activity.presenter.loginWithFacebook(response.getString("email"), this.accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.showError(AppCache.getInstance().translate("facebook_error"));
        }
    }
}
