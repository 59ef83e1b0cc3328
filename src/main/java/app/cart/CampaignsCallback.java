/*
 * Handles the campaigns response for the cart. It parses campaigns from the data array and, when
 * an included array is present, attaches promotions by id and drops ineligible campaigns. From
 * there it decides whether to apply a campaign, highlight one in the list, or clear the selection.
 * Results go into the presenter's shared campaigns list and into AppCache: the selected campaign,
 * its promotion and promotion item, and the digital coupons JSON. The presenter's view is told
 * what to show. An empty result or an unparseable body resets the cached campaign state through
 * onError, and refreshView runs at the end of onSuccess on both the normal and the JSON-failure
 * path.
 */
package app.cart;

import api.ApiCallback;
import app.AppHelper;
import app.cache.AppCache;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Promotion;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CampaignsCallback implements ApiCallback {
    /**
     * Set to true by the only constructor; it gates the showCampaigns calls in the
     * single-campaign, multi-campaign and error branches.
     */
    public final boolean notifyView;
    public final CartPresenter2 cartPresenter;
    /**
     * When true, a campaign chosen for auto-apply is only highlighted through showCampaigns
     * instead of being passed to applyCampaign.
     */
    public final boolean autoSelect;

    public CampaignsCallback(CartPresenter2 cartPresenter, boolean autoSelect) {
        this.cartPresenter = cartPresenter;
        this.autoSelect = autoSelect;
        this.notifyView = true;
    }

    @Override
    public final void onSuccess(Object response) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response.toString());
            // Empties the previous list object before the field is replaced, so any other holder
            // of that old list sees it emptied too.
            cartPresenter.campaigns.clear();
            cartPresenter.campaigns = AppHelper.createGson().fromJson(jsonObject.getJSONArray("data").toString(), new CampaignListToken().getType());

            if (jsonObject.has("included")) {
                JSONArray included = jsonObject.getJSONArray("included");
                ArrayList<Promotion> promotions = AppHelper.createGson().fromJson(included.toString(), new PromotionListToken().getType());
                // Promotions are indexed by id so each campaign resolves its promotionId in one
                // lookup; an id not present gives a null promotion, and for duplicate ids the
                // later promotion wins.
                HashMap<String, Promotion> promoMap = new HashMap<>();
                for (Promotion p : promotions) {
                    promoMap.put(p.getId(), p);
                }
                for (Campaign c : cartPresenter.campaigns) {
                    String pId = c.getAttributes().getPromotionId();
                    c.setPromotion(promoMap.get(pId));
                }

                // Only eligible campaigns survive. A campaign whose promotion type is "delivery"
                // (any case) survives only when the cached order type is DELIVERY. For example, an
                // eligible delivery promo on a pickup order is dropped, while an eligible campaign
                // with no promotion is kept.
                ArrayList<Campaign> eligibleCampaigns = new ArrayList<>();
                for (Campaign c : cartPresenter.campaigns) {
                    if (c.getAttributes().isEligible()) {
                        // Exclude delivery promos
                        if (c.getPromotion() != null && c.getPromotion().getAttributes().getType().equalsIgnoreCase("delivery")) {
                            if (AppCache.getInstance().getOrderType() == OrderType.DELIVERY) {
                                eligibleCampaigns.add(c);
                            }
                        } else {
                            eligibleCampaigns.add(c);
                        }
                    }
                }

                // Refilled in place, so the field keeps pointing at the list object parsed above.
                cartPresenter.campaigns.clear();
                cartPresenter.campaigns.addAll(eligibleCampaigns);
            }

            // Plain Gson serializes the current campaigns. This JSON string is what several
            // branches below cache as the digital coupons.
            Gson gson = new Gson();
            String json = gson.toJson(cartPresenter.campaigns);

            // An empty list skips to the bottom else. Otherwise the code splits on exactly one
            // campaign versus several.
            if (cartPresenter.campaigns.size() >= 1) {
                int idx = -1;
                boolean autoApply = false;

                // Single campaign, three cases: an auto-apply promotion with no cached campaign,
                // an empty cart that clears everything, or re-highlighting the cached campaign.
                if (cartPresenter.campaigns.size() == 1) {
                    Promotion promotion = cartPresenter.campaigns.get(0).getPromotion();
                    // getAutoApply returns a Boolean that may be null; null is treated as not
                    // auto-applying.
                    if (promotion != null && promotion.getAttributes().getAutoApply() != null && promotion.getAttributes().getAutoApply()
                            && AppCache.getInstance().getCampaign() == null) {
                        if (cartPresenter.campaigns.get(0).getAttributes().isEligible()) {
                            // With autoSelect the only campaign is pre-selected at index 0 in the
                            // list; otherwise it is applied straight away through the presenter.
                            if (autoSelect) {
                                cartPresenter.view.showCampaigns(false, cartPresenter.campaigns, 0);
                            } else {
                                cartPresenter.applyCampaign(0);
                            }
                        } else {
                            if (notifyView && AppCache.getInstance().getCampaign() == null) {
                                cartPresenter.view.showCampaigns(false, cartPresenter.campaigns, -1);
                            }
                        }
                        // Cached after the auto-apply decision, whichever way it went.
                        AppCache.getInstance().setDigitalCoupons(json);
                    } else if (AppCache.getInstance().getCartItemCount() <= 0) {
                        AppCache.getInstance().setDigitalCoupons("");
                        AppCache.getInstance().setCampaign(null);
                        AppCache.getInstance().setCampaignPromotion(null);
                        AppCache.getInstance().setCampaignPromotionMenuItem(null);
                        cartPresenter.view.showSelectedCampaign(null);
                    } else {
                        // check if selected campaign is there in our response and highlight in checkout
                        if (AppCache.getInstance().getCampaign() != null) {
                            // Finds the cached campaign by case-insensitive id match; idx stays -1
                            // if the response no longer contains it.
                            for (int j = 0; j < cartPresenter.campaigns.size(); j++) {
                                String promotionId = cartPresenter.campaigns.get(j).getId();
                                if (promotionId.equalsIgnoreCase(AppCache.getInstance().getCampaign().getId())) {
                                    idx = j;
                                    break;
                                }
                            }
                        }
                        if (notifyView) {
                            cartPresenter.view.showCampaigns(false, cartPresenter.campaigns, idx);
                        }
                        if (AppCache.getInstance().getCampaign() != null) {
                            cartPresenter.submitCampaignOrder(AppCache.getInstance().getCampaign());
                        }
                        // The coupons JSON is cached only after the list is shown and the cached
                        // campaign is passed to submitCampaignOrder.
                        AppCache.getInstance().setDigitalCoupons(json);
                        cartPresenter.view.showSelectedCampaign(AppCache.getInstance().getCampaign());
                    }
                } else {
                    // get saved campaign
                    if (AppCache.getInstance().getCampaign() != null) {
                        for (int j = 0; j < cartPresenter.campaigns.size(); j++) {
                            if (cartPresenter.campaigns.get(j).getId().equalsIgnoreCase(AppCache.getInstance().getCampaign().getId())) {
                                idx = j;
                                break;
                            }
                        }
                    } else {
                        // With no cached campaign, every eligible auto-apply campaign is counted,
                        // and idx ends at the last one. For example, auto-apply campaigns at
                        // indexes 1 and 3 give found=2 and idx=3, so the list is shown
                        // highlighting index 3 and neither is applied.
                        ArrayList<Campaign> autoCampaigns = new ArrayList<>();
                        int found = 0;
                        for (int i = 0; i < cartPresenter.campaigns.size(); i++) {
                            Promotion promotion = cartPresenter.campaigns.get(i).getPromotion();
                            if (promotion != null) {
                                if (promotion.getAttributes().getAutoApply() != null && promotion.getAttributes().getAutoApply()) {
                                    if (cartPresenter.campaigns.get(i).getAttributes().isEligible()) {
                                        autoCampaigns.add(cartPresenter.campaigns.get(i));
                                        idx = i;
                                        found++;
                                    }
                                }
                            }
                        }
                        if (found >= 1) {
                            autoApply = true;
                            // Exactly one auto-apply campaign is applied directly unless
                            // autoSelect is set, in which case it is only highlighted.
                            if (found == 1) {
                                if (!autoSelect) {
                                    cartPresenter.applyCampaign(idx);
                                } else {
                                    cartPresenter.view.showCampaigns(false, cartPresenter.campaigns, idx);
                                }
                            } else {
                                cartPresenter.view.showCampaigns(false, cartPresenter.campaigns, idx);
                            }
                        }
                    }

                    // Reached when a campaign was cached or no auto-apply campaign was found. This
                    // mirrors the single-campaign fallback, except that the empty-cart path here
                    // leaves the digital coupons untouched.
                    if (!autoApply) {
                        if (AppCache.getInstance().getCartItemCount() <= 0) {
                            AppCache.getInstance().setCampaign(null);
                            AppCache.getInstance().setCampaignPromotion(null);
                            AppCache.getInstance().setCampaignPromotionMenuItem(null);
                            cartPresenter.view.showSelectedCampaign(null);
                        } else {
                            if (notifyView) {
                                if (autoSelect || cartPresenter.campaigns.size() > 0) {
                                    cartPresenter.view.showCampaigns(false, cartPresenter.campaigns, idx);
                                }
                            }
                            if (AppCache.getInstance().getCampaign() != null) {
                                cartPresenter.submitCampaignOrder(AppCache.getInstance().getCampaign());
                            }
                            AppCache.getInstance().setDigitalCoupons(json);
                            cartPresenter.view.showSelectedCampaign(AppCache.getInstance().getCampaign());
                        }
                    }
                }

            } else {
                // No campaigns left: the JSON of the empty list is cached, then onError resets the
                // selected campaign state.
                AppCache.getInstance().setDigitalCoupons(json);
                onError("");
            }


        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed body or a missing data or included array throws JSONException from
            // org.json and takes the same reset path.
            onError("");
        }
        // Runs after both the parse path and the JSON-failure path, so the view is refreshed once
        // per response.
        cartPresenter.view.refreshView();
    }

    @Override
    public final void onError(Object error) {
        // Clears the cached campaign, promotion and promotion item but leaves the digital coupons
        // as they are.
        AppHelper.logObject(error);
        AppCache.getInstance().setCampaign(null);
        AppCache.getInstance().setCampaignPromotion(null);
        AppCache.getInstance().setCampaignPromotionMenuItem(null);

        cartPresenter.view.showSelectedCampaign(null);
        if (notifyView) {
            // With autoSelect false and an empty presenter list, the campaign list is not shown at
            // all.
            if (autoSelect || cartPresenter.campaigns.size() > 0) {
                cartPresenter.view.showCampaigns(false, cartPresenter.campaigns, -1);
            }
        }
    }
}
