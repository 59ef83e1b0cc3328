/*
 * Decides whether the logged-in customer has an order to show as active by requesting order
 * history through ApiClient and reporting the outcome to an OrderStatusCallback. checkActiveOrder
 * sends the request, and the outcome is handled inside the ApiCallback. The order id goes into
 * AppCache when the order is reported active and is cleared otherwise.
 */
package app.listeners2;

import android.app.ActivityManager;
import android.content.Context;

import com.ixravel.chat.ChatService;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;
import app.AppHelper;
import api.ApiCallback;
import app.cache.AppCache;
import app.cache.AuthState;

public final class ActiveOrderChecker {

    public final OrderStatusCallback callback;
    public Context context;

    public ActiveOrderChecker(OrderStatusCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * When no one is logged in, no request is sent and the callback is never called.
     */
    public final void checkActiveOrder() {
        if (AuthState.INSTANCE.isLoggedIn()) {
            var customer = AuthState.INSTANCE.getCustomer();
            // The customer id and the string "10" are passed to getOrderHistory unchanged, and the
            // response is read as JSON text holding a data array.
            ApiClient.getApi().getOrderHistory(customer.getId(), "10", new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        JSONObject resObj = new JSONObject(response.toString());
                        JSONArray rawOrders = resObj.getJSONArray("data");
                        boolean hasActiveOrder = false;

                        if (rawOrders.length() > 0) {
                            var latestOrder = OrderHistory.parse(rawOrders.getJSONObject(0));
                            // Only the first entry of data is checked. It qualifies when its
                            // sequence lies inclusively between DELIVERY_IN_PROGRESS and
                            // ARRIVED_AT_CUSTOMER and its driver id is non-zero; for example, a
                            // sequence equal to ARRIVED_AT_CUSTOMER with driver 0 fails.
                            if (latestOrder.getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && latestOrder.getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue() && latestOrder.getDriverId() != 0) {
                                boolean chatServiceRunning = false;
                                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                                // Running services are matched by ChatService's class name, and
                                // Integer.MAX_VALUE asks for the whole list.
                                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                                    if (ChatService.class.getName().equals(service.service.getClassName())) {
                                        chatServiceRunning = true;
                                        break;
                                    }
                                }

                                // the order is only reported while the chat service is not running yet
                                if (!chatServiceRunning) {
                                    hasActiveOrder = true;
                                    AppCache.getInstance().setLatestOrder(latestOrder.getId());
                                    callback.showActiveOrder();
                                    callback.finishOrderFlow();
                                }
                            } else {
                                AppCache.getInstance().setLatestOrder("");
                            }
                        }

                        // Reached for an empty data array, an order outside the range, or an
                        // already running ChatService; each case clears the cached order and calls
                        // showNoActiveOrder.
                        if (!hasActiveOrder) {
                            AppCache.getInstance().setLatestOrder("");
                            callback.showNoActiveOrder();
                        }

                    } catch (JSONException e) {
                        // Malformed JSON only prints the trace, so no callback method is called;
                        // onError below likewise only logs.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object error) {
                    AppHelper.logObject(error);
                }
            });
        }
    }
}
