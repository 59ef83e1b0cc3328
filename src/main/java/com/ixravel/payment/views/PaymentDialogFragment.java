/*
 * Dialog fragment where the user enters an amount that is prefilled from the checkout presenter,
 * checked against presenter.getTax() as a lower bound, and then handed to listener. setPresenter
 * has to run before the view is created for the prefill to happen; onViewCreated then sets up
 * listeners, fonts and translations in that order. A text watcher reformats every edit through
 * AmountFormatter, the exact button refills the tax amount, and submit parses the text in the
 * English locale.
 */
package com.ixravel.payment.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.TextKeyListener;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.p;
import androidx.activity.result.d_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.PrayerTime;

import checkout.CheckoutPresenter;
import checkout.CheckoutView;
import common.AmountFormatter;
import app.cache.AppCache;
import app.cache.PriceFormatter;
import fonts.AppFonts;
import base.BaseDialogFragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class PaymentDialogFragment extends BaseDialogFragment implements CheckoutView {
    @BindView(R.id.amount)
    public EditText amount;
    @BindView(R.id.exact)
    public MaterialButton exact;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.close)
    public ImageButton close;
    @BindView(R.id.submit)
    public MaterialButton submit;
    public PaymentListener listener;
    public CheckoutPresenter presenter;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;
            android.support.v4.media.a_2.a(dialog, width, height).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // ADJUST_PAN shifts the window so the focused amount field stays visible above the
            // keyboard instead of resizing the layout.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            // typedValue is never resolved from a theme, so its data stays 0 and the colour passed
            // is 0x00000000, fully transparent.
            TypedValue typedValue = new TypedValue();
            p.a(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_payment, container, false);
        // ButterKnife fills the annotated fields through PaymentDialogFragment_ViewBinding; this
        // has to happen before onViewCreated touches them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setupFonts();
        setupTranslations();
    }

    @Override
    public void setupFonts() {
        title.setTypeface(AppFonts.instance.regular);
        amount.setTypeface(AppFonts.instance.regular);
        exact.setTypeface(AppFonts.instance.regular);
        submit.setTypeface(AppFonts.instance.regular);
    }


    @Override
    public void setupTranslations() {
        d_2.h("amount_driver_message", title);
        ScreenHelpers.h("exact_amount", exact);
        ScreenHelpers.h("ok", submit);
    }

    @Override
    public void setupViews() {
        close.setOnClickListener((v) -> dismiss());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // reformat the input without triggering this watcher again
                amount.removeTextChangedListener(this);
                amount.setText(AmountFormatter.formatInput(amount.getText().toString()));
                // setText moves the cursor back, so it is put at the end again to let typing
                // continue after the reformatted text.
                amount.setSelection(amount.getText().length());
                amount.addTextChangedListener(this);
            }
        };
        amount.addTextChangedListener(textWatcher);
        // The watcher is attached already, so this clear and the append below both pass through it
        // and the prefilled amount is reformatted too.
        amount.setText("");

        if (presenter != null) {
            boolean hasPromo = AppCache.getInstance().hasActivePromotion();
            double discount = presenter.getDiscount();
            // Uses the discount when non-zero and the tax otherwise; e.g. discount 0 and tax 42.5
            // prefill the formatted 42.5, while discount 5 prefills the formatted 5 even though
            // submit still requires at least 42.5.
            amount.append(PriceFormatter.formatter.formatAmount(discount == 0 ? presenter.getTax() : presenter.getDiscount(), hasPromo));
        }
        // The default DigitsKeyListener accepts only the digits 0 to 9 from the keyboard, with no
        // sign or decimal point.
        amount.setKeyListener(new DigitsKeyListener());

        exact.setOnClickListener((v) -> {
            // Needs presenter set; refills the field with the tax amount, the smallest value
            // submit accepts, then restores the digits-only listener.
            amount.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
            amount.setText("");
            boolean hasPromo = AppCache.getInstance().hasActivePromotion();
            amount.append(PriceFormatter.formatter.formatAmount(presenter.getTax(), hasPromo));
            amount.setKeyListener(new DigitsKeyListener());
        });

        submit.setOnClickListener((v) -> {
            try {
                // Separators are stripped and the rest is parsed with English rules; e.g. with tax
                // 40, "35" shows amount_less_than_total while "40" or "50" reach the listener as
                // 40.0 or 50.0. Text that does not start with a number makes parse throw, so the
                // catch shows invalid_amount.
                double value = NumberFormat.getInstance(Locale.ENGLISH).parse(AmountFormatter.stripSeparators(amount.getText().toString().trim())).doubleValue();
                if (value < presenter.getTax()) {
                    Toast.makeText(getActivity(), AppCache.getInstance().translate("amount_less_than_total"), Toast.LENGTH_SHORT).show();
                } else {
                    // The fragment passes its own dialog and does not dismiss itself here.
                    listener.onAmountConfirmed(getDialog(), value);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(getActivity(), AppCache.getInstance().translate("invalid_amount"), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void logEvent(@NonNull String eventToken, HashMap<String, String> attributes, @NonNull String valueKey, double itemPrice) {
        // Logs under the fixed name ItemPurchased and value key Price with the given attributes
        // and price; nothing is logged once the fragment is detached and getActivity() returns
        // null.
        if (getActivity() != null)
            ((BaseActivity) getActivity()).logEventAttributesMetric("ItemPurchased", attributes, "Price", itemPrice);
    }


    @Override
    public void setPresenter(CheckoutPresenter presenter) {
        // Must be called before onViewCreated for the prefill, and before the exact or submit
        // buttons are tapped.
        this.presenter = (CheckoutPresenter) presenter;
    }


    @Override
    public void showOrderTotal(String orderId) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(boolean error, CharSequence message) {

    }

    @Override
    public void showCheckoutSuccess() {

    }

    @Override
    public void showEmptyCart() {
    }

    @Override
    public void showAddresses(@NotNull List<String> addresses) {

    }

    @Override
    public void showPaymentTypes(ArrayList<PaymentType> paymentTypes) {

    }

    @Override
    public void showCardPayment(@NotNull String orderId, double price) {

    }

    @Override
    public void showPaymentUrl(@NotNull String url) {

    }

    @Override
    public void showTotals(double subtotal, double tax, double discount, double deliveryCharges, double requiredAmount, int points, ArrayList loyaltyPoints) {

    }

    public void showPaymentFailed() {

    }

    @Override
    public void showPaymentError(@NotNull String message, @NotNull String orderId) {

    }

    @Override
    public void showLoyaltyPoints(double points) {

    }

    @Override
    public void openCardPayment(@NotNull String orderId) {

    }

    @Override
    public void openCashPayment(@NotNull String orderId) {

    }

    @Override
    public void openOrderTracking(@NotNull String orderId) {

    }

    @Override
    public void dismissDialogs() {

    }

    @Override
    public androidx.activity.result.ActivityResultLauncher<String> getPermissionLauncher() {
        return null;
    }

    @Override
    public void showPrayerTime(PrayerTime prayerTime) {

    }


    /**
     * Receives the fragment's dialog and an amount already checked to be at least
     * presenter.getTax().
     */
    public interface PaymentListener {
        void onAmountConfirmed(Dialog dialog, double amount);
    }
}
