/*
 * Runs the guest sign-in screen: the user enters a name and picks a country dial code plus a phone
 * number, and the guest button sends these to a SignInPresenter, which answers through the
 * SignInView methods here. When the presenter reports a result, showSignInResult or saveSession
 * registers an SMS consent receiver and opens a verification dialog, and onSmsCodeReceived fills a
 * received code into the verify dialog. hideProgress closes those dialogs and hands control to
 * whichever host activity type is attached. The presenter is created in onCreate and started in
 * onViewCreated, and the binding exists only after onCreateView, so the view callbacks depend on
 * that lifecycle order.
 */
package com.ixravel.auth.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.CallbackDispatcher;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.NavHostFragment;
import androidx.fragment.app.FragmentResults;

import androidx.activity.result.ViewTranslator;

import app.AppHelper;

import app.auth.SignInPresenter;
import app.auth.SignInPresenterImpl;
import app.auth.SignInView;

import app.bindings.GuestBinding;

import com.daimajia.androidanimations.library.Techniques;
import com.foodbasics.hamburgini.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.solosdk.api.models.objects.AllowedCountries;
import com.ixravel.verification.views.CodeDialogFragment;
import com.ixravel.verification.views.VerifyCodeDialogFragment;

import base.BaseFragment;

import app.cache.PriceFormatter2;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;


import app.auth2.AuthActivityFinishAction;
import app.auth2.CountryAdapter;
import app.auth2.GuestClickListener;
import app.auth2.GuestEditorActionListener;
import app.auth2.GuestFragmentArgs;
import app.auth2.GuestFragmentMainListener;
import app.auth2.GuestFragmentNavigationListener;


import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Reflection;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import auth.phone.SmsRetrieverReceiver;

import app.cache.AppCache;

import kotlin.Pair;

public final class GuestFragment extends BaseFragment implements SignInView {

