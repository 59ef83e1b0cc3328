/*
 * Declares what the account screen can ask of its presenter: loading and deleting addresses,
 * saving the profile, changing the password, and loading reward points and cards. It also covers
 * requesting account deletion and supplying data for address rows and the gender picker.
 */
package account.profile;

import com.ixravel.account.LocationViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;

import base.BaseView;

import java.util.List;

public interface AccountPresenter extends BaseView {

    void requestAccountDeletion();

    void loadRewardPoints();

    void deleteAddress(Address address);

    /**
     * Takes the addresses as a JSON array string, not a list of objects.
     */
    void loadAddresses(String addresses);

    int getAddressCount();

    void saveProfile(String firstName, String lastName, String birthDate, String gender, String mobile,
                     String email, String password);

    void loadCustomerCards();

    /**
     * The returned index lines up with the positions in getGenderOptions.
     */
    int genderToIndex(String gender);

    void changePassword(String current, String newPass, String confirm);

    void syncAddresses();

    void bindAddressView(int position, LocationViewHolder holder);

    String getAddressesJson();

    /** The addresses as JSON under the first commit's other name (the account screen's edit button). */
    default String getLocations() {
        return getAddressesJson();
    }

    List<String> getGenderOptions();

    void updatePasswordState();
}
