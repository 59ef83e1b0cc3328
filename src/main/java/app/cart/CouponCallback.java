/*
 * Turns a coupon lookup response into a promo cart item. The first entry of the data array becomes
 * a MenuItem flagged as promo, with the caller's quantity and price. It is saved to the database
 * on a background thread and added to the view when a coupon code and name are cached. An empty
 * data array or a parse failure hides loading and shows the translated invalid-coupon error.
 */
package app.cart;

import api.ApiCallback;
import app.AppHelper;
import app.cache.AppCache;
import com.ixravel.database.AppDatabase;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CouponCallback implements ApiCallback {
    public final CartPresenter2 cartPresenter;
    /**
     * A value of zero or below falls back to a quantity of 1.
     */
    public final int quantity;
    public final double price;

    public CouponCallback(CartPresenter2 cartPresenter, int quantity, double price) {
        this.cartPresenter = cartPresenter;
        this.quantity = quantity;
        this.price = price;
    }

    @Override
    public final void onSuccess(Object response) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response.toString());
            JSONArray data = jsonObject.getJSONArray("data");
            // Only the first element is used; any further elements are ignored.
            if (data.length() > 0) {
                MenuItem menuItem = AppHelper.createGson().fromJson(data.getJSONObject(0).toString(), MenuItem.class);
                menuItem.setPromo(true);
                if (quantity > 0) {
                    menuItem.getAttributes().setQuantity(quantity);
                } else {
                    menuItem.getAttributes().setQuantity(1);
                }
                // The price passed to the constructor overrides whatever price the response
                // carried.
                menuItem.getAttributes().setPrice(price);

                // A new single-thread executor is created on each success. The save runs there
                // while this method continues, so the view can receive the item before the save
                // finishes.
                Executor executor = Executors.newSingleThreadExecutor();
                AppDatabase db = AppDatabase.getInstance();
                // store the promo item off the main thread
                executor.execute(() -> cartPresenter.saveMenuItem(db, menuItem));

                String couponCode = AppCache.getInstance().getCouponCode();
                String couponName = AppCache.getInstance().getCouponName();
                // Both cached values must be non-null for the item to reach the view; otherwise it
                // is only saved.
                if (couponCode != null && couponName != null) {
                    cartPresenter.view.saveStoreInfo(couponCode, couponName);
                    cartPresenter.view.addPromoItem(menuItem);
                }
            } else {
                onError("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onError(e);
        }

    }

    @Override
    public final void onError(Object error) {
        AppHelper.logObject(error);
        cartPresenter.view.hideLoading();
        cartPresenter.view.showError(AppCache.getInstance().translate("coupon_default_error", "Sorry but the coupon code you have entered is invalid. It may have already expired or the coupon is erroneous."));
    }
}
