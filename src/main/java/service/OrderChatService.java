/*
 * Retrofit calls for one order's chat. One fetches its messages, the other posts a message as a
 * caller-built JsonObject. Both are addressed by order id and both send the caller's header map.
 */
package service;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** An order's chat with its driver: its messages (the driver's number in meta), and sending one. */
public interface OrderChatService {
    @GET("orders/{order}/chat-messages")
    Call<ResponseBody> getMessages(@HeaderMap Map<String, String> headers, @Path("order") String orderId);

    @POST("orders/{order}/chat-messages")
    Call<ResponseBody> sendMessage(@HeaderMap Map<String, String> headers, @Path("order") String orderId, @Body JsonObject body);
}
