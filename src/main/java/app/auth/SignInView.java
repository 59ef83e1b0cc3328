package app.auth;

import base.BasePresenterContract;

public interface SignInView extends BasePresenterContract<SignInPresenter> {

    void showPhoneError(String message);

    // The guest screen shows name errors as showNameError.
    default void showPasswordError(String message) {
        showNameError(message);
    }

    void showEmailError(String message);

    void hideProgress();

    void showInfo(String message);

    default void showWarning(String message) {
    }

    void showSignInResult(boolean smsVerified, String userName, String phone, String password, String token);

    void navigateHome(String authToken);

    void saveSession(String phone, String password, String authToken);

    void showCodeError(String message);

    default void openLink(String url) {
    }

    default void showUsernameError(String message) {
    }

    default void showNameError(String message) {
    }

    default void showSuccess(String message) {
    }

    /** A verification code read from the SMS the user agreed to share. */
    default void onSmsCodeReceived(String code) {
    }

}
