/*
 * Shows the registration form, runs its entrance animation on the first resume only, and hands the
 * entered name, phone number with dial code, email, password and chosen country index to the
 * parent AuthFragment when REGISTER is tapped. onCreate retains the instance and makes the
 * presenter. onViewCreated reads the login option from the cached concept and then starts the
 * presenter. The spinner listener and the register handler share dialCode and
 * selectedCountryIndex, so registration uses the country last picked in the spinner, or the first
 * allowed country if none was picked. Language switches, Google taps, sign-in results, session
 * saving, event logging and progress hiding are all passed on to the parent fragment.
 */
package com.ixravel.auth.views;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ViewTranslator;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.auth2.CountryAdapter;
import app.auth.SignInPresenter;
import app.auth.SignInPresenterImpl;
import app.auth.SignInView;
import base.BaseFragment;
import app.cache.AppCache;
import app.cache.PriceFormatter2;
import app.cache.LanguageManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.daimajia.androidanimations.library.Techniques;
import com.foodbasics.hamburgini.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.AllowedCountries;
import com.ixravel.solosdk.api.models.objects.LoginOption;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps its state in public fields, so a retained instance keeps loginOption, dialCode,
 * selectedCountryIndex and firstLaunch when its view is recreated.
 */
public class RegisterFragment extends BaseFragment implements SignInView {

    /**
     * Read from the cached concept in onViewCreated. EMAIL shows, animates and submits the email
     * field. Any other value hides the field and submits an empty email.
     */
    public LoginOption loginOption;
    // true while the password is masked
    public boolean passwordHidden = true;
    /**
     * Set to false on the first onResume, so the entrance sequence runs once per instance. Because
     * the instance is retained, the flag also stays false across configuration changes.
     */
    public boolean firstLaunch = true;

    @BindView(R.id.full_name_label)
    public TextView fullNameLabel;

    @BindView(R.id.full_name_error)
    public TextView fullNameError;

    @BindView(R.id.phone_number_label)
    public TextView phoneNumberLabel;

    @BindView(R.id.phone_number_prefix)
    public Spinner phoneNumberPrefix;

    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;

    @BindView(R.id.username_label)
    public TextView emailAddressLabel;

    @BindView(R.id.username_error)
    public TextView emailAddressError;

    @BindView(R.id.password_label)
    public TextView passwordLabel;

    @BindView(R.id.password_error)
    public TextView passwordError;

    @BindView(R.id.or)
    public TextView or;

    @BindView(R.id.full_name_container)
    public CardView fullNameContainer;

    @BindView(R.id.phone_number_container)
    public CardView phoneNumberContainer;

    @BindView(R.id.username_container)
    public CardView emailAddressContainer;

    @BindView(R.id.password_container)
    public CardView passwordContainer;

    @BindView(R.id.first_name)
    public EditText firstName;

    @BindView(R.id.phone_number)
    public EditText phoneNumber;

    @BindView(R.id.username)
    public EditText emailAddress;

    @BindView(R.id.password)
    public EditText password;

    @BindView(R.id.register)
    public Button register;

    @BindView(R.id.google)
    public CardView google;

    @BindView(R.id.tvGoogle)
    public TextView tvGoogle;

    @BindView(R.id.container)
    public LinearLayout container;

    @BindView(R.id.language_container)
    public ConstraintLayout languageContainer;

    @BindView(R.id.language_segmented)
    public SegmentedButtonGroup languageSegmented;

    @BindView(R.id.ivHidePassword)
    public ImageView ivHidePassword;

    @BindView(R.id.linearLayout2)
    public LinearLayout linearLayout2;

    /**
     * Created in onCreate and replaced if setPresenter is called.
     */
    public SignInPresenter presenter;

    /**
     * Copy of the concept's allowed countries. The spinner adapter and the item-selected listener
     * both index it by spinner position.
     */
    public ArrayList<AllowedCountries> allowedCountries = new ArrayList<>();

    /**
     * Dial code of the chosen country, put in front of the local number on register. It stays
     * empty until setupViews fills it from the first allowed country.
     */
    public String dialCode = "";
    /**
     * -1 means no country is chosen yet. setupViews sets it to 0 when countries exist, the spinner
     * listener stores each picked position, and the value goes to the parent's register call.
     */
    public int selectedCountryIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this object, with its presenter and selection fields, through configuration
        // changes instead of building a new one.
        setRetainInstance(true);
        presenter = new SignInPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume goes on to the animations; every later resume returns here.
        if (firstLaunch) {
            firstLaunch = false;
        } else {
            return;
        }

