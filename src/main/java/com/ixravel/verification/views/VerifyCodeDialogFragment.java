/*
 * Shows a full-screen dialog that first asks for a phone number when none was passed in, then
 * takes a one-time code of a configured length and hands it to a PhoneAuthPresenter for checking.
 * onCreate reads flags and credentials from the arguments and sets phoneNumberKnown. onCreateView
 * binds the views, then onViewCreated runs setupViews (panel choice, digit list shared with
 * VerifyCodeAdapter, button wiring, resend countdown) and setupTranslations. The presenter answers
 * through the PhoneAuthView callbacks: onCodeResent switches to the code panel and restarts the
 * countdown, the error callbacks close the loading dialog, and onFavoritesLoaded navigates away.
 * Every close path goes through onDismiss, which animates the card out before the dialog really
 * closes.
 */
package com.ixravel.verification.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.p;
import androidx.activity.result.ViewTranslator;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppCache;
import app.cache.PriceFormatter2;
import app.cache.TransitionAnimations;

import auth.phone.PhoneAuthPresenter;
import auth.phone.PhoneAuthPresenterImpl;
import auth.phone.PhoneAuthView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.auth.views.AuthFragment;
import com.ixravel.solosdk.api.models.objects.Concept;

import base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class VerifyCodeDialogFragment extends BaseDialogFragment implements PhoneAuthView, VerifyCodeAdapter.OtpListener {
    /**
     * An otp length of NONE from the concept means none is configured; setupViews and prefillOtp
     * then fall back to 6 boxes.
     */
    public static final int NONE = 0;
    public PhoneAuthPresenter presenter;
    /**
     * Overwritten in onCreate: true when a non-empty phone_number argument arrived, so the code
     * panel shows; false shows the phone entry panel. onCodeResent sets it true once a code has
     * been sent.
     */
    public boolean phoneNumberKnown = true;

    //** Bundle fields
    public boolean openCart = false;
    /**
     * Read from the arguments in onCreate. onFavoritesLoaded checks orderType first, then
     * favoriteHome, then favoriteMenuItem, to choose the next screen.
     */
    public boolean orderType = false;
    public boolean favoriteHome = false;
    public boolean favoriteMenuItem = false;
    public boolean guest = false;
    /**
     * customerId, email and password stay "" unless the arguments carry them; they are passed
     * unchanged to presenter.validateCode, and customerId also to validatePhoneNumber and
     * resendCode.
     */
    public String customerId = "";
    public String email = "";
    public String password = "";
    /**
     * Number the code goes to: taken from the arguments, or replaced by the typed number when Send
     * code is pressed. validateCode and resendCode both receive it.
     */
    public String initialPhoneNumber = "";
    /**
     * Number of code boxes; setupViews and prefillOtp reload it from the concept, so this 6 holds
     * only until one of them runs.
     */
    public int otpLength = 6;

    public ResendCountdown resendTimer;
    /**
     * Remaining countdown time, set on each tick and reset to 60000 (60 s) on finish and restart;
     * the timer's own length comes from this value when setupViews builds it.
     */
    public long countdownMillis = 60000;

    @BindView(R.id.closeButton)     public ImageView close;
    @BindView(R.id.title)           public TextView title;
    @BindView(R.id.card)            public CardView card;
    @BindView(R.id.container)       public ConstraintLayout container;
    @BindView(R.id.content)         public ConstraintLayout content;
    @BindView(R.id.code_error)
    public TextView codeError;

    @BindView(R.id.count_message)
    public TextView countMessage;
    @BindView(R.id.count)
    public TextView count;
    @BindView(R.id.count_container)
    public LinearLayout countContainer;

    @BindView(R.id.resend_container)
    public LinearLayout resendContainer;
    @BindView(R.id.resend_message)
    public TextView resendMessage;
    @BindView(R.id.resend)
    public TextView resend;

    @BindView(R.id.cancel)
    public TextView cancel;
    @BindView(R.id.confirm)
    public TextView confirm;

    @BindView(R.id.otp_list)
    public RecyclerView otpList;
    /**
     * One string per code box, "" meaning empty; this same list is given to VerifyCodeAdapter and
     * is read by getEnteredCode and isOtpFilled.
     */
    public ArrayList<String> otpDigits;
    public VerifyCodeAdapter otpAdapter;
    @BindView(R.id.spaceTwo)
    public View spaceTwo;
    @BindView(R.id.spaceOne)
    public View spaceOne;

    @BindView(R.id.phone_number_container)
    public ConstraintLayout phoneNumberContainer;
    @BindView(R.id.otp_list_layout)
    public ConstraintLayout otpListLayout;


    // phone number

    @BindView(R.id.label)
    public TextView label;

    @BindView(R.id.phone_number_prefix)
    public TextView phoneNumberPrefix;

    @BindView(R.id.phone_number)
    public EditText phoneNumber;

    @BindView(R.id.send_code)
    public TextView sendCode;
    @BindView(R.id.buttons_container)
    public ConstraintLayout buttonsContainer;


    @Override
    @NotNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The back key is routed through onDismiss, so it plays the same exit animation as the
        // close button instead of closing at once.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                onDismiss(getDialog());
            }
        };
    }

    public VerifyCodeDialogFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Both dimensions are MATCH_PARENT, so the transparent window covers the screen and
            // taps outside the card land on container, which dismisses.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            android.support.v4.media.a_2.a(dialog, width, height).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TypedValue typedValue = new TypedValue();
            int color = typedValue.data;
            p.a(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(color);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setupTranslations();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is not attached here; ButterKnife.bind fills every @BindView field, which
        // must happen before onViewCreated because setupViews and setupTranslations use them all.
        View root = inflater.inflate(R.layout.dialog_otp, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> params, String valueToSum, double value) {

    }

    @Override
    public void setupViews() {
        // Unknown number: show the phone entry and Send code only. Known number: show the code
        // boxes with Cancel and Confirm.
        if (!phoneNumberKnown) {
            phoneNumberContainer.setVisibility(View.VISIBLE);
            otpListLayout.setVisibility(View.GONE);
            sendCode.setVisibility(View.VISIBLE);
            buttonsContainer.setVisibility(View.GONE);
        } else {
            phoneNumberContainer.setVisibility(View.GONE);
            otpListLayout.setVisibility(View.VISIBLE);
            sendCode.setVisibility(View.GONE);
            buttonsContainer.setVisibility(View.VISIBLE);

        }

        String dialingCode = AppCache.getInstance().getConcept().getDialingCode();
        // The prefix always shows exactly one leading plus: "971" becomes "+971", while "+971" is
        // kept as it is.
        phoneNumberPrefix.setText(PriceFormatter2.formatDigits(dialingCode.contains("+") ? dialingCode : "+" + dialingCode));
        // Caps the local number so that code plus number make 13 digits: for "+971" the plus is
        // dropped, 3 digits remain, and the field accepts at most 10 characters.
        phoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13 - dialingCode.replace("+", "").length())});
        Concept concept = AppCache.getInstance().getConcept();
        if (concept != null) {
            otpLength = concept.getOtpLength();
            // A configured length of 0 becomes 6; any other value, including one above 6, is used
            // as given.
            if (otpLength == NONE) otpLength = 6;
        }
        // Lengths below 6 show both spacer views; 6 or more hide them.
        if (otpLength < 6) {
            spaceOne.setVisibility(View.VISIBLE);
            spaceTwo.setVisibility(View.VISIBLE);
        } else {
            spaceTwo.setVisibility(View.GONE);
            spaceOne.setVisibility(View.GONE);

        }
        // Starts with otpLength empty strings, e.g. 4 gives ["", "", "", ""], so isOtpFilled stays
        // false until every box has a digit.
        otpDigits = new ArrayList<>(otpLength);
        for (int i = 0; i < otpLength; i++) {
            otpDigits.add("");
        }

        // The span count equals otpLength, so all boxes sit in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), otpLength);
        otpList.setLayoutManager(gridLayoutManager);

        // The adapter is built only once and receives the otpDigits list created just above; later
        // runs only refresh it.
        if (otpAdapter == null) {
            // fails fast when the fragment is not attached
            requireContext();
            otpAdapter = new VerifyCodeAdapter(otpDigits, this);
        }
        otpAdapter.notifyDataSetChanged();

        otpList.setAdapter(otpAdapter);



        // container fills the screen behind the card, so a tap outside the card closes the dialog.
        container.setOnClickListener(v -> onDismiss(getDialog()));

        // Entrance: the card grows from 0 to full size around its own centre while fading in, both
        // over 300 ms; fill-after keeps the final state once it ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setFillAfter(true);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);

        card.startAnimation(animationSet);

        cancel.setOnClickListener(v -> onDismiss(getDialog()));

        close.setOnClickListener(v -> onDismiss(getDialog()));

        // The keyboard's Done acts like Send code and then hides the keyboard; returning true
        // consumes the action, while other actions, or no activity, return false so default
        // handling continues.
        phoneNumber.setOnEditorActionListener((v, actionId, event) -> {
            try {
                Activity activity = getActivity();
                if (activity != null && actionId == EditorInfo.IME_ACTION_DONE) {
                    sendCode.performClick();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(phoneNumber.getWindowToken(), 0);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        });

        sendCode.setOnClickListener(v -> {
            loadDialog();
            // A loading dialog goes up first and stays until the presenter answers through
            // onCodeResent or one of the error callbacks. The typed number is then kept for later
            // validate and resend calls.
            presenter.validatePhoneNumber(customerId, phoneNumber.getText().toString(), dialingCode);
            initialPhoneNumber = phoneNumber.getText().toString();
        });

        confirm.setOnClickListener(v -> {
            if (!isOtpFilled()) {
                // The toast names the required count, e.g. with 4 boxes the default text reads
                // "Please enter valid code 4 digits".
                Toast.makeText(requireContext(), AppCache.getInstance().translate("otp_digits", "Please enter valid code") + " " + otpLength + " " + AppCache.getInstance().translate("otp_code_digits", "digits"), Toast.LENGTH_SHORT).show();
                return;
            }
            // The joined code is checked against otpLength once more: if shorter, the loading
            // dialog is closed again and the toast repeated; otherwise the presenter checks the
            // code with the stored credentials and number.
            if (otpLength > 0) {
                loadDialog();
                String enteredCode = getEnteredCode();
                if (enteredCode.length() < otpLength) {
                    dismissDialogs();
                    Toast.makeText(requireContext(), AppCache.getInstance().translate("otp_digits", "Please enter valid code") + " " + otpLength + " " + AppCache.getInstance().translate("otp_code_digits", "digits"), Toast.LENGTH_SHORT).show();
                } else {
                    presenter.validateCode(customerId, email, password, initialPhoneNumber, enteredCode);
                }
            } else {
                Toast.makeText(requireContext(), AppCache.getInstance().translate("verification_code_length_not_valid", "* Verification code length is not valid, please try again later."), Toast.LENGTH_SHORT).show();
            }
        });
        // Counts down from countdownMillis in 1 s ticks; see ResendCountdown.
        resendTimer = new ResendCountdown(countdownMillis, 1000);

        // A known number means a code was already sent before the dialog opened, so the countdown
        // starts at once; an unknown number waits for onCodeResent to start it.
        if (phoneNumberKnown) {
            // restore countdown timer
            countdownMillis = 60000;
            countMessage.setVisibility(View.VISIBLE);
            countContainer.setVisibility(View.VISIBLE);
            resendContainer.setVisibility(View.GONE);
            resendTimer.start();
        }

        resend.setOnClickListener(v -> {
            // Resend works only once the countdown row is hidden, which onFinish does. The link is
            // hidden until showResendError shows it again or onCodeResent restarts the countdown.
            if (countContainer.getVisibility() == View.GONE) {
                loadDialog();
                resendContainer.setVisibility(View.GONE);
                presenter.resendCode(customerId, initialPhoneNumber);
            }
        });
    }

    @Override
    public void setupTranslations() {
        // The title matches the panel chosen in setupViews; onCodeResent switches it to the verify
        // title later.
        if (!phoneNumberKnown) {
            title.setText(AppCache.getInstance().translate("enter_phone_number_caps"));
        } else {
            title.setText(AppCache.getInstance().translate("verify_phone_number_caps", "VERIFY PHONE NUMBER"));
        }
        ViewTranslator.setTranslatedTextWithDefault("we_will_send_code_message", "We will send a code to your number. We need your mobile number to verify your identity and to help use contact you in case of an order query. Standard data charge may apply.", label);
        ViewTranslator.setTranslatedTextWithDefault("send_code_caps", "SEND CODE", sendCode);
        ViewTranslator.setTranslatedTextWithDefault("cancel", "CANCEL", cancel);
        ViewTranslator.setTranslatedTextWithDefault("confirm_caps", "CONFIRM", confirm);
        ViewTranslator.setTranslatedTextWithDefault("you_can_resend_the_code", "You can resend the code in", countMessage);

        // Starts the counter at "60 seconds" with the digits formatted; each tick of
        // ResendCountdown replaces it.
        count.setText(AppCache.getInstance().translate("resend_seconds", "(x) seconds").replace("(x)", PriceFormatter2.formatDigits("60")));

        ViewTranslator.setTranslatedTextWithDefault("resend_verification_code", "Didn't get the code?", resendMessage);
        ViewTranslator.setTranslatedTextWithDefault("resend", "Resend", resend);
    }

    @Override
    public void setPresenter(PhoneAuthPresenter presenter) {
        this.presenter = (PhoneAuthPresenter) presenter;
    }

    @Override
    public void onFavoritesLoaded() {
        // Starts the exit animation, then builds the next screen. orderType brings
        // OrderTypeActivity to the front; otherwise MainActivity is used, with favoriteHome or
        // favoriteMenuItem bringing it to the front, and neither clearing the stack above it with
        // home and menu set. Every path adds sign_in, then the host activity finishes with the
        // shared transition.
        onDismiss(getDialog());
        Intent i;
        if (orderType) {
            i = new Intent(getActivity(), OrderTypeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else {
            i = new Intent(getActivity(), MainActivity.class);
            i.putExtra("cart", openCart);
            if (favoriteHome) {
                // This fresh intent drops the cart extra set just above; the same holds in the
                // favoriteMenuItem branch.
                i = new Intent(getActivity(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else if (favoriteMenuItem) {
                i = new Intent(getActivity(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.putExtra("menu", true);
            } else {
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("home", true);
                i.putExtra("menu", true);
            }
        }
        i.putExtra("sign_in", true);
        startActivity(i);
        getActivity().finish();
        getActivity().overridePendingTransition(TransitionAnimations.enterAnimation(), TransitionAnimations.exitAnimation());
    }

    @Override
    public void showResendError(String message) {
        dismissDialogs();
        showAlertDialog("", message);
        // The resend link shows again so the user can retry after the error.
        resendContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String error) {
        dismissDialogs();
        showAlertDialog("", error);
    }

    @Override
    public void showPhoneError(String message) {
        dismissDialogs();
        // An empty message hides the error line instead of showing blank text.
        if (message.isEmpty()) codeError.setVisibility(View.GONE);
        else {
            codeError.setText(message);
            codeError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCodeError(String message) {
        dismissDialogs();
        if (message.isEmpty()) codeError.setVisibility(View.GONE);
        else {
            codeError.setText(message);
            codeError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCodeResent() {
        // Only after the first send from the phone entry panel does the parent AuthFragment start
        // SMS retrieval; if the parent is not an AuthFragment the cast throws, the error is
        // printed and the flow continues.
        if(!phoneNumberKnown){
            try {
                ((AuthFragment) getParentFragment()).startSmsRetrieval();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // From here the dialog stays in code mode; the phone field is cleared because the number
        // is already stored in initialPhoneNumber.
        phoneNumberKnown = true;
        phoneNumber.setText("");

        try {
            Activity activity = getActivity();
            if (activity != null) {
                Toast.makeText(activity, AppCache.getInstance().translate("verification_code_sent", "A verification code is sent to your number"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same panel layout as the known-number branch of setupViews.
        phoneNumberContainer.setVisibility(View.GONE);
        otpListLayout.setVisibility(View.VISIBLE);
        sendCode.setVisibility(View.GONE);
        buttonsContainer.setVisibility(View.VISIBLE);
        ViewTranslator.setTranslatedTextWithDefault("verify_phone_number_caps", "VERIFY PHONE NUMBER", title);
        // Restarts the resend countdown exactly as setupViews does for a known number, hiding the
        // resend link until it ends.
        countdownMillis = 60000;
        countMessage.setVisibility(View.VISIBLE);
        countContainer.setVisibility(View.VISIBLE);
        resendContainer.setVisibility(View.GONE);
        resendTimer.start();
        // Closes the loading dialog opened by Send code or Resend.
        dismissDialogs();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Exit mirrors the entrance: the card shrinks to 0 around its centre and fades out over
        // 300 ms.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1,0,1,0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setFillAfter(true);
        animationSet.addAnimation(scaleAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The real dismissal waits for the animation's end, so the card stays visible
                // while it shrinks; base onDismiss runs only after it.
                dialog.dismiss();
                VerifyCodeDialogFragment.super.onDismiss(dialog);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        card.startAnimation(animationSet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the arguments are read and receives this fragment as its
        // view.
        presenter = new PhoneAuthPresenterImpl(this);

        //** retrieve bundle
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("order_history")) {
                bundle.getBoolean("order_history");
            }
            if (bundle.containsKey("cart")) {
                openCart = bundle.getBoolean("cart");
            }
            if (bundle.containsKey("order_type")) {
                orderType = bundle.getBoolean("order_type");
            }
            if (bundle.containsKey("favorite_home")) {
                favoriteHome = bundle.getBoolean("favorite_home");
            }
            if (bundle.containsKey("favorite_menu_item")) {
                favoriteMenuItem = bundle.getBoolean("favorite_menu_item");
            }
            if (bundle.containsKey("guest")) {
                guest = bundle.getBoolean("guest");
            }
            if (bundle.containsKey("customer_id")) {
                customerId = bundle.getString("customer_id");
            }
            if(bundle.containsKey("email")){
                email = bundle.getString("email");
            }
            if(bundle.containsKey("password")){
                password = bundle.getString("password");
            }
            if (bundle.containsKey("phone_number")) {
                initialPhoneNumber = bundle.getString("phone_number");
            }
        }
        // A null or empty phone_number means the user must enter a number before any code is sent.
        phoneNumberKnown = !(initialPhoneNumber == null || initialPhoneNumber.isEmpty());
    }

    /**
     * Each second shows the remaining seconds; at the end it hides the countdown row and shows the
     * resend link, which is what unlocks the Resend button.
     */
    public class ResendCountdown extends CountDownTimer {
        ResendCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            countdownMillis = 60000;
            countContainer.setVisibility(View.GONE);
            resendContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long l) {
            countdownMillis = l;
            // Integer division drops the fraction: 59400 ms gives "59 seconds".
            count.setText(AppCache.getInstance().translate("resend_seconds", "(x) seconds").replace("(x)", PriceFormatter2.formatDigits(String.valueOf(l / 1000))));
        }
    }

    /**
     * Joins the boxes in order, e.g. ["1","2","3","4"] gives "1234"; empty boxes add nothing, so
     * the result can be shorter than otpLength.
     */
    public String getEnteredCode() {
        StringBuilder enteredCode = new StringBuilder("");
        for (int i = 0; i < otpDigits.size(); i++) {
            enteredCode.append("" + otpDigits.get(i));
        }
        return enteredCode.toString();
    }


    /**
     * True only when no box is empty; an empty list also returns true.
     */
    public boolean isOtpFilled() {
        for (int i = 0; i < otpDigits.size(); i++) {
            if (otpDigits.get(i).isEmpty()) return false;
        }
        return true;
    }


    /**
     * Fills the boxes from a received code, one character per box, and presses Confirm once every
     * box is full; a shorter code leaves the remaining boxes empty and waits for the user.
     */
    public void prefillOtp(String otp) {
        try {
            Concept concept = AppCache.getInstance().getConcept();
            if (concept != null) {
                otpLength = concept.getOtpLength();
                if (otpLength == NONE) otpLength = 6;
            }
            // Refills the existing list in place, so the adapter given it in setupViews shows
            // these digits.
            if (otpDigits == null) otpDigits = new ArrayList<>(otpLength);
            otpDigits.clear();
            for (int i = 0; i < otpLength; i++) {
                otpDigits.add("");
            }
            for (int i = 0; i < otp.length(); i++) {
                otpDigits.set(i, "" + otp.charAt(i));
            }
            if (otpAdapter != null) otpAdapter.notifyDataSetChanged();
            if (isOtpFilled()) {
                // performClick runs the confirm listener, so the usual length checks and
                // presenter.validateCode follow.
                confirm.performClick();
            }
        } catch (Exception e) {
            // A code longer than the box count makes set throw past the last box; the error is
            // printed and Confirm is not pressed.
            e.printStackTrace();
        }
    }
}
