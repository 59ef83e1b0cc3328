/*
 * Fetches one order's place, with the order id in the path and the caller's headers sent as given.
 */
package mh;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

/** An order's place: the store it is made at. */
public interface OrderService {
    @GET("orders/{order}/place")
    Call<ResponseBody> getPlace(@HeaderMap Map<String, String> headers, @Path("order") String orderId);
}
