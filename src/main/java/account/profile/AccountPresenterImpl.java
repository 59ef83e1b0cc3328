/*
 * Drives the account screen. start() fills the view from the customer cached in AuthState.instance
 * and asks the API for that customer's addresses. saveProfile and changePassword check every field
 * first, report each problem through the view's error setters, and send a request only when all
 * checks pass. Every request carries the auth token from ApiConfig.instance, and its callback
 * reports the outcome back through the view. Addresses are kept in one full list that feeds the
 * address rows, plus three grouped lists that deleteAddress searches.
 */
package account.profile;

import android.view.View;

import com.google.gson.Gson;
import com.ixravel.account.LocationViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.CustomerCard;
import com.ixravel.solosdk.api.models.objects.LoginOption;
import com.ixravel.solosdk.api.models.objects.RevelReward;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdatePasswordCustomerBody;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiCallback;
import api.ApiClient;
import api.ApiConfig;
import mh.AddressService;
import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.PriceFormatter2;
import app.AppHelper;

public final class AccountPresenterImpl implements AccountPresenter {

    public final AccountView view;

    /**
     * Full list behind the address rows; loadAddresses swaps in a newly parsed list, and
     * getAddressCount and bindAddressView read it by position.
     */
    public ArrayList<Address> addresses = new ArrayList<>();
    /**
     * Grouped lists searched by deleteAddress in the order home, work, other.
     */
    public ArrayList<Address> homeAddresses = new ArrayList<>();
    public ArrayList<Address> workAddresses = new ArrayList<>();
    public ArrayList<Address> otherAddresses = new ArrayList<>();
    public AccountPresenterImpl(AccountView view) {
        this.view = view;
        // Registers this presenter on the view, so the two hold references to each other from
        // construction on.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();

        // Assumes a customer is already cached; none of its fields are null-checked before use.
        Customer customer = AuthState.instance.getCustomer();

        HashMap<String, String> eventAttributes = new HashMap<>();
        eventAttributes.put("User ID", customer.getId());
        view.logEvent("MyAccountView", eventAttributes, null, 0.0);
        // Any account type other than "guest", in any letter case, counts as a registered user.
        boolean isRegistered = !customer.getAttributes().getAccountType().equalsIgnoreCase("guest");
        view.setRegisteredUser(isRegistered);
        switch (customer.getAttributes().getProvider()) {
            case 1:
                AppCache.getInstance().translate("sign_in_with_google", "Sign in with Google");
                break;
            case 4:
                AppCache.getInstance().translate("sign_in_with_facebook", "Sign in with Facebook");
                break;
        }
        view.setProfileFields(
                customer.getAttributes().getFirstName(),
                customer.getAttributes().getLastName(),
                customer.getAttributes().getGender(),
                customer.getAttributes().getMobile(),
                customer.getAttributes().getEmail()
        );
        // The API stores the date as yyyy-MM-dd and the screen shows MM/dd/yy, so "1990-04-23" is
        // displayed as "04/23/90".
        String birthDateStr = customer.getAttributes().getBirthDate();
        Date birthDate = null;
        if (birthDateStr != null && !birthDateStr.isEmpty()) {
            try {
                SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                birthDate = apiFormat.parse(birthDateStr);
                if (birthDate != null) {
                    SimpleDateFormat displayFormat = new SimpleDateFormat("MM/dd/yy", Locale.getDefault());
                    view.setBirthDate(birthDate, displayFormat.format(birthDate));
                } else {
                    view.setBirthDate(null, "");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                view.setBirthDate(null, "");
            }
        } else {
            view.setBirthDate(null, "");
        }
        // The address fetch result goes to AddressLoadCallback, which is handed this presenter.
        ApiClient.getInstance().fetchAddresses(AuthState.instance.getCustomer().getId(), new AddressLoadCallback(this));
    }

    @Override
    public void deleteAddress(Address address) {
        // Addresses are matched by id, ignoring letter case.
        Address toDelete = null;
        int position = -1;
        boolean fromHome = false, fromWork = false, fromOther = false;

        // Remember which grouped list holds the address so it can be removed from it after deletion
        for (Address a : homeAddresses)
            if (a.getId().equalsIgnoreCase(address.getId())) {
                fromHome = true;
                toDelete = a;
                position = homeAddresses.indexOf(a);
                break;
            }

        // Later groups are searched only when earlier ones found nothing, so the first match wins.
        if (toDelete == null) {
            for (Address a : workAddresses)
                if (a.getId().equalsIgnoreCase(address.getId())) {
                    fromWork = true;
                    toDelete = a;
                    position = workAddresses.indexOf(a);
                    break;
                }
        }

        if (toDelete == null) {
            for (Address a : otherAddresses)
                if (a.getId().equalsIgnoreCase(address.getId())) {
                    fromOther = true;
                    toDelete = a;
                    position = otherAddresses.indexOf(a);
                    break;
                }
        }

        if (toDelete != null) {
            ApiClient apiClient = ApiClient.getInstance();
            String customerID = AuthState.instance.getCustomer().getId();
            String addressId = toDelete.getId();

            // Effectively final copies, so the anonymous callback below can capture them.
            int finalPosition = position;
            Address finalToDelete = toDelete;
            boolean finalFromHome = fromHome;
            boolean finalFromWork = fromWork;
            boolean finalFromOther = fromOther;

            apiClient.enqueue(apiClient.create(AddressService.class).deleteAddress(ApiConfig.instance.getAuthToken(), customerID, addressId), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {

                // Removes by the index captured before the request, so the grouped list is
                // expected to stay unchanged until the response arrives.
                if (finalFromHome) {
                    homeAddresses.remove(finalPosition);
                } else if (finalFromWork) {
                    workAddresses.remove(finalPosition);
                } else if (finalFromOther) {
                    otherAddresses.remove(finalPosition);
                }

                // The position is the grouped list's, so the full list drops the address itself.
                addresses.remove(finalToDelete);
                view.setAddresses(addresses);
                view.showMessage(AppCache.getInstance().translate("address_deleted", "Address successfully deleted"));
            }

            @Override
            public void onError(Object o) {
                AppHelper.logObject(o);
                view.showMessage(AppCache.getInstance().translate("deleting_address_error"));
            }
        });
        } else {
            // An address not found in any group gets the error message, and no request is sent.
            view.showMessage(AppCache.getInstance().translate("deleting_address_error"));
        }
    }

