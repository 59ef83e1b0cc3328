package services;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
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
    @GET("customers/{id}/orders")
    Call<ResponseBody> getCustomerOrders(@Header("Authorization") String token, @Path("id") String customerId, @Query("page") String page);

    @GET("orders/{id}")
    Call<ResponseBody> getOrderDetails(@Header("Authorization") String token, @Path("id") String orderId, @Query("include") String include);

    @GET("orders/{id}/statuses")
    Call<ResponseBody> getOrderStatuses(@Header("Authorization") String token, @Path("id") String orderId);

    /** A page of the timeline (the order tracking screens' form). */
    @GET("orders/{id}/statuses")
    Call<ResponseBody> getOrderStatuses(@Header("Authorization") String token, @Path("id") String orderId, @Query("page") String page);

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

    @GET("orders/{id}/reorder")
    Call<ResponseBody> getReorderItems(@Header("Authorization") String token, @Path("id") String orderId);

    @GET("orders/{id}/rating-topics")
    Call<ResponseBody> getRatingTopics(@Header("Authorization") String token, @Path("id") String orderId);

    /** The same topics (the order tracking screens' name). */
    @GET("orders/{id}/rating-topics")
    Call<ResponseBody> getRatings(@Header("Authorization") String token, @Path("id") String orderId);

    /** A relation of the order, such as "ratings" (its feedback, the given ratings in "included"). */
    @GET("orders/{id}/{relation}")
    Call<ResponseBody> getOrderRelation(@Header("Authorization") String token, @Path("id") String orderId, @Path("relation") String relation);

    @POST("orders/{id}/feedback")
    Call<ResponseBody> submitFeedback(@Header("Authorization") String token, @Path("id") String orderId, @Body JsonObject body);

    /** A loyalty (Mukafaa) transaction left open by a payment. */
    @GET("mukafaa/transactions/{transaction}")
    Call<ResponseBody> checkTransaction(@HeaderMap Map<String, String> headers, @Path("transaction") String transactionId);
}
