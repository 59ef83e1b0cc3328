/*
 * Enqueues the place lookup for one order id on OrderService, with the shared config headers,
 * through BaseRequest.
 */
package app.api;

import api.ApiCallback;
import api.ApiClient;
import api.ApiConfig;
import mh.OrderService;

public final class OrderApi
  extends BaseRequest
{
  public OrderService api = ApiClient.INSTANCE.create(OrderService.class);
  
  public final void fetchPlace(String orderId, ApiCallback callback)
  {
    enqueue(api.getPlace(ApiConfig.INSTANCE.headers(), orderId), callback);
  }
}
