package app.otp;

import app.base.BasePresenterContract;

/**
 * The presenter casts this view to MukafaaOTPActivity, so other implementations fail.
 */
public interface OtpView extends BasePresenterContract<OtpPresenter> {

	void showLoadingDialog();
}
