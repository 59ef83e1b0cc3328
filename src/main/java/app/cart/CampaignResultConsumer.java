/*
 * A ValueConsumer for the cart pricing response after a campaign is chosen. It records the
 * campaign and its promotion in AppCache and shows the campaign on the cart view. It then passes
 * the same response to a CartResultConsumer built from the stored presenter, store key and
 * concept.
 */
package app.cart;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Concept;

import app.cache.AppCache;
import functions.ValueConsumer;

/**
 * Takes the server's pricing of the cart with a campaign: the campaign (and its promotion) is
 * applied and shown, and the totals with its discount.
 */
public final class CampaignResultConsumer implements ValueConsumer {
    public final CartPresenter2 presenter;
    public final Campaign campaign;
    public final String storeKey;
    public final Concept concept;

    public CampaignResultConsumer(CartPresenter2 presenter, Campaign campaign, String storeKey, Concept concept) {
        this.presenter = presenter;
        this.campaign = campaign;
        this.storeKey = storeKey;
        this.concept = concept;
    }

    @Override
    public void accept(Object response) throws Exception {
        // The campaign goes into the cache first, so it is already there when CartResultConsumer
        // handles the totals.
        AppCache.getInstance().setCampaign(campaign);
        AppCache.getInstance().setCampaignPromotion(campaign.getPromotion());
        presenter.view.updateCampaign(campaign);
        // Any exception from the delegate propagates to whoever called accept.
        new CartResultConsumer(presenter, storeKey, concept, false).accept(response);
    }
}
