/*
 * Runs a phone verification dialog in one of two modes: entering a code already sent to a known
 * number, or first typing a number to ask for a code. onCreate reads the arguments into flags and
 * credentials, and the flag hasPhoneNumber picks the mode. onViewCreated wires the listeners,
 * plays the entrance animation, and then either starts the 60-second resend countdown or, after
 * 100 ms, rearranges the layout for number entry. The confirm button hands the input to the
 * presenter. The presenter answers through the PhoneAuthView callbacks: onCodeResent switches to
 * code mode, the error callbacks fill codeError, and onFavoritesLoaded leaves for the next screen.
 * The back key, backdrop taps and the cancel button all close through onDismiss's shrink-and-fade
 * animation.
 */
package com.ixravel.verification.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.p;
import androidx.activity.result.ViewTranslator;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;

import app.cache.AppCache;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderTypeActivity;
import app.cache.PriceFormatter2;
import app.cache.TransitionAnimations;

import auth.phone.PhoneAuthPresenter;
import auth.phone.PhoneAuthPresenterImpl;
import auth.phone.PhoneAuthView;

import base.BaseDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.click.ClickDispatcher;


import company.tap.gosellapi.R;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

/**
 * The presenter created in onCreate calls back into this view. The bound view fields stay null
 * until ButterKnife.bind runs in onCreateView, so nothing that touches them may run before that.
 */
public class CodeDialogFragment extends BaseDialogFragment implements PhoneAuthView {


    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(org.koin.android.R.id.content)
    public ConstraintLayout content;
    @BindView(com.foodbasics.hamburgini.R.id.card)
    public CardView card;
    @BindView(com.foodbasics.hamburgini.R.id.code_container)
    public CardView codeContainer;
    @BindView(com.foodbasics.hamburgini.R.id.close)
    public ImageButton close;
    @BindView(org.koin.android.R.id.title)
    public TextView title;
    @BindView(com.foodbasics.hamburgini.R.id.code_error)
    public TextView codeError;
    @BindView(com.foodbasics.hamburgini.R.id.count_message)
    public TextView countMessage;
    @BindView(com.foodbasics.hamburgini.R.id.count)
    public TextView count;
    @BindView(com.foodbasics.hamburgini.R.id.resend_message)
    public TextView resendMessage;
    @BindView(com.foodbasics.hamburgini.R.id.resend)
    public TextView resend;
    @BindView(com.foodbasics.hamburgini.R.id.phone_number)
    public TextView phoneNumber;
    @BindView(com.foodbasics.hamburgini.R.id.label)
    public TextView label;
    /**
     * One field serves both modes: it holds the verification code in code mode and the local part
     * of the phone number in number-entry mode. Its length filter switches between 6 and 15
     * characters to match.
     */
    @BindView(com.foodbasics.hamburgini.R.id.code)
    public EditText code;
    @BindView(com.foodbasics.hamburgini.R.id.back)
    public Button back;
    @BindView(com.foodbasics.hamburgini.R.id.send_confirm)
    public Button sendConfirm;
    @BindView(com.foodbasics.hamburgini.R.id.count_container)
    public LinearLayout countContainer;
    @BindView(com.foodbasics.hamburgini.R.id.resend_container)
    public LinearLayout resendContainer;

    /**
     * Created in onCreate with this view as its callback target; setPresenter can replace it.
     */
    public PhoneAuthPresenter presenter;
    /**
     * True while the dialog is in code mode. onCreate derives it from the phone_number argument,
     * the delayed number-entry switch clears it, and the end of the onCodeResent transition sets
     * it again.
     */
    public boolean hasPhoneNumber=false;
    /**
     * These flags are read from the arguments and used only by onFavoritesLoaded to choose where
     * to go. isGuest also makes confirm call loginAsGuest, and it stops the switch to number
     * entry.
     */
    public boolean fromCart=false;
    public boolean fromOrderType=false;
    public boolean fromFavoriteHome=false;
    public boolean fromFavoriteMenuItem=false;
    public boolean isGuest = false;

    /**
     * Each value keeps its empty default unless its key is present in the arguments; the values
     * are passed unchanged to the presenter.
     */
    public String customerId = "", email = "", password = "", enteredPhoneNumber = "";

