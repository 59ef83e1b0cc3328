/*
 * Sends order requests through one OrderService created when the object is built, and records each
 * call in currentCall before enqueuing it through the shared ApiClient.
 */
package api;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import services.OrderService;

/** Requests about one placed order (also named lh.OrderApi in the first commit). */
public final class OrderApi {
    /**
     * Creating this calls ApiClient.create, which builds the client first if init has not run.
     */
    public final OrderService service = ApiClient.INSTANCE.create(OrderService.class);
    /** The last request sent. */
    public Call<ResponseBody> currentCall;

    public void enqueue(Call<ResponseBody> call, ApiCallback callback) {
        // Replaced on every request, so only the most recent call is kept.
        currentCall = call;
        ApiClient.INSTANCE.execute(call, callback);
    }

    /** The topics the order can be rated on. */
    public void getOrderRatings(String orderId, ApiCallback callback) {
        enqueue(service.getRatingTopics(ApiConfig.INSTANCE.getAuthorization(), orderId), callback);
    }

    // The cart's requests: its pricing, its campaigns, and the payment gateway's integration.
    private static OrderApi instance;

    public static OrderApi getInstance() {
        // A new instance replaces the old one only when none exists or its service is null.
        if (instance == null || instance.service == null) {
            instance = new OrderApi();
        }
        return instance;
    }

    public static OrderApi getPaymentInstance() {
        return getInstance();
    }

    /** Prices the cart (its items, coupon or campaign, order type and place) on the server. */
    public void postOrder(JsonObject cart, ApiCallback callback) {
        // Pricing sends the application id instead of the Authorization value.
        enqueue(service.priceCart(ApiConfig.INSTANCE.getApplicationId(), cart), callback);
    }

    /** The gateway's public key for card forms. */
    public void getIntegrations(String gateway, ApiCallback callback) {
        ApiClient.INSTANCE.fetchIntegration(gateway, callback);
    }
}
