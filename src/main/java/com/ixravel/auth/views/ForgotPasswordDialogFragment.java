/*
 * Full-screen dialog that collects a phone number for a password reset. It builds a
 * SignInPresenter in onCreate and starts it once its view is bound. setupViews plays a
 * scale-and-fade-in on the card and wires a country dial-code spinner. It also adds a text watcher
 * that reformats the number and enables submit only when the number validates. Submitting sends
 * the normalized dial code plus number through the parent SignInFragment's presenter, not this
 * fragment's own. The close button, a tap on the background and back press all run the same
 * scale-and-fade-out through onDismiss.
 */
package com.ixravel.auth.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.p;
import androidx.activity.result.ViewTranslator;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.auth.SignInPresenter;
import app.auth.SignInPresenterImpl;
import app.auth.SignInView;
import app.auth2.CountryAdapter;
import base.BaseDialogFragment;
import app.cache.AppCache;
import app.cache.PriceFormatter2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.ixravel.solosdk.api.models.objects.AllowedCountries;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class ForgotPasswordDialogFragment extends BaseDialogFragment implements SignInView {

    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.content)
    public ConstraintLayout content;
    @BindView(R.id.phone_number_success_container)
    public ConstraintLayout phoneNumberSuccessContainer;
    @BindView(R.id.card)
    public CardView card;
    @BindView(R.id.close)
    public ImageButton close;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.subtitle)
    public TextView subtitle;
    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;
    @BindView(R.id.phone_number_success)
    public TextView phoneNumberSuccess;
    @BindView(R.id.phone_number_prefix)
    public Spinner phoneNumberPrefix;
    @BindView(R.id.phone_number)
    public EditText phoneNumber;
    @BindView(R.id.submit)
    public Button submit;

    public SignInPresenter presenter;

    /**
     * Filled from the allowed countries in setupViews and handed to the spinner's adapter, so a
     * spinner position indexes this list directly.
     */
    public ArrayList<AllowedCountries> countries = new ArrayList<>();
    /**
     * Dial code of the chosen country; starts empty and defaults to the first country's code in
     * setupViews.
     */
    public String selectedDialCode = "";
    /**
     * Spinner index of the chosen country, -1 until setupViews picks 0 or the user selects one;
     * passed to isValidPhone and resendCode.
     */
    public int selectedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SignInPresenterImpl(this);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press inside the dialog is routed to onDismiss so it plays the exit animation
        // instead of the dialog's own back handling.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                ForgotPasswordDialogFragment.this.onDismiss(getDialog());
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_dialog_forgot_password, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Shrinks the card toward its centre and fades it together over 300 ms, both held at their end
     * state; the fade carries a listener built with the dialog, so its end callback comes when
     * both finish.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        //Animate hiding
        final AnimationSet scaleOut = new AnimationSet(true);
        Animation animation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        scaleOut.addAnimation(animation);
        final Animation alpha = new AlphaAnimation(1f, 0f);
        alpha.setDuration(300);
        alpha.setFillBefore(true);
        alpha.setFillAfter(true);
        scaleOut.addAnimation(alpha);
        alpha.setAnimationListener(new ForgotPasswordDialogFragment$DismissListener(dialog));
        card.startAnimation(scaleOut);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onViewCreated follows onCreateView, so the bound views exist when start runs.
        presenter.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and the window setup
        // is skipped then.
        if (dialog != null) {
            // Both dimensions fill the screen, and the window background is made transparent so
            // only the layout's own views show.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            android.support.v4.media.a_2.a(dialog, width, height).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TypedValue typedValue = new TypedValue();
            p.a(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void setupTranslations() {
        ViewTranslator.setTranslatedText("forgot_password", title);
        // Defaults cover keys with no translation; the title and submit keys have no default here.
        ViewTranslator.setTranslatedTextWithDefault("forgot_password_mobile_message", "We will send you a new password as soon as you submit your registered phone number.", subtitle);
        phoneNumber.setHint(AppCache.getInstance().translate("enter_phone_number", "Enter phone number"));
        ViewTranslator.setTranslatedTextWithDefault("we_sent_your_new_password", "We've sent your new password", phoneNumberSuccess);
        submit.setText(AppCache.getInstance().translate("submit"));
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setupViews() {
        //Dismiss fragment through container
        container.setOnClickListener(v -> onDismiss(getDialog()));

        //Animate showing
        final AnimationSet scaleIn = new AnimationSet(true);
        // A pivot of 0.5 relative to itself grows the card from its centre, from zero to full size
        // over 300 ms; fill-before and fill-after hold the start and end states outside the run.
        Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        scaleIn.addAnimation(animation);
        final Animation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(300);
        alpha.setFillBefore(true);
        alpha.setFillAfter(true);
        scaleIn.addAnimation(alpha);
        card.startAnimation(scaleIn);

        close.setOnClickListener(v -> onDismiss(getDialog()));
        //Country Code Spinner
        if (AppCache.getInstance().getConcept().getAllowedCountries().size() == 1) {
            phoneNumberPrefix.setBackground(null);
            phoneNumberPrefix.setEnabled(false);
        }

        countries.addAll(AppCache.getInstance().getConcept().getAllowedCountries());
        // Needs at least one allowed country: with an empty list get(0) throws
        // IndexOutOfBoundsException. A dial code already set is kept.
        if (selectedDialCode.isEmpty()){
            selectedDialCode = countries.get(0).getDialCode();
        }
        if (selectedPosition == -1 && countries.size() > 0) {
            selectedPosition = 0;
        }

        phoneNumberPrefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long id) {
                // Keeps the dial code and index in step with the spinner; the position is valid
                // because the adapter shows this same countries list.
                selectedDialCode = countries.get(position).getDialCode();
                selectedPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        CountryAdapter adapter = new CountryAdapter(requireContext(), countries);
        phoneNumberPrefix.setAdapter(adapter);

        //With international phone number
        TextWatcher phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher removes itself before setText and re-adds itself after, since
                // setText fires afterTextChanged again and would otherwise recurse without end.
                phoneNumber.removeTextChangedListener(this);
                phoneNumber.setText(PriceFormatter2.formatPhoneNumber(phoneNumber.getText().toString()));
                // The cursor goes to the end of the formatted text; its length is read back from the
                // field, because setText replaces the buffer that s refers to.
                phoneNumber.setSelection(phoneNumber.getText().length());
                phoneNumber.addTextChangedListener(this);
                String phone = phoneNumber.getText().toString().trim();

                // Plus signs are removed from the typed text and from the dial code before they
                // are joined. For example, dial code "+1" and field text "555" after formatting
                // give "1555", which is normalized and checked against the selected country index.
                String input = phone.trim().replace("+", "");
                if (!input.isEmpty()) {
                    String cc = selectedDialCode.replace("+", "");

                    String fullNumber = cc + input.trim();

                    String normalized = PriceFormatter2.normalizeNumber(fullNumber);
                    boolean ok = PriceFormatter2.isValidPhone(normalized, selectedPosition);

                    // Submit is enabled and painted in the main colour only for a valid number;
                    // invalid or empty input greys it out and disables it, which also makes the
                    // Done key skip submitting.
                    if (ok) {
                        // Show success UI
                        submit.setBackgroundColor(Color.parseColor(AppCache.getInstance().getColorMain()));
                        submit.setEnabled(true);
                    } else {
                        String errorMessage = AppCache.getInstance().translate("phone_number_invalid", "The phone number you entered is invalid");
                        // Show error UI
                        submit.setBackgroundColor(Color.parseColor("#C2C2C2"));
                        submit.setEnabled(false);

                    }
                } else {
                    AppCache.getInstance().translate("phone_number_invalid", "The phone number you entered is invalid");
                    submit.setBackgroundColor(Color.parseColor("#C2C2C2"));
                    submit.setEnabled(false);

                }
            }
        };

        phoneNumber.addTextChangedListener(phoneWatcher);
        phoneNumber.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Submits only when the watcher left submit enabled; the keyboard is hidden and
                // the action consumed either way.
                if (submit.isEnabled()) {
                    submit.performClick();
                }
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(phoneNumber.getWindowToken(), 0);
                handled = true;
            }

            return handled;
        });

        submit.setOnClickListener(v -> {
            // The field stays locked while the request runs; showInfo and showEmailError unlock
            // it.
            phoneNumber.setEnabled(false);
            //Hide keyboard
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(phoneNumber.getWindowToken(), 0);
            String phone = selectedDialCode.replace("+", "") + phoneNumber.getText().toString().trim();
            // This dialog must be a child of SignInFragment. Otherwise the cast fails, or
            // getParentFragment returns null and the next calls throw. The loading dialog and the
            // request both go through the parent's listener and presenter.
            SignInFragment parentFragment = (SignInFragment) getParentFragment();
            // Joins the dial code and number as the watcher does, then normalizes the result again
            // before sending.
            String normalized = PriceFormatter2.normalizeNumber(phone.trim().replace("+", ""));
            parentFragment.listener.showLoadingDialog();
            parentFragment.presenter.resendCode(normalized, selectedPosition);
        });

    }

    @Override
    public void setPresenter(SignInPresenter presenter) {
        this.presenter = (SignInPresenter) presenter;
    }

    @Override
    public void openLink(String link) {

    }

    @Override
    public void showInfo(String info) {
        phoneNumber.setEnabled(true);
    }

    @Override
    public void showPhoneError(String message) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showSignInResult(boolean isValidEmail, String userEmail, String userPassword, String dialCode, String id) {

    }

    @Override
    public void saveSession(String id, String email, String mobile) {

    }

    @Override
    public void showPasswordError(String passwordError) {

    }

    @Override
    public void showEmailError(String emailError) {
        phoneNumber.setEnabled(true);
        phoneNumberSuccessContainer.setVisibility(View.GONE);
        // An empty message only hides the error line, and a non-empty one is shown and
        // dismissDialogs is called. Either way the success container is hidden and the field is
        // re-enabled.
        if (emailError.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else {
            phoneNumberError.setText(emailError);
            phoneNumberError.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }

    @Override
    public void showCodeError(String codeError) {

    }

    @Override
    public void showWarning(String warning) {

    }

    @Override
    public void navigateHome(String categories) {

    }

    @Override
    public void logEvent(String eventName, @Nullable HashMap<String, String> par, @Nullable String parName, @Nullable double parValue) {
    }

}
