/*
 * Handles the reply to an order request. On success it reads data.id into the presenter's orderId,
 * updates order state and logs an ItemPurchased event. It then shows the total and loyalty points,
 * clears checkout state and the dine-in table, and stores the earnable points under the order id.
 * A card payment with a positive total is sent to the gateway named in the app attributes, and
 * anything else shows the order summary. Errors show the server's detail text or a translated
 * fallback.
 */
package checkout;

import android.util.Pair;

import api.ApiCallback;
import api.ApiClient;
import api.ApiConfig;

import app.AppHelper;
import app.cache.AppCache;

import com.ixravel.solosdk.api.models.kotlin.PeldaLioRequestIntent;
import com.ixravel.solosdk.api.models.objects.PaymentType;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import services.OrderService;

public final class PaymentCallback implements ApiCallback {

    public final CheckoutPresenterImpl presenter;
    /**
     * Its second element must be the HashMap of event parameters logged with the purchase event.
     */
    public final Pair eventParams;

    public PaymentCallback(CheckoutPresenterImpl presenter, Pair eventParams) {
        this.presenter = presenter;
        this.eventParams = eventParams;
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject orderDataObject;
        String payFortId;

        // A reply that is not a JSONObject, or one missing data or id, reaches the generic payment
        // error at the end.
        if (response instanceof JSONObject) {
            try {
                orderDataObject = ((JSONObject) response).getJSONObject("data");
                CheckoutPresenterImpl presenterImpl = presenter;
                // Assigned first because every later step here reads the order id.
                presenterImpl.orderId = orderDataObject.getString("id");
                presenter.orderType = AppCache.getInstance().getOrderType();
                presenter.updateOrderState();
                PaymentType paymentType = AppCache.getInstance().getOrderPayment();
                presenter.view.logEvent("ItemPurchased", (HashMap) eventParams.second, "Price", presenter.total);
                presenter.view.showOrderTotal(String.valueOf(presenter.total));
                presenter.view.showLoyaltyPoints(presenter.total);
                presenter.clearCheckoutState();
                AppCache.getInstance().setDineInTableNumber("");
                // commit() writes synchronously; for order id "123" the key is
                // "LoyaltyPointsEarnable_123", holding the presenter's loyaltyPoints.
                AppCache.getInstance().preferences.edit()
                        .putInt("LoyaltyPointsEarnable_" + presenter.orderId, presenter.loyaltyPoints).commit();
                presenter.view.showPaymentUrl(presenter.orderId);

                // Only a card payment whose total is above zero goes to a gateway; a total of 0.0
                // or a cash payment goes straight to the order summary.
                if (paymentType == PaymentType.CARD && !(presenter.total <= 0.0)) {
                    payFortId = AppCache.getInstance().getApplication().getAttributes().getPaymentGateway();
                    // Maps the configured gateway to the card payment flow below
                    int checkoutGateWayId = -1;
                    // A gateway name matching no case leaves the id at -1, which ends in the
                    // "Payment gateway not found" error.
                    switch (payFortId) {
                        case "tap": {
                            checkoutGateWayId = 0;
                            break;
                        }
                        case "payfort": {
                            checkoutGateWayId = 1;
                            break;
                        }
                        case "foodics-online": {
                            checkoutGateWayId = 3;
                            break;
                        }
                        case "money-hash": {
                            checkoutGateWayId = 5;
                            break;
                        }
                        case "peldalio": {
                            checkoutGateWayId = 4;
                            break;
                        }
                        case "checkout": {
                            checkoutGateWayId = 2;
                            break;
                        }
                    }

                    // 0 (tap) opens the card screen with order id and total, 1 (payfort) does
                    // nothing here, and 2 and 3 choose a page by whether saved cards exist.
                    switch (checkoutGateWayId) {
                        case 0: {
                            presenter.view.showCardPayment(presenter.orderId, presenter.total);
                            break;
                        }
                        case 3:
                        case 2: {
                            if (AppCache.getInstance().getCustomerCards().isEmpty()) {
                                presenter.view.openCardPayment(presenter.orderId);
                            } else {
                                presenter.view.openCashPayment(presenter.orderId);
                            }
                            break;
                        }
                        // Both PeldaLio spellings share one flow: an intent is created on the
                        // server, then handed to the SDK.
                        case 4:
                        case 5: {
                            CheckoutPresenterImpl presenterImpl2 = presenter;
                            // The variable is reused to hold the order id for the intent request.
                            payFortId = presenterImpl2.orderId;
                            double parseDouble = presenterImpl2.total;
                            OrderService api = ApiClient.client.create(OrderService.class);
                            PeldaLioCallback peldaLioPayFortCallBack = new PeldaLioCallback(presenterImpl2);
                            PeldaLioRequestIntent peldaLioRequestIntent = new PeldaLioRequestIntent(parseDouble, payFortId);
                            // Runs asynchronously with the auth token; PeldaLioCallback receives
                            // the created intent or the failure.
                            api.createPeldaLioIntent(ApiConfig.config.getAuthToken(), peldaLioRequestIntent).enqueue(peldaLioPayFortCallBack);
                            break;
                        }
                        case 1: {
                            break;
                        }
                        default: {
                            presenter.view.showError("Payment gateway not found");
                            break;
                        }
                    }
                } else {
                    presenter.showOrderSummary();
                }
                // Skips the generic error below once the reply has been handled.
                return;
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        presenter.view.showError(AppCache.getInstance().translate("sorry_error_payment"));
    }

    @Override
    public void onError(Object obj) {
        AppHelper.logObject(obj);

        if (obj instanceof JSONObject) {
            try {
                // A missing "error" key, or an empty error array, throws JSONException and falls
                // back to the translated message below.
                Object errorObj = ((JSONObject) obj).get("error");
                String errorMessage = AppCache.getInstance().translate("sorry_error_payment");
                if (errorObj instanceof JSONObject) {
                    // An error object gives its own detail; an array gives the detail of its first
                    // element; any other type keeps the translated fallback.
                    errorMessage = ((JSONObject) errorObj).getString("detail");
                } else if (errorObj instanceof JSONArray) {
                    errorMessage = ((JSONArray) errorObj).getJSONObject(0).getString("detail");
                }
                presenter.view.showError(errorMessage);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        presenter.view.showError(AppCache.getInstance().translate("sorry_error_payment"));
    }
}
