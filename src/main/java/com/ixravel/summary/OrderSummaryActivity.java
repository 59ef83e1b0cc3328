/*
 * Shows a read-only summary of the cached cart and order settings before the order is placed, and
 * runs online card payment through the goSell SDK. onCreate binds the views and creates a
 * CheckoutPresenterImpl, then asks it to start and refresh the cart. setupViews and
 * setupTranslations fill the fixed labels from intent extras and AppCache. The presenter reports
 * back through CheckoutView methods such as showTotals, showMessage, showPaymentUrl,
 * showCardPayment and openOrderTracking. After showCardPayment starts a session with this activity
 * as its delegate, paymentSucceed and paymentFailed pass the charge id back to the presenter, and
 * most other callbacks are empty.
 */
package com.ixravel.summary;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.o_2;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.d_2;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import checkout.CheckoutPresenter;
import checkout.CheckoutPresenterImpl;
import checkout.CheckoutView;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.LanguageManager;
import app.cache.PriceFormatter2;
import app.cache.MapMarkers;
import app.cache.AuthState;
import fonts.AppFonts;
import orderitems.OrderPlacedAction;
import orderitems.OrderSummaryItemsAdapter;
import androidx.core.content.ContextCompat;
import results.PaymentResultCallback;
import messaging.MessageBuilder;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.peldalio.sdk.android.PaymentResultContract;
import com.ixravel.base.BaseActivity;
import com.ixravel.country.SupportedCountry;
import com.ixravel.payment.views.OrderDialogFragment;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.ixravel.solosdk.api.models.objects.PrayerTime;

import company.tap.gosellapi.GoSellSDK;
import company.tap.gosellapi.internal.api.callbacks.GoSellError;
import company.tap.gosellapi.internal.api.models.Authorize;
import company.tap.gosellapi.internal.api.models.Charge;
import company.tap.gosellapi.internal.api.models.PhoneNumber;
import company.tap.gosellapi.internal.api.models.Token;
import company.tap.gosellapi.open.controllers.SDKSession;
import company.tap.gosellapi.open.controllers.ThemeObject;
import company.tap.gosellapi.open.delegate.SessionDelegate;
import company.tap.gosellapi.open.enums.AppearanceMode;
import company.tap.gosellapi.open.enums.TransactionMode;
import company.tap.gosellapi.open.models.CardsList;
import company.tap.gosellapi.open.models.Reference;
import company.tap.gosellapi.open.models.TapCurrency;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts both as the presenter's CheckoutView and as the goSell SessionDelegate, so payment outcomes
 * arrive here and are forwarded to the presenter.
 */
public class OrderSummaryActivity extends BaseActivity implements CheckoutView, SessionDelegate {

    // region Constants
    public final static int DEFAULT_ZERO = 0;
    // endregion

