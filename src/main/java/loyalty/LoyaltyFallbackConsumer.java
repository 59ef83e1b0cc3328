/*
 * Supplies the presenter's subscribe and error hooks. Subscription handles join the presenter's
 * shared set. On failure the error is dropped and a local placeholder is built: a Loyalty with
 * zero balance, a one-entry tier list and a display tier. These are rendered through the same view
 * calls a successful load would use.
 */
package loyalty;

import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyAttributes;
import com.ixravel.solosdk.api.models.objects.LoyaltyTier;
import com.ixravel.solosdk.api.models.objects.Tier;

import app.cache.AuthState;

import handles.SubscriptionHandle;

import functions.ValueConsumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

// Kind 0 tracks the subscription; any other kind shows a default tier when loading the loyalty data fails
public final class LoyaltyFallbackConsumer implements ValueConsumer {

    public LoyaltyFallbackConsumer(LoyaltyPresenterImpl loyaltyPresenterImpl, int i) {
        this.kind = i;
        this.presenter = loyaltyPresenterImpl;
    }

    public final int kind;

    public final LoyaltyPresenterImpl presenter;

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                LoyaltyPresenterImpl loyaltyPresenterImpl = presenter;
                SubscriptionHandle disposable = (SubscriptionHandle) obj;
                // The handle joins the same set as the presenter's other subscriptions.
                loyaltyPresenterImpl.subscriptions.add((disposable));
                return;

            default:
                LoyaltyPresenterImpl loyaltyPresenterImpl2 = presenter;
                // The throwable is never read, so every failure gives the same placeholder.
                final Throwable throwable = (Throwable) obj;

                Objects.requireNonNull(loyaltyPresenterImpl2);
                Loyalty loyalty = new Loyalty();
                LoyaltyAttributes attributes= new LoyaltyAttributes();
                LoyaltyTier loyaltyTier = new LoyaltyTier();
                loyaltyTier.setName("Classic");
                attributes.setLoyaltyTier(loyaltyTier);
                attributes.setCurrentBalance(0);

                Tier tier = new Tier();
                tier.setName("Classic");
                tier.setStartPoint(0);

                Tier tier2 = new Tier();
                tier2.setName("Silver");
                tier2.setStartPoint(100);

                attributes.setLoyaltyTier(loyaltyTier);
                attributes.setCurrentBalance(0);
                // Only the Classic tier is stored; the Silver tier is used just for display below.
                loyaltyPresenterImpl2.tiers = new ArrayList<>(Arrays.asList(tier));
                loyalty.setAttributes(attributes);

                loyaltyPresenterImpl2.view.showLoyalty(loyalty, AuthState.INSTANCE.getCustomer().getAttributes().getFirstName() + " " + AuthState.INSTANCE.getCustomer().getAttributes().getLastName());

                // The view gets Silver with 0 points, 100 to go, and 100 as the start point,
                // matching tier2's start of 100.
                loyaltyPresenterImpl2.view.showTier(tier2, 0, 100, 100);
                return;
        }    }
}
