/*
 * Handles a sign-in API result for the presenter. An error is logged and a translated generic
 * message is shown on the presenter's view. A success hands that view the user name, phone,
 * password and token captured at construction.
 */
package app.auth;

import app.AppHelper;
import app.cache.AppCache;

import api.ApiCallback;

public final class SignInCallback implements ApiCallback {
    public final SignInPresenterImpl presenter;
    public final boolean smsVerified;
    public final String userName, phone, password, token;

    public SignInCallback(SignInPresenterImpl presenter, String userName, String phone, String password, String token) {
        this.presenter = presenter;
        // Fixed to false, so every success is reported as not SMS-verified.
        this.smsVerified = false;
        this.userName = userName;
        this.phone = phone;
        this.password = password;
        this.token = token;
    }

    @Override
    public void onError(Object error) {
        AppHelper.logObject(error);
        presenter.view.showInfo(AppCache.getInstance().translate("an_error_occurred"));
    }

    @Override
    public void onSuccess(Object success) {
        presenter.view.showSignInResult(smsVerified, userName, phone, password, token);
    }
}
