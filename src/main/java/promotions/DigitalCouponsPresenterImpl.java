/*
 * Loading replaces the campaign list with the server's campaigns and then tells the view. The list
 * adapter reads the same list by position through the count and bind methods. The set methods
 * decode one campaign from JSON into the campaign field. redeemCoupon reads that field, so a
 * campaign must be set first.
 */
package promotions;

import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.ixravel.digitalcoupons.views.CyteRexViewHolder;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Promotion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import api.ApiCallback;
import api.ApiClient;
import app.AppHelper;
import app.cache.AppCache;
import app.promotions.PromoClaimCallback;
import cyterex.CouponAvailListener;
import cyterex.CyteRexOpenListener;

/**
 * Loads the application's campaigns (each with the promotion that "included" names), binds the
 * coupon cards, and redeems the chosen campaign: the server hands over its promotion's menu item,
 * which PromoClaimCallback puts in the cart cache before the view moves to the cart.
 */
public final class DigitalCouponsPresenterImpl implements DigitalCouponsPresenter {
    public final DigitalCouponsView view;
    public ArrayList<Campaign> campaigns = new ArrayList<>();
    /** The campaign chosen for the coupon screen or for redemption. */
    public Campaign campaign;

    public DigitalCouponsPresenterImpl(DigitalCouponsView view) {
        this.view = view;
        // The presenter registers itself with the view during construction, so the view can call
        // it from the start.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // The view is prepared in this order: views, then fonts, then translations.
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    public void loadDigitalCoupons() {
        ApiClient.getInstance().fetchCampaigns(new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // The parsed campaigns replace the list before their promotions are matched,
                    // so one failure later in this block still leaves the new list in place.
                    campaigns = AppHelper.createGson().fromJson(json.getJSONArray("data").toString(),
                            new TypeToken<ArrayList<Campaign>>() { }.getType());
                    JSONArray included = json.optJSONArray("included");
                    HashMap<String, Promotion> promotions = new HashMap<>();
                    if (included != null) {
                        ArrayList<Promotion> list = AppHelper.createGson().fromJson(included.toString(),
                                new TypeToken<ArrayList<Promotion>>() { }.getType());
                        for (Promotion promotion : list) {
                            // Promotions are keyed by id, and a repeated id keeps the last one.
                            promotions.put(promotion.getId(), promotion);
                        }
                    }
                    for (Campaign campaign : campaigns) {
                        // A campaign whose promotion id is not in "included" gets a null
                        // promotion.
                        campaign.setPromotion(promotions.get(campaign.getAttributes().getPromotionId()));
                    }
                    // The raw "data" array is cached, without the promotions attached here.
                    AppCache.getInstance().setDigitalCoupons(json.getJSONArray("data").toString());
                    view.showDigitalCoupons(campaigns);
                } catch (JSONException e) {
                    // A parse failure takes the same path as a failed request.
                    onError(e);
                }
            }

            @Override
            public void onError(Object error) {
                AppHelper.logObject(error);
                // The view still gets the current list: the previous campaigns, or an empty list
                // on a first failure. The error dialog does not leave the screen.
                view.showDigitalCoupons(campaigns);
                view.showError(AppCache.getInstance().translate("an_error_occurred", "An error occurred"), false);
            }
        });
    }

    @Override
    public int getCampaignCount() {
        return campaigns.size();
    }

    /** The card opens the coupon's screen; its button redeems the coupon. */
    @Override
    public void onBindCampaign(int position, CyteRexViewHolder holder) {
        Campaign campaign = campaigns.get(position);
        // The campaign id names the card for the shared-element transition into the coupon screen.
        holder.card.setTransitionName(campaign.getId());
        String image = campaign.getAttributes().getImageUri();
        if (image != null && !image.isEmpty()) {
            Glide.with(holder.image).load(image).into(holder.image);
        }
        holder.card.setOnClickListener(new CyteRexOpenListener(holder, campaign));
        holder.avail.setOnClickListener(new CouponAvailListener(holder, campaign));
        // The redeem button is shown only for eligible campaigns.
        holder.avail.setVisibility(campaign.getAttributes().isEligible() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSelectedCampaign(String campaignJson) {
        // The campaign is decoded with the app's Gson, so its promotion is whatever the JSON
        // carries.
        campaign = AppHelper.createGson().fromJson(campaignJson, Campaign.class);
    }

    @Override
    public void setCyteRex(String campaignJson) {
        setSelectedCampaign(campaignJson);
    }

    @Override
    public Campaign getCyteRex() {
        return campaign;
    }

    @Override
    public void redeemCoupon() {
        // The campaign's promotion is passed along so the callback can act on it once the claim
        // succeeds.
        ApiClient.getInstance().claimCampaign(campaign.getId(), new PromoClaimCallback(this, campaign.getPromotion()));
    }
}
