/*
 * Drives the app's cart, checkout and payment screens under Robolectric against a stub backend run
 * by AppRun, and checks both what the screens show and what the stub recorded. Each test starts
 * from the state built in start(): a fixed store clock, a stored token for customer 501, the
 * splash screen run until menu "1" is cached, a pickup order at store 5, and MainActivity built
 * from the intent the splash started. Helpers reach screens the way a user would, such as
 * openCart, checkout and payment, and wait on background work through AppRun.waitFor. Most
 * asserted totals are worked out from item prices plus a 1.5 packaging fee.
 */
package app.cart;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;
import app.startup.AppRun;

import com.foodbasics.hamburgini.R;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.database.AppDatabase;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.splash.SplashActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.ZonedDateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The cart from the main screen's cart tab, for the stub backend's customer 501 signed in with a
 * pickup at the Olaya store: totals, promotions, upsell, checkout and payment.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Harness for the stub backend and app state; it is created fresh in start() and closed in
     * close() after each test.
     */
    AppRun run;
    /**
     * Main screen built in start(); its fragment manager and bottom navigation are how the tests
     * reach the cart tab.
     */
    MainActivity main;

    /**
     * Order matters here: the clock, the token, the language, the onboarding flag and the
     * application attribute are all set before the splash screen runs, and the order type and
     * store are set before MainActivity is built from the splash's intent.
     */
    @Before
    public void start() throws Exception {
        run = new AppRun();
        // A fixed afternoon time in the store's zone gives the stub's order-type schedule the same
        // answer on every run; the store-closed test replaces it with a morning time.
        ZonedDateTime afternoon = ZonedDateTime.parse("2026-12-14T16:30+03:00[Asia/Riyadh]");
        run.server.store().orderTypes.clock = Clock.fixed(afternoon.toInstant(), afternoon.getZone());
        // A token the stub issued for customer 501 is stored before the splash screen runs;
        // commit() writes synchronously, so the value is already there when the app starts.
        AppRun.app().getSharedPreferences("Generic_SharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("token", run.server.store().issueToken("501")).commit();
        // The language and onboarding flags are set in advance so the splash screen goes straight
        // on instead of opening those first-run steps.
        AppCache.getInstance().setLanguageSelected();
        AppCache.getInstance().prefs.edit().putBoolean("Onboarding", true).commit();
        // The application record is changed on the stub before the splash screen starts, so any
        // request for it afterwards returns the "solo-guest" option.
        run.server.store().application("app-sa").getAsJsonObject("concept").getAsJsonObject("attributes").addProperty("social-login-option", "solo-guest");
        // The signed-in customer is set directly, with the mobile number the Mukafaa test later
        // expects its SMS to go to; tests of the signed-out flow clear it again.
        AuthState.INSTANCE.setCustomer(AppHelper.createGson().fromJson("{\"id\": \"501\", \"attributes\": {\"first-name\": \"Sara\","
                + " \"last-name\": \"Ahmed\", \"email\": \"sara@example.com\", \"mobile\": \"0501234567\"}}", Customer.class));
        // setup() takes the splash activity through create, start and resume; the intent it starts
        // is captured next, before MainActivity uses it.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppRun.nextStartedActivity();
        // The menu must be cached before the cart tab opens, because the cart prices its lines
        // against it.
        assertTrue(AppRun.waitFor(() -> AppDatabase.getInstance().getMenuDao().isCached("1")));
        AppCache.getInstance().setOrderType(OrderType.PICKUP);
        // The store comes from the stub's own store endpoint rather than from hand-written JSON,
        // so it matches whatever the stub serves for id 5.
        AppCache.getInstance().setOrderStore(Store.parseStore(new JSONObject(get("/v1/stores/5")).getJSONObject("data")));
        // The splash's intent keeps its extras and only has its target changed to MainActivity.
        main = Robolectric.buildActivity(MainActivity.class, next.setClass(AppRun.app(), MainActivity.class)).setup().get();
    }

    /**
     * Reset after each test, whether it passed or failed.
     */
    @After
    public void close() {
        // approve3DS is a static flag that the card test sets; it would carry over into later
        // tests in the same JVM if it were not reset here.
        com.checkout.android_sdk.PaymentForm.approve3DS = false;
        run.close();
    }

    /**
     * A plain GET to the stub that sends the same Solo-App header the app uses and returns the
     * body as UTF-8 text; HttpURLConnection throws on an error status, so a missing store fails
     * the setup.
     */
    String get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(run.server.url() + path).openConnection();
        connection.setRequestProperty("Solo-App", "app-sa");
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** An item as the menu's item screen adds it: quantity, and the meal size chosen when it has sizes. */
    static void add(String id, String name, double price, int quantity, String size, double sizePrice) {
        // With no size, the item has no item-sizes at all; with a size, one modifier item named
        // Meal and priced at sizePrice is marked selected. The totals asserted later use 33 per
        // meal, not 25 plus 33.
        String sizes = size == null ? "" : ", \"item-sizes\": {\"id\": \"sizes\", \"modifier-items\": [{\"id\": \"" + size
                + "\", \"attributes\": {\"name\": \"Meal\", \"translated-name\": {\"en-us\": \"Meal\"}, \"price\": " + sizePrice + ", \"quantity\": 1, \"selected\": true}}]}";
        // The quantity goes into the attributes, so add("1101", ..., 2, ...) creates one cart line
        // of quantity 2.
        MenuItem item = AppHelper.createGson().fromJson("{\"id\": \"" + id + "\", \"name\": {\"en\": \"" + name + "\"}, \"price\": " + price
                + ", \"attributes\": {\"name\": \"" + name + "\", \"price\": " + price + ", \"quantity\": " + quantity + "}" + sizes + "}", MenuItem.class);
        // The item goes straight into the cart cache, the same way the item screen adds it.
        AppCache.getInstance().addCartItem(item);
    }

    /**
     * Gives whichever fragment is the primary navigation fragment inside the main container's
     * child manager, which is the screen currently shown; tests compare it to expect a change of
     * screen.
     */
    Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The cart tab, once its totals came from the server. */
    CartFragment openCart() throws InterruptedException {
        // Selecting the bottom navigation item is what a tap on the cart tab does.
        main.binding.bottomNavigation.setSelectedItemId(R.id.nav_cart);
        assertTrue(AppRun.waitFor(() -> screen() instanceof CartFragment));
        CartFragment cart = (CartFragment) screen();
        // The wait is for the total to be visible and non-empty, not just for the fragment to
        // exist, so later assertions read the server's figures and not a placeholder.
        assertTrue(AppRun.waitFor(() -> cart.binding.main.totalPrice.getVisibility() == android.view.View.VISIBLE
                && cart.binding.main.totalPrice.length() > 0));
        return cart;
    }

    /**
     * Small helper so assertions can compare TextView content as a String.
     */
    static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    /**
     * Traced: 2 × 33 + 6 = 72 subtotal and 73.5 total; with a third meal, 3 × 33 + 6 + 1.5 =
     * 106.5; with the drink deleted, 99 + 1.5 = 100.5.
     */
    @Test
    public void theCartShowsTheServersTotalsAndFollowsQuantityChangesAndRemovals() throws Exception {
        add("1101", "Classic Beef Burger", 25.0, 2, "1502", 33.0);
        add("1112", "Soft Drink", 6.0, 1, null, 0);
        CartFragment cart = openCart();
        // 2 meals at 33 and a drink at 6; pickup: no delivery fee; 1.5 packaging; VAT included.
        assertTrue(text(cart.binding.main.subtotalPrice), text(cart.binding.main.subtotalPrice).contains("72"));
        assertTrue(text(cart.binding.main.totalPrice), text(cart.binding.main.totalPrice).contains("73.5"));
        assertEquals(2, cart.cartAdapter.getItemCount());

        // Row 0 is the burger line, the first one added; plus raises its quantity from 2 to 3 in
        // the cache as well as in the totals.
        row(cart, 0).plus.performClick();
        assertTrue(AppRun.waitFor(() -> text(cart.binding.main.totalPrice).contains("106.5")));
        assertEquals(3, AppCache.getInstance().getCartMenuItems().get(0).getAttributes().getQuantity());

        // Row 1 is the drink; a delete only happens once the positive button of the confirmation
        // alert is clicked.
        row(cart, 1).delete.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(() -> text(cart.binding.main.totalPrice).contains("100.5")));
        assertEquals(1, AppCache.getInstance().getCartMenuItems().size());

        // An item the store doesn't sell (not on its menu) stops the checkout with its name.
        add("9999", "Ghost Burger", 20.0, 1, null, 0);
        // The item was added to the cache outside the fragment, so update() is called to make the
        // cart pick it up before checkout.
        cart.update();
        cart.binding.main.placeOrder.performClick();
        // Runs the pending fragment transaction so the order-type dialog is attached before the
        // wait checks its view.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(AppRun.waitFor(() -> cart.orderTypeDialog != null && cart.orderTypeDialog.getView() != null));
        cart.orderTypeDialog.requireView().findViewById(R.id.confirm).performClick();
        // The unasserted wait gives the alert time to appear; the assertion after it adds the
        // latest toast text to the failure message so a failure shows what the app said instead.
        AppRun.waitFor(() -> message().contains("Ghost Burger"));
        assertTrue(message() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), message().contains("Ghost Burger"));
    }

    /** A combo with two loose options chosen, added twice, is one line of two: its one combo entry is the one compared. */
    @Test
    public void aComboAddedAgainWithTheSameOptionsJoinsItsLine() {
        // Two selected loose modifiers and a combo list with one entry; both additions parse the
        // same string, so each comparison the cart makes finds them equal.
        String combo = "{\"id\": \"1116\", \"is-combo\": true, \"combo\": [{\"id\": \"1116\", \"components\": []}], \"attributes\": {\"quantity\": 1},"
                + " \"item-modifiers\": [{\"id\": \"m1\", \"attributes\": {\"selected\": true}}, {\"id\": \"m2\", \"attributes\": {\"selected\": true}}]}";
        AppCache.getInstance().addCartItem(AppHelper.createGson().fromJson(combo, MenuItem.class));
        AppCache.getInstance().addCartItem(AppHelper.createGson().fromJson(combo, MenuItem.class));
        // A single line whose quantity is 2 shows the second add merged into the first instead of
        // making a new line.
        assertEquals(1, AppCache.getInstance().getCartMenuItems().size());
        assertEquals(2, AppCache.getInstance().getCartMenuItems().get(0).getAttributes().getQuantity());
    }

    /**
     * Traced: burger meal 33 + drink 6 = 39 subtotal, 40.5 with packaging. After the third-meal
     * click further down, 2 × 33 + 6 = 72, and a fifth off gives 72 − 14.4 + 1.5 = 59.1.
     */
    @Test
    public void aPromoCodeDiscountsTheCartUntilRemovedAndUnknownOrExpiredCodesAreRefused() throws Exception {
        add("1101", "Classic Beef Burger", 25.0, 1, "1502", 33.0);
        add("1112", "Soft Drink", 6.0, 1, null, 0);
        CartFragment cart = openCart();
        assertTrue(text(cart.binding.main.totalPrice).contains("40.5"));

        applyCode(cart, "SAVE10");
        // 10% of the 39 subtotal off: 39 - 3.9 + 1.5 packaging.
        assertTrue(AppRun.waitFor(() -> text(cart.binding.main.totalPrice).contains("36.6")));
        // The code is stored in lower case even though it was entered as "SAVE10".
        assertEquals("save10", AppCache.getInstance().getCouponCode());
        assertEquals("10% off your order", text(cart.binding.main.couponName));
        // Once a code is applied, the Apply button reads Remove, and the click on the next line
        // takes the code off.
        assertEquals("Remove", text(cart.binding.main.applyCode));

        cart.binding.main.applyCode.performClick();
        assertTrue(AppRun.waitFor(() -> text(cart.binding.main.totalPrice).contains("40.5")));
        assertEquals(null, AppCache.getInstance().getCouponCode());

        // A refused code shows the server's message in an alert; the totals fall back to the subtotal
        // and the code stays until the next Apply click clears it.
        applyCode(cart, "nope");
        // The alert text is the server's message for the code that was sent.
        assertTrue(AppRun.waitFor(() -> message().equals("The coupon code nope is not valid.")));
        // The asserted value, 39 SR, is the bare subtotal without the 1.5 packaging fee.
        assertEquals("39 SR", text(cart.binding.main.totalPrice));
        // This Apply click clears the refused code, and the total goes back to 40.5.
        cart.binding.main.applyCode.performClick();
        assertTrue(AppRun.waitFor(() -> text(cart.binding.main.totalPrice).contains("40.5")));
        applyCode(cart, "summer5");
        assertTrue(AppRun.waitFor(() -> message().equals("The coupon code summer5 has expired.")));
        // The expired-code alert is dismissed by hand before the next click clears the code.
        AppRun.alert().dismiss();
        cart.binding.main.applyCode.performClick();

        // The promo picker: the cart's campaigns from the server (its free-delivery one is left out
        // for a pickup order); a fifth off orders of 50 or more.
        row(cart, 0).plus.performClick();
        assertTrue(AppRun.waitFor(() -> text(cart.binding.main.totalPrice).contains("73.5")));
        // The campaign row opens the promo picker dialog.
        cart.binding.main.campaignLayout.performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        // Two campaigns are expected once the free-delivery one is left out for pickup.
        assertTrue(AppRun.waitFor(() -> cart.couponDialog.promoAdapter != null && cart.couponDialog.promoAdapter.getItemCount() == 2));
        androidx.recyclerview.widget.RecyclerView promos = cart.couponDialog.promoList;
        // The list is measured and laid out by hand so that getChildAt(0) has a bound row;
        // combining the size with the mode constant works as a measure spec for a size this small.
        promos.measure(1080 | android.view.View.MeasureSpec.EXACTLY, 1920 | android.view.View.MeasureSpec.AT_MOST);
        promos.layout(0, 0, 1080, 1920);
        assertEquals("20% off orders over 50", text(promos.getChildAt(0).findViewById(R.id.name)));
        // The row is selected first and then the avail button applies it; the stored campaign id
        // confirms which one was used.
        promos.getChildAt(0).performClick();
        cart.couponDialog.availButton.performClick();
        assertTrue(AppRun.waitFor(() -> text(cart.binding.main.totalPrice).contains("59.1")));
        assertEquals("cart-camp-1", AppCache.getInstance().getCampaign().getId());
    }

    /**
     * Only the burger meal is in the cart when checkout starts, so the second cart line after the
     * upsell must be the chosen suggestion.
     */
    @Test
    public void upsellOffersTheServersSuggestionsAndAChosenOneJoinsTheCart() throws Exception {
        add("1101", "Classic Beef Burger", 25.0, 1, "1502", 33.0);
        Intent next = checkout(openCart());
        // For a pickup order whose store was confirmed, checkout opens the upsell screen first.
        assertEquals(com.ixravel.upsell.UpsellActivity.class.getName(), next.getComponent().getClassName());
        com.ixravel.upsell.UpsellActivity upsell = Robolectric.buildActivity(com.ixravel.upsell.UpsellActivity.class, next).setup().get();
        assertTrue(AppRun.waitFor(() -> upsell.recyclerView.getAdapter() != null));
        androidx.recyclerview.widget.RecyclerView list = upsell.recyclerView;
        // The stub offers four suggestions; the list is laid out so that all four have view
        // holders.
        assertEquals(4, list.getAdapter().getItemCount());
        list.measure(1080 | android.view.View.MeasureSpec.EXACTLY, 1920 | android.view.View.MeasureSpec.AT_MOST);
        list.layout(0, 0, 1080, 1920);
        com.ixravel.upsell.UpsellViewHolder shake = null;
        // The milkshake is found by its shown name and not by a fixed position, so the test does
        // not depend on the order the server returns.
        for (int i = 0; i < 4; i++) {
            com.ixravel.upsell.UpsellViewHolder holder = (com.ixravel.upsell.UpsellViewHolder) list.findViewHolderForAdapterPosition(i);
            if (text(holder.name).equals("Chocolate Milkshake")) shake = holder;
        }
        shake.plus.performClick();
        // The upsell total reflects the one milkshake added with plus.
        assertTrue(text(upsell.total).contains("14"));
        // Placing the order from the upsell screen goes to payment and adds the chosen suggestion
        // as its own cart line after the burger.
        upsell.placeOrder.performClick();
        next = AppRun.nextStartedActivity();
        assertEquals(com.ixravel.payment.views.PaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, AppCache.getInstance().getCartMenuItems().size());
        assertEquals("1115", AppCache.getInstance().getCartMenuItems().get(1).getId());
    }

    /**
     * Traced: 2 × 33 = 66 subtotal, plus 1.5 packaging = 67.50; pickup adds no delivery fee.
     */
    @Test
    public void checkoutAsksASignedOutCustomerToSignInOrGoAsGuestThenShowsTheOrdersSummary() throws Exception {
        // Clearing the customer makes checkout go through the sign-in screen.
        AuthState.INSTANCE.setCustomer(null);
        add("1101", "Classic Beef Burger", 25.0, 2, "1502", 33.0);
        CartFragment cart = openCart();
        cart.binding.main.placeOrder.performClick();
        confirmStore(cart);
        assertTrue(AppRun.waitFor(() -> screen() instanceof com.ixravel.auth.views.AuthFragment));
        Fragment auth = screen();
        // The auth screen is opened with both a guest flag and a checkout flag, which is what lets
        // it return to the cart afterwards.
        assertTrue(auth.requireArguments().getBoolean("guest") && auth.requireArguments().getBoolean("checkout"));
        Fragment page = null;
        // The sign-in page is one of the auth screen's child fragments; the loop keeps the last
        // SignInFragment it finds.
        for (Fragment f : auth.getChildFragmentManager().getFragments()) {
            if (f instanceof com.ixravel.auth.views.SignInFragment) page = f;
        }
        ((android.widget.EditText) page.requireView().findViewById(R.id.username)).setText("sara@example.com");
        ((android.widget.EditText) page.requireView().findViewById(R.id.password)).setText("secret123");
        // These are the stub's credentials for customer 501; the id check after sign-in confirms
        // which account was used.
        page.requireView().findViewById(R.id.sign_in).performClick();

        // Signed in, back on the cart, the checkout goes on by itself (the store was confirmed).
        Intent next = AppRun.nextStartedActivity();
        // Identity comparison: the same cart fragment instance is shown again, not a new one.
        assertTrue(screen() == cart);
        assertEquals("501", AuthState.INSTANCE.getCustomer().getId());
        // payment() goes past the upsell screen that the resumed checkout started.
        com.ixravel.payment.views.PaymentActivity payment = payment(next);
        // The summary: 2 meals at 33, 1.5 packaging, pickup.
        assertEquals("66.00 SR", text(payment.subtotalText));
        assertEquals("67.50 SR", text(payment.totalText));
    }

    /**
     * Traced: the stub's order total is 67.5, the same 2 × 33 + 1.5 the summary shows for this
     * cart.
     */
    @Test
    public void aSignedOutCustomerGoesOnAsAGuestAndTheServerKeepsTheGuestsCashOrder() throws Exception {
        AuthState.INSTANCE.setCustomer(null);
        add("1101", "Classic Beef Burger", 25.0, 2, "1502", 33.0);
        CartFragment cart = openCart();
        cart.binding.main.placeOrder.performClick();
        confirmStore(cart);
        assertTrue(AppRun.waitFor(() -> screen() instanceof com.ixravel.auth.views.AuthFragment));
        for (Fragment f : screen().getChildFragmentManager().getFragments()) {
            // The guest button on the sign-in page leads to the guest details screen.
            if (f instanceof com.ixravel.auth.views.SignInFragment) f.requireView().findViewById(R.id.guest).performClick();
        }
        assertTrue(AppRun.waitFor(() -> screen() instanceof com.ixravel.auth.views.GuestFragment));
        Fragment guest = screen();
        ((android.widget.EditText) guest.requireView().findViewById(R.id.first_name)).setText("Layla Hassan");
        ((android.widget.EditText) guest.requireView().findViewById(R.id.phone_number)).setText("501234999");
        // This guest button submits the details and opens the code verification dialog.
        guest.requireView().findViewById(R.id.guest).performClick();
        com.ixravel.verification.views.VerifyCodeDialogFragment dialog = shown(() -> (com.ixravel.verification.views.VerifyCodeDialogFragment)
                guest.getChildFragmentManager().findFragmentByTag("VerifyCodeDialogFragment"));
        // The code is read from the stub's record of codes sent, keyed by the id the dialog was
        // opened for.
        String code = run.server.store().smsCodes.get(dialog.customerId);
        androidx.recyclerview.widget.RecyclerView cells = laidOut(dialog.otpList);
        // Each digit goes into its own cell of the OTP list; the list was laid out first so that
        // every cell has a view holder.
        for (int i = 0; i < code.length(); i++) {
            ((android.widget.TextView) cells.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.otp)).setText(code.substring(i, i + 1));
        }
        dialog.confirm.performClick();

        // Back on the cart as the guest, the checkout goes on; cash for the order.
        com.ixravel.payment.views.PaymentActivity payment = payment(AppRun.nextStartedActivity());
        // The account the app now holds is of guest type, not the signed-in customer's.
        assertEquals("guest", AuthState.INSTANCE.getCustomer().getAttributes().getAccountType());
        payment.cashPaymentCard.performClick();
        payment.placeOrder.performClick();
        // placed() skips past other started screens to the order-placed intent, whose "order"
        // extra is the key of the order in the stub.
        com.google.gson.JsonObject order = run.server.store().orders.orders.get(placed().getStringExtra("order"));
        assertEquals(dialog.customerId, order.get("customer-id").getAsString());
        assertEquals("Layla", run.server.store().customer(dialog.customerId).getAsJsonObject("attributes").get("first-name").getAsString());
        assertEquals(67.5, order.getAsJsonObject("attributes").get("total").getAsDouble(), 0.001);
        // A placed order empties the cart.
        assertEquals(0, AppCache.getInstance().getCartItemCount());
    }

    /**
     * Traced: 2 × 33 + 6 = 72 subtotal, 73.5 with packaging, and the same figures are on the
     * stub's order.
     */
    @Test
    public void payingCashPlacesTheOrderTheServerPricedAsTheSummaryShowedAndEmptiesTheCart() throws Exception {
        add("1101", "Classic Beef Burger", 25.0, 2, "1502", 33.0);
        add("1112", "Soft Drink", 6.0, 1, null, 0);
        CartFragment cart = openCart();
        // For later: tomorrow at 1 pm, from the main screen's schedule entry.
        java.time.LocalDate tomorrow = java.time.LocalDate.now().plusDays(1);
        // The schedule icon opens the sliding panel whose calendar, time picker and confirm button
        // are used next.
        main.binding.mainToolbar.scheduleIcon.performClick();
        // The date is chosen by calling the calendar's selection callback directly, with tomorrow
        // converted to the threeten type the calendar takes; tomorrow comes from the real clock,
        // not the stub's fixed one.
        cart.onDateSelected(cart.binding.paymentSlidingPanel.calendarView, com.prolificinteractive.materialcalendarview.CalendarDay.from(org.threeten.bp.LocalDate.of(tomorrow.getYear(), tomorrow.getMonthValue(), tomorrow.getDayOfMonth())), true);
        // The time is given as 13:00 local on that day; the stub is later expected to store it as
        // UTC in "yyyy-MM-dd HH:mm" form.
        cart.binding.paymentSlidingPanel.datePicker.setDefaultDate(java.util.Date.from(tomorrow.atTime(13, 0).atZone(java.time.ZoneId.systemDefault()).toInstant()));
        cart.binding.paymentSlidingPanel.confirmButton.performClick();
        // The scheduled-order row appears once the panel is confirmed, and the payment screen then
        // reports isScheduled.
        assertTrue(AppRun.waitFor(() -> cart.binding.main.withSchedLayout.getVisibility() == android.view.View.VISIBLE));
        com.ixravel.payment.views.PaymentActivity payment = payment(checkout(cart));
        assertTrue(payment.isScheduled);
        assertEquals("72.00 SR", text(payment.subtotalText));
        assertEquals("73.50 SR", text(payment.totalText));
        payment.cashPaymentCard.performClick();
        payment.placeOrder.performClick();

        // The order-placed screen follows; the cart is empty.
        Intent next = AppRun.nextStartedActivity();
        assertEquals(com.ixravel.checkout.CheckoutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, AppCache.getInstance().getCartItemCount());
        // The order-placed intent carries the order's key in the stub under "order".
        com.google.gson.JsonObject order = run.server.store().orders.orders.get(next.getStringExtra("order"));
        com.google.gson.JsonObject stored = order.getAsJsonObject("attributes");
        assertEquals("501", order.get("customer-id").getAsString());
        assertEquals("cash", stored.get("payment-type").getAsString());
        assertEquals(72.0, stored.get("subtotal").getAsDouble(), 0.001);
        assertEquals(73.5, stored.get("total").getAsDouble(), 0.001);
        assertEquals(2, stored.getAsJsonArray("items").size());
        // The expected time is built the same way it was set, local 13:00 tomorrow, then formatted
        // in UTC, so the check holds in any system time zone.
        java.time.format.DateTimeFormatter utc = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(java.time.ZoneOffset.UTC);
        assertEquals(utc.format(tomorrow.atTime(13, 0).atZone(java.time.ZoneId.systemDefault())), stored.get("scheduled-time").getAsString());
        // Building the order-placed screen from that intent sets fromPayment.
        com.ixravel.checkout.CheckoutActivity placed = Robolectric.buildActivity(com.ixravel.checkout.CheckoutActivity.class, next).setup().get();
        assertTrue(placed.fromPayment);
    }

    /** No screen opens the order summary; opened with the cash the customer hands over, it places the cart's order. */
    @Test
    public void theOrderSummaryScreenPlacesTheCartsOrder() throws Exception {
        // The order summary screen works from cart state alone: the cart, a cash payment type and
        // the amount of cash handed over, passed as the cashPresented extra.
        add("1101", "Classic Beef Burger", 25.0, 2, "1502", 33.0);
        AppCache.getInstance().setOrderPayment(com.ixravel.solosdk.api.models.objects.PaymentType.CASH);
        com.ixravel.summary.OrderSummaryActivity summary = Robolectric.buildActivity(com.ixravel.summary.OrderSummaryActivity.class,
                new Intent(AppRun.app(), com.ixravel.summary.OrderSummaryActivity.class).putExtra("cashPresented", 100.0)).setup().get();
        summary.confirm.performClick();
        // The cart going empty is the sign that placing the order has finished.
        assertTrue(AppRun.waitFor(() -> AppCache.getInstance().getCartItemCount() == 0));
        // The app keeps the latest order's key in its cache; here it is what finds the order in
        // the stub.
        com.google.gson.JsonObject order = run.server.store().orders.orders.get(AppCache.getInstance().getLatestOrder());
        assertEquals("501", order.get("customer-id").getAsString());
        assertEquals("cash", order.getAsJsonObject("attributes").get("payment-type").getAsString());
        assertEquals(1, order.getAsJsonObject("attributes").getAsJsonArray("items").size());
    }

    /**
     * The stub starts customer 501 with two saved cards; a declined charge is tried first, then
     * both cards are deleted and a new card is approved.
     */
    @Test
    public void payingByCardRunsToTheGatewaysAnswerADeclineLeavesTheCartAndAnApprovedNewCardIsSaved() throws Exception {
        add("1101", "Classic Beef Burger", 25.0, 2, "1502", 33.0);
        com.ixravel.payment.views.PaymentActivity payment = payment(checkout(openCart()));
        // The saved cards are loaded in the background; the wait makes sure the dialog lists both.
        assertTrue(AppRun.waitFor(() -> AppCache.getInstance().getCustomerCards().size() == 2));
        payment.cardPaymentCard.performClick();
        payment.placeOrder.performClick();

        // A saved card, its CVV asked: the gateway declines; the order stays unpaid, the cart as it was.
        app.payment.dialogs.SavedCardsDialog saved = shown(() -> payment.savedCardsDialog);
        // Position 1 is the second saved card; tapping its main view selects it before Apply.
        laidOut(saved.requireView().findViewById(R.id.list_cards)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.main).performClick();
        saved.applyButton.performClick();
        app.payment.dialogs.CvvEntryDialog cvv = shown(() -> payment.cvvDialog);
        ((android.widget.EditText) cvv.requireView().findViewById(R.id.cvv_text)).setText("123");
        cvv.requireView().findViewById(R.id.apply_changes).performClick();
        assertTrue(AppRun.waitFor(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("Card payment failed")));
        // The stub recorded what the app sent for the charge: the card's stored token and the CVV
        // typed in.
        com.google.gson.JsonObject asked = (com.google.gson.JsonObject) run.server.store().cart.payments.get(0);
        assertEquals("tok_mc_5454 123", asked.get("token").getAsString() + " " + asked.get("cvv").getAsString());
        // A declined charge leaves the order in the stub marked "declined", and the cart still
        // holds its two items.
        assertEquals("declined", run.server.store().orders.orders.get(payment.orderId).getAsJsonObject("attributes").get("payment-status").getAsString());
        assertEquals(2, AppCache.getInstance().getCartItemCount());

        // Both saved cards deleted, the card form follows: a new card, saved, approved with 3-D Secure.
        payment.placeOrder.performClick();
        // The supplier gives null while the earlier dialog is still the current one, so the wait
        // ends only when a new saved-cards dialog is shown.
        app.payment.dialogs.SavedCardsDialog edit = shown(() -> payment.savedCardsDialog == saved ? null : payment.savedCardsDialog);
        edit.editButton.performClick();
        // Two passes: with two cards listed, the first row is deleted and the stub keeps one; then
        // with one card listed, it is deleted and the stub keeps none. listed and remaining are
        // copies because lambdas need effectively final values.
        for (int left = 1; left >= 0; left--) {
            // The list has taken the server's answer to the last deletion before the next row is tapped.
            int listed = left + 1;
            assertTrue(AppRun.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) edit.requireView().findViewById(R.id.list_cards)).getAdapter().getItemCount() == listed));
            laidOut(edit.requireView().findViewById(R.id.list_cards)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
            shown(() -> edit.deleteDialog).requireView().findViewById(R.id.delete).performClick();
            int remaining = left;
            assertTrue(AppRun.waitFor(() -> run.server.store().cards.get("501").size() == remaining));
        }
        // Once no saved card is left, the payment screen opens its card form dialog by itself.
        assertTrue(AppRun.waitFor(() -> payment.checkoutDialog != null && payment.checkoutDialog.isShowing()));
        // The stub approves the charge and the SDK form passes 3-D Secure; the static flag is
        // reset in close().
        run.server.store().cart.approve = true;
        com.checkout.android_sdk.PaymentForm.approve3DS = true;
        com.checkout.android_sdk.PaymentForm form = payment.checkoutDialog.form;
        form.number.setText("4111 1111 1111 1111");
        form.expiry.setText("12/30");
        form.cvv.setText("123");
        form.submit();
        // After the form is submitted, the dialog held in loyaltyAdapter asks about the new card,
        // and its save button stores it.
        shown(() -> payment.loyaltyAdapter).requireView().findViewById(R.id.save).performClick();
        Intent next = AppRun.nextStartedActivity();
        assertEquals(com.ixravel.checkout.CheckoutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("paid", run.server.store().orders.orders.get(payment.orderId).getAsJsonObject("attributes").get("payment-status").getAsString());
        // The new card is now the customer's first stored card on the stub, with the last four
        // digits of the number typed in.
        assertEquals("1111", run.server.store().cards.get("501").get(0).getAsJsonObject().getAsJsonObject("attributes").get("last4-digits").getAsString());
        assertEquals(0, AppCache.getInstance().getCartItemCount());
    }

    @Test
    public void payingOnThePeldaLioPageRunsToItsAnswerDeclinedUntilApproved() throws Exception {
        // The application record now names the peldalio gateway, so the card option goes through
        // that payment page instead of the card form.
        run.server.store().application("app-sa").getAsJsonObject("application").getAsJsonObject("attributes").addProperty("payment-gateway", "peldalio");
        add("1101", "Classic Beef Burger", 25.0, 2, "1502", 33.0);
        com.ixravel.payment.views.PaymentActivity payment = payment(checkout(openCart()));
        payment.cardPaymentCard.performClick();
        // An intent that cannot be created is told, not passed over in silence.
        boolean[] down = {true};
        // The interceptor answers 503 only while down[0] is true and only for a path ending in
        // /peldalio/intents; every other request goes through unchanged.
        okhttp3.Interceptor intentsDown = chain -> !down[0] || !chain.request().url().encodedPath().endsWith("/peldalio/intents") ? chain.proceed(chain.request())
                : new okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1)
                        .code(503).message("Service Unavailable").body(okhttp3.ResponseBody.create(null, "")).build();
        // ApiClient's interceptor list is static, so finally removes the interceptor even when the
        // assertion fails; otherwise it would stay for later tests.
        api.ApiClient.addInterceptor(intentsDown);
        try {
            payment.placeOrder.performClick();
            assertTrue(AppRun.waitFor(() -> message().equals(AppCache.getInstance().translate("sorry_error_payment"))));
            // Once the failure has shown, the flag lets further intent requests through in case
            // the interceptor is still reached.
            down[0] = false;
        } finally {
            api.ApiClient.interceptors.remove(intentsDown);
        }
        // A declined pass first, then an approved pass, on the same payment screen and order.
        for (boolean approve : new boolean[]{false, true}) {
            run.server.store().cart.approve = approve;
            // Each pass starts a new payment intent from the place-order button.
            payment.placeOrder.performClick();
            // The page for the order's intent; it comes back to the app with a status.
            org.robolectric.shadows.ShadowActivity.IntentForResult[] started = {null};
            // Screens started for a result are checked one by one; only one with a
            // PAYMENT_INTENT_ID extra is kept, and started[0] keeps that match on later polls.
            assertTrue(AppRun.waitFor(() -> {
                org.robolectric.shadows.ShadowActivity.IntentForResult next = org.robolectric.Shadows.shadowOf(payment).getNextStartedActivityForResult();
                started[0] = next != null && next.intent.hasExtra("PAYMENT_INTENT_ID") ? next : started[0];
                return started[0] != null;
            }));
            org.robolectric.shadows.ShadowActivity.IntentForResult asked = started[0];
            String intent = asked.intent.getStringExtra("PAYMENT_INTENT_ID");
            // The stub ties the intent to the payment screen's order.
            assertEquals(payment.presenter.orderId, run.server.store().cart.intents.get(intent).get("order-id").getAsString());
            com.peldalio.sdk.android.PaymentActivity page = Robolectric.buildActivity(com.peldalio.sdk.android.PaymentActivity.class, asked.intent).setup().get();
            android.webkit.WebView web = page.findViewById(R.id.payment_view);
            // The page's WebViewClient is given the return URL directly, as though the page had
            // navigated there, so that the page finishes with a result.
            org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://pay.peldalio.example/return?status=done");
            assertTrue(AppRun.waitFor(page::isFinishing));
            org.robolectric.shadows.ShadowActivity shadowPage = org.robolectric.Shadows.shadowOf(page);
            // The page's result code and intent are delivered back to the payment screen as its
            // activity result.
            org.robolectric.Shadows.shadowOf(payment).receiveResult(asked.intent, shadowPage.getResultCode(), shadowPage.getResultIntent());
            if (!approve) {
                assertTrue(AppRun.waitFor(() -> message().startsWith("Card payment failed")));
                // After a decline on this gateway the order is "unpaid" and the cart is unchanged.
                assertEquals("unpaid", run.server.store().orders.orders.get(payment.presenter.orderId).getAsJsonObject("attributes").get("payment-status").getAsString());
                assertEquals(2, AppCache.getInstance().getCartItemCount());
            }
        }
        // After the approved pass, placed() skips past the payment page intents to the
        // order-placed screen.
        placed();
        assertEquals("paid", run.server.store().orders.orders.get(payment.presenter.orderId).getAsJsonObject("attributes").get("payment-status").getAsString());
        assertEquals(0, AppCache.getInstance().getCartItemCount());
    }

    /**
     * Traced: the due amount is 66 + 1.5 = 67.50; minus 26.50 of points gives 41.00, minus 10 of
     * Mukafaa gives 31.00, and the stub's loyalty discount is 26.5 + 10 = 36.5.
     */
    @Test
    public void loyaltyPointsAndAMukafaaRedemptionWithTheServersCodePayPartOfTheOrder() throws Exception {
        add("1101", "Classic Beef Burger", 25.0, 2, "1502", 33.0);
        com.ixravel.payment.views.PaymentActivity payment = payment(checkout(openCart()));
        android.widget.TextView loyalty = payment.findViewById(R.id.loyalty_label);
        assertEquals("530 points", text(loyalty));
        // Sara's 530 points (26.50 at 20 points a riyal) are less than the 67.50 to pay: all may be used.
        payment.loyaltyPointsPaymentContainer.performClick();
        payment.findViewById(R.id.points_max).performClick();
        // The max button fills in all 530 points because they are worth less than the amount due.
        assertEquals("530", payment.etPointsInput.getText().toString());
        payment.findViewById(R.id.points_apply).performClick();
        assertTrue(AppRun.waitFor(() -> text(payment.totalText).equals("41.00 SR")));

        // Mukafaa: 10 redeemed with the code the provider sent (a wrong code is refused first).
        payment.mukafaaPayment.performClick();
        payment.mukafaaAmountInput.setText("10");
        // Requesting the OTP starts the Mukafaa code screen for a result, with a "reference"
        // extra.
        payment.requestOTP.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult[] started = {null};
        // Same polling as for the payment page: only a started screen with a "reference" extra is
        // kept.
        assertTrue(AppRun.waitFor(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = org.robolectric.Shadows.shadowOf(payment).getNextStartedActivityForResult();
            started[0] = next != null && next.intent.hasExtra("reference") ? next : started[0];
            return started[0] != null;
        }));
        com.ixravel.mukafaa_otp.MukafaaOTPActivity otp = Robolectric.buildActivity(com.ixravel.mukafaa_otp.MukafaaOTPActivity.class, started[0].intent).setup().get();
        assertTrue(AppRun.waitFor(() -> run.server.store().cart.loyaltyCodes.containsKey("501")));
        String code = run.server.store().cart.loyaltyCodes.get("501");
        // The stub's outbox records the SMS sent to the customer's mobile number, with the code it
        // generated.
        assertEquals("Your Mukafaa code is " + code, run.server.store().outbox.get("0501234567"));
        // The wrong attempt uses one of two fixed values, chosen so that it always differs from
        // the real code.
        otp.code.setText(code.equals("0000") ? "1111" : "0000");
        otp.findViewById(R.id.verify).performClick();
        assertTrue(AppRun.waitFor(() -> message().equals("The code is not valid")));
        otp.code.setText(code);
        otp.findViewById(R.id.verify).performClick();
        assertTrue(AppRun.waitFor(otp::isFinishing));
        org.robolectric.shadows.ShadowActivity shadowOtp = org.robolectric.Shadows.shadowOf(otp);
        // The verified OTP screen's result goes back to the payment screen, which then takes the
        // 10 off.
        org.robolectric.Shadows.shadowOf(payment).receiveResult(started[0].intent, shadowOtp.getResultCode(), shadowOtp.getResultIntent());
        assertTrue(AppRun.waitFor(() -> text(payment.totalText).equals("31.00 SR")));

        // Cash for the rest: the server's order takes both off, and the redemption is spent.
        payment.cashPaymentCard.performClick();
        payment.placeOrder.performClick();
        com.google.gson.JsonObject stored = run.server.store().orders.orders.get(placed().getStringExtra("order")).getAsJsonObject("attributes");
        assertEquals(36.5, stored.get("loyalty-discount").getAsDouble(), 0.001);
        assertEquals(31.0, stored.get("total").getAsDouble(), 0.001);
        // The stub's only redemption is marked redeemed once the order is placed.
        assertEquals("redeemed", run.server.store().cart.loyaltyTransactions.values().iterator().next().get("status").getAsString());
        // The placed order's points, once it is completed.
        assertEquals("You will earn 31 points once your order is completed.", text(loyalty));
    }

    /** The order-placed screen the payment screen starts (past the screens it started for a result). */
    static Intent placed() throws InterruptedException {
        // Intents are taken one by one and dropped until one is for CheckoutActivity; the intents
        // skipped are those of screens started earlier in the flow.
        Intent next;
        do {
            next = AppRun.nextStartedActivity();
        } while (!next.getComponent().getClassName().equals(com.ixravel.checkout.CheckoutActivity.class.getName()));
        return next;
    }

    /** The dialog fragment once it is shown with its view. */
    static <T extends androidx.fragment.app.DialogFragment> T shown(java.util.function.Supplier<T> dialog) throws InterruptedException {
        // The supplier is polled until it gives a dialog whose view exists, and is then called
        // once more for the return value.
        assertTrue(AppRun.waitFor(() -> dialog.get() != null && dialog.get().getView() != null));
        return dialog.get();
    }

    /**
     * Measures the list at exactly 1080 wide and up to 1920 tall, then lays it out so that rows
     * which fit are bound and findViewHolderForAdapterPosition can return them.
     */
    static androidx.recyclerview.widget.RecyclerView laidOut(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(1080 | android.view.View.MeasureSpec.EXACTLY, 1920 | android.view.View.MeasureSpec.AT_MOST);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The upsell screen skipped: the payment screen, once its totals came from the server. */
    com.ixravel.payment.views.PaymentActivity payment(Intent upsellIntent) throws Exception {
        // The upsell list must have an adapter before place-order is clicked; nothing is added
        // from it.
        com.ixravel.upsell.UpsellActivity upsell = Robolectric.buildActivity(com.ixravel.upsell.UpsellActivity.class, upsellIntent).setup().get();
        assertTrue(AppRun.waitFor(() -> upsell.recyclerView.getAdapter() != null));
        upsell.placeOrder.performClick();
        com.ixravel.payment.views.PaymentActivity payment = Robolectric.buildActivity(com.ixravel.payment.views.PaymentActivity.class,
                AppRun.nextStartedActivity()).setup().get();
        // A non-empty total means the payment screen has received its figures from the server.
        assertTrue(AppRun.waitFor(() -> payment.totalText.length() > 0));
        return payment;
    }

    /** Checkout from the cart: the place-order button and the pickup store confirmed; the screen started next. */
    Intent checkout(CartFragment cart) throws Exception {
        // For a pickup cart with a store, the click opens the order-type dialog, and confirmStore
        // confirms it.
        cart.binding.main.placeOrder.performClick();
        confirmStore(cart);
        return AppRun.nextStartedActivity();
    }

    /** Delivery chosen at checkout (the store's CHANGE): tapping a saved address goes on to checkout with its store. */
    @Test
    public void deliveryChosenAtCheckoutGoesOnOnceASavedAddressIsTapped() throws Exception {
        // No size is given, so the burger line has no Meal size.
        add("1101", "Classic Beef Burger", 25.0, 2, null, 0);
        CartFragment cart = openCart();
        cart.binding.main.placeOrder.performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(AppRun.waitFor(() -> cart.orderTypeDialog != null && cart.orderTypeDialog.getView() != null));
        // The dialog's change-store button opens the order-type screen instead of going on.
        cart.orderTypeDialog.requireView().findViewById(R.id.change_store).performClick();
        assertTrue(AppRun.waitFor(() -> screen() instanceof com.ixravel.order.views.OrderTypeFragment));
        com.ixravel.order.views.OrderTypeFragment types = (com.ixravel.order.views.OrderTypeFragment) screen();
        // The order types come from the stub; the wait is for more than one tab.
        assertTrue(AppRun.waitFor(() -> types.binding.typesContainer.getChildCount() > 1));
        for (int i = 0; i < types.binding.typesContainer.getChildCount(); i++) {
            android.view.View tab = types.binding.typesContainer.getChildAt(i).findViewById(R.id.container);
            // Tabs are found by the OrderType set as their tag, not by position.
            if (tab.getTag() == OrderType.DELIVERY) {
                tab.performClick();
            }
        }
        // The stub has two saved addresses for the customer; the list is laid out so the first row
        // can be tapped.
        assertTrue(AppRun.waitFor(() -> types.getBookmarkedAddressesAdapter().getItemCount() == 2));
        androidx.recyclerview.widget.RecyclerView saved = laidOut(types.binding.bookmarkedAddressesRecyclerView);
        saved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();

        // Tapping the address goes on to checkout, and the next screen is the upsell one.
        Intent next = AppRun.nextStartedActivity();
        assertEquals(com.ixravel.upsell.UpsellActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(OrderType.DELIVERY, AppCache.getInstance().getOrderType());
        assertEquals("7001", AppCache.getInstance().getOrderAddress().getId());
    }

    /** At 11:00 Al Malqa is open for pickup only: a delivery from it is refused as closed and places nothing. */
    @Test
    public void aDeliveryFromAStoreOpenOnlyForPickupIsRefused() throws Exception {
        // At 11:00 the stub's schedule gives store 6 pickup only, so a delivery from it is
        // refused.
        ZonedDateTime morning = ZonedDateTime.parse("2026-12-14T11:00+03:00[Asia/Riyadh]");
        run.server.store().orderTypes.clock = Clock.fixed(morning.toInstant(), morning.getZone());
        AppCache.getInstance().setOrderType(OrderType.DELIVERY);
        AppCache.getInstance().setOrderStore(Store.parseStore(new JSONObject(get("/v1/stores/6")).getJSONObject("data")));
        // The address is parsed from inline JSON and set directly, without the address screens.
        AppCache.getInstance().setOrderAddress(com.ixravel.solosdk.api.models.objects.Address.parseAddress(new JSONObject(
                "{\"id\": \"7001\", \"type\": \"addresses\", \"attributes\": {\"label\": \"Home\", \"line1\": \"12 Olaya Street, Riyadh\", \"lat\": \"24.7136\", \"longt\": \"46.6753\"}}")));
        add("1101", "Classic Beef Burger", 25.0, 2, "1502", 33.0);
        CartFragment cart = openCart();
        cart.binding.main.placeOrder.performClick();
        // The refusal is the translated store-closed text, shown in the app's alert.
        assertTrue(AppRun.waitFor(() -> AppCache.getInstance().translate("store_is_closed").equals(message())));
        // Getting no started activity shows the checkout stopped before the upsell screen.
        assertEquals(null, org.robolectric.Shadows.shadowOf(AppRun.app()).getNextStartedActivity());
    }

    /**
     * The order-type dialog is attached by a pending fragment transaction, so that is run before
     * the wait for its view.
     */
    void confirmStore(CartFragment cart) throws Exception {
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(AppRun.waitFor(() -> cart.orderTypeDialog != null && cart.orderTypeDialog.getView() != null));
        cart.orderTypeDialog.requireView().findViewById(R.id.confirm).performClick();
    }

    /**
     * The same applyCode button applies a code or, when it reads Remove, takes the current one
     * off; callers rely on this state.
     */
    static void applyCode(CartFragment cart, String code) {
        cart.binding.main.promoCode.setText(code);
        cart.binding.main.applyCode.performClick();
    }

    /**
     * Gives "" when there is no alert or no message view, so waitFor conditions can compare text
     * without checking for null.
     */
    static String message() {
        android.widget.TextView view = AppRun.alert() == null ? null : AppRun.alert().findViewById(android.R.id.message);
        return view == null ? "" : view.getText().toString();
    }

    /** The cart's row, laid out. */
    static com.ixravel.cart.views.CartMenuItemViewHolder row(CartFragment cart, int position) {
        // Measuring and laying out the cart list binds the row so that its plus and delete views
        // can be clicked; a row outside the 1920-pixel height would give null.
        androidx.recyclerview.widget.RecyclerView list = cart.binding.main.cartsList;
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return (com.ixravel.cart.views.CartMenuItemViewHolder) list.findViewHolderForAdapterPosition(position);
    }
}
