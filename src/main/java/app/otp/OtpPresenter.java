/*
 * Presenter contract for the OTP screen: authorizing the provider, then redeeming a code for an
 * amount.
 */
package app.otp;

import base.BaseView;

public interface OtpPresenter extends BaseView {
	void authorizeProvider();

	void redeem(String otp, String amount);
}
