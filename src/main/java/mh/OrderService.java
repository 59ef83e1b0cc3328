package mh;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** A placed order: its details, status history, ratings, driver, and cancelling it. */
public interface OrderService {
    @GET("orders/{order}")
    Call<ResponseBody> getOrderDetails(@HeaderMap Map<String, String> headers, @Path("order") String orderId,
                                       @Query("include") String include);

    @GET("orders/{order}/statuses")
    Call<ResponseBody> getOrderStatuses(@HeaderMap Map<String, String> headers, @Path("order") String orderId,
                                        @Query("page") String page);

    @POST("orders/{order}/cancel")
    Call<ResponseBody> cancelOrder(@HeaderMap Map<String, String> headers, @Path("order") String orderId);

    @GET("orders/{order}/employees")
    Call<ResponseBody> getEmployees(@HeaderMap Map<String, String> headers, @Path("order") String orderId,
                                    @Query("role") String role);

    @GET("employees/{employee}")
    Call<ResponseBody> getDriver(@HeaderMap Map<String, String> headers, @Path("employee") String employeeId);

    @GET("ratings")
    Call<ResponseBody> getRatings(@HeaderMap Map<String, String> headers, @Query("order-id") String orderId);

    @GET("orders/{order}/{relation}")
    Call<ResponseBody> getOrderRelation(@Header("Authorization") String token, @Path("order") String orderId,
                                        @Path("relation") String relation);

    @GET("orders/{order}/place")
    Call<ResponseBody> getPlace(@HeaderMap Map<String, String> headers, @Path("order") String orderId);

    /** A loyalty (Mukafaa) transaction left open by a payment. */
    @GET("mukafaa/transactions/{transaction}")
    Call<ResponseBody> checkTransaction(@HeaderMap Map<String, String> headers, @Path("transaction") String transactionId);
}
