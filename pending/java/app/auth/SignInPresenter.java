package app.auth;

import base.BaseView;

public interface SignInPresenter extends BaseView {
    void signIn(final String email, final String password);

    void sendVerification(final String phone, final String token, final int type);

    void resetPassword(String phone, String newPassword);

    void register(String fullName, String phone, String email, String password, int phoneOrEmail);

    void clearSession();

    void verifyCode(String phone, String code, int status);

    void resendCode(String phone, int status);

    String getCountryCode();

}
