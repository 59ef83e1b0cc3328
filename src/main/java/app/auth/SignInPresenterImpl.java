/*
 * Validates the sign-in, registration, guest and code-resend forms, then calls the auth backend
 * and reports every outcome through the view. Each public flow checks its inputs first and pushes
 * a message or an empty string to a view setter for each field, so all field errors show at once.
 * Only when every check passes does it send a request through ApiClient with an anonymous
 * ApiCallback. Login callbacks store the returned token in AuthState and branch on the status: a
 * verified customer goes to loadCustomer, which saves the customer and then starts address, device
 * and favorites requests. An unverified one goes to resendSms, whose reply SignInCallback handles,
 * or to the view's saveSession. The loginSource field is written by several callbacks and read
 * back through getCountryCode.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.activity.p;

import account.CustomerDataCallback;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.LanguageManager;
import app.cache.PriceFormatter2;

import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.LoginOption;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.ForgotPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.GuestBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginFacebookBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginGoogleBody;
import com.ixravel.solosdk.api.models.requestbodies.ResendSMSBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import api.ApiCallback;
import api.ApiConfig;

import api.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the sign-in screen: its only fields are the view and loginSource, and all lasting
 * state is kept in the AuthState and AppCache singletons.
 */
public final class SignInPresenterImpl implements SignInPresenter {
    /**
     * Every result, including those that arrive later in network callbacks, is reported through
     * this view.
     */
    public final SignInView view;
    /**
     * Starts empty; set to "google" by an unverified Google login, "app" after registration and
     * "guest" after a guest login, and never reset by this class.
     */
    public String loginSource = "";

