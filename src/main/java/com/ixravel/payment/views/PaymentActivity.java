/*
 * The activity is the CheckoutView of a CheckoutPresenterImpl. onCreate asks the presenter for
 * loyalty and a fresh cart, and the presenter answers through the view methods: showTotals, the
 * open*Payment methods, openOrderTracking and the error methods. Card payment runs in three steps.
 * openCardPayment shows CheckoutDialog with a PaymentActivityCallback, and openCashPayment shows
 * the saved cards. submitCardPayment then posts the token to payOrder, answered by
 * PaymentResponseCallback, and finishAfterPayment moves on to CheckoutActivity. orderId is shared
 * state: every entry point stores it and finishAfterPayment reads it. Mukafaa goes out to
 * MukafaaOTPActivity and comes back through onActivityResult.
 */
package com.ixravel.payment.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.UiThreadStep;
import androidx.activity.result.ActivityResultLauncher;

import com.foodbasics.hamburgini.R;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.JsonObject;
import com.ixravel.base.BaseActivity;
import com.ixravel.checkout.CheckoutActivity;
import com.ixravel.mukafaa_otp.MukafaaOTPActivity;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.PrayerTime;
import com.peldalio.sdk.android.PaymentResultContract;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import api.ApiClient;
import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.PriceFormatter2;
import app.payment.dialogs.CvvEntryDialog;
import app.payment.dialogs.SaveCardDialog;
import app.payment.dialogs.SavedCardsDialog;
import app.soltania.CardPaymentClickListener;
import app.soltania.LoyaltyApplyClickListener;
import app.soltania.PaymentConfirmClickListener;
import app.soltania.PaymentOptionClickListener;
import app.soltania.PaymentResponseCallback;
import app.soltania.ScheduleDateChangeListener;
import checkout.CheckoutPresenter;
import checkout.CheckoutPresenterImpl;
import checkout.CheckoutView;
import results.PaymentResultCallback;
import services.OrderService;

/**
 * The payment screen between the cart and the placed order: the order's totals, the ways to pay
 * the concept allows for the order type (cash, card, card on delivery or pickup), loyalty points and
 * Mukafaa, the schedule, and place order. A card payment goes through the gateway's card form, a
 * saved card (with its CVV) or the PeldaLio payment page; a declined card leaves the cart as it is.
 */
public class PaymentActivity extends BaseActivity implements CheckoutView {
    /**
     * Request code for MukafaaOTPActivity, used by onActivityResult to pick out its result.
     */
    public static final int MUKAFAA_REQUEST = 7;
    public static final int DEFAULT_POSITION = 0;

    /** The saved cards dialog's host: the screen and the order a saved card pays for. */
    public static final class SavedCardsHandler implements SavedCardsDialog.SavedCardsListener {
        public final PaymentActivity activity;
        public final String paymentData;

        public SavedCardsHandler(PaymentActivity activity, String paymentData) {
            this.activity = activity;
            this.paymentData = paymentData;
        }
    }

