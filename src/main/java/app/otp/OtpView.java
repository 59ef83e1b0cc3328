/*
 * View contract for the OTP screen, bound to OtpPresenter, that can show a loading dialog.
 */
package app.otp;

import base.BasePresenterContract;

public interface OtpView extends BasePresenterContract<OtpPresenter> {

	void showLoadingDialog();
}