    // region Views
    @BindView(R.id.confirm)
    public MaterialButton confirm;
    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.detailsLabel)
    public TextView detailsLabel;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.itemsLabel)
    public TextView itemsLabel;
    @BindView(R.id.tv_points)
    public TextView tvPoints;
    @BindView(R.id.itemsQuantityLabel)
    public TextView itemsQuantityLabel;
    @BindView(R.id.priceLabel)
    public TextView priceLabel;
    @BindView(R.id.subtotal)
    public TextView subtotalLabel;
    @BindView(R.id.totalLabel)
    public TextView totalLabel;
    @BindView(R.id.v_ern_points_card)
    public MaterialCardView vEarnPointsCard;
    @BindView(R.id.total)
    public TextView total;
    @BindView(R.id.paymentMethodLabel)
    public TextView paymentMethodLabel;
    @BindView(R.id.schedLabel)
    public TextView schedLabel;
    @BindView(R.id.schedLayout)
    public CardView schedLayout;
    @BindView(R.id.scheduleText)
    public TextView scheduleText;
    @BindView(R.id.paymentLabel)
    public TextView paymentLabel;
    @BindView(R.id.paymentMethodText)
    public TextView paymentMethodText;
    @BindView(R.id.menuItems)
    public RecyclerView menuItemsRecyclerView;
    @BindView(R.id.subtotalText)
    public TextView subtotalText;
    @BindView(R.id.tax)
    public TextView tax;
    @BindView(R.id.vatLayout)
    public LinearLayout vatLayout;
    @BindView(R.id.deliveryLayout)
    public LinearLayout deliveryLayout;
    @BindView(R.id.deliveryLabel)
    public TextView deliveryLabel;
    @BindView(R.id.discountText)
    public TextView discountText;
    @BindView(R.id.discountLayout)
    public LinearLayout discountLayout;
    @BindView(R.id.discountLabel)
    public TextView discountLabel;
    @BindView(R.id.redeemedPointsLayout)
    public LinearLayout redeemedPointsLayout;
    @BindView(R.id.redeemedPointsLabel)
    public TextView redeemedPointsLabel;
    @BindView(R.id.redeemedPoints)
    public TextView redeemedPoints;
    @BindView(R.id.deliveryText)
    public TextView deliveryText;
    @BindView(R.id.taxLabel)
    public TextView taxLabel;
    @BindView(R.id.branch)
    public TextView branch;
    @BindView(R.id.type)
    public TextView type;
    @BindView(R.id.typeLabel)
    public TextView typeLabel;
    @BindView(R.id.branchLabel)
    public TextView branchLabel;
    @BindView(R.id.tableNumberLabel)
    public TextView tableNumberLabel;
    @BindView(R.id.tableNumber)
    public TextView tableNumber;
    @BindView(R.id.tableNumberLayout)
    public MaterialCardView tableNumberLayout;
    // endregion

    public ArrayList<MenuItem> menuItems = new ArrayList<>();
    /**
     * Created in onCreate and replaceable through setPresenter; setupViews, the confirm button and
     * both payment result callbacks dereference it, so it must be set before any of them run.
     */
    public CheckoutPresenter presenter;
    /**
     * Comes from the isScheduled extra; when false, scheduledDate stays null and the schedule card
     * is hidden.
     */
    public boolean scheduled;
    public String scheduledDate;
    /**
     * Comes from the cashPresented extra, falling back to 0.0 when the extra is absent, and is
     * handed to presenter.setTotal.
     */
    public double cashPresented;

    /**
     * Created on the first showCardPayment and reused by later calls instead of being rebuilt.
     */
    public SDKSession session;

    @Override
    public void setupViews() {
        // Both extras have defaults, so without them the screen opens as unscheduled with a cash
        // amount of 0.0.
        scheduled = getIntent().getBooleanExtra("isScheduled", false);
        cashPresented = getIntent().getDoubleExtra("cashPresented", 0.0);
        if (scheduled) {
            // Read only when scheduled; the raw string goes to AppHelper.formatDateTime for
            // display.
            scheduledDate = getIntent().getStringExtra("scheduledDate");
            schedLayout.setVisibility(View.VISIBLE);
            scheduleText.setText(AppHelper.formatDateTime(scheduledDate));
        } else {
            schedLayout.setVisibility(View.GONE);
        }

        // presenter is dereferenced here, so it must already exist when setupViews runs.
        presenter.setTotal(cashPresented);

        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> {
            finish();
        });

        cart.setVisibility(View.GONE);
        menuItemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built from the presenter, not from the menuItems list.
        OrderSummaryItemsAdapter orderSummaryItemsAdapter = new OrderSummaryItemsAdapter(presenter);
        menuItemsRecyclerView.setAdapter(orderSummaryItemsAdapter);

        // Appends the cached cart items to menuItems without clearing the list first.
        menuItems.addAll(AppCache.getInstance().getCartMenuItems());
        confirm.setOnClickListener(v -> {
            // Closes any open dialog before the presenter places the order; the result later
            // reaches this view through its callbacks.
            dismissDialogs();
            presenter.placeOrder();

        });

        showPaymentMethod();
        // Only the three listed order types set a label; any other value leaves the type text as
        // the layout has it.
        switch (AppCache.getInstance().getOrderType()) {
            case PICKUP:
                type.setText(AppCache.getInstance().translate("pickup"));
                break;
            case DINE_IN:
                type.setText(AppCache.getInstance().translate("dine_in"));
                break;
            case DELIVERY:
                type.setText(AppCache.getInstance().translate("delivery"));
                break;
        }

        // Any exception from the chained store lookups is printed, and the branch text is left
        // unchanged.
        try {
            branch.setText(AppCache.getInstance().getOrderStore().getAttributes().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The table card is shown only for a non-empty table number; nothing here hides it, so
        // otherwise its visibility comes from the layout.
        if (!AppCache.getInstance().getDineInTableNumber().isEmpty()) {
            tableNumberLayout.setVisibility(View.VISIBLE);
            tableNumber.setText(AppCache.getInstance().getDineInTableNumber());
        }
    }

    @Override
    public void setupTranslations() {
        d_2.i("order_summary", "ORDER SUMMARY", title);
        o_2.h("back", "Back", back);

        d_2.h("order_details_caps", detailsLabel);
        d_2.i("ordered_items_caps", "ORDERED ITEMS", itemsLabel);
        d_2.i("items_quantity_caps", "ITEMS & QUANTITY", itemsQuantityLabel);
        d_2.i("price_caps", "PRICE", priceLabel);
        d_2.h("subtotal", subtotalLabel);
        d_2.h("subtotal", subtotalLabel);
        d_2.h("promo_discount", discountLabel);
        d_2.h("delivery", deliveryLabel);
        d_2.h("tax", taxLabel);

        o_2.h("confirm_caps", "CONFIRM", confirm);
        d_2.h("total_label", totalLabel);
        // Uses SCHEDULE as the fallback and upper-cases the result in code, so a lower-case
        // translation still shows in capitals.
        schedLabel.setText(AppCache.getInstance().translate("schedule", "SCHEDULE").toUpperCase());

        d_2.i("payment_details_caps", "PAYMENT DETAILS", paymentLabel);
        d_2.h("payment_method_caps", paymentMethodLabel);

        d_2.i("branch_caps", "BRANCH", branchLabel);
        d_2.i("order_type_caps", "ORDER TYPE", typeLabel);
        d_2.i("table_number_caps", "TABLE NUMBER", tableNumberLabel);
    }

    public void showPaymentMethod() {

        // Compared case-insensitively against four PaymentType values in turn; a payment matching
        // none of them leaves the text as it was.
        String orderPayment = AppCache.getInstance().getOrderPayment().getValue();

        if (orderPayment.equalsIgnoreCase(PaymentType.CASH.getValue())) {
            paymentMethodText.setText(AppCache.getInstance().translate("cash"));
        } else if (orderPayment.equalsIgnoreCase(PaymentType.CARD.getValue())) {
            paymentMethodText.setText(AppCache.getInstance().translate("online_card_payment", "Online Card Payment"));
        } else if (orderPayment.equalsIgnoreCase(PaymentType.CARD_ON_DELIVERY.getValue())) {
            paymentMethodText.setText(AppCache.getInstance().translate("card_on_delivery"));
        } else if (orderPayment.equalsIgnoreCase(PaymentType.APPLE_PAY.getValue())) {
            paymentMethodText.setText(AppCache.getInstance().translate("apple_pay"));
        }
    }

    @Override
    public void showTotals(double subtotal, double discount, double totalAmount, double deliveryFee,
                           double redeemedAmount, int redeemedPointsCount, ArrayList items) {
        subtotalText.setText(PriceFormatter2.format(subtotal));
        // Exact comparison with 0.0: any non-zero fee, however small, shows the delivery row, and
        // only exactly zero hides it.
        if (deliveryFee != 0.0) {
            deliveryLayout.setVisibility(View.VISIBLE);
            deliveryText.setText(PriceFormatter2.format(deliveryFee));
        } else {
            deliveryLayout.setVisibility(View.GONE);
        }
        if (discount != 0.0) {
            discountLayout.setVisibility(View.VISIBLE);
            // The minus sign is placed before the formatted amount, so the row reads "-" followed
            // by whatever PriceFormatter2 returns for the discount.
            discountText.setText(MessageBuilder.create("-").append(PriceFormatter2.format(discount)).toString());
        } else {
            discountLayout.setVisibility(View.GONE);
        }
        if (redeemedAmount != 0.0) {
            redeemedPointsLayout.setVisibility(View.VISIBLE);
            // The label is built in English from the count, not through a translation; for
            // example, 120 gives "120 pts redeemed".
            redeemedPointsLabel.setText(redeemedPointsCount + " pts redeemed");
            redeemedPoints.setText(MessageBuilder.create("-").append(PriceFormatter2.format(redeemedAmount)).toString());
        } else {
            redeemedPointsLayout.setVisibility(View.GONE);
        }
        // The earn-points card is hidden only for a total of exactly zero; nothing in this method
        // shows it again for a non-zero total.
        if (totalAmount == 0.0) {
            vEarnPointsCard.setVisibility(View.GONE);
        }
        total.setText(PriceFormatter2.format(totalAmount));
    }

    @Override
    public void showCardPayment(String orderId, double amount) {
        // Without a supported country, an empty string is passed to GoSellSDK.init in place of the
        // country's tapLive value.
        SupportedCountry country = AppCache.getInstance().getSupportedCountry();
        GoSellSDK.init(this, country != null ? country.tapLive : "", getPackageName());
        // Any language other than English maps to Arabic, both for the SDK locale and for the
        // theme language set below.
        GoSellSDK.setLocale(LanguageManager.getInstance().isEnglish() ? "en" : "ar");
        // The look is set on the shared ThemeObject instance before the session starts, mixing app
        // colours with colours from the goSell library's own resources.
        ThemeObject.getInstance().setAppearanceMode(AppearanceMode.FULLSCREEN_MODE)
                .setSdkLanguage(!LanguageManager.getInstance().isEnglish() ? "ar" : "en")
                .setHeaderFont(AppFonts.current.bold)
                .setHeaderTextColor(ContextCompat.getColor(this, R.color.white)).setHeaderTextSize(18)
                .setHeaderBackgroundColor(MapMarkers.getPrimaryColor(this))
                .setCardInputTextColor(ContextCompat.getColor(this, R.color.black))
                .setCardInputInvalidTextColor(ContextCompat.getColor(this, R.color.red))
                .setCardInputPlaceholderTextColor(ContextCompat.getColor(this, company.tap.gosellapi.R.color.gray))
                .setSaveCardSwitchOffThumbTint(ContextCompat.getColor(this, R.color.french_gray_new))
                .setSaveCardSwitchOnThumbTint(ContextCompat.getColor(this, R.color.vibrant_green))
                .setSaveCardSwitchOffTrackTint(ContextCompat.getColor(this, R.color.french_gray))
                .setSaveCardSwitchOnTrackTint(ContextCompat.getColor(this, company.tap.gosellapi.R.color.vibrant_green_pressed))
                .setScanIconDrawable(ContextCompat.getDrawable(this, R.drawable.btn_card_scanner_normal))
                .setPayButtonResourceId(R.drawable.btn_pay_selector)
                .setPayButtonFont(AppFonts.current.regular)
                .setPayButtonDisabledTitleColor(ContextCompat.getColor(this, R.color.white))
                .setPayButtonEnabledTitleColor(ContextCompat.getColor(this, R.color.white))
                .setPayButtonTextSize(14).setPayButtonLoaderVisible(true).setPayButtonSecurityIconVisible(true)
                .setDialogTextColor(ContextCompat.getColor(this, R.color.black1)).setDialogTextSize(14);
        if (session == null) {
            session = new SDKSession();
        }
        // The plus is removed from the concept's dialing code so that the same digits can be
        // stripped from the customer's mobile number below.
        String dialingCode = AppCache.getInstance().getConcept().getDialingCode().replace("+", "");
        session.addSessionDelegate(this);
        session.instantiatePaymentDataSource();
        session.setTransactionCurrency(new TapCurrency(AppCache.getInstance().getConcept().getCurrencySymbol()));
        Customer customer = AuthState.INSTANCE.getCustomer();
        // Example: dialing code "+12" becomes "12", mobile "+12345678" becomes "12345678", and
        // replaceFirst drops the first "12", giving "345678" as the local part.
        PhoneNumber number = new PhoneNumber(dialingCode,
                customer.getAttributes().getMobile().replace("+", "").replaceFirst(dialingCode, ""));
        // The SDK customer is built from the logged-in customer's email and names, with the app's
        // customer id passed as metadata and the phone split as above.
        session.setCustomer(new company.tap.gosellapi.open.models.Customer.CustomerBuilder(null)
                .email(customer.getAttributes().getEmail()).firstName(customer.getAttributes().getFirstName())
                .lastName(customer.getAttributes().getLastName()).metadata(customer.getId()).phone(number).build());
        // BigDecimal.valueOf uses the shortest decimal form of amount, so an amount such as 10.1
        // stays 10.1.
        session.setAmount(BigDecimal.valueOf(amount));
        // The order id fills several reference fields; one is the current millis, " _ ", then the
        // order id, for example "123 _ 42" for order 42.
        Reference reference = new Reference(getPackageName(), "tap", "card", orderId,
                System.currentTimeMillis() + " _ " + orderId, orderId);
        session.setPaymentReference(reference);
        // Card saving is switched off and 3-D Secure is required for this purchase-mode
        // transaction.
        session.isUserAllowedToSaveCard(false);
        session.isRequires3DSecure(true);
        session.setTransactionMode(TransactionMode.PURCHASE);
        // The post URL is the app's base URL with webhook/tap/feedback appended.
        session.setPostURL(AppHelper.getBaseUrl() + "webhook/tap/feedback");
        // Opens the SDK payment UI; results come back through the SessionDelegate methods below,
        // mainly paymentSucceed and paymentFailed.
        session.start(this);
    }

    @Override
    public void showMessage(boolean visible, CharSequence price) {
        // A true flag hides the VAT row, and false shows it with the given price text.
        vatLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        tax.setText(price);
        // The label joins the concept's VAT rate, a percent sign and the translated "VAT"; for
        // example, rate 15 gives "15% VAT".
        taxLabel.setText(AppCache.getInstance().getConcept().getVatRate() + "% " + AppCache.getInstance().translate("vat", "VAT"));
    }

    @Override
    public void logEvent(String screenNameOrAction, HashMap<String, String> params, String message, double price) {
        // Whatever screenNameOrAction and message hold, the metric is logged under ItemPurchased
        // with the price attached as "Price".
        logEventAttributesMetric("ItemPurchased", params, "Price", price);
    }

    @Override
    public void showPrayerTime(PrayerTime prayerTime) {

    }

    @Override
    public void invalidTransactionMode() {
    }

    @Override
    public void paymentFailed(Charge charge) {
        // A non-null charge sends its id to the presenter with success false; only a null charge
        // shows the card_failed alert directly.
        if (charge != null) {
            presenter.showPriceMessage(false, charge.getId());
            return;
        }
        showEmptyCart();
    }

    @Override
    public void paymentSucceed(Charge charge) {
        // Reports the charge id with success true, through the same presenter method as the
        // failure path.
        presenter.showPriceMessage(true, charge.getId());
    }


    @Override
    public void userEnabledSaveCardOption(boolean b) {
        //nothing yet
    }

    @Override
    public void savedCardsList(CardsList CardsList) {
        //nothing yet
    }

    @Override
    public void authorizationFailed(Authorize authorize) {
    }

    @Override
    public void authorizationSucceed(Authorize authorize) {
    }

    @Override
    public void backendUnknownError(String message) {
        //nothing yet
    }

    @Override
    public void cardSaved(Charge charge) {
    }

    @Override
    public void cardSavingFailed(Charge charge) {
        //nothing yet
    }

    @Override
    public void invalidCardDetails() {
        //nothing yet
    }

    @Override
    public void invalidCustomerID() {
        //nothing yet
    }

    @Override
    public void sdkError(GoSellError goSellError) {

    }

    @Override
    public void sessionCancelled() {
    }

    @Override
    public void sessionFailedToStart() {
    }

    @Override
    public void sessionHasStarted() {
        //nothing yet
    }

    @Override
    public void sessionIsStarting() {
        //nothing yet
    }

    @Override
    public void cardTokenizedSuccessfully(Token token) {
        //nothing yet
    }



    @Override
    public void cardTokenizedSuccessfully(Token token, boolean saveCardEnabled) {
        //nothing yet
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        // ButterKnife fills the @BindView fields from the layout, so it must run after
        // setContentView and before the presenter, whose callbacks write to those views.
        ButterKnife.bind(this);

        presenter = new CheckoutPresenterImpl(this);
        presenter.start();
        presenter.refreshCart();
    }

    @Override
    public void showEmptyCart() {
        // Shows the translated card_failed text as an error alert; paymentFailed uses this path
        // when it gets a null charge.
        showError(AppCache.getInstance().translate("card_failed"));
    }

    @Override
    public void showCheckoutSuccess() {

    }

    @Override
    public void showError(String message) {
        // Clears open dialogs first, then shows the message in an alert with an empty title.
        dismissDialogs();
        showAlertDialog("", message);
    }

    @Override
    public void showWarning(String message) {
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openOrderTracking(String orderID) {
        dismissDialogs();
        // Shows the order dialog, then posts OrderPlacedAction to a Handler on the current
        // thread's looper to run after 2300 ms; if posting throws, the error is printed and the
        // dialog stays.
        OrderDialogFragment orderDialogFragment = new OrderDialogFragment(false);
        orderDialogFragment.show(getSupportFragmentManager(), "OrderDialogFragment");
        try {
            (new Handler()).postDelayed(OrderPlacedAction.INSTANCE, 2300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoyaltyPoints(double points) {
    }


    @Override
    public void setupFonts() {

    }

    @Override
    public void setPresenter(CheckoutPresenter presenter) {
        this.presenter = (CheckoutPresenter) presenter;
    }

    @Override
    public ActivityResultLauncher<String> getPermissionLauncher() {
        // Each call registers a new launcher for PaymentResultContract, whose results go to
        // PaymentResultCallback.
        return registerForActivityResult(new PaymentResultContract(), PaymentResultCallback.INSTANCE);
    }

    @Override
    public void openCashPayment(String orderID) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void openCardPayment(String orderID) {
    }



    @Override
    public void showOrderTotal(String orderID) {

    }

    @Override
    public void showPaymentTypes(ArrayList<PaymentType> paymentTypes) {
    }

    @Override
    public void showAddresses(List<String> invalidDeliveryAddresses) {
        dismissDialogs();
        // Builds one "- " line per address, with a blank line between entries; for example, A and
        // B give "- A", a blank line, then "- B". An empty list gives an empty message.
        StringBuilder sb = new StringBuilder();
        sb.append("");
        for (int i = 0; i < invalidDeliveryAddresses.size(); i++) {
            sb.append("- ").append(invalidDeliveryAddresses.get(i));
            if (i + 1 != invalidDeliveryAddresses.size()) {
                sb.append("\n\n");
            }
        }
        showAlertDialog("", sb.toString());
    }

    @Override
    public void showPaymentError(String message, String serverMessage) {

    }

    @Override
    public void showPaymentUrl(String paymentUrl) {

        // paymentUrl is passed to getLoyaltyPointsEarnable, and the count it returns replaces (x);
        // for example, 50 with the fallback text gives "You will earn 50 once your order is
        // completed."
        int points = AppCache.getInstance().getLoyaltyPointsEarnable(paymentUrl);
        String s = AppCache.getInstance().translate("earn_points_for_complete_order", "You will earn (x) once your order is completed.").replace("(x)", String.valueOf(points));
        tvPoints.setText(s);
    }

}