    /**
     * Created in onCreate. setPresenter casts to the Impl class, so any other CheckoutPresenter
     * handed to it throws.
     */
    public CheckoutPresenterImpl presenter;
    public MaterialCardView cashPaymentCard, cardPaymentCard, codPaymentCard, mukafaaPayment, loyaltyPointsPaymentContainer;
    public View cardMukafaaContainer, mukafaaNumbers, pointsLayout, loyaltyPointsPayment;
    public MaterialButton placeOrder, requestOTP;
    public EditText etPointsInput, mukafaaAmountInput;
    public TextView subtotalText, deliveryText, discountText, taxText, totalText, scheduleText;
    public SingleDateAndTimePicker datePicker;
    /**
     * The three has*Payment flags are worked out in setupViews from the payment types allowed for
     * the current order type.
     */
    public boolean hasCashPayment, hasCardPayment, hasCodPayment, mukafaaActive, isScheduled;
    /**
     * The points last applied. It is 0 when the points field was empty.
     */
    public int pointsToUse;
    /**
     * It starts as the intent's totalPrice (0 when absent), and each showTotals replaces it.
     */
    public double totalAmount;
    /**
     * Every payment entry point sets orderId. finishAfterPayment sends it on to CheckoutActivity.
     */
    public String orderId, scheduledDay, scheduledDayValue;
    public Date scheduledDate;
    /**
     * checkoutDialog is the card form. progressDialog is only ever set to the same object.
     */
    public CheckoutDialog checkoutDialog, progressDialog;
    /** The save-card question after a new card's token. */
    public SaveCardDialog loyaltyAdapter;
    /**
     * Its selectedCard decides whether submitCardPayment asks for a CVV first.
     */
    public SavedCardsDialog savedCardsDialog;
    public CvvEntryDialog cvvDialog;
    /**
     * Registered in onCreate and handed out by getPermissionLauncher. Its results go to
     * PaymentResultCallback.INSTANCE.
     */
    public ActivityResultLauncher<String> peldaLioLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_methods);
        isScheduled = getIntent().getBooleanExtra("isScheduled", false);
        scheduledDayValue = getIntent().getStringExtra("goodSelectedDate");
        scheduledDay = getIntent().getStringExtra("goodDaySelected");
        totalAmount = getIntent().getDoubleExtra("totalPrice", 0);
        // An activity result launcher must be registered before the activity is started, which is
        // why this happens in onCreate and not on demand.
        peldaLioLauncher = registerForActivityResult(new PaymentResultContract(), PaymentResultCallback.INSTANCE);
        // The callback is a shared singleton, so results reach whichever PaymentActivity set its
        // view last.
        PaymentResultCallback.INSTANCE.view = this;
        // The payment type goes back to NONE, so a choice from an earlier visit does not carry
        // over before a way to pay is tapped.
        AppCache.getInstance().setOrderPayment(PaymentType.NONE);
        presenter = new CheckoutPresenterImpl(this);
        presenter.start();
        presenter.getLoyalty();
        // The loading dialog stays up until the presenter answers and a view method dismisses it.
        showLoadingDialog();
        presenter.refreshCart();
        // Cards are fetched only for a signed-in customer. openCashPayment later lists whatever
        // AppCache holds as customer cards.
        if (AuthState.INSTANCE.isLoggedIn()) {
            ApiClient.INSTANCE.getCustomerCards(AuthState.INSTANCE.getCustomer().getId(), new app.cart.CustomerCardsCallback());
        }
    }

    @Override
    public void setupViews() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        cashPaymentCard = findViewById(R.id.cash_payment);
        cardPaymentCard = findViewById(R.id.card_payment);
        codPaymentCard = findViewById(R.id.cod_payment);
        mukafaaPayment = findViewById(R.id.mukafaa_payment);
        cardMukafaaContainer = findViewById(R.id.mukafaa_container);
        mukafaaNumbers = findViewById(R.id.mukafaa_numbers);
        mukafaaAmountInput = findViewById(R.id.mukafaa_amount);
        requestOTP = findViewById(R.id.request_otp);
        loyaltyPointsPaymentContainer = findViewById(R.id.loyalty_payment);
        loyaltyPointsPayment = findViewById(R.id.loyalty_option);
        pointsLayout = findViewById(R.id.points_layout);
        etPointsInput = findViewById(R.id.points_input);
        placeOrder = findViewById(R.id.place_order);
        subtotalText = findViewById(R.id.subtotal_price);
        deliveryText = findViewById(R.id.delivery_price);
        discountText = findViewById(R.id.discount_price);
        taxText = findViewById(R.id.vat_price);
        totalText = findViewById(R.id.total_price);
        scheduleText = findViewById(R.id.sched_time);
        datePicker = findViewById(R.id.date_picker);

        // Delivery uses the concept's delivery payment types, and every other order type uses the
        // pickup set.
        Set<PaymentType> types = AppCache.getInstance().getOrderType() == OrderType.DELIVERY
                ? AppCache.getInstance().getApplication().getAttributes().getDeliverPaymentTypes()
                : AppCache.getInstance().getApplication().getAttributes().getPickupPaymentTypes();
        hasCashPayment = types.contains(PaymentType.CASH);
        hasCardPayment = types.contains(PaymentType.CARD);
        // Either card-on variant shows the same card. For example, a pickup set {CASH,
        // CARD_ON_PICKUP} shows cash and card-on, and hides online card.
        hasCodPayment = types.contains(PaymentType.CARD_ON_DELIVERY) || types.contains(PaymentType.CARD_ON_PICKUP);
        cashPaymentCard.setVisibility(hasCashPayment ? View.VISIBLE : View.GONE);
        cardPaymentCard.setVisibility(hasCardPayment ? View.VISIBLE : View.GONE);
        codPaymentCard.setVisibility(hasCodPayment ? View.VISIBLE : View.GONE);
        boolean signedIn = AuthState.INSTANCE.isLoggedIn();
        // Mukafaa is shown only when signed in, because requestMukafaaCode reads the signed-in
        // customer's mobile.
        cardMukafaaContainer.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        // Loyalty needs both a signed-in customer and a loyalty record.
        loyaltyPointsPaymentContainer.setVisibility(signedIn && AuthState.INSTANCE.getLoyalty() != null ? View.VISIBLE : View.GONE);

        cashPaymentCard.setOnClickListener(new PaymentConfirmClickListener(this, 1));
        cardPaymentCard.setOnClickListener(new CardPaymentClickListener(this, 1));
        codPaymentCard.setOnClickListener(new PaymentConfirmClickListener(this, 3));
        mukafaaPayment.setOnClickListener(new PaymentConfirmClickListener(this, 2));
        findViewById(R.id.mukafaa_remove).setOnClickListener(new CardPaymentClickListener(this, 0));
        requestOTP.setOnClickListener(v -> requestMukafaaCode());
        loyaltyPointsPaymentContainer.setOnClickListener(new PaymentOptionClickListener(this, 0));
        findViewById(R.id.points_apply).setOnClickListener(v -> applyPoints());
        // The max-points listener is bound only with a loyalty record. It gets totalAmount as it
        // stands at this moment, which is the intent's total and not a later showTotals value.
        if (AuthState.INSTANCE.getLoyalty() != null) {
            findViewById(R.id.points_max).setOnClickListener(new LoyaltyApplyClickListener(this, AuthState.INSTANCE.getLoyalty(),
                    totalAmount, 0, 0, totalAmount));
        }
        placeOrder.setOnClickListener(new PaymentConfirmClickListener(this, 0));
        findViewById(R.id.with_sched_layout).setOnClickListener(new PaymentOptionClickListener(this, 2));
        datePicker.addOnDateChangedListener(new ScheduleDateChangeListener(this));
        // Day and value are joined with a space, e.g. "Friday" and "8:00 PM" give "Friday 8:00
        // PM".
        if (isScheduled) {
            scheduleText.setText(scheduledDay + " " + scheduledDayValue);
        }
        // When the order is not scheduled, the whole schedule row is hidden, along with its picker
        // toggle.
        findViewById(R.id.with_sched_layout).setVisibility(isScheduled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupTranslations() {
        ((TextView) findViewById(R.id.title)).setText(AppCache.getInstance().translate("payment", "Payment"));
        ((TextView) findViewById(R.id.cash_label)).setText(AppCache.getInstance().translate("cash", "Cash"));
        ((TextView) findViewById(R.id.card_label)).setText(AppCache.getInstance().translate("online_card_payment", "Online Card Payment"));
        ((TextView) findViewById(R.id.cod_label)).setText(AppCache.getInstance().translate(
                AppCache.getInstance().getOrderType() == OrderType.DELIVERY ? "card_on_delivery" : "card_on_pickup", "Card on delivery"));
        ((TextView) findViewById(R.id.mukafaa_label)).setText(AppCache.getInstance().translate("al_rajhi_mokafaa", "Al Rajhi Mokafa'a"));
        ((TextView) findViewById(R.id.loyalty_label)).setText(AppCache.getInstance().translate("loyalty_points", "Loyalty points"));
        requestOTP.setText(AppCache.getInstance().translate("request_otp", "REQUEST OTP"));
        placeOrder.setText(AppCache.getInstance().translate("place_order_caps", "PLACE ORDER"));
    }

    @Override
    public void setPresenter(CheckoutPresenter presenter) {
        this.presenter = (CheckoutPresenterImpl) presenter;
    }

    /** Cash: the only way to pay that stays outlined. */
    public void refreshPaymentSelection() {
        // Cash becomes the order's payment type and the only card outlined in the main color; a
        // stroke color of 0 clears the outline on the others. The Mukafaa amount goes back to 0.0,
        // and the Mukafaa panel closes unless a Mukafaa payment is already applied.
        AppCache.getInstance().setOrderPayment(PaymentType.CASH);
        int main = Color.parseColor(AppCache.getInstance().getColorMain());
        cashPaymentCard.setStrokeColor(main);
        cardPaymentCard.setStrokeColor(0);
        codPaymentCard.setStrokeColor(0);
        presenter.setMukafaaAmount(0.0);
        if (!presenter.isMukafaaApplied()) {
            updateMukafaaVisibility(false, false);
        }
    }

    /** Mukafaa chosen: its amount and the code request show instead of place order. */
    public void updateMukafaaVisibility(boolean active, boolean outline) {
        mukafaaActive = active;
        // The Mukafaa card keeps its outline while a Mukafaa payment is applied, even when the
        // panel is closed.
        mukafaaPayment.setStrokeColor(active || presenter.isMukafaaApplied() ? Color.parseColor(AppCache.getInstance().getColorMain()) : 0);
        mukafaaNumbers.setVisibility(active ? View.VISIBLE : View.GONE);
        requestOTP.setVisibility(active ? View.VISIBLE : View.GONE);
        // Either place order or request OTP shows, never both.
        placeOrder.setVisibility(active ? View.GONE : View.VISIBLE);
        // The other payment cards lose their outline only when both flags are set.
        if (active && outline) {
            cashPaymentCard.setStrokeColor(0);
            cardPaymentCard.setStrokeColor(0);
            codPaymentCard.setStrokeColor(0);
        }
    }

    /** The Mukafaa code screen for the amount typed: the provider sends the customer a code. */
    public void requestMukafaaCode() {
        Intent intent = new Intent(this, MukafaaOTPActivity.class);
        // The typed amount is passed as raw text, and MukafaaOTPActivity receives it unparsed. The
        // customer's mobile is the reference.
        intent.putExtra("amount", mukafaaAmountInput.getText().toString());
        intent.putExtra("reference", AuthState.INSTANCE.getCustomer().getAttributes().getMobile());
        startActivityForResult(intent, MUKAFAA_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one with no data, leaves everything as it was.
        if (requestCode == MUKAFAA_REQUEST && resultCode == RESULT_OK && data != null) {
            AppCache.getInstance().setMukafaaTransactionId(data.getStringExtra("transaction_id"));
            // Double.parseDouble throws if the extra is missing or not a number.
            AppCache.getInstance().setMukafaaTransactionAmount(Double.parseDouble(data.getStringExtra("alrajhi_amount")));
            // The panel closes and the cart is priced again, with the loading dialog up until the
            // presenter answers.
            updateMukafaaVisibility(false, false);
            showLoadingDialog();
            presenter.refreshCart();
        }
    }

    /** The points typed in pay part of the order: the cart is priced again with them. */
    public void applyPoints() {
        // The typed text goes through PriceFormatter2.toEnglish before parsing.
        String points = PriceFormatter2.toEnglish(etPointsInput.getText().toString());
        // An empty field means 0 points, and "150" gives 150. Text that Integer.parseInt cannot
        // read, such as "1.5" or a value past the int range, throws.
        pointsToUse = points.isEmpty() ? 0 : Integer.parseInt(points);
        showLoadingDialog();
        // Reprices for the order's store with the points. The loading dialog covers the wait for
        // showTotals.
        presenter.calculateOrder(true, AppCache.getInstance().getOrderStore(), null, pointsToUse);
    }

    public void showDatePicker() {
        // Each call flips the picker between shown and gone.
        datePicker.setVisibility(datePicker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void showToast() {
        Toast.makeText(this, AppCache.getInstance().translate("card_payment_failed_pay_with_cash", "Card payment failed"), Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String message) {
        // The message is not shown. The shared loading dialog is used.
        progressDialog = checkoutDialog;
        showLoadingDialog();
    }

    /** The card was declined: the order stays unpaid and the cart as it was. */
    public void showPaymentFailed() {
        // dismissDialogs does not cover the card form, so it is closed on its own before the
        // alert.
        dismissDialogs();
        if (checkoutDialog != null) {
            checkoutDialog.dismiss();
        }
        showAlertDialog("", AppCache.getInstance().translate("card_payment_failed_pay_with_cash", "Card payment failed"));
    }

    /** The card went through: the order is paid. */
    public void onPaymentApproved(String orderId) {
        // Dismissed only while showing, so an approval after the form has closed does nothing.
        if (checkoutDialog != null && checkoutDialog.isShowing()) {
            checkoutDialog.dismiss();
        }
    }

    /** The approved payment reaches the restaurant: the order is shown as placed. */
    public void callPayRestaurant(JSONObject result) {
        presenter.showOrderSummary();
    }

    /** No saved cards left: the card form for the order. */
    public void onSavedCardsEmpty(String paymentData) {
        // With no saved cards left, the card form opens, and paymentData is used as its order id.
        openCardPayment(paymentData);
    }

    /**
     * Pays for the order with a card token (a new card's, with saveCard to keep it, or a saved
     * card's with its CVV): the gateway's answer goes to PaymentResponseCallback.
     */
    public static void submitCardPayment(PaymentActivity activity, String token, String cvv, boolean saveCard, String orderId) {
        // Stored first, so finishAfterPayment sees this order even when the CVV step comes before
        // the payment.
        activity.orderId = orderId;
        // A card picked from the saved cards comes with "0": its CVV is asked first.
        if ("0".equals(cvv) && activity.savedCardsDialog != null && activity.savedCardsDialog.selectedCard != null) {
            activity.dismissDialogs();
            // Each time a new CVV dialog is made for the chosen card. Its SavedCardCallback
            // carries the card and the order, and the method returns, so nothing is posted until a
            // CVV is given.
            activity.cvvDialog = new CvvEntryDialog();
            activity.cvvDialog.card = activity.savedCardsDialog.selectedCard;
            activity.cvvDialog.listener = new app.soltania.SavedCardCallback(activity, activity.cvvDialog.card, orderId);
            activity.cvvDialog.show(activity.getSupportFragmentManager(), CvvEntryDialog.class.toString());
            return;
        }
        // The request body holds the app's gateway, the token, a cvv only when one is given, and
        // save-card. For example: {"gateway":…, "token":"t", "save-card":false}.
        JsonObject payment = new JsonObject();
        payment.addProperty("gateway", AppCache.getInstance().getApplication().getAttributes().getPaymentGateway());
        payment.addProperty("token", token);
        if (cvv != null) {
            payment.addProperty("cvv", cvv);
        }
        payment.addProperty("save-card", saveCard);
        // Posted with the current authorization header, and the gateway's answer goes to
        // PaymentResponseCallback.
        ApiClient.INSTANCE.execute(ApiClient.INSTANCE.create(OrderService.class).payOrder(api.ApiConfig.INSTANCE.getAuthorization(), orderId, payment),
                new PaymentResponseCallback(activity));
    }

    /** The order is placed: on to its order-placed screen. */
    public static void finishAfterPayment(PaymentActivity activity) {
        // CheckoutActivity gets payment=true and the order id. finish() then removes this screen
        // so back does not return to payment.
        Intent intent = new Intent(activity, CheckoutActivity.class);
        intent.putExtra("payment", true);
        intent.putExtra("order", activity.orderId);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void showTotals(double subtotal, double tax, double discount, double deliveryFee, double total, int pointsUsed, ArrayList charges) {
        // Only subtotal, delivery, discount and total are shown here. VAT text arrives through
        // showMessage(inclusive, vat).
        totalAmount = total;
        subtotalText.setText(PriceFormatter2.getFormattedPrice(subtotal));
        deliveryText.setText(PriceFormatter2.getFormattedPrice(deliveryFee));
        // Only a discount above 0 gets a minus sign. For example, 5.0 shows "-" plus the formatted
        // 5, while 0 or less shows the formatted 0.
        discountText.setText(discount > 0 ? "-" + PriceFormatter2.getFormattedPrice(discount) : PriceFormatter2.getFormattedPrice(0));
        totalText.setText(PriceFormatter2.getFormattedPrice(total));
    }

    @Override
    public void showMessage(boolean inclusive, CharSequence vat) {
        taxText.setText(vat);
    }

    @Override
    public void openOrderTracking(String orderId) {
        // The order id is kept, the order dialog is shown, and a UiThreadStep is posted to run
        // 2300 ms later on this thread's looper.
        this.orderId = orderId;
        dismissDialogs();
        new OrderDialogFragment(isScheduled).show(getSupportFragmentManager(), "OrderDialogFragment");
        new Handler().postDelayed(new UiThreadStep(this, 26), 2300);
    }

    /** A new card: the card gateway's form for the order. */
    @Override
    public void openCardPayment(String orderId) {
        this.orderId = orderId;
        dismissDialogs();
        // A new card form is made on each call. Its host pairs this activity with the order id.
        checkoutDialog = new CheckoutDialog(this);
        checkoutDialog.host = new PaymentActivityCallback(this, orderId);
        checkoutDialog.show();
    }

    /** A saved card was deleted from the saved-cards dialog: the list is offered again for the order. */
    public void onCardDeleted(String orderId) {
        // The saved cards list opens again, rebuilt from AppCache's current cards.
        openCashPayment(orderId);
    }

    /** The customer's saved cards: pick one (its CVV asked) or edit them. */
    @Override
    public void openCashPayment(String orderId) {
        this.orderId = orderId;
        dismissDialogs();
        savedCardsDialog = new SavedCardsDialog();
        // The dialog gets the cards AppCache holds right now. Cards fetched later do not appear
        // until it is reopened.
        savedCardsDialog.cards.addAll(AppCache.getInstance().getCustomerCards());
        savedCardsDialog.listener = new SavedCardsHandler(this, orderId);
        savedCardsDialog.show(getSupportFragmentManager(), SavedCardsDialog.class.toString());
    }

    @Override
    public void showCardPayment(String orderId, double total) {
        this.orderId = orderId;
        // Every call ends in the "not available" alert.
        showPaymentError(AppCache.getInstance().translate("sorry_error_payment", "Card payment is not available"), orderId);
    }

    @Override
    public ActivityResultLauncher<String> getPermissionLauncher() {
        // Returns the payment page launcher registered in onCreate.
        return peldaLioLauncher;
    }

    @Override
    public void showPaymentError(String message, String orderId) {
        dismissDialogs();
        showAlertDialog("", message);
    }

    @Override
    public void showError(String message) {
        dismissDialogs();
        showAlertDialog("", message);
    }

    @Override
    public void showWarning(String message) {
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        dismissDialogs();
    }

    /** The placed order's total, as the checkout hands it on. */
    @Override
    public void showOrderTotal(String total) {
        // The total arrives as text; Double.parseDouble throws on text that is not a number.
        totalText.setText(PriceFormatter2.getFormattedPrice(Double.parseDouble(total)));
    }

    /** The placed order (its id): the points it earns once completed, in the loyalty option's place. */
    @Override
    public void showPaymentUrl(String orderId) {
        ((TextView) findViewById(R.id.loyalty_label)).setText(AppCache.getInstance().translate("earn_points_for_complete_order",
                "You will earn (x) points once your order is completed.").replace("(x)", String.valueOf(AppCache.getInstance().getLoyaltyPointsEarnable(orderId))));
    }

    @Override
    public void showCheckoutSuccess() {
    }

    @Override
    public void showEmptyCart() {
    }

    /** The customer's points balance, on the loyalty option. */
    @Override
    public void showLoyaltyPoints(double points) {
        ((TextView) findViewById(R.id.loyalty_label)).setText(PriceFormatter2.localizeNumber(String.valueOf((int) points)) + " "
                + AppCache.getInstance().translate("loyalty_points", "Loyalty points"));
    }

    @Override
    public void showAddresses(List<String> results) {
        // The results are shown together in one error alert, one per line.
        showError(String.join("\n", results));
    }

    @Override
    public void showPaymentTypes(ArrayList<PaymentType> paymentTypes) {
    }

    @Override
    public void showPrayerTime(PrayerTime prayerTime) {
    }
}