    @Override
    public void requestAccountDeletion() {
        ApiClient apiClient = ApiClient.getInstance();
        // Deletion is keyed by the auth token alone; no customer id is passed.
        apiClient.enqueue(apiClient.create(AddressService.class).deleteAccount(ApiConfig.instance.getAuthToken()),
                new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                view.onAccountDeleted();
            }

            @Override
            public void onError(Object o) {
                AppHelper.logObject(o.toString());

                if (o instanceof JSONObject) {
                    JSONObject responseObj = (JSONObject) o;

                    try {
                        // The server's "error" may be an object or an array. For
                        // {"error":[{"detail":"X"}]} the first entry's "X" is shown. A missing
                        // "error" key throws and falls through to the generic message.
                        Object errorObj = responseObj.get("error");
                        String errorMsg = AppCache.getInstance().translate("an_error_occurred");

                        if (errorObj instanceof JSONObject) {
                            errorMsg = ((JSONObject) errorObj).getString("detail");
                        } else if (errorObj instanceof JSONArray) {
                            errorMsg = ((JSONArray) errorObj).getJSONObject(0).getString("detail");
                        }

                        view.showError(errorMsg);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showError(AppCache.getInstance().translate("an_error_occurred"));
                    }
                } else {
                    view.showError(AppCache.getInstance().translate("an_error_occurred"));
                }
            }
        });
    }

    @Override
    public void loadAddresses(String addressJson) {
        // For a null or empty string, the current address list is left as it was and only the
        // empty state is shown.
        if (addressJson != null && !addressJson.isEmpty()) {
            // A TypeToken subclass keeps the generic element type that Gson needs to build Address
            // objects.
            Type type = new AddressListType().getType();

            Gson gson = AppHelper.createGson();
            addresses = gson.fromJson(addressJson, type);

            view.setAddresses(addresses);
        } else {
            view.showEmptyAddresses();
        }
    }

    @Override
    public void loadRewardPoints() {
        ApiClient apiClient = ApiClient.getInstance();
        String customerId = AuthState.instance.getCustomer().getId();

        apiClient.enqueue(apiClient.create(AddressService.class).getRewards(ApiConfig.instance.getAuthToken(), customerId),
                new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // Expects the reward object under the top-level "data" key of the JSON
                    // response.
                    JSONObject data = ((JSONObject) response).getJSONObject("data");
                    Gson gson = AppHelper.createGson();
                    RevelReward rewards = gson.fromJson(data.toString(), RevelReward.class);

                    view.setPointsText(rewards.getAttributes().getPointsByPurchase());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object o) {
                // Failures are logged only; the user sees no message.
                AppHelper.logObject(o);
            }
        });
    }

    @Override
    public int getAddressCount() {
        return addresses.size();
    }

    /**
     * Runs after a plain profile update succeeds. It fetches the customer again so the cached copy
     * in AuthState matches the server before the view is told the save finished.
     */
    public void saveCustomerProfile() {
        Customer user = AuthState.instance.getCustomer();
        ApiClient.getInstance().fetchCustomer(String.valueOf(user.getId()), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {

                if (response instanceof JSONObject) {
                    JSONObject successObj = (JSONObject) response;

                    try {
                        JSONObject customerObj = successObj.getJSONObject("data");
                        Gson gson = AppHelper.createGson();
                        Customer user = gson.fromJson(customerObj.toString(), Customer.class);

                        // Later reads of the customer, including the next start(), see the updated
                        // data.
                        AuthState.instance.setCustomer(user);

                        view.onProfileSaved();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showError(AppCache.getInstance().translate("saving_profile_error"));
                    }
                } else {
                    view.showError(AppCache.getInstance().translate("saving_profile_error"));
                }
            }

            @Override
            public void onError(Object o) {
                AppHelper.logObject(o);
                if (o instanceof JSONObject) {
                    JSONObject errorObj = (JSONObject) o;

                    try {
                        Object errObj = errorObj.get("error");
                        String errMsg = AppCache.getInstance().translate("an_error_occurred");

                        if (errObj instanceof JSONObject) {
                            errMsg = ((JSONObject) errObj).getString("detail");
                        } else if (errObj instanceof JSONArray) {
                            errMsg = ((JSONArray) errObj).getJSONObject(0).getString("detail");
                        }

                        view.showError(errMsg);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Unlike account deletion, a malformed error body here falls back to the
                        // profile-saving message.
                        view.showError(AppCache.getInstance().translate("saving_profile_error"));
                    }
                } else {
                    view.showError(AppCache.getInstance().translate("saving_profile_error"));
                }
            }
        });
    }

    @Override
    public void saveProfile(String firstName, String lastName,
                            String birthDate,
                            String gender,
                            String mobile,
                            String email,
                            String password) {
        // Every field is checked even after one fails, so all errors appear at once; cancel only
        // collects the result.
        boolean cancel = false;
        // Stays empty when no birth date is given or it can't be parsed, and is sent empty in that
        // case.
        String birthDB = "";
        if (firstName.isEmpty()) {
            view.setFirstNameError(AppCache.getInstance().translate("first_name_empty"));
            cancel = true;
        } else {
            if (PriceFormatter2.isValidName(firstName)) {
                // An empty string clears an earlier error on the field.
                view.setFirstNameError("");
            } else {
                view.setFirstNameError(AppCache.getInstance().translate("name_validation",
                        "Name fields should not accept numbers and special character."));
                cancel = true;
            }
        }
        if (lastName.isEmpty()) {
            view.setLastNameError(AppCache.getInstance().translate("last_name_empty"));
            cancel = true;
        } else {
            if (PriceFormatter2.isValidName(lastName)) {
                view.setLastNameError("");
            } else {
                view.setLastNameError(AppCache.getInstance().translate("name_validation",
                        "Name fields should not accept numbers and special character."));
                cancel = true;
            }
        }
        // Converts the displayed date back to the API form, so "04/23/90" becomes "1990-04-23".
        // SimpleDateFormat resolves two-digit years to within 80 years before and 20 years after
        // the current date.
        if (!birthDate.isEmpty()) {
            try {
                DateFormat df = new SimpleDateFormat("MM/dd/yy", Locale.getDefault());
                Date birthD = df.parse(birthDate);
                if (birthD != null) {
                    df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    birthDB = df.format(birthD);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (mobile.isEmpty()) {
            view.setPhoneError(AppCache.getInstance().translate("phone_number_required"));
            cancel = true;
        } else {
            if (PriceFormatter2.isValidPhone(mobile)) {
                view.setPhoneError("");
            } else {
                view.setPhoneError(AppCache.getInstance().translate("phone_number_invalid"));
                cancel = true;
            }
        }
        // Email is required and checked only when the concept logs in by email; otherwise it is
        // sent as entered.
        if (AppCache.getInstance().getConcept().getLoginOption() == LoginOption.EMAIL) {
            if (email.isEmpty()) {
                view.setEmailError(AppCache.getInstance().translate("email_required"));
                cancel = true;
            } else {
                if (PriceFormatter2.isValidEmail(email)) {
                    view.setEmailError("");
                } else {
                    view.setEmailError(AppCache.getInstance().translate("email_invalid"));
                    cancel = true;
                }
            }
        }
        if (cancel) {
            return;
        }

        Customer customer = AuthState.instance.getCustomer();

        // With a password given, the update goes through the password-protected endpoint
        if (password.isEmpty()) {
            // The request body takes email before mobile, the reverse of this method's parameter
            // order.
            UpdateCustomerBody body = new UpdateCustomerBody(firstName, lastName, birthDB, gender, email, mobile);
            ApiClient apiClient = ApiClient.getInstance();
            apiClient.enqueue(apiClient.create(AddressService.class)
                            .updateCustomer(ApiConfig.instance.getAuthToken(), customer.getId(), body),
                    new ProfileSaveCallback(this));
        } else {
            UpdateCustomerPasswordBody body = new UpdateCustomerPasswordBody(firstName, lastName, birthDB, gender, email, mobile, password);
            ApiClient apiClient = ApiClient.getInstance();
            apiClient.enqueue(apiClient.create(AddressService.class)
                    .updateCustomerWithPassword(ApiConfig.instance.getAuthToken(), customer.getId(), body), new ProfileUpdateCallback(this));
        }

    }

    @Override
    public int genderToIndex(String gender) {
        // Must not be called with null. Matching ignores case, and any other value, such as
        // "other", gives 0, the placeholder entry.
        if (gender.equalsIgnoreCase("male")) {
            return 1;
        } else if (gender.equalsIgnoreCase("female")) {
            return 2;
        }
        return 0;
    }

    @Override
    public void changePassword(String currentPass, String newPass, String newRePass) {
        boolean cancel = false;
        if (currentPass.isEmpty()) {
            view.setCurrentPasswordError(AppCache.getInstance().translate("password_required"));
            cancel = true;
        } else {
            // The current password is only checked for being non-empty; the server decides whether
            // it is right.
            view.setCurrentPasswordError("");
        }

        if (newPass.isEmpty()) {
            view.setNewPasswordError(AppCache.getInstance().translate("password_required"));
            cancel = true;
        } else {
            // Eight characters is the minimum, so a seven-character password gets the
            // password_minimum message.
            if (newPass.length() >= 8) {
                view.setNewPasswordError("");
            } else {
                view.setNewPasswordError(AppCache.getInstance().translate("password_minimum"));
                cancel = true;
            }
        }

        if (newRePass.isEmpty()) {
            view.setConfirmPasswordError(AppCache.getInstance().translate("password_required"));
            cancel = true;
        } else {
            // The confirmation must match exactly, including letter case.
            if (newRePass.equals(newPass)) {
                view.setConfirmPasswordError("");
            } else {
                view.setConfirmPasswordError(AppCache.getInstance().translate("passwords_do_not_match"));
                cancel = true;
            }
        }
        if (cancel) {
            return;
        }

        Customer customer = AuthState.instance.getCustomer();

        // The new password comes first in the body and the current one second.
        UpdatePasswordCustomerBody body = new UpdatePasswordCustomerBody(
                newPass,
                currentPass
        );

        ApiClient apiClient = ApiClient.getInstance();

        apiClient.enqueue(
                apiClient.create(AddressService.class)
                        .updatePassword(ApiConfig.instance.getAuthToken(), customer.getId(), body),
                new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // Only a JSON object counts as success; any other response shows the saving error.
                if (response instanceof JSONObject) {
                    view.onPasswordChanged();
                } else {
                    view.showError(AppCache.getInstance().translate("saving_profile_error"));
                }
            }

            @Override
            public void onError(Object o) {
                AppHelper.logObject(o);
                if (o instanceof JSONObject) {
                    JSONObject errorObj = (JSONObject) o;

                    try {
                        Object errObj = errorObj.get("error");
                        String errMsg = AppCache.getInstance().translate("an_error_occurred");

                        if (errObj instanceof JSONObject) {
                            errMsg = ((JSONObject) errObj).getString("detail");
                        } else if (errObj instanceof JSONArray) {
                            errMsg = ((JSONArray) errObj).getJSONObject(0).getString("detail");
                        }

                        view.showError(errMsg);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showError(AppCache.getInstance().translate("saving_profile_error"));
                    }
                } else {
                    view.showError(AppCache.getInstance().translate("saving_profile_error"));
                }
            }
        });
    }

    @Override
    public void loadCustomerCards() {

        ApiClient apiClient = ApiClient.getInstance();
        String customerId = AuthState.instance.getCustomer().getId();
        apiClient.fetchCustomerCards(customerId, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                JSONObject jsonObject = null;
                try {
                    // The response is re-parsed from its string form, so any response whose text
                    // is a JSON object with a "data" array is accepted.
                    jsonObject = new JSONObject(response.toString());

                    Gson gson = AppHelper.createGson();
                    List<CustomerCard> customerCards =
                            gson.fromJson(jsonObject.getJSONArray("data").toString(), new CustomerCardListType().getType());

                    // The parsed cards are written back out with a plain Gson instance and cached
                    // in AppCache as a JSON string.
                    Gson gsonList = new Gson();
                    String listJson = gsonList.toJson(customerCards);

                    AppCache.getInstance().setCustomerCards(listJson);
                    view.hideLoading();

                } catch (JSONException e) {
                    // Loading is also hidden when the JSON is malformed and when the request
                    // fails.
                    view.hideLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object o) {
                view.hideLoading();
            }
        });
    }

    @Override
    public void syncAddresses() {
        // A pending Mukafaa transaction id is cleared from the cache before it is sent, and
        // EmptyCallback ignores the outcome, so a failed send is not tried again.
        String mukafaaTransaction = AppCache.getInstance().getMukafaaTransactionId();
        if (mukafaaTransaction != null && !mukafaaTransaction.isEmpty()) {
            AppCache.getInstance().clearMukafaaTransaction();
            ApiClient.getInstance().sendMukafaaTransaction(mukafaaTransaction, new EmptyCallback());
        }
    }

    @Override
    public void bindAddressView(int position, LocationViewHolder holder) {
        // The position indexes the full list, the same list getAddressCount measures.
        Address address = addresses.get(position);

        holder.type.setText(address.getAttributes().getLabel());
        holder.address.setText(address.getAttributes().getLine1());
        String instr = address.getAttributes().getInstructions();
        // The instructions are shown in the zip view only when present; otherwise that view is
        // removed from the layout.
        if (instr != null && !instr.isEmpty()) {
            holder.zip.setText(instr);
            holder.zip.setVisibility(View.VISIBLE);
        } else {
            holder.zip.setVisibility(View.GONE);
        }

        // Each row's delete button gets its own listener, holding the row's holder and address.
        holder.delete.setOnClickListener(new AddressDeleteClickListener(holder, address));
    }

    @Override
    public String getAddressesJson() {
        // Returns an empty string rather than "[]" when there are no addresses, the same form that
        // makes loadAddresses show the empty state.
        if (addresses == null || addresses.isEmpty()) {
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(addresses);
    }

    @Override
    public void updatePasswordState() {
        // Any non-empty stored "password" preference counts as having a password set.
        String mPass = AuthState.instance.preferences.getString("password", "");
        boolean hasPassword = !mPass.isEmpty();
        view.setPasswordSet(hasPassword);
    }

    @Override
    public List<String> getGenderOptions() {
        // The order is fixed so that index 0 is the placeholder, 1 is male and 2 is female,
        // matching genderToIndex.
        List<String> genders = new ArrayList<>();
        genders.add(AppCache.getInstance().translate("select_gender", "Select gender"));
        genders.add(AppCache.getInstance().translate("male", "Male"));
        genders.add(AppCache.getInstance().translate("female", "Female"));

        return genders;
    }
}
