package api;

import okhttp3.ResponseBody;
import retrofit2.Call;
import services.OrderService;

/** Requests about one placed order (also named lh.OrderApi in the first commit). */
public final class OrderApi {
    public final OrderService service = ApiClient.INSTANCE.create(OrderService.class);
    /** The last request sent. */
    public Call<ResponseBody> currentCall;

    public void enqueue(Call<ResponseBody> call, ApiCallback callback) {
        currentCall = call;
        ApiClient.INSTANCE.execute(call, callback);
    }

    /** The topics the order can be rated on. */
    public void getOrderRatings(String orderId, ApiCallback callback) {
        enqueue(service.getRatingTopics(ApiConfig.INSTANCE.getAuthorization(), orderId), callback);
    }
}
