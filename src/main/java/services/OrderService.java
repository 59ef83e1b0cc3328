/*
 * Retrofit calls for everything after the cart: placing and paying for an order, reading it, its
 * status timeline, its employees and driver, cancelling, reordering, ratings and feedback. It also
 * covers server cart pricing and loyalty transactions. Most calls carry the customer token as
 * Authorization, while cart pricing and cart campaigns send an app id in Solo-App and the
 * transaction calls send a header map. Some paths are declared twice as overloads that differ only
 * in a query or body, so the arguments passed decide which request goes out. Only the payment
 * intent call is typed, so it needs a converter that can build SoloResponse; the rest return raw
 * bodies.
 */
package services;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend requests about a customer's placed orders: the list, an order with its status
 * timeline, cancelling, reordering, and the order's ratings and feedback.
 */
public interface OrderService {
    /**
     * Pages the list with the page query. getOrderHistory below hits the same list with a limit
     * query instead.
     */
    @GET("customers/{id}/orders")
    Call<ResponseBody> getCustomerOrders(@Header("Authorization") String token, @Path("id") String customerId, @Query("page") String page);

    /**
     * Same list as getCustomerOrders, but it caps the count with limit and sends no page.
     */
    @GET("customers/{id}/orders")
    Call<ResponseBody> getOrderHistory(@Header("Authorization") String token, @Path("id") String customerId, @Query("limit") String limit);

    /**
     * The include query names related records to embed in the reply. A null include omits the
     * query.
     */
    @GET("orders/{id}")
    Call<ResponseBody> getOrderDetails(@Header("Authorization") String token, @Path("id") String orderId, @Query("include") String include);

    /**
     * Has no page query, so it asks for the timeline's default page; the overload below adds one.
     */
    @GET("orders/{id}/statuses")
    Call<ResponseBody> getOrderStatuses(@Header("Authorization") String token, @Path("id") String orderId);

    /** A page of the timeline (the order tracking screens' form). */
    @GET("orders/{id}/statuses")
    Call<ResponseBody> getOrderStatuses(@Header("Authorization") String token, @Path("id") String orderId, @Query("page") String page);

    /**
     * Sends the cancel details as a caller-built JsonObject. The overload below posts to the same
     * path with no body parameter.
     */
    @POST("orders/{id}/cancel")
    Call<ResponseBody> cancelOrder(@Header("Authorization") String token, @Path("id") String orderId, @Body JsonObject body);

    /** Cancels with no reason given. */
    @POST("orders/{id}/cancel")
    Call<ResponseBody> cancelOrder(@Header("Authorization") String token, @Path("id") String orderId);

    /** The store's employees working on the order that have the role (a "driver" once one delivers it). */
    @GET("orders/{id}/employees")
    Call<ResponseBody> getEmployees(@Header("Authorization") String token, @Path("id") String orderId, @Query("role") String role);

    /** A driver's last reported position: data.attributes {lat, long}. */
    @GET("drivers/{id}")
    Call<ResponseBody> getDriver(@Header("Authorization") String token, @Path("id") String driverId);

    /**
     * A GET keyed by the old order's id. Placing the new order is a separate placeOrder call.
     */
    @GET("orders/{id}/reorder")
    Call<ResponseBody> getReorderItems(@Header("Authorization") String token, @Path("id") String orderId);

    /**
     * getRatings below declares exactly the same request under another name.
     */
    @GET("orders/{id}/rating-topics")
    Call<ResponseBody> getRatingTopics(@Header("Authorization") String token, @Path("id") String orderId);

    /** The same topics (the order tracking screens' name). */
    @GET("orders/{id}/rating-topics")
    Call<ResponseBody> getRatings(@Header("Authorization") String token, @Path("id") String orderId);

    /** A relation of the order, such as "ratings" (its feedback, the given ratings in "included"). */
    @GET("orders/{id}/{relation}")
    Call<ResponseBody> getOrderRelation(@Header("Authorization") String token, @Path("id") String orderId, @Path("relation") String relation);

    /**
     * A POST with a caller-built JsonObject, whose fields the interface does not fix.
     */
    @POST("orders/{id}/feedback")
    Call<ResponseBody> submitFeedback(@Header("Authorization") String token, @Path("id") String orderId, @Body JsonObject body);

    /** Places the order (its cart, order type, place and payment type): data is the order. */
    @POST("orders")
    Call<ResponseBody> placeOrder(@Header("Authorization") String token, @Body JsonObject order);

    /** A card payment for the order: a new card's token (with its CVV and whether to save the card),
     * a saved card's token, or a gateway's charge; is-approved says whether it went through. */
    @POST("orders/{id}/payments")
    Call<ResponseBody> payOrder(@Header("Authorization") String token, @Path("id") String orderId, @Body JsonObject payment);

    /** The PeldaLio payment intent for an order ({amount, order-id}): data.id. */
    @POST("peldalio/intents")
    Call<com.ixravel.solosdk.api.models.kotlin.SoloResponse<com.ixravel.solosdk.api.models.kotlin.PeldaLioIntent>> createPeldaLioIntent(
            @Header("Authorization") String token, @Body com.ixravel.solosdk.api.models.kotlin.PeldaLioRequestIntent intent);

    /** The cart priced by the server: subtotal, discount, delivery fee, VAT, service charges, total. */
    @POST("carts")
    Call<ResponseBody> priceCart(@Header("Solo-App") String appId, @Body JsonObject cart);

    /** The campaigns the cart may use (with their promotions in "included"). */
    @POST("carts/campaigns")
    Call<ResponseBody> getCartCampaigns(@Header("Solo-App") String appId, @Body JsonObject cart);

    /** A loyalty (Mukafaa) transaction left open by a payment. */
    @DELETE("mukafaa/transactions/{transaction}")
    Call<ResponseBody> cancelTransaction(@HeaderMap Map<String, String> headers, @Path("transaction") String transactionId);

    /**
     * Reads the state of the same transaction that cancelTransaction deletes, using the same
     * header map rather than a token.
     */
    @GET("mukafaa/transactions/{transaction}")
    Call<ResponseBody> checkTransaction(@HeaderMap Map<String, String> headers, @Path("transaction") String transactionId);
}
