/*
 * Lists what the account presenter calls on its screen: filling profile, birth date, points and
 * address fields, setting or clearing per-field errors, and signalling that a save, password
 * change or account deletion finished. The presenter passes an empty string to an error setter to
 * clear that field's error.
 */
package account.profile;

import com.ixravel.solosdk.api.models.objects.Address;

import base.BasePresenterContract;

import java.util.ArrayList;
import java.util.Date;

public interface AccountView extends BasePresenterContract<AccountPresenter> {

    void onAccountDeleted();

    void showError(String message);

    void hideLoading();

    void setPointsText(Double points);

    void setProfileFields(String first, String last, String gender, String phone, String email);

    /**
     * Receives null and an empty string when there is no usable birth date.
     */
    void setBirthDate(Date date, String formatted);

    void setPasswordSet(boolean hasPassword);

    void setRegisteredUser(boolean registered);

    void setAddresses(ArrayList<Address> addresses);

    void showEmptyAddresses();

    void setFirstNameError(String error);

    void setLastNameError(String error);

    void setPhoneError(String error);

    void setEmailError(String error);

    void onProfileSaved();

    void setCurrentPasswordError(String error);

    void setNewPasswordError(String error);

    void setConfirmPasswordError(String error);

    void onPasswordChanged();

    void showMessage(String message);
}