    /**
     * Registers itself with the view so that the view can call back into the presenter, for
     * example to run start.
     */
    public SignInPresenterImpl(SignInView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // Views are set up before fonts and translations are applied to them.
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    public String getCountryCode() {
        // Returns loginSource, so the result is one of "", "google", "app" or "guest" and never a
        // dialing code.
        return loginSource;
    }

    @Override
    public void sendVerification(String email, String password, int countryCode) {
        // emailPassed is cleared by any failed check, password ones included, while passwordPassed
        // only becomes true when the password is accepted; the request needs both.
        boolean emailPassed = true;
        boolean passwordPassed = false;

        // In mobile-number mode an empty value is rejected, and a negative countryCode skips the
        // isValidPhone check, so any non-empty value is accepted; the message goes to
        // showPhoneError.
        if (AppCache.getInstance().getConcept().getLoginOption() == LoginOption.MOBILE_NUMBER) {
            if (email.isEmpty()) {
                emailPassed = false;
                view.showPhoneError(AppCache.getInstance().translate("phone_number_required"));
            } else if (countryCode >= 0 && !PriceFormatter2.isValidPhone(email, countryCode)) {
                emailPassed = false;
                view.showPhoneError(AppCache.getInstance().translate("phone_number_invalid"));
            } else
                view.showPhoneError("");
        } else {
            if (email.isEmpty()) {
                emailPassed = false;
                view.showCodeError(AppCache.getInstance().translate("username_required"));
            } else {
                // A value counts as numeric when Long.parseLong accepts it; a leading "+" is
                // allowed, but letters, spaces or a number too large for a long leave numeric
                // false.
                boolean numeric = false;
                try {
                    Long.parseLong(email);
                    numeric = true;
                } catch (NumberFormatException e) {
                }
                // the username must be an e-mail address or a number
                if (!PriceFormatter2.isValidEmail(email) && (!numeric || (AppCache.getInstance().getConcept().getAllowedCountries().size() == 1 && !PriceFormatter2.isValidPhone(email, 0)))) {
                    emailPassed = false;
                    view.showCodeError(AppCache.getInstance().translate("username_invalid"));
                } else
                    view.showCodeError("");
            }
        }

        // Password messages go to showEmailError: empty gives "password_required", and a
        // 7-character password such as "abc1234" gives "password_minimum_characters", because at
        // least 8 characters are needed.
        if (password.isEmpty()) {
            emailPassed = false;
            view.showEmailError(AppCache.getInstance().translate("password_required"));
        } else
            if (password.length() < 8) {
                emailPassed = false;
                view.showEmailError(AppCache.getInstance().translate("password_minimum_characters"));
            } else {
                passwordPassed = true;
                view.showEmailError("");
            }

        // By this point every field message has already been set or cleared, so a rejected form
        // shows all of its errors together and sends nothing.
        if (emailPassed && passwordPassed) {
            LoginBody loginBody = new LoginBody(email, password);
            // For this one application key the login value loses every "+" and has every
            // occurrence of the concept's dialing code replaced by "0"; with dialing code "971",
            // "+971501234567" becomes "0501234567".
            if (AppHelper.getApplicationKey().equalsIgnoreCase("SeBwUS2G9SEnkwty")) {
                loginBody = new LoginBody(email.replace("+", "").replace(AppCache.getInstance().getConcept().getDialingCode(), "0"), password);
            }
            // The stored secret is cleared before the request and set back to this password only
            // on a verified reply, so a failed or unverified attempt leaves it empty.
            AuthState.instance.setSecret("");
            ApiClient apiClient = ApiClient.getClient();
            LoginBody finalLoginBody = loginBody;
            apiClient.execute(apiClient.service.login(ApiConfig.instance.getApiKey(), finalLoginBody), new ApiCallback() {
                @Override
                public void onError(Object o) {
                    AppHelper.logObject(o);
                    if (o instanceof JSONObject) {
                        JSONObject obj = (JSONObject) o;
                        try {
                            Object data = obj.get("error");
                            String errorMessage = AppCache.getInstance().translate("an_error_occurred");
                            if (data instanceof JSONObject) {
                                JSONObject errObj = (JSONObject) data;
                                errorMessage = errObj.getString("detail");
                            } else
                                if (data instanceof JSONArray) {
                                    JSONArray array = (JSONArray) data;
                                    JSONObject errObj = array.getJSONObject(0);
                                    errorMessage = errObj.getString("detail");
                                }
                            view.showInfo(errorMessage);
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    view.showInfo(AppCache.getInstance().translate("sign_in_error"));
                }

                @Override
                public void onSuccess(Object o) {
                    if (o instanceof JSONObject) {
                        try {
                            JSONObject obj = (JSONObject) o;
                            JSONObject data = obj.getJSONObject("data");
                            JSONObject attributes = data.getJSONObject("attributes");
                            String status = attributes.getString("status").toLowerCase().trim();
                            if (!status.equals("verified") && !status.equals("unverified")) {
                                view.showInfo(AppCache.getInstance().translate("sign_in_error"));
                                return;
                            }
                            Customer customer = AppHelper.createGson().fromJson(data.toString(), Customer.class);
                            String token = attributes.getString("token");
                            // The token is stored for both statuses, so the SMS resend and
                            // saveSession paths below run with it already in place.
                            AuthState.instance.setToken(token);
                            // A verified login records the password as the secret, logs a "Login"
                            // event keyed "Manual", and navigates home before loadCustomer has
                            // fetched the customer, so the home screen opens while that request is
                            // still running.
                            if (status.equals("verified")) {
                                AuthState.instance.setSecret(password);
                                HashMap<String, String> param = new HashMap<>();
                                param.put("Manual", email);
                                view.logEvent("Login", param, "", 0);
                                view.navigateHome(customer.getId());
                                loadCustomer(customer.getId());
                            } else
                                if (customer.getAttributes().getMobile() != null && PriceFormatter2.isValidMobile(customer.getAttributes().getMobile())) {
                                    resendSms(customer.getId(), email, password, customer.getAttributes().getMobile());
                                } else
                                    if (AppHelper.getApplicationKey().equalsIgnoreCase("SeBwUS2G9SEnkwty")) {
                                        view.saveSession(customer.getId(), email, password);
                                    } else {
                                        view.saveSession(customer.getId(), email, password);
                                    }
                            // Returning here skips the generic message below, which is reached
                            // only when the reply is not a JSONObject or a required key is
                            // missing.
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    view.showInfo(AppCache.getInstance().translate("sign_in_error"));
                }
            });
        }
    }

    @Override
    public void loginFacebook(String id, String token) {
        AuthState.instance.setSecret("");
        SharedPreferences.Editor editor = AuthState.instance.preferences.edit();
        editor.putInt("provider", 4);
        editor.apply();
        // stores the social login token in the preferences
        p.j(AuthState.instance.preferences, "token", token);
        // The secret is blanked twice, through AuthState and directly under the "secret"
        // preference key, before any network reply.
        SharedPreferences.Editor secretEditor = AuthState.instance.preferences.edit();
        secretEditor.putString("secret", "");
        secretEditor.apply();
        LoginFacebookBody body = new LoginFacebookBody(4, token);
        ApiClient apiClient = ApiClient.getClient();
        apiClient.execute(apiClient.service.loginFacebook(ApiConfig.instance.getApiKey(), body), new ApiCallback() {
            @Override
            public void onError(Object o) {
                AppHelper.logObject(o);
                if (o instanceof JSONObject) {
                    JSONObject obj = (JSONObject) o;
                    try {
                        Object data = obj.get("error");
                        String errorMessage = AppCache.getInstance().translate("an_error_occurred");
                        if (data instanceof JSONObject) {
                            JSONObject errObj = (JSONObject) data;
                            errorMessage = errObj.getString("detail");
                        } else
                            if (data instanceof JSONArray) {
                                JSONArray array = (JSONArray) data;
                                JSONObject errObj = array.getJSONObject(0);
                                errorMessage = errObj.getString("detail");
                            }
                        view.showInfo(errorMessage);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Falls back to "facebook_error" when the error body has no usable "error" entry.
                view.showInfo(AppCache.getInstance().translate("facebook_error"));
            }

            @Override
            public void onSuccess(Object o) {
                if (o instanceof JSONObject) {
                    try {
                        JSONObject obj = (JSONObject) o;
                        JSONObject data = obj.getJSONObject("data");
                        JSONObject attributes = data.getJSONObject("attributes");
                        // Same status rules as the manual login: only "verified" and "unverified",
                        // after lower-casing and trimming, are accepted.
                        String status = attributes.getString("status").toLowerCase().trim();
                        if (!status.equals("verified") && !status.equals("unverified")) {
                            view.showInfo(AppCache.getInstance().translate("facebook_error"));
                            return;
                        }
                        Customer customer = AppHelper.createGson().fromJson(data.toString(), Customer.class);
                        String token = attributes.getString("token");
                        AuthState.instance.setToken(token);
                        // A verified Facebook login logs the event under the "Facebook" key and
                        // then calls loadCustomer; this branch makes no navigateHome call.
                        if (status.equals("verified")) {
                            HashMap<String, String> param = new HashMap<>();
                            param.put("Facebook", id);
                            view.logEvent("Login", param, "", 0);
                            loadCustomer(customer.getId());
                        } else
                            if (customer.getAttributes().getMobile() != null && PriceFormatter2.isValidMobile(customer.getAttributes().getMobile())) {
                                // The password is passed as an empty string, since a social login
                                // has none.
                                resendSms(customer.getId(), id, "", customer.getAttributes().getMobile());
                            } else {
                                view.saveSession(customer.getId(), id, "");
                            }
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                view.showInfo(AppCache.getInstance().translate("facebook_error"));
            }
        });
    }

    @Override
    public void loginGoogle(String id, String token) {
        AuthState.instance.setSecret("");
        SharedPreferences.Editor editor = AuthState.instance.preferences.edit();
        editor.putInt("provider", 1);
        editor.apply();
        // stores the social login token in the preferences
        p.j(AuthState.instance.preferences, "token", token);
        SharedPreferences.Editor secretEditor = AuthState.instance.preferences.edit();
        secretEditor.putString("secret", "");
        secretEditor.apply();
        LoginGoogleBody loginGoogleBody = new LoginGoogleBody(1, token);
        ApiClient apiClient = ApiClient.getClient();
        apiClient.execute(apiClient.service.loginGoogle(ApiConfig.instance.getApiKey(), loginGoogleBody), new ApiCallback() {
            @Override
            public void onError(Object o) {
                AppHelper.logObject(o);
                if (o instanceof JSONObject) {
                    JSONObject obj = (JSONObject) o;
                    try {
                        Object data = obj.get("error");
                        String errorMessage = AppCache.getInstance().translate("an_error_occurred");
                        if (data instanceof JSONObject) {
                            JSONObject errObj = (JSONObject) data;
                            errorMessage = errObj.getString("detail");
                        } else
                            if (data instanceof JSONArray) {
                                JSONArray array = (JSONArray) data;
                                JSONObject errObj = array.getJSONObject(0);
                                errorMessage = errObj.getString("detail");
                            }
                        view.showInfo(errorMessage);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                view.showInfo(AppCache.getInstance().translate("google_error"));
            }

            @Override
            public void onSuccess(Object o) {
                if (o instanceof JSONObject) {
                    try {
                        JSONObject obj = (JSONObject) o;
                        JSONObject data = obj.getJSONObject("data");
                        JSONObject attributes = data.getJSONObject("attributes");
                        String status = attributes.getString("status").toLowerCase().trim();
                        if (!status.equals("verified") && !status.equals("unverified")) {
                            view.showInfo(AppCache.getInstance().translate("google_error"));
                            return;
                        }
                        Customer customer = AppHelper.createGson().fromJson(data.toString(), Customer.class);
                        String token = attributes.getString("token");
                        AuthState.instance.setToken(token);
                        if (status.equals("verified")) {
                            HashMap<String, String> param = new HashMap<>();
                            param.put("Google", id);
                            view.logEvent("Login", param, "", 0);
                            // As in the manual flow, home is opened first and the customer is
                            // loaded afterwards in the background.
                            view.navigateHome(customer.getId());
                            loadCustomer(customer.getId());
                        } else {
                            // Set before the SMS or session branch, so getCountryCode returns
                            // "google" from then on.
                            loginSource = "google";
                            if (customer.getAttributes().getMobile() != null && PriceFormatter2.isValidMobile(customer.getAttributes().getMobile())) {
                                resendSms(customer.getId(), id, "", customer.getAttributes().getMobile());
                            } else {
                                view.saveSession(customer.getId(), id, "");
                            }
                        }
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                view.showInfo(AppCache.getInstance().translate("google_error"));
            }
        });
    }

    @Override
    public void register(String name, String mobile, String email, String password, int countryCode) {
        boolean fullNamePassed = true;
        boolean mobilePassed = true;
        boolean emailPassed = true;
        boolean passwordPassed = true;
        // The name is split on single spaces: "Ann Lee" gives ["Ann", "Lee"], "Ann" gives ["Ann"],
        // and an all-space name such as " " gives an empty array, which the first check catches.
        String[] names = name.split(" ");

        // Checks run in order and stop at the first failure: empty name, invalid first word,
        // missing second word, invalid second word.
        if(names.length == 0 || name.isEmpty()) {
            fullNamePassed = false;
            view.showPasswordError(AppCache.getInstance().translate("first_name_empty"));
        } else if(!PriceFormatter2.isValidName(names[0])){
            fullNamePassed = false;
            view.showPasswordError(AppCache.getInstance().translate("name_validation", "Name fields should not accept numbers and special character."));
        } else if(names.length == 1) {
            fullNamePassed = false;
            view.showPasswordError(AppCache.getInstance().translate("last_name_empty", "Please complete your full name"));
        } else if(!PriceFormatter2.isValidName(names[1])){
            fullNamePassed = false;
            view.showPasswordError(AppCache.getInstance().translate("name_validation", "Name fields should not accept numbers and special character."));
        } else {
            view.showPasswordError("");
        }

        // Unlike sign-in, the mobile number is always checked with isValidPhone, whatever the sign
        // of countryCode.
        if (mobile.isEmpty()) {
            mobilePassed = false;
            view.showPhoneError(AppCache.getInstance().translate("phone_number_required"));
        } else if (!PriceFormatter2.isValidPhone(mobile, countryCode)) {
            mobilePassed = false;
            view.showPhoneError(AppCache.getInstance().translate("phone_number_invalid"));
        } else
            view.showPhoneError("");

        // In any mode other than EMAIL the email is not checked, emailPassed stays true, and the
        // email is sent as typed, possibly empty.
        if (AppCache.getInstance().getConcept().getLoginOption() == LoginOption.EMAIL) {
            if (email.isEmpty()) {
                emailPassed = false;
                view.openLink(AppCache.getInstance().translate("email_required"));
            } else if (!PriceFormatter2.isValidEmail(email)) {
                emailPassed = false;
                view.openLink(AppCache.getInstance().translate("email_invalid"));
            } else
                view.openLink("");
        }

        // Same 8-character minimum as sign-in, but the short-password message uses the
        // "password_minimum" key.
        if (password.isEmpty()) {
            passwordPassed = false;
            view.showEmailError(AppCache.getInstance().translate("password_required"));
        } else
            if (password.length() < 8) {
                passwordPassed = false;
                view.showEmailError(AppCache.getInstance().translate("password_minimum"));
            } else
                view.showEmailError("");

        if (fullNamePassed && mobilePassed && emailPassed && passwordPassed) {
            // names has at least two entries here, because the name checks above rejected anything
            // shorter.
            String firstName = names[0];
            String lastName = names[1];
            // With three or more words every word after the first is joined with a trailing space
            // each: "Mary Ann Lee" gives first name "Mary" and last name "Ann Lee " (with the
            // trailing space).
            if(names.length > 2) {
                StringBuilder builder = new StringBuilder();
                for(int i = 0; i < names.length; i++) {
                    if(i != 0) {
                        builder.append(names[i]).append(" ");
                    }
                }
                lastName = builder.toString();
            }
            // In mobile-number mode the login is the mobile without "+", otherwise the email; the
            // mobile field itself is always sent without "+".
            String login = AppCache.getInstance().getConcept().getLoginOption() == LoginOption.MOBILE_NUMBER ?
                    mobile.replace("+", "") : email;
            CreateCustomerBody body = new CreateCustomerBody(login,
                    password, firstName, lastName, mobile.replace("+", ""),
                    email, "unverified", "full", "");
            // For this application key the login becomes the mobile rewritten as in sign-in, and
            // only the first two name words are used, so "Mary Ann Lee" is sent with last name
            // "Ann".
            if (AppHelper.getApplicationKey().equalsIgnoreCase("SeBwUS2G9SEnkwty")) {
                body = new CreateCustomerBody(mobile.replace("+", "").replace(AppCache.getInstance().getConcept().getDialingCode(), "0"),
                        password, names[0], names[1], mobile.replace("+", ""), email, "unverified", "full", "");
            }
            ApiClient apiClient = ApiClient.getClient();
            CreateCustomerBody finalBody = body;
            apiClient.execute(apiClient.service.register(ApiConfig.instance.getApiKey(), finalBody),
                    new ApiCallback() {
                        @Override
                        public void onError(Object o) {
                            AppHelper.logObject(o);
                            if (o instanceof JSONObject) {
                                JSONObject obj = (JSONObject) o;
                                try {
                                    Object data = obj.get("error");
                                    String errorMessage = AppCache.getInstance().translate("an_error_occurred");
                                    if (data instanceof JSONObject) {
                                        JSONObject errObj = (JSONObject) data;
                                        errorMessage = errObj.getString("detail");
                                    } else if (data instanceof JSONArray) {
                                        JSONArray array = (JSONArray) data;
                                        JSONObject errObj = array.getJSONObject(0);
                                        errorMessage = errObj.getString("detail");
                                    }
                                    view.showInfo(errorMessage);
                                    return;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            view.showInfo(AppCache.getInstance().translate("sign_up_error"));
                        }

                        @Override
                        public void onSuccess(Object o) {
                            if (o instanceof JSONObject) {
                                try {
                                    JSONObject obj = (JSONObject) o;
                                    JSONObject data = obj.getJSONObject("data");
                                    String id = data.getString("id");
                                    loginSource = "app";

                                    boolean askPassword = false;
                                    // The username handed on is the typed email, except for this
                                    // application key, where it is the mobile rewritten with the
                                    // leading "0" form used at sign-in.
                                    String userName = email;
                                    if (AppHelper.getApplicationKey().equalsIgnoreCase("SeBwUS2G9SEnkwty")) {
                                        userName = mobile.replace("+", "").replace(AppCache.getInstance().getConcept().getDialingCode(), "0");
                                    }

                                    view.showSignInResult(askPassword, id, userName, password, mobile);
                                    return;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            view.showInfo(AppCache.getInstance().translate("sign_up_error"));
                        }
                    });
        }
    }

    @Override
    public void clearSession() {
        if (!AuthState.instance.getPushToken().isEmpty()) {
            String languageCode = LanguageManager.getInstance().getLanguageCode();
            ApiClient pushClient = ApiClient.getPushClient();
            pushClient.sendPushToken(AuthState.instance.getPushToken(), languageCode, new ApiCallback() {
                @Override
                public void onError(Object o) {
                    AppHelper.logObject(o);
                }

                @Override
                public void onSuccess(Object o) {

                }
            });
        } else if (!AuthState.instance.getDeviceId().isEmpty()) {
            // The device UUID is created once and saved, so every later registration reuses the
            // same value.
            String uuid = AuthState.instance.getDeviceUuid();
            if (uuid.isEmpty()) {
                uuid = UUID.randomUUID().toString();
                AuthState.instance.setDeviceUuid(uuid);
            }
            String mobile = null;
            String customer_id = null;
            // Customer id and mobile are sent only while logged in; a logged-out registration
            // sends null for both.
            if (AuthState.instance.isLoggedIn()) {
                customer_id = AuthState.instance.getCustomer().getId();
                // For this application key the leading character of the stored mobile is dropped
                // and the dialing code prepended: "0501234567" with dialing code "971" gives
                // "971501234567", the reverse of the rewrite used at login.
                if (AppHelper.getApplicationKey().equalsIgnoreCase("SeBwUS2G9SEnkwty") && !AuthState.instance.getCustomer().getAttributes().getMobile().isEmpty()) {
                    mobile = AppCache.getInstance().getConcept().getDialingCode() + AuthState.instance.getCustomer().getAttributes().getMobile().substring(1);
                } else {
                    mobile = AuthState.instance.getCustomer().getAttributes().getMobile();
                }
            }
            ApiClient pushClient = ApiClient.getPushClient();
            pushClient.registerDevice(AuthState.instance.getDeviceId(), uuid, mobile, customer_id, new ApiCallback() {
                @Override
                public void onError(Object o) {
                    AppHelper.logObject(o);
                }

                @Override
                public void onSuccess(Object o) {
                    try {
                        // The reply is parsed from o.toString(), so either a JSONObject or a JSON
                        // string yields the same object.
                        JSONObject obj = new JSONObject(o.toString());
                        JSONObject data = obj.getJSONObject("data");
                        // The id returned by the service replaces the stored device id, and the
                        // push token, if any, is sent only after that.
                        AuthState.instance.setDeviceId(data.getString("id"));
                        if (!AuthState.instance.getPushToken().isEmpty()) {
                            String languageCode = LanguageManager.getInstance().getLanguageCode();
                            ApiClient pushClient = ApiClient.getPushClient();
                            pushClient.sendPushToken(AuthState.instance.getPushToken(), languageCode, new ApiCallback() {
                                @Override
                                public void onError(Object o) {
                                    AppHelper.logObject(o);
                                }

                                @Override
                                public void onSuccess(Object o) {

                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void verifyCode(String name, String phone, int countryCode) {
        boolean fullNamePassed = true;
        boolean mobilePassed = true;
        String[] names = name.split(" ");

        if(names.length == 0 || name.isEmpty()) {
            fullNamePassed = false;
            view.showPasswordError(AppCache.getInstance().translate("first_name_empty"));
        } else if(!PriceFormatter2.isValidName(names[0])){
            fullNamePassed = false;
            view.showPasswordError(AppCache.getInstance().translate("name_validation", "Name fields should not accept numbers and special character."));
        } else if(names.length == 1) {
                fullNamePassed = false;
                view.showPasswordError(AppCache.getInstance().translate("last_name_empty", "Please complete your full name"));
            } else if(!PriceFormatter2.isValidName(names[1])){
                fullNamePassed = false;
                view.showPasswordError(AppCache.getInstance().translate("name_validation", "Name fields should not accept numbers and special character."));
            } else {
                view.showPasswordError("");
            }

        if (phone.isEmpty()) {
            mobilePassed = false;
            view.showWarning(AppCache.getInstance().translate("phone_number_required"));
        } else if (!PriceFormatter2.isValidPhone(phone, countryCode)) {
            mobilePassed = false;
            view.showWarning(AppCache.getInstance().translate("phone_number_invalid"));
        } else
            view.showWarning("");

        if (fullNamePassed && mobilePassed) {
            String firstName = names[0];
            String lastName = names[1];
            // Builds the last name the same way as registration, so extra words are kept with a
            // trailing space.
            if(names.length > 2) {
                StringBuilder builder = new StringBuilder();
                for(int i = 0; i < names.length; i++) {
                    if(i != 0) {
                        builder.append(names[i]).append(" ");
                    }
                }
                lastName = builder.toString();
            }
            GuestBody body = new GuestBody(firstName, lastName, phone.replace("+", ""));
            ApiClient apiClient = ApiClient.getClient();
            apiClient.execute(apiClient.service.loginGuest(ApiConfig.instance.getApiKey(), body),
                    new ApiCallback() {
                        @Override
                        public void onError(Object o) {
                            AppHelper.logObject(o);
                            if (o instanceof JSONObject) {
                                JSONObject obj = (JSONObject) o;
                                try {
                                    Object data = obj.get("error");
                                    String errorMessage = AppCache.getInstance().translate("an_error_occurred");
                                    if (data instanceof JSONObject) {
                                        JSONObject errObj = (JSONObject) data;
                                        errorMessage = errObj.getString("detail");
                                    } else
                                        if (data instanceof JSONArray) {
                                            JSONArray array = (JSONArray) data;
                                            JSONObject errObj = array.getJSONObject(0);
                                            errorMessage = errObj.getString("detail");
                                        }
                                    view.showInfo(errorMessage);
                                    return;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            view.showInfo(AppCache.getInstance().translate("an_error_occurred"));
                        }

                        @Override
                        public void onSuccess(Object o) {
                            if (o instanceof JSONObject) {
                                try {
                                    JSONObject obj = (JSONObject) o;
                                    JSONObject data = obj.getJSONObject("data");
                                    // The guest reply supplies only an id; the view gets
                                    // askPassword true, empty username and password, and the phone
                                    // as typed.
                                    String id = data.getString("id");
                                    loginSource = "guest";
                                    view.showSignInResult(true, id, "", "", phone);
                                    return;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            view.showInfo(AppCache.getInstance().translate("an_error_occurred"));
                        }
                    });
        }
    }

    @Override
    public void resendCode(String phone, int countryCode) {
        boolean mobilePassed = true;

        if (phone.isEmpty()) {
            mobilePassed = false;
            view.showPhoneError(AppCache.getInstance().translate("phone_number_required"));
        } else if (!PriceFormatter2.isValidPhone(phone, countryCode)) {
            mobilePassed = false;
            view.showPhoneError(AppCache.getInstance().translate("phone_number_invalid", "The phone number you entered is invalid"));
        } else
            view.showPhoneError("");

        if (mobilePassed) {
            // The phone goes into the body as typed, "+" included, unlike the register and guest
            // bodies, which strip it.
            ForgotPasswordBody body = new ForgotPasswordBody(phone);
            ApiClient apiClient = ApiClient.getClient();
            apiClient.execute(apiClient.service.forgotPassword(ApiConfig.instance.getApiKey(), body),
                    new ApiCallback() {
                        @Override
                        public void onError(Object o) {
                            AppHelper.logObject(o);
                            if (o instanceof JSONObject) {
                                JSONObject obj = (JSONObject) o;
                                try {
                                    Object data = obj.get("error");
                                    String errorMessage = AppCache.getInstance().translate("an_error_occurred");
                                    if (data instanceof JSONObject) {
                                        JSONObject errObj = (JSONObject) data;
                                        errorMessage = errObj.getString("detail");
                                    } else if (data instanceof JSONArray) {
                                        JSONArray array = (JSONArray) data;
                                        JSONObject errObj = array.getJSONObject(0);
                                        errorMessage = errObj.getString("detail");
                                    }
                                    view.showInfo(errorMessage);
                                    return;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            view.showInfo(AppCache.getInstance().translate("an_error_occurred"));
                        }

                        @Override
                        public void onSuccess(Object o) {
                            // The success text is shown through showPhoneError, the same slot that
                            // shows phone validation errors.
                            view.showPhoneError(AppCache.getInstance().translate("forgot_password_success"));
                        }
                    });
        }
    }

    /**
     * Fetches the customer by id and stores it in AuthState, then starts several requests that are
     * not awaited: customer data, an optional delivery-address copy, device registration and
     * favorites paging. The customer must be stored first, because the address and favorites
     * requests read its id back from AuthState.
     */
    public void loadCustomer(final String id) {
        ApiClient apiClient = ApiClient.getClient();
        apiClient.fetchCustomer(id, new ApiCallback() {
            @Override
            public void onError(Object o) {
                AppHelper.logObject(o);
                if (o instanceof JSONObject) {
                    JSONObject obj = (JSONObject) o;
                    try {
                        Object data = obj.get("error");
                        String errorMessage = AppCache.getInstance().translate("an_error_occurred");
                        if (data instanceof JSONObject) {
                            JSONObject errObj = (JSONObject) data;
                            errorMessage = errObj.getString("detail");
                        } else
                            if (data instanceof JSONArray) {
                                JSONArray array = (JSONArray) data;
                                JSONObject errObj = array.getJSONObject(0);
                                errorMessage = errObj.getString("detail");
                            }
                        view.showInfo(errorMessage);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // When the fetch fails, "sign_in_error" is shown, but the screen has already moved
                // on for verified manual and Google logins.
                view.showInfo(AppCache.getInstance().translate("sign_in_error"));
            }

            @Override
            public void onSuccess(Object o) {

                if (o instanceof JSONObject) {
                    try {
                        JSONObject obj = (JSONObject) o;
                        JSONObject data = obj.getJSONObject("data");
                        Customer customer = AppHelper.createGson().fromJson(data.toString(), Customer.class);
                        AuthState.instance.setCustomer(customer);
                        // Customer data is loaded with a fresh CustomerDataCallback; this method
                        // does not wait for its result.
                        ApiClient.getClient().loadCustomerData(AuthState.instance.getCustomer().getId(), new CustomerDataCallback());

                        // A delivery order that still has a pending address is saved to the new
                        // account; the many empty strings are fields this presenter leaves blank.
                        if (AppCache.getInstance().getOrderType() == OrderType.DELIVERY && AppCache.getInstance().getOrderDeliveryAddress() != null) {
                            CreateCustomerAddressBody body = new CreateCustomerAddressBody("", AppCache.getInstance().getOrderDeliveryLabel(), "",
                                    "", "", "", "", AppCache.getInstance().getOrderDeliveryAddress(), AppCache.getInstance().getOrderDeliveryLatitude(),
                                    AppCache.getInstance().getOrderDeliveryLongitude(), AppCache.getInstance().getOrderDeliveryTelephone(),
                                    AppCache.getInstance().getOrderDeliveryInstructions(), "");
                            ApiClient.getClient().createAddress(body, customer.getId(), new ApiCallback() {
                                @Override
                                public void onError(Object o) {
                                    AppHelper.logObject(o);
                                }

                                @Override
                                public void onSuccess(Object o) {

                                    // After the address is created the full list is fetched again
                                    // instead of the create reply being parsed, and the first
                                    // address in that list becomes the order address.
                                    ApiClient.getClient().fetchAddresses(AuthState.instance.getCustomer().getId(), new ApiCallback() {
                                        @Override
                                        public void onError(Object o) {
                                            AppHelper.logObject(o);
                                        }

                                        @Override
                                        public void onSuccess(Object o) {
                                            try {
                                                JSONObject obj = new JSONObject(o.toString());
                                                JSONArray data = obj.getJSONArray("data");
                                                List<Address> addresses = new ArrayList<>();
                                                for (int i = 0; i < data.length(); i++) {
                                                    addresses.add(Address.parseAddress(data.getJSONObject(i)));
                                                }

                                                // The pending delivery address is cleared only once
                                                // a saved address is adopted, so an empty list
                                                // leaves it set and the copy is tried again on the
                                                // next load.
                                                if (addresses.size() > 0) {
                                                    Address address = addresses.get(0);
                                                    AppCache.getInstance().setOrderType(OrderType.DELIVERY);
                                                    AppCache.getInstance().setOrderAddress(address);
                                                    AppCache.getInstance().setOrderDeliveryAddress(null);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            });
                        }

                        // Same rule as in clearSession: the UUID is generated only when none is
                        // stored yet.
                        String uuid = AuthState.instance.getDeviceUuid();
                        if (uuid.isEmpty()) {
                            uuid = UUID.randomUUID().toString();
                            AuthState.instance.setDeviceUuid(uuid);
                        }
                        ApiClient pushClient = ApiClient.getPushClient();
                        // Registration sends the stored device id, which may be empty on first
                        // use, and the service's reply supplies the id that is stored for next
                        // time.
                        pushClient.registerDevice(AuthState.instance.getDeviceId(), uuid, customer.getAttributes().getMobile(), customer.getId(), new ApiCallback() {
                            @Override
                            public void onError(Object o) {
                                AppHelper.logObject(o);
                            }

                            @Override
                            public void onSuccess(Object o) {
                                try {
                                    JSONObject obj = new JSONObject(o.toString());
                                    JSONObject data = obj.getJSONObject("data");
                                    AuthState.instance.setDeviceId(data.getString("id"));
                                    if (!AuthState.instance.getPushToken().isEmpty()) {
                                        String languageCode = LanguageManager.getInstance().getLanguageCode();
                                        ApiClient pushClient = ApiClient.getPushClient();
                                        pushClient.sendPushToken(AuthState.instance.getPushToken(), languageCode, new ApiCallback() {
                                            @Override
                                            public void onError(Object o) {
                                                AppHelper.logObject(o);
                                            }

                                            @Override
                                            public void onSuccess(Object o) {

                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // Favorites always start from page 1, which resets the cached set.
                        loadFavorites(1);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                view.showInfo(AppCache.getInstance().translate("sign_in_error"));
            }
        });
    }

    /**
     * Loads one page of favorites and calls itself for the next until the last page. Page 1
     * replaces the cached set with an empty one, and later pages add to it. With 3 total pages the
     * requests are 1, 2 and 3, and hideProgress runs after page 3; a count of 0 stops after page
     * 1.
     */
    public void loadFavorites(final int page) {
        ApiClient.getClient().fetchFavorites(AuthState.instance.getCustomer().getId(), String.valueOf(page), new ApiCallback() {
            @Override
            public void onError(Object o) {
                AppHelper.logObject(o);
                // Any failure, including a parse error passed on from onSuccess, ends paging and
                // hides progress, keeping the pages already merged.
                view.hideProgress();
            }

            @Override
            public void onSuccess(Object o) {
                try {
                    JSONObject obj = new JSONObject(o.toString());
                    Pagination pagination = Pagination.parse(obj);
                    if (page == 1) {
                        AppCache.getInstance().setFavorites(new HashSet<>());
                    }
                    // The cached set is changed in place and stored again, so it builds up across
                    // pages; a set is used, so an item listed twice is kept once.
                    Set<String> favorites = AppCache.getInstance().getFavorites();
                    JSONArray data = obj.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        favorites.add(Favorite.parseFavorites(data.getJSONObject(i)).getAttributes().getItemId());
                    }
                    AppCache.getInstance().setFavorites(favorites);
                    // The check uses >=, so a total-pages count of 0 or 1 ends paging after the
                    // first request.
                    if (page >= pagination.getTotalPages()) {
                        view.hideProgress();
                    } else {
                        loadFavorites(page + 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The parse error is passed to onError so that it is logged and the progress
                    // indicator is hidden, as for a failed request.
                    onError(e);
                }
            }
        });
    }

    /**
     * Asks the backend to send a new SMS to the given mobile for this customer; SignInCallback
     * gets this presenter and the id, username, password and mobile so that it can handle the
     * reply.
     */
    public void resendSms(String id, String email, String password, String mobile) {
        ResendSMSBody smsBody = new ResendSMSBody(id, mobile);
        ApiClient apiClient = ApiClient.getClient();
        apiClient.execute(apiClient.service.resendSms(ApiConfig.instance.getApiKey(), smsBody), new SignInCallback(this, id, email, password, mobile));
    }

    @Override
    public void onGoogleResult(int resultCode, Intent data) {
        // The account Google's screen chose: its email and token sign in here; a cancelled or
        // failed sign-in shows the Google error and leaves the screen as it was.
        try {
            // resultCode is never checked; success or failure comes only from whether getResult
            // throws ApiException. The account email becomes the id used for analytics and the
            // username.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            loginGoogle(account.getEmail(), account.getIdToken());
        } catch (ApiException e) {
            AppHelper.logObject(e);
            view.showInfo(AppCache.getInstance().translate("google_error"));
        }
    }

    @Override
    public void onSmsConsentResult(int resultCode, Intent data) {
        // The shared SMS: its last standalone group of 4 to 6 digits is the verification code.
        String message = resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) : null;
        // Nothing happens unless the result is RESULT_OK with data and a message.
        if (message != null) {
            Matcher matcher = Pattern.compile("\\b\\d{4,6}\\b").matcher(message);
            String code = "";
            // The loop keeps the last match: "Code 1234, ref 567890" gives "567890", and an
            // 8-digit run such as "12345678" does not match.
            while (matcher.find()) {
                code = matcher.group();
            }
            // When no digit group matches, the view is not called and the code field stays as it
            // was.
            if (!code.isEmpty()) {
                view.onSmsCodeReceived(code);
            }
        }
    }
}
