package app.cart;

import api.ApiCallback;
import app.AppHelper;
import app.cache.AppCache;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the store's open status before submitting the cart with the given scheduled time (null
 * for an immediate order).
 */
public final class StoreStatusCallback implements ApiCallback {
    public final String scheduledTime;
    public final CartPresenter2 cartPresenter;

    public StoreStatusCallback(CartPresenter2 cartPresenter, String scheduledTime) {
        this.cartPresenter = cartPresenter;
        this.scheduledTime = scheduledTime;
    }

    @Override
    public final void onSuccess(Object response) {
        try {
            JSONObject jsonObject = (JSONObject)response;
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            OrderType orderType = AppCache.getInstance().getOrderType();
            Store store = Store.parseStore(jsonObject1);
            // A delivery order passes only if the store is open for delivery; any other order
            // type passes only if the store is open for pickup.
            if (orderType == OrderType.DELIVERY ? store.getAttributes().getOpenDeliver()
                    : store.getAttributes().getOpenPickup()) {
                // Reached only when the status check passes, so a closed store never gets an order
                // submitted.
                cartPresenter.submitOrder(false, true, scheduledTime);
            }
            else {
                cartPresenter.view.showError(AppCache.getInstance().translate("store_is_closed"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure shows the same "store is closed" message as a failed request.
            onError(e);
        }
    }

    @Override
    public final void onError(Object error) {
        AppHelper.logObject(error);
        cartPresenter.view.showError(AppCache.getInstance().translate("store_is_closed"));
    }
}
