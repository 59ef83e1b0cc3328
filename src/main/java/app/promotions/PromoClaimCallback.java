/*
 * Handles the server reply to claiming a promotion from the digital coupons screen. On success it
 * parses the first entry of data as a MenuItem and marks it as a promo with the campaign image and
 * the promotion's quantity and price. It then converts the item's urls for the current store,
 * stores the campaign, promotion and item in AppCache, and opens home. Any failure, including an
 * empty data array or a parse error, ends in onError, which shows a message on the host's view.
 */
package app.promotions;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Promotion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.AppHelper;
import app.cache.AppCache;
import promotions.DigitalCouponsPresenterImpl;
import api.ApiCallback;

public final class PromoClaimCallback implements ApiCallback
{
    public final Promotion promotion;

    public final DigitalCouponsPresenterImpl host;

    public PromoClaimCallback(DigitalCouponsPresenterImpl host, Promotion promotion) {
        this.host = host;
        this.promotion = promotion;
    }

    @Override
    public final void onError(Object error)
    {
        AppHelper.logObject(error);
        // Anything other than a JSONObject, such as the empty string passed for empty data or a
        // JSONException, shows the generic not-eligible text.
        if (!(error instanceof JSONObject))
        {
            this.host.view.showError(AppCache.getInstance().translate("you_are_not_eligible_to_claim_the_promotion", "You are not eligible to claim the promotion."), false);
            return;
        }

        try
        {
            Object jsonErrors = ((JSONObject)error).get("error");
            String msg = AppCache.getInstance().translate("an_error_occurred");
            // The error value may be a single object or an array, and for an array only the first
            // detail is shown; any other shape keeps the translated an_error_occurred text.
            if (jsonErrors instanceof JSONObject) {
                msg = ((JSONObject) jsonErrors).getString("detail");
            } else if (jsonErrors instanceof JSONArray) {
                msg = ((JSONArray) jsonErrors).getJSONObject(0).getString("detail");
            }
            this.host.view.showError(msg, false);
        } catch (JSONException e) {
            e.printStackTrace();
            this.host.view.showError(AppCache.getInstance().translate("you_are_not_eligible_to_claim_the_promotion", "You are not eligible to claim the promotion."), false);
        }
    }

    @Override
    public final void onSuccess(Object response)
    {
        try {
            JSONObject jsonResponse = new JSONObject(response.toString());
            JSONArray data = jsonResponse.getJSONArray("data");
            if (data.length() > 0) {
                Gson gson = AppHelper.createGson();
                MenuItem menuItem = gson.fromJson(data.getJSONObject(0).toString(), MenuItem.class);
                menuItem.setPromo(true);
                menuItem.setImage(this.host.campaign.getAttributes().getImageUri());
                menuItem.getAttributes().setImage(this.host.campaign.getAttributes().getImageUri());
                // if the promotion has an item_quantity, set the item quantity to the promotion's item quantity
                if (this.promotion.getAttributes().getItemQuantity() > 0) {
                    menuItem.getAttributes().setQuantity(this.promotion.getAttributes().getItemQuantity());
                } else {
                    menuItem.getAttributes().setQuantity(1);
                }
                // the order store id is passed on for the cdn urls
                String storeId = AppCache.getInstance().getOrderStore() != null ? AppCache.getInstance().getOrderStore().getId() : null;
                // use the promotion's item price
                menuItem.getAttributes().setPrice(this.promotion.getAttributes().getItemPrice());
                // toCdn receives null when AppCache holds no order store.
                menuItem.toCdn(storeId);
                AppCache.getInstance().setCampaign(this.host.campaign);
                AppCache.getInstance().setCampaignPromotion(this.host.campaign.getPromotion());
                AppCache.getInstance().setCampaignPromotionMenuItem(menuItem);
                // Home opens only after all three AppCache values are set, so the next screen
                // finds the promo item already in place.
                this.host.view.openHome();
            } else {
                this.onError("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.onError(e);
        }
    }
}
