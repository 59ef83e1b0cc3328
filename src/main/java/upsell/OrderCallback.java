/*
 * API callback holding the presenter and the campaign under which the cart was priced.
 */
package upsell;

import com.ixravel.solosdk.api.models.objects.Campaign;

import api.ApiCallback;
import app.AppHelper;
import app.cache.AppCache;

/**
 * The server's pricing of the cart with the chosen suggestions under the applied campaign: the
 * campaign still applies, and the customer goes on; a refusal drops the campaign and goes on too.
 */
public final class OrderCallback implements ApiCallback {
    public final UpsellPresenterImpl presenter;
    public final Campaign campaign;

    public OrderCallback(UpsellPresenterImpl presenter, Campaign campaign) {
        this.presenter = presenter;
        this.campaign = campaign;
    }

    @Override
    public void onSuccess(Object response) {
        // The campaign is stored only after the server accepts the order; then the view goes on to
        // the cart.
        AppCache.getInstance().setCampaign(campaign);
        presenter.view.proceedToCart();
    }

    @Override
    public void onError(Object error) {
        AppHelper.logObject(error);
        // Campaign, promotion and promotion menu item are cleared together so that no part of the
        // campaign stays behind before the error is shown.
        AppCache.getInstance().setCampaign(null);
        AppCache.getInstance().setCampaignPromotion(null);
        AppCache.getInstance().setCampaignPromotionMenuItem(null);
        presenter.view.showError();
    }
}
