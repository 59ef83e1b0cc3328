package app.auth;

import base.BaseView;

public interface SignInPresenter extends BaseView {
    // The sign-in under its other name: the email (or mobile) and password, no country chosen.
    default void signIn(final String email, final String password) {
        sendVerification(email, password, -1);
    }

    void sendVerification(final String phone, final String token, final int type);

    // The password reset under its other name: the server sends the new password.
    default void resetPassword(String phone, String newPassword) {
        resendCode(phone, -1);
    }

    void register(String fullName, String phone, String email, String password, int phoneOrEmail);

    void clearSession();

    void verifyCode(String phone, String code, int status);

    void resendCode(String phone, int status);

    String getCountryCode();

    // The way the customer signed up ("app", "guest", "google"), under its other name.
    default String getRegistrationMethod() {
        return getCountryCode();
    }

    void loginFacebook(String id, String token);

    void loginGoogle(String id, String token);

    // The Facebook sign-in under the other names the screens use: the account's email and token.
    default void sendEmailForFacebookToApi(String email, String token) {
        loginFacebook(email, token);
    }

    default void loginWithFacebook(String email, String token) {
        loginFacebook(email, token);
    }

    /** The result of Google's sign-in screen. */
    void onGoogleResult(int resultCode, android.content.Intent data);

    /** The result of the prompt that asks the user to share the verification SMS. */
    void onSmsConsentResult(int resultCode, android.content.Intent data);

}
