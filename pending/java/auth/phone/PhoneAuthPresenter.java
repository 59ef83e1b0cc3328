package auth.phone;

import base.BaseView;

/**
 * Named as a presenter but extends the view base; the view side holds this type as its presenter.
 */
public interface PhoneAuthPresenter extends BaseView {

	void resendCode(String customerId, String phoneNumber);

	void verifyCode(String customerId, String email, String password, String phoneNumber, String code);

	void loginAsGuest(String email, String password);
}
