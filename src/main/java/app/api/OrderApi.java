package app.api;

import kh.ApiCallback;
import mh.OrderService;

public final class OrderApi
  extends BaseRequest
{
  public OrderService api = kh.ApiClient.INSTANCE.create(OrderService.class);
  
  public final void fetchPlace(String orderId, ApiCallback callback)
  {
    // Config headers are read at call time, not at construction.
    enqueue(api.getPlace(kh.ApiConfig.INSTANCE.headers(), orderId), callback);
  }
}
