package auth.phone;

import base.BaseView;

/**
 * Named as a presenter but extends the view base; the view side holds this type as its presenter.
 */
public interface PhoneAuthPresenter extends BaseView {

	void resendCode(String customerId, String phoneNumber);

	/** The code sent to a number already joined with its dialling code (the dialog's send button, first commit's name). */
	default void sendVerificationCode(String customerId, String phoneNumber) {
		resendCode(customerId, phoneNumber);
	}

	void verifyCode(String customerId, String email, String password, String phoneNumber, String code);

	void loginAsGuest(String email, String password);

	/** Asks for a code for the number the user typed, with the dial code shown before it. */
	void validatePhoneNumber(String customerId, String phoneNumber, String dialCode);

	/**
	 * The code the verification dialog checks: a guest (who has no email and no password) signs
	 * in with it; anyone else verifies their mobile with it.
	 */
	default void validateCode(String customerId, String email, String password, String phoneNumber, String code) {
		if (email.isEmpty() && password.isEmpty()) {
			loginAsGuest(phoneNumber, code);
		} else {
			verifyCode(customerId, email, password, phoneNumber, code);
		}
	}
}