        container.setVisibility(View.VISIBLE);
        try {
            // If the host is not a BaseActivity, the cast throws, the catch below logs it, and no
            // view is animated.
            BaseActivity baseActivity = ((BaseActivity) getActivity());
            if(baseActivity != null) {
                Techniques slideIn = Techniques.SlideInUp;
                baseActivity.animateSpringView(slideIn, 300, fullNameLabel, View.GONE);
                baseActivity.animateSpringView(slideIn, 350, fullNameContainer, View.GONE);

                baseActivity.animateSpringView(slideIn, 400, phoneNumberLabel, View.GONE);
                baseActivity.animateSpringView(slideIn, 450, phoneNumberContainer, View.GONE);
                // The email label and field are animated only for the EMAIL option, which matches
                // setupViews hiding them otherwise.
                if(loginOption == LoginOption.EMAIL) {
                    baseActivity.animateSpringView(slideIn, 500, emailAddressLabel, View.GONE);
                    baseActivity.animateSpringView(slideIn, 550, emailAddressContainer, View.GONE);
                }
                baseActivity.animateSpringView(slideIn, 600, passwordLabel, View.GONE);
                baseActivity.animateSpringView(slideIn, 650, passwordContainer, View.GONE);
                baseActivity.animateSpringView(slideIn, 750, register, View.GONE);
                baseActivity.animateSpringView(slideIn, 900, languageContainer, View.GONE);

                String socialLoginOption = AppCache.getInstance().getConcept().getSocialLoginOption();
                // A null, empty or "apple" value (in any case) hides both the divider and the
                // Google card. Any other value animates the divider, and the Google card is
                // animated only when the value contains "google".
                if (socialLoginOption != null && !socialLoginOption.isEmpty() && !socialLoginOption.equalsIgnoreCase("apple")) {
                    baseActivity.animateSpringView(slideIn, 950, or, View.GONE);
                    if (socialLoginOption.contains("google")) {
                        baseActivity.animateSpringView(slideIn, 1000, google, View.GONE);
                    } else {
                        google.setVisibility(View.GONE);
                    }
                } else {
                    or.setVisibility(View.GONE);
                    google.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            // Any failure in the animation block is only logged. Views keep whatever visibility
            // they had reached.
            ex.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register, container, false);
        // Fills the @BindView fields from the inflated view; until this runs they are null.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void setupViews() {
        // A missing secondary language hides the switch with INVISIBLE, which still keeps its
        // layout space.
        String SecondaryLanguage = AppCache.getInstance().getConcept().getSecondaryLanguage();
        if (SecondaryLanguage == null || SecondaryLanguage.isEmpty()) {
            languageContainer.setVisibility(View.INVISIBLE);
        }

        String socialOption = AppCache.getInstance().getConcept().getSocialLoginOption();

        // Only makes the divider and Google card visible. Hiding them for other options is left to
        // onResume.
        if (socialOption != null && socialOption.contains("google")) {
            or.setVisibility(View.VISIBLE);
            google.setVisibility(View.VISIBLE);
        }

        if(loginOption == LoginOption.EMAIL) {
            emailAddressContainer.setVisibility(View.VISIBLE);
            emailAddressLabel.setVisibility(View.VISIBLE);
        } else {
            emailAddressContainer.setVisibility(View.GONE);
            emailAddressLabel.setVisibility(View.GONE);
        }

        // With exactly one allowed country, the prefix spinner loses its background and is
        // disabled, so that one dial code stays fixed.
        if (AppCache.getInstance().getConcept().getAllowedCountries().size() == 1) {
            phoneNumberPrefix.setBackground(null);
            phoneNumberPrefix.setEnabled(false);
        }

        // Cleared first, so the list holds one copy of the concept's countries each time
        // setupViews runs on a retained instance.
        allowedCountries.clear();
        allowedCountries.addAll(AppCache.getInstance().getConcept().getAllowedCountries());
        if (dialCode.isEmpty() && !allowedCountries.isEmpty()) {
            // Only read when there is at least one allowed country; an empty list leaves dialCode
            // empty.
            dialCode = allowedCountries.get(0).getDialCode();
        }

        // With no spinner interaction, register sends index 0. An empty country list keeps -1.
        if (selectedCountryIndex == -1 && allowedCountries.size() > 0) {
            selectedCountryIndex = 0;
        }

        // A selection updates dialCode and selectedCountryIndex together and rebuilds the length
        // cap for the new code. For example, picking "+1" allows 13 - 1 = 12 local digits.
        phoneNumberPrefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes allowedCountries, the same list given to the adapter below, so
                // spinner rows and list entries line up.
                dialCode = allowedCountries.get(position).getDialCode();
                selectedCountryIndex = position;
                phoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13 - dialCode.replace("+", "").length())});
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        CountryAdapter spinnerAdapter = new CountryAdapter(requireContext(), allowedCountries);
        phoneNumberPrefix.setAdapter(spinnerAdapter);

        // Caps local digits so the dial code without "+" plus the number totals at most 13 digits,
        // e.g. "+966" leaves 13 - 3 = 10 digits. The cap is computed here from the initial dial
        // code and recomputed whenever another country is picked.
        phoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13 - dialCode.replace("+", "").length())});

        TextWatcher phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself first because the setText below would otherwise call
                // this watcher again without end. It reattaches afterwards.
                phoneNumber.removeTextChangedListener(this);
                // The text is rewritten through PriceFormatter2.toEnglish after every edit, and
                // the cursor is then moved to the end.
                phoneNumber.setText(PriceFormatter2.toEnglish(phoneNumber.getText().toString()));
                phoneNumber.setSelection(s.length());
                phoneNumber.addTextChangedListener(this);

            }
        };

        TextWatcher passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The eye toggle and its row appear only while the password field holds text, and
                // they disappear again once it is cleared.
                if (s.toString().isEmpty()) {
                    linearLayout2.setVisibility(View.GONE);
                    ivHidePassword.setVisibility(View.GONE);
                } else {
                    linearLayout2.setVisibility(View.VISIBLE);
                    ivHidePassword.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same detach, rewrite and reattach steps as the phone watcher, so
                // rewriting the password does not retrigger this watcher.
                password.removeTextChangedListener(this);
                password.setText(PriceFormatter2.toEnglish(password.getText().toString()));
                password.setSelection(s.length());
                password.addTextChangedListener(this);

            }
        };

        phoneNumber.addTextChangedListener(phoneWatcher);
        password.addTextChangedListener(passwordWatcher);

        ivHidePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips passwordHidden and swaps both the transformation and the icon.
                // Plain text pairs with ic_eye, masked text with ic_eye_hidden.
                if (passwordHidden){
                    passwordHidden = false;
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivHidePassword.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_eye));
                } else {
                    passwordHidden = true;
                    ivHidePassword.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_eye_hidden));
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is dialCode joined to the trimmed local number before
                // formatPhoneNumber. For example, "+966" and "512345678" give "+966512345678".
                // Name and password are trimmed; the email is sent untrimmed, and only for the
                // EMAIL option. The cast assumes the parent fragment is an AuthFragment.
                String incomingEmail = loginOption == LoginOption.EMAIL ? emailAddress.getText().toString() : "";
                ((AuthFragment) getParentFragment()).register(
                        firstName.getText().toString().trim(),
                        PriceFormatter2.formatPhoneNumber(dialCode + phoneNumber.getText().toString().trim()),
                        incomingEmail,
                        password.getText().toString().trim(),
                        selectedCountryIndex);
            }
        });

        // A Google tap goes straight to the parent's onLoginComplete.
        google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AuthFragment) getParentFragment()).onLoginComplete();
            }
        });

        // position 0 selects Arabic, position 1 selects English
        languageSegmented.setPosition(LanguageManager.getInstance().isEnglish() ? 1 : 0, true);
        // Picking the language that is not active calls the parent's onGuestError with "ar" or
        // "en". Picking the active language does nothing.
        languageSegmented.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                switch (position) {
                    case 0:
                        if (LanguageManager.getInstance().isEnglish()) {
                            ((AuthFragment) getParentFragment()).onGuestError("ar");
                        }
                        break;
                    case 1:
                        if (!LanguageManager.getInstance().isEnglish()) {
                            ((AuthFragment) getParentFragment()).onGuestError("en");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read again each time the view is created, before presenter.start() runs.
        loginOption = AppCache.getInstance().getConcept().getLoginOption();
        presenter.start();
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setupTranslations() {
        // Hints use translate with an English fallback. Labels go through ViewTranslator, and only
        // the full name label passes an explicit default.
        firstName.setHint(AppCache.getInstance().translate("enter_your_firstname_and_lastname", "Enter your first name and last name"));
        ViewTranslator.setTranslatedTextWithDefault("full_name", "FULL NAME", fullNameLabel);
        ViewTranslator.setTranslatedText("phone_number", phoneNumberLabel);
        ViewTranslator.setTranslatedText("email_address", emailAddressLabel);
        ViewTranslator.setTranslatedText("password", passwordLabel);

        password.setHint(AppCache.getInstance().translate("please_type_your_password_here", "Please type your password here"));
        register.setText(AppCache.getInstance().translate("register", "REGISTER"));

        ViewTranslator.setTranslatedText("or", or);
        ViewTranslator.setTranslatedText("sign_in_with_google", tvGoogle);

    }

    /**
     * A non-empty string is shown in the email error view, and an empty one hides that view. A
     * NullPointerException, for example from a null argument, is caught and ignored.
     */
    @Override
    public void openLink(String link) {
        try {
            if (!link.isEmpty()) {
                emailAddressError.setText(link);
            }
            emailAddressError.setVisibility(link.isEmpty() ? View.GONE : View.VISIBLE);
        } catch (NullPointerException ex) {
        }
    }

    /**
     * Writes to the password error view. An empty message hides the view and leaves its old text
     * in place.
     */
    @Override
    public void showEmailError(String message) {
        try {
            if (!message.isEmpty()) {
                passwordError.setText(message);
            }
            passwordError.setVisibility(message.isEmpty() ? View.GONE : View.VISIBLE);
        } catch (NullPointerException ex) {
        }
    }

    /**
     * Writes to the phone number error view, using the same rule that an empty message hides it.
     */
    @Override
    public void showWarning(String message) {
        try {
            if (!message.isEmpty()) {
                phoneNumberError.setText(message);
            }
            phoneNumberError.setVisibility(message.isEmpty() ? View.GONE : View.VISIBLE);
        } catch (NullPointerException ex) {
        }
    }

    /**
     * Writes to the full name error view, using the same rule that an empty message hides it.
     */
    @Override
    public void showPasswordError(String message) {
        try {
            if (!message.isEmpty()) {
                fullNameError.setText(message);
            }
            fullNameError.setVisibility(message.isEmpty() ? View.GONE : View.VISIBLE);
        } catch (NullPointerException ex) {
        }
    }

    /**
     * Writes to the same email error view that openLink uses, so the later of the two calls wins.
     */
    @Override
    public void showCodeError(String message) {
        try {
            if (!message.isEmpty()) {
                emailAddressError.setText(message);
            }
            emailAddressError.setVisibility(message.isEmpty() ? View.GONE : View.VISIBLE);
        } catch (NullPointerException ex) {
        }
    }

    @Override
    public void showPhoneError(String message) {
    }

    @Override
    public void showInfo(String message) {

    }

    @Override
    public void setPresenter(SignInPresenter presenterObject) {
        // Replaces the presenter that onCreate made.
        presenter = (SignInPresenter) presenterObject;
    }

    /**
     * Passes every argument unchanged to the parent AuthFragment.
     */
    @Override
    public void showSignInResult(boolean isSuccessful, String action, String message, String user_token, String userId) {
        ((AuthFragment) getParentFragment()).showSignInResult(isSuccessful, action, message, user_token, userId);
    }

    @Override
    public void saveSession(String token, String user, String socialId) {
        ((AuthFragment) getParentFragment()).saveSession(token, user, socialId);
    }

    @Override
    public void navigateHome(String token) {

    }

    /**
     * Forwards with the fixed event name "Login", an empty level and a total of 0. Only payload is
     * taken from the arguments.
     */
    @Override
    public void logEvent(String event, HashMap<String, String> payload, String level, double total) {
        ((AuthFragment) getParentFragment()).logEvent("Login", payload, "", 0);
    }


    /**
     * Delegates to the parent fragment.
     */
    @Override
    public void hideProgress() {
        ((AuthFragment) getParentFragment()).hideProgress();

    }
}
