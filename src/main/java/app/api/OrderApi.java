package app.api;

import api.ApiCallback;
import mh.OrderService;

public final class OrderApi
  extends BaseRequest
{
  public OrderService service = api.ApiClient.INSTANCE.create(OrderService.class);
  
  public final void fetchPlace(String orderId, ApiCallback callback)
  {
    // Config headers are read at call time, not at construction.
    enqueue(service.getPlace(api.ApiConfig.INSTANCE.headers(), orderId), callback);
  }
}
