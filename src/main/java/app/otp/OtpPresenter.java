package app.otp;

import app.base.BasePresenter;

/**
 * Authorizes the provider, then redeems an entered OTP for an amount.
 */
public interface OtpPresenter extends BasePresenter {
	void authorizeProvider();

	void redeem(String otp, String amount);
}
