/*
 * Callbacks the phone auth presenter reports to: field errors, general errors, a resent code and
 * the end of favorites loading.
 */
package auth.phone;

import base.BasePresenterContract;

public interface PhoneAuthView extends BasePresenterContract<PhoneAuthPresenter> {

	void showPhoneError(String message);

	void showCodeError(String message);

	void showError(String message);

	void showResendError(String message);

	void onCodeResent();

	void onFavoritesLoaded();
}
