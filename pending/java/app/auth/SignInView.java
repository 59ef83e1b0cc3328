package app.auth;

import base.BasePresenterContract;

public interface SignInView extends BasePresenterContract<SignInPresenter> {

    void showPhoneError(String message);

    void showPasswordError(String message);

    void showEmailError(String message);

    void hideProgress();

    void showInfo(String message);

    void showWarning(String message);

    void showSignInResult(boolean smsVerified, String userName, String phone, String password, String token);

    void navigateHome(String authToken);

    void saveSession(String phone, String password, String authToken);

    void showCodeError(String message);

    void openLink(String url);

}