    /**
     * Built from the fragment's arguments through ArgumentsFetcher on the first getValue. Reading
     * it when the fragment has no arguments throws IllegalStateException. navigateToCheckout reads
     * its checkout flag.
     */
    @NotNull
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(GuestFragmentArgs.class), new ArgumentsFetcher(this));
    /**
     * Set in onViewCreated to request an ID token and the email. It stays null if no activity was
     * attached at that point.
     */
    @Nullable
    public GoogleSignInClient googleSignInClient;
    public SignInPresenter authPresenter;
    /**
     * Assigned only in onCreateView, after all required views are found. The error, setup, watcher
     * and click code all read it, so they must not run before view creation.
     */
    public GuestBinding binding;

    /**
     * Refilled from the cached concept in setupViews. Spinner positions index directly into this
     * list.
     */
    @NotNull
    public final ArrayList<AllowedCountries> allowedCountries = new ArrayList<>();

    /**
     * Holds the chosen country's code, which is prefixed to the typed number on submit. setupViews
     * sets it from the first allowed country, and the spinner listener changes it.
     */
    @NotNull
    public String dialCode = "";
    /**
     * A value of -1 means no country is chosen. setupViews sets it to 0 when any country exists,
     * the spinner listener updates it, and verifyCode receives it.
     */
    public int selectedCountryIndex = -1;

    /**
     * Holds the last dialog opened by saveSession, so that showSignInResult, saveSession and
     * hideProgress can dismiss it.
     */
    @Nullable
    public CodeDialogFragment codeDialog;
    /**
     * Holds the last dialog opened by showSignInResult. hideProgress dismisses it, and
     * onSmsCodeReceived prefills the code into it.
     */
    @Nullable
    public VerifyCodeDialogFragment verifyDialog;

    /**
     * Registered as a field initializer, so registration happens during construction. Its results
     * go to CallbackDispatcher together with this fragment.
     */
    @Nullable
    public ActivityResultLauncher<Intent> phoneHintLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 17));
    /**
     * The SMS receiver's onConsentReceived launches this with the consent intent. The result is
     * handled by a1.ActivityResultHandler together with this fragment.
     */
    @Nullable
    public ActivityResultLauncher<Intent> smsConsentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new a1.ActivityResultHandler(this, 19));
    /**
     * The one receiver held for SMS_RETRIEVED broadcasts. It is unregistered before it is
     * replaced, and again in onDestroy.
     */
    @Nullable
    public SmsRetrieverReceiver smsReceiver;

    /**
     * Passes a bundle to FragmentResults.b whose "checkout" entry copies the navigation argument's
     * checkout flag, then pops this fragment off the navigation back stack.
     */
    public static final void navigateToCheckout(GuestFragment fragment) {
        Pair[] pairs = new Pair[1];
        Boolean checkout = ((GuestFragmentArgs) fragment.navArgs.getValue()).checkout;
        pairs[0] = new Pair<>("checkout", checkout);
        FragmentResults.b(fragment, androidx.core.os.BundleKt.bundleOf(pairs));
        NavHostFragment.findNavController(fragment).popBackStack();
    }

    @Override
    public final void showSignInResult(boolean guest, @NotNull String customerId, @NotNull String email, @NotNull String password, @NotNull String phoneNumber) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((BaseActivity) activity).dismissDialogs();
        }

        // If a code dialog is visible, it is only dismissed. In that case no receiver is replaced
        // and no new consent request is started.
        if (codeDialog != null && codeDialog.getDialog() != null && codeDialog.getDialog().isShowing()) {
            codeDialog.dismiss();
        } else {
            // Any receiver held here from an earlier call is unregistered before it is replaced.
            if (smsReceiver != null && activity != null) activity.unregisterReceiver(smsReceiver);
            smsReceiver = new SmsRetrieverReceiver();
            smsReceiver.listener = new SmsRetrieverReceiver.SmsRetrieverListener() {
                @Override
                public final void onConsentReceived(@NotNull Intent intent) {
                    // When no activity can handle the consent intent, the exception is printed and
                    // otherwise ignored.
                    try {
                        ActivityResultLauncher<Intent> launcher = smsConsentLauncher;
                        launcher.launch(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onTimeout() {
                }
            };

            // The activity is read again here. Without one, neither the receiver registration nor
            // the consent request takes place.
            activity = getActivity();
            if (activity != null) {
                IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
                // Only broadcasts from senders holding the Play services SEND permission reach the
                // receiver. The null scheduler delivers them on the main thread.
                activity.registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);

                // A null sender asks for consent on a message from any number. The success
                // listener ignores its Void result, and failures are only logged.
                Task<Void> task = SmsRetriever.getClient(activity).startSmsUserConsent(null);
                task.addOnSuccessListener(ConsentSuccessHandler.INSTANCE::invoke);
                task.addOnFailureListener(e -> AppHelper.logObject(e));
            }
        }

        // Five screen flags are always false here. Only "guest" and the four strings carry the
        // values passed in.
        Bundle bundle = new Bundle();
        bundle.putBoolean("guest", guest);
        bundle.putBoolean("order_history", false);
        bundle.putBoolean("cart", false);
        bundle.putBoolean("order_type", false);
        bundle.putBoolean("favorite_home", false);
        bundle.putBoolean("favorite_menu_item", false);
        bundle.putString("customer_id", customerId);
        bundle.putString("email", email);
        bundle.putString("password", password);
        bundle.putString("phone_number", phoneNumber);

        // A new dialog replaces the stored reference on each call, so later dismiss and prefill
        // calls reach only the latest one.
        verifyDialog = new VerifyCodeDialogFragment();
        verifyDialog.setArguments(bundle);

        if (verifyDialog != null) {
            verifyDialog.show(getChildFragmentManager(), "VerifyCodeDialogFragment");
        }

        // An empty registration method skips the event. Otherwise the method is logged under the
        // key "dial_code" once the Firebase installation ID request completes, whatever its
        // outcome; the ID itself is not used.
        if (authPresenter.getRegistrationMethod().length() > 0) {
            String registrationMethod = authPresenter.getRegistrationMethod();
            Context context = requireContext();
            if (context != null) {
                FirebaseInstallations instance = FirebaseInstallations.getInstance();
                instance.getId().addOnCompleteListener(task -> FirebaseAnalytics.getInstance(context).logEvent("phone_verification_request", androidx.core.os.BundleKt.bundleOf(new Pair<>("dial_code", registrationMethod))));
            }
        }

    }

    static {
        // Fixes DEFAULT_REQUEST_CODE at 0 when the class loads. A simple assignment in a static
        // initializer may come before the field's declaration further down.
        int newIndex = 0;
        DEFAULT_REQUEST_CODE = newIndex;
    }

    @Override
    public final void setPresenter(SignInPresenter presenter) {
        // Replaces the presenter created in onCreate. Later submissions and the
        // registration-method check use whichever presenter was set last.
        authPresenter = (SignInPresenter) presenter;
    }

    @Override
    public final void showInfo(@NotNull String error) {
        // Shows the message as an alert with an empty title. Nothing happens if the fragment is
        // detached.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((BaseActivity) activity).showAlertDialog("", error);
        }
    }

    /**
     * Loading dialogs are dismissed before the toast appears. A duration of 0 equals
     * Toast.LENGTH_SHORT.
     */
    public final void showToast(@NotNull String message) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((BaseActivity) activity).dismissDialogs();
            Toast.makeText(activity, message, 0).show();
        }

    }

    @Override
    public final void showWarning(@NotNull String error) {
        // An empty message hides the phone error line. A non-empty message shows it and also
        // closes the loading dialog started by the guest button.
        if (error.length() == 0) {
            binding.phoneNumberError.setVisibility(View.GONE);
        } else {
            binding.phoneNumberError.setText(error);
            binding.phoneNumberError.setVisibility(View.VISIBLE);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ((BaseActivity) activity).dismissDialogs();
            }

        }
    }

    /**
     * This screen accepts email, phone and code errors but does not display them.
     */
    @Override
    public final void showEmailError(@NotNull String error) {
    }

    @Override
    public final void showPhoneError(@NotNull String error) {
    }

    @Override
    public final void showCodeError(@NotNull String error) {
    }

    @Override
    public final void showNameError(@NotNull String error) {
        // Follows the same rule as showWarning, but for the name error line.
        if (error.length() == 0) {
            binding.firstNameError.setVisibility(View.GONE);
        } else {
            binding.firstNameError.setText(error);
            binding.firstNameError.setVisibility(View.VISIBLE);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ((BaseActivity) activity).dismissDialogs();
            }

        }
    }

    @Override
    public final void showSuccess(@NotNull String success) {
    }

    @Override
    public final void logEvent(@Nullable String eventName, @Nullable HashMap<String, String> attributes, @Nullable String userEmail, double totalValue) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            ((BaseActivity) activity).logEventAttributesMetric("Login", attributes, "", (double) 0);
        }
    }

    /**
     * Does nothing. The steps after sign-in run in hideProgress instead.
     */
    @Override
    public final void navigateHome(@Nullable String panelType) {

    }


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is created here, before any view callback needs it. Each creation also
        // enables Facebook SDK debug logging for app events.
        super.onCreate(savedInstanceState);
        authPresenter = new SignInPresenterImpl(this);
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
    }


    @NotNull
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the view unattached, and the container supplies only layout
        // parameters.
        View view = inflater.inflate(R.layout.fragment_guest, container, false);
        // Holds the ID currently being looked up, so after a break it names the view that was
        // missing.
        int missingId;
        // Bind each required view; the first one that is missing is reported below.
        bind:
        {
            missingId = R.id.back;
            MaterialButton back = (MaterialButton) view.findViewById(R.id.back);
            if (back == null) break bind;
            missingId = R.id.first_name;
            EditText firstName = (EditText) view.findViewById(R.id.first_name);
            if (firstName == null) break bind;
            missingId = R.id.first_name_container;
            CardView firstNameContainer = (CardView) view.findViewById(R.id.first_name_container);
            if (firstNameContainer == null) break bind;
            missingId = R.id.first_name_error;
            TextView firstNameError = (TextView) view.findViewById(R.id.first_name_error);
            if (firstNameError == null) break bind;
            missingId = R.id.first_name_label;
            TextView firstNameLabel = (TextView) view.findViewById(R.id.first_name_label);
            if (firstNameLabel == null) break bind;
            missingId = R.id.google;
            CardView google = (CardView) view.findViewById(R.id.google);
            if (google == null) break bind;
            missingId = R.id.guest;
            MaterialButton guest = (MaterialButton) view.findViewById(R.id.guest);
            if (guest == null) break bind;
            // The inflated view itself becomes the root, so the layout's top element must be a
            // ConstraintLayout or this cast throws.
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = R.id.or;
            TextView or = (TextView) view.findViewById(R.id.or);
            if (or == null) break bind;
            missingId = R.id.phone_number;
            EditText phoneNumber = (EditText) view.findViewById(R.id.phone_number);
            if (phoneNumber == null) break bind;
            missingId = R.id.phone_number_container;
            CardView phoneNumberContainer = (CardView) view.findViewById(R.id.phone_number_container);
            if (phoneNumberContainer == null) break bind;
            missingId = R.id.phone_number_error;
            TextView phoneNumberError = (TextView) view.findViewById(R.id.phone_number_error);
            if (phoneNumberError == null) break bind;
            missingId = R.id.phone_number_label;
            TextView phoneNumberLabel = (TextView) view.findViewById(R.id.phone_number_label);
            if (phoneNumberLabel == null) break bind;
            missingId = R.id.phone_number_prefix;
            AppCompatSpinner phoneNumberPrefix = (AppCompatSpinner) view.findViewById(R.id.phone_number_prefix);
            if (phoneNumberPrefix == null) break bind;
            missingId = R.id.tvGoogle;
            TextView tvGoogle = (TextView) view.findViewById(R.id.tvGoogle);
            if (tvGoogle == null) break bind;
            missingId = R.id.tvTitle;
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            if (tvTitle == null) break bind;
            // This point is reached only when every lookup has succeeded. binding is set before
            // the root is returned, so later callbacks can use it.
            this.binding = new GuestBinding(root, back, firstName, firstNameContainer, firstNameError, firstNameLabel,
                    google, guest, or, phoneNumber, phoneNumberContainer, phoneNumberError, phoneNumberLabel,
                    phoneNumberPrefix, tvGoogle, tvTitle);
            return root;
        }
        // For example, a layout without the google card ends in a NullPointerException that
        // carries that view's full resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupFonts() {

    }

    @Override
    public final void setupTranslations() {
        // Each text comes from a translation key. The name hint uses getTranslationOrDefault, so a
        // missing key shows the English default instead.
        ViewTranslator.setTranslatedText("log_in_as_guest_caps", binding.tvTitle);
        ViewTranslator.setTranslatedText("back", binding.back);
        binding.firstName.setHint(AppCache.getInstance().getTranslationOrDefault("enter_your_firstname_and_lastname", "Enter your first name and last name"));
        ViewTranslator.setTranslatedText("full_name", binding.firstNameLabel);
        ViewTranslator.setTranslatedText("phone_number", binding.phoneNumberLabel);
        ViewTranslator.setTranslatedTextWithDefault("sign_in_as_guest", "SIGN IN AS GUEST", binding.guest);
        ViewTranslator.setTranslatedText("or", binding.or);
        ViewTranslator.setTranslatedText("sign_in_with_google", binding.tvGoogle);

    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // start runs after onCreateView has set the binding, so presenter callbacks that touch
        // views can find them.
        authPresenter.start();


        FragmentActivity activity = getActivity();
        if (activity != null) {

            // Builds on DEFAULT_SIGN_IN and adds an ID token request for the client ID from
            // AppHelper, plus the email address.
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            builder.requestIdToken(AppHelper.getGoogleSignInClientId(activity));
            builder.requestEmail();

            googleSignInClient = GoogleSignIn.getClient(activity, builder.build());
        }
    }

    @Override
    public final void setupViews() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            BaseActivity baseActivity = (BaseActivity) activity;

            // The long argument grows by 50 from row to row: 300 for back and the title, up to 550
            // for the guest button, 600 for the divider and 650 for Google.
            Techniques technique = Techniques.SlideInUp;

            baseActivity.animateSpringView(technique, 300L, binding.back, 8);
            baseActivity.animateSpringView(technique, 300L, binding.tvTitle, 8);
            baseActivity.animateSpringView(technique, 350L, binding.firstNameLabel, 8);
            baseActivity.animateSpringView(technique, 400L, binding.firstNameContainer, 8);
            baseActivity.animateSpringView(technique, 450L, binding.phoneNumberLabel, 8);
            baseActivity.animateSpringView(technique, 500L, binding.phoneNumberContainer, 8);
            baseActivity.animateSpringView(technique, 550L, binding.guest, 8);

            // An empty option, or exactly "apple", hides both the divider and the Google card.
            // Otherwise the divider animates, and Google shows only if the option contains
            // "google". For example, "google,apple" shows it and "facebook" hides it.
            String socialLoginOption = AppCache.getInstance().getConcept().getSocialLoginOption();
            if (socialLoginOption.length() > 0 && !socialLoginOption.equals("apple")) {
                baseActivity.animateSpringView(technique, 600L, binding.or, 8);
                if (socialLoginOption.contains("google")) {
                    baseActivity.animateSpringView(technique, 650L, binding.google, 8);
                } else {
                    binding.google.setVisibility(View.GONE);
                }
            } else {
                binding.or.setVisibility(View.GONE);
                binding.google.setVisibility(View.GONE);
            }
        }


        // Back and Google clicks both use GuestClickListener and differ only in the second
        // argument: 0 here and 1 for Google.
        binding.back.setOnClickListener(new GuestClickListener(this, 0));
        // The list is cleared first, so a repeated setupViews call does not duplicate the
        // countries.
        allowedCountries.clear();
        allowedCountries.addAll(AppCache.getInstance().getConcept().getAllowedCountries());
        if (dialCode.length() == 0 && allowedCountries.size() > 0) {
            // This is only read when there is at least one allowed country; an empty list leaves
            // dialCode empty.
            dialCode = allowedCountries.get(0).getDialCode();
        }

        // An index chosen earlier is kept when setupViews runs again. When any countries exist,
        // only the first setup picks 0.
        if (selectedCountryIndex == -1 && allowedCountries.size() > 0) {
            selectedCountryIndex = 0;
        }

        binding.phoneNumberPrefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(@Nullable AdapterView<?> parent, @NotNull View view, int position, long itemId) {
                // The length limit is recomputed for the new code. For example, "+1" gives 13 - 1
                // = 12 characters.
                dialCode = allowedCountries.get(position).getDialCode();
                selectedCountryIndex = position;
                binding.phoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13 - dialCode.replace("+", "").length())});
            }

            @Override
            public final void onNothingSelected(@Nullable AdapterView<?> parent) {

            }
        });

        Context context = requireContext();
        // The adapter gets the same list instance that the selection listener reads, so spinner
        // positions map directly onto allowedCountries.
        CountryAdapter countryAdapter = new CountryAdapter(context, allowedCountries);
        binding.phoneNumberPrefix.setAdapter(countryAdapter);


        TextView phoneNumberView = binding.phoneNumber;
        InputFilter[] inputFilterArray = new InputFilter[1];
        // The length limit is 13 digits counting the dial code without its "+". For example,
        // "+966" leaves 13 - 3 = 10 characters. The filter is applied here from the initial dial
        // code and again whenever a different country is picked.
        int maxLength = 13 - dialCode.replace("+", "").length();
        inputFilterArray[0] = new InputFilter.LengthFilter(maxLength);
        phoneNumberView.setFilters(inputFilterArray);

        TextWatcher phoneNumberWatcher = new TextWatcher() {
            @Override
            public final void beforeTextChanged(@NotNull CharSequence charSequence, int i, int j, int k) {
            }

            @Override
            public final void onTextChanged(@NotNull CharSequence charSequence, int i, int j, int k) {
            }

            @Override
            public final void afterTextChanged(@NotNull Editable editable) {
                // The watcher removes itself before calling setText. Otherwise setText would call
                // afterTextChanged again and recurse without end.
                binding.phoneNumber.removeTextChangedListener(this);
                EditText phoneNumberField = binding.phoneNumber;
                String text = phoneNumberField.getText().toString();

                phoneNumberField.setText(PriceFormatter2.formatPhoneNumber(text));

                // This uses the length of the newly formatted text, so the selection stays inside
                // it even when formatting changed the length.
                binding.phoneNumber.setSelection(phoneNumberField.getText().length());
                // Re-attaching the watcher makes the next edit get formatted as well.
                binding.phoneNumber.addTextChangedListener(this);
            }
        };
        binding.phoneNumber.addTextChangedListener(phoneNumberWatcher);
        // GuestEditorActionListener handles the keyboard's action key for this fragment.
        binding.phoneNumber.setOnEditorActionListener(new GuestEditorActionListener(this));
        // The guest form goes to the presenter: the trimmed name, the dial code and number.
        binding.guest.setOnClickListener(v -> {
            ((BaseActivity) requireActivity()).showLoadingDialog();
            // For example, dial code "+966" and a typed "501234567" are joined as "+966501234567"
            // before normalizeNumber. The loading dialog shown first is closed by the error,
            // result or hideProgress callbacks through dismissDialogs.
            authPresenter.verifyCode(binding.nameInput.getText().toString().trim(), PriceFormatter2.normalizeNumber(dialCode + binding.phoneInput.getText().toString().trim()), selectedCountryIndex);
        });

        binding.google.setOnClickListener(new GuestClickListener(this, 1));
    }

    @Override
    public final void hideProgress() {
        if (codeDialog != null) {
            codeDialog.dismiss();
        }

        if (verifyDialog != null) {
            verifyDialog.dismiss();
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((BaseActivity) activity).dismissDialogs();
            Toast toast = Toast.makeText(activity, AppCache.getInstance().getTranslation("signed_in"), Toast.LENGTH_SHORT);
            toast.show();
        }

        activity = this.getActivity();
        if (activity != null) {
            // Each host type is tested separately with instanceof, and the activity is read again
            // each time. A host that matches no type gets only the toast.
            MainActivity mainActivity = (MainActivity) (activity instanceof MainActivity ? activity : null);

            GuestFragmentMainListener mainListener = new GuestFragmentMainListener(this);
            if (mainActivity != null) {
                mainListener.invoke(mainActivity);
            }
        }

        activity = this.getActivity();
        if (activity != null) {
            NavigationActivity navigationActivity = (NavigationActivity) (activity instanceof NavigationActivity ? activity : null);

            GuestFragmentNavigationListener navigationListener = new GuestFragmentNavigationListener(this);
            if (navigationActivity != null) {
                navigationListener.invoke(navigationActivity);
            }
        }

        activity = this.getActivity();
        if (activity != null) {
            AuthActivity authActivity = (AuthActivity) (activity instanceof AuthActivity ? activity : null);

            AuthActivityFinishAction finishAction = new AuthActivityFinishAction();
            if (authActivity != null) {
                finishAction.invoke(authActivity);
            }

        }
    }

    @Override
    public final void saveSession(@NotNull String customerId, @NotNull String email, @NotNull String password) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((BaseActivity) activity).dismissDialogs();
        }

        if (codeDialog != null) {
            codeDialog.dismiss();
        }

        // Unregistering the old receiver first keeps a single one registered. Otherwise the
        // previous receiver would still get consent broadcasts next to the new one.
        if (smsReceiver != null && activity != null) activity.unregisterReceiver(smsReceiver);
        smsReceiver = new SmsRetrieverReceiver();
        smsReceiver.listener = new SmsRetrieverReceiver.SmsRetrieverListener() {
            @Override
            public final void onConsentReceived(@NotNull Intent intent) {
                try {
                    ActivityResultLauncher<Intent> launcher = smsConsentLauncher;
                    launcher.launch(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public final void onTimeout() {

            }
        };

        activity = getActivity();
        if (activity != null) {
            IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            activity.registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);

            Task<Void> task = SmsRetriever.getClient(activity).startSmsUserConsent(null);
            // The success listener here is CodeConsentSuccessHandler, which also ignores the Void
            // result.
            task.addOnSuccessListener(CodeConsentSuccessHandler.INSTANCE::invoke);
            task.addOnFailureListener(e -> AppHelper.logObject(e));

        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("guest", false);
        bundle.putBoolean("order_history", false);
        bundle.putBoolean("cart", false);
        bundle.putBoolean("order_type", false);
        bundle.putBoolean("favorite_home", false);
        bundle.putBoolean("favorite_menu_item", false);
        bundle.putString("customer_id", customerId);
        bundle.putString("email", email);
        bundle.putString("password", password);
        bundle.putString("phone_number", "");
        // A fresh dialog replaces the stored reference, so hideProgress and later calls dismiss
        // only this latest one.
        codeDialog = new CodeDialogFragment();
        codeDialog.setArguments(bundle);
        if (codeDialog != null) {
            codeDialog.show(this.getChildFragmentManager(), "CodeDialogFragment");
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only while an activity is still attached. Both launcher
        // references are then cleared.
        SmsRetrieverReceiver receiver = smsReceiver;
        if (receiver != null) {
            Context context = getActivity();
            if (context != null) context.unregisterReceiver(receiver);
        }

        phoneHintLauncher = null;
        smsConsentLauncher = null;

    }


    /**
     * Set to 0 in the static block above. As a blank final, it must be assigned exactly once
     * there.
     */
    public static final int DEFAULT_REQUEST_CODE;


    @Override
    public final void onSmsCodeReceived(@NotNull String code) {
        if (verifyDialog != null) {
            verifyDialog.prefillOtp(code);
        }
    }
}