    //Countdown Timer
    public CountDownTimer timer;
    /**
     * Starts at 60,000 ms (60 s). onTick keeps it at the time left, and both onFinish and the
     * onCodeResent transition reset it to 60,000.
     */
    public long remainingMillis = (1000 * 60);
    /**
     * A snapshot of the content layout, taken in setupViews before any change. onCodeResent
     * applies it to bring back the code-mode layout.
     */
    public ConstraintSet baseConstraints;

    //==============================================================================================
    //============================================Fragment LifeCycle================================
    //==============================================================================================

    @Override
    public void onStart() {
        // The dialog window exists only after super.onStart, so the window changes below have to
        // follow it.
        super.onStart();

        // getDialog returns null when the fragment is not shown as a dialog, and in that case the
        // window is left alone.
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            android.support.v4.media.a_2.a(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TypedValue typedValue = new TypedValue();
            p.a(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every argument key is optional; a missing key leaves the field's default in place.
        super.onCreate(savedInstanceState);

        presenter = new PhoneAuthPresenterImpl(this);
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            if (bundle.containsKey("order_history"))
            {
                bundle.getBoolean("order_history");
            }
            if (bundle.containsKey("cart"))
            {
                fromCart = bundle.getBoolean("cart");
            }
            if (bundle.containsKey("order_type"))
            {
                fromOrderType = bundle.getBoolean("order_type");
            }
            if (bundle.containsKey("favorite_home"))
            {
                fromFavoriteHome = bundle.getBoolean("favorite_home");
            }
            if (bundle.containsKey("favorite_menu_item"))
            {
                fromFavoriteMenuItem = bundle.getBoolean("favorite_menu_item");
            }
            if (bundle.containsKey("guest"))
            {
                isGuest = bundle.getBoolean("guest");
            }
            if (bundle.containsKey("customer_id"))
            {
                customerId = bundle.getString("customer_id");
            }
            if (bundle.containsKey("email"))
            {
                email = bundle.getString("email");
            }
            if (bundle.containsKey("password"))
            {
                password = bundle.getString("password");
            }
            if (bundle.containsKey("phone_number"))
            {
                enteredPhoneNumber = bundle.getString("phone_number");
            }
        }
        // A null or empty number selects number-entry mode. For example, phone_number "+96650123"
        // gives true (code mode), while an absent key leaves "" and gives false.
        hasPhoneNumber = enteredPhoneNumber != null && !enteredPhoneNumber.isEmpty();
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The anonymous Dialog sends the back key to onDismiss, so the closing animation plays
        // instead of the dialog vanishing at once.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                onDismiss(getDialog());
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View view = inflater.inflate(com.foodbasics.hamburgini.R.layout.fragment_dialog_code, container, false);
        // Binding must come before onViewCreated, because setupViews and setupTranslations use the
        // bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupTranslations runs after setupViews and sets the code-mode texts. The number-entry
        // switch is posted with a 100 ms delay, so its texts overwrite these rather than being
        // overwritten by them.
        setupViews();
        setupTranslations();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {

        // The card shrinks about its centre from full size to zero while fading out, over 300 ms.
        // setFillAfter keeps it hidden until the dialog is actually gone.
        AnimationSet set = new AnimationSet(true);

        Animation animation = new ScaleAnimation(
                1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );
        animation.setDuration(300);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        set.addAnimation(animation);

        animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        set.addAnimation(animation);


        // The listener is attached only to the alpha animation, the last one assigned to the
        // variable. Both animations last 300 ms, so it fires once the whole set has finished, and
        // only then are dismiss and the superclass onDismiss called.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialog.dismiss();
                CodeDialogFragment.super.onDismiss(dialog);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        card.startAnimation(set);
    }

    @Override
    public void setPresenter(PhoneAuthPresenter presenter) {
        this.presenter = (PhoneAuthPresenter) presenter;
    }

    @Override
    public void setupViews() {
        // A tap on the backdrop closes the dialog through the same animated path.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onDismiss(getDialog());
            }
        });

        // This is the reverse of the closing animation: the card grows from zero about its centre
        // and fades in over 300 ms.
        AnimationSet set = new AnimationSet(true);

        Animation animation = new ScaleAnimation(
                0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );
        animation.setDuration(300);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        set.addAnimation(animation);

        animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        set.addAnimation(animation);

        card.startAnimation(set);

        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Converts any typed digits to Latin digits. The listener is detached around setText,
            // because setText would call afterTextChanged again and recurse without end.
            @Override
            public void afterTextChanged(Editable editable) {
                // Unregister self before update
                code.removeTextChangedListener(this);

                // Replace the text with its Latin-digit version
                code.setText(PriceFormatter2.toLatinDigits(code.getText().toString()));
                // Moves the cursor back to the end of the replaced text so the user can keep
                // typing.
                code.setSelection(editable.length());

                // Re-register ourselves to listen for text changes
                code.addTextChangedListener(this);
            }
        });

        // Only the Done action is consumed. It behaves like pressing confirm and then hides the
        // keyboard; any other action returns false and gets default handling.
        code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                if (i == EditorInfo.IME_ACTION_DONE) {
                    sendConfirm.performClick();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(code.getWindowToken(), 0);

                    handled = true;
                }
                return handled;
            }
        });
        // Clones the layout as it was inflated, which is the code-mode arrangement, before
        // anything changes it.
        baseConstraints = new ConstraintSet();
        baseConstraints.clone(content);

        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(content);
        constraints.getConstraint(R.id.guideline).layout.guidePercent = 0.0f;
        constraints.getConstraint(R.id.guideline).layout.guideEnd = -1;
        constraints.getConstraint(R.id.guideline).layout.guideBegin = -1;
        constraints.connect(com.foodbasics.hamburgini.R.id.code_container, 6, ConstraintSet.PARENT_ID, 7);
        constraints.connect(com.foodbasics.hamburgini.R.id.code_container, 7, ConstraintSet.PARENT_ID, 7);

        constraints.connect(com.foodbasics.hamburgini.R.id.back, 6, ConstraintSet.PARENT_ID, 6);
        constraints.connect(com.foodbasics.hamburgini.R.id.back, 7, ConstraintSet.PARENT_ID, 6);

        constraints.connect(com.foodbasics.hamburgini.R.id.send_confirm, 6, ConstraintSet.PARENT_ID, 6);
        constraints.connect(com.foodbasics.hamburgini.R.id.send_confirm, 7, ConstraintSet.PARENT_ID, 7);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDismiss(getDialog());
            }
        });

        // Shows the loading dialog, then acts on the mode. In code mode it sends the number with
        // '+' removed and sanitised, plus the trimmed code, to verifyCode, or to loginAsGuest for
        // guests. In number-entry mode it builds the full number and asks for a code.
        sendConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDialog();
                if (hasPhoneNumber)
                {
                    if (!isGuest) {
                        presenter.verifyCode(customerId, email, password, PriceFormatter2.sanitizeNumber((enteredPhoneNumber.trim().replace("+", ""))), PriceFormatter2.sanitizeNumber(code.getText().toString().trim()));
                    } else {
                        presenter.loginAsGuest(PriceFormatter2.sanitizeNumber((enteredPhoneNumber.trim().replace("+", ""))), PriceFormatter2.sanitizeNumber(code.getText().toString().trim()));
                    }
                }
                else
                {
                    // Joins the dialing-code prefix shown in phoneNumber with the typed digits.
                    // For example, "+966" and "501234567" give "+966501234567", which becomes
                    // "966501234567" and is kept for later resends.
                    enteredPhoneNumber=(phoneNumber.getText().toString()+code.getText().toString()).trim().replace("+","");
                    presenter.resendCode(customerId, PriceFormatter2.sanitizeNumber(enteredPhoneNumber.trim().replace("+","")));
                }
            }
        });

        // Counts down from remainingMillis in steps of one second. onTick shows whole seconds:
        // with 59,400 ms left, 59400 / 1000 = 59, so the default template reads "59 seconds".
        // onFinish swaps the countdown row for the resend row.
        timer = new CountDownTimer(remainingMillis, 1000) {

            @Override
            public void onTick(final long millisUntilFinished) {
                remainingMillis = millisUntilFinished;

                count.setText(AppCache.getInstance().translate("resend_seconds", "(x) seconds").replace("(x)", PriceFormatter2.toLatinDigits(String.valueOf(millisUntilFinished / 1000))));
            }

            @Override
            public void onFinish() {
                remainingMillis = (1000 * 60);
                countContainer.setVisibility(View.GONE);
                resendContainer.setVisibility(View.VISIBLE);
            }
        };

        // Code mode starts the countdown at once. Number-entry mode is set up later on the main
        // thread, after setupTranslations has already run.
        if (hasPhoneNumber)
        {
            timer.start();
        }
        else
        {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // For a guest nothing changes here, and the dialog keeps its code layout.
                    if (!isGuest)
                    {
                        if (timer != null)
                        {
                            timer.cancel();
                        }

                        hasPhoneNumber=false;

                        ViewTranslator.setTranslatedText("enter_phone_number_caps", title);
                        label.setVisibility(View.VISIBLE);
                        sendConfirm.setText(AppCache.getInstance().translate("send_code_caps", "SEND CODE"));
                        back.setVisibility(View.GONE);
                        close.setVisibility(View.VISIBLE);


                        // The back button is hidden in this mode, so the confirm button is centred
                        // across the whole parent width.
                        ConstraintLayout constraintLayout = (ConstraintLayout) getView().findViewById(org.koin.android.R.id.content);
                        ConstraintSet constraints = new ConstraintSet();
                        constraints.clone(constraintLayout);
                        constraints.connect(com.foodbasics.hamburgini.R.id.send_confirm, 6, ConstraintSet.PARENT_ID, 6);
                        constraints.connect(com.foodbasics.hamburgini.R.id.send_confirm, 7, ConstraintSet.PARENT_ID, 7);
                        constraints.applyTo(constraintLayout);

                        code.setHint(AppCache.getInstance().translate("enter_number_here", "Enter number here"));
                        code.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        countMessage.setVisibility(View.GONE);

                        phoneNumber.setVisibility(View.VISIBLE);

                        //Setup input filters
                        InputFilter[] FilterArray = new InputFilter[1];
                        // A phone number may be up to 15 characters; code mode later lowers this
                        // to 6.
                        FilterArray[0] = new InputFilter.LengthFilter(15);
                        code.setFilters(FilterArray);
                        countContainer.setVisibility(View.GONE);
                        resendContainer.setVisibility(View.GONE);

                        close.setOnClickListener(new ClickDispatcher(CodeDialogFragment.this, 18));
                    }
                }
            }, 100);
        }

        // Resend acts only while the countdown row is hidden, that is, after the timer has
        // finished. A click during the countdown does nothing.
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countContainer.getVisibility() == View.GONE)
                {
                    loadDialog();
                    presenter.resendCode(customerId, PriceFormatter2.sanitizeNumber(enteredPhoneNumber.trim().replace("+","")));
                }
            }
        });

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        // A '+' is added to the dialing code if missing: "966" becomes "+966", while "+966" is
        // left unchanged.
        String phoneCode=AppCache.getInstance().getConcept().getDialingCode();
        phoneCode=(!phoneCode.contains("+")) ? "+" + phoneCode : phoneCode;
        phoneNumber.setText(PriceFormatter2.toLatinDigits(phoneCode));
        ViewTranslator.setTranslatedTextWithDefault("verify_phone_number_caps", "VERIFY PHONE NUMBER", title);
        code.setHint(AppCache.getInstance().translate("enter_code_here", "Enter code here"));
        back.setText(AppCache.getInstance().translate("cancel", "CANCEL"));
        sendConfirm.setText(AppCache.getInstance().translate("confirm_caps", "CONFIRM"));
        ViewTranslator.setTranslatedTextWithDefault("you_can_resend_the_code", "You can resend the code in", countMessage);
        // The starting text shows 60 seconds, matching the timer's first length of 60,000 ms.
        count.setText(AppCache.getInstance().translate("resend_seconds", "(x) seconds").replace("(x)", PriceFormatter2.toLatinDigits(("60"))));
        ViewTranslator.setTranslatedTextWithDefault("resend_verification_code", "Didn't get the code?", resendMessage);
        ViewTranslator.setTranslatedTextWithDefault("resend", "Resend", resend);
        ViewTranslator.setTranslatedTextWithDefault("we_will_send_code_message", "We will send a code to your number. We need your mobile number to verify your identity and to help use contact you in case of an order query. Standard data charge may apply.", label);
    }

    @Override
    public void showError(String message) {
        // Hides the loading dialog first, then shows the message in an alert with an empty title.
        dismissDialogs();
        showAlertDialog("", message);
    }

    @Override
    public void showCodeError(String error) {
        dismissDialogs();
        // An empty message hides the error line; any other message replaces its text and shows it.
        if (error.isEmpty()) {
            codeError.setVisibility(View.GONE);
        } else {
            codeError.setText(error);
            codeError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPhoneError(String error) {
        // Phone errors are shown in the same codeError view as code errors.
        dismissDialogs();
        if (error.isEmpty()) {
            codeError.setVisibility(View.GONE);
        } else {
            codeError.setText(error);
            codeError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showResendError(String message) {
    }

    @Override
    public void onCodeResent() {
        // Clears the field for the new code and hides the loading dialog. The toast is shown only
        // while an activity is attached.
        code.setText("");
        dismissDialogs();

        try {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null)
                Toast.makeText(fragmentActivity, AppCache.getInstance().translate("verification_code_sent", "A verification code is sent to your number"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The switch to code mode happens when the transition ends. At that point hasPhoneNumber
        // becomes true, so the next confirm verifies a code instead of requesting one.
        TransitionSet transitionSet = new AutoTransition();
        transitionSet.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                label.setVisibility(View.GONE);
                hasPhoneNumber=true;
                ViewTranslator.setTranslatedTextWithDefault("verify_phone_number_caps", "VERIFY PHONE NUMBER", title);
                sendConfirm.setText(AppCache.getInstance().translate("confirm_caps", "CONFIRM"));


                code.requestLayout();

                remainingMillis = (1000 * 60);

                close.setVisibility(View.INVISIBLE);
                // Clearing the listener stops the hidden close button from reacting to clicks.
                close.setOnClickListener(null);

                countMessage.setVisibility(View.VISIBLE);
                countContainer.setVisibility(View.VISIBLE);
                resendContainer.setVisibility(View.GONE);

                // Restarts the countdown, and with it the resend delay, for the new code.
                timer.start();

                back.setVisibility(View.VISIBLE);
                code.setHint(AppCache.getInstance().translate("enter_code_here", "Enter code here"));
                code.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);
                phoneNumber.setVisibility(View.GONE);

                //Setup input filters
                InputFilter[] FilterArray = new InputFilter[1];
                // Caps the field at six characters for the verification code.
                FilterArray[0] = new InputFilter.LengthFilter(6);
                code.setFilters(FilterArray);
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });

        //Apply the base constraints to the layout using transitions
        TransitionManager.beginDelayedTransition(content, transitionSet);
        // Applying the saved constraints inside beginDelayedTransition animates the layout back to
        // its inflated positions.
        baseConstraints.applyTo(content);

    }

    @Override
    public void onFavoritesLoaded() {
        // Closes the dialog and opens the next screen after sign-in. From the order-type screen it
        // goes to OrderTypeActivity. Otherwise it opens MainActivity, brought to the front for
        // either favourite flow, or cleared to the top with the home and menu extras.
        onDismiss(getDialog());
        Intent intent = new Intent(getActivity(), MainActivity.class);
        int flags = 0;
        if (!fromOrderType)
        {
            // The cart extra survives only in the last branch, because the favourite branches
            // replace the intent with a fresh one.
            intent.putExtra("cart", fromCart);
            if (fromFavoriteHome)
            {
                intent = new Intent(getActivity(), MainActivity.class);
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
            }
            else if (fromFavoriteMenuItem)
            {
                intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("menu", true);
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
            }
            else
            {
                intent.putExtra("home", true);
                intent.putExtra("menu", true);
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
            }
        }
        else
        {
            intent = new Intent(getActivity(), OrderTypeActivity.class);
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        }

        // setFlags replaces any flags already set, and every destination receives sign_in set to
        // true.
        intent.setFlags(flags);
        intent.putExtra("sign_in", true);

        startActivity(intent);
        // Finishes the host activity, then sets its exit animation; this call has to come after
        // finish to take effect.
        getActivity().finish();

        getActivity().overridePendingTransition(TransitionAnimations.enterAnimation(), TransitionAnimations.exitAnimation());
    }

    @Override
    public void logEvent(String firstName, HashMap<String, String> params, String id, double revenue) {
    }

}
