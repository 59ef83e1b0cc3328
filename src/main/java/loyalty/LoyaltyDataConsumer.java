/*
 * One class covers four roles, chosen by the kind fixed at construction. As a consumer, kind 0
 * shows a generic error, and any other kind takes a (loyalty, tiers) pair and pushes the card and
 * tier progress to the view. As an on-subscribe hook, kind 2 starts the loyalty fetch and any
 * other kind starts the tiers fetch. Each fetch hands the emitter to a callback that finishes the
 * Single. The presenter builds kinds 0 to 3 for its history and loyalty loads.
 */
package loyalty;

import android.util.Pair;

import app.cache.AppCache;
import app.cache.AuthState;

import rx.internal.observable.FilteredList;

import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import api.ApiClient;

import mh.AddressService;

import api.ApiConfig;

import reactive.SingleOnSubscribe;
import rx.core.ListSource;
import reactive.SingleEmitter;

import functions.ValueConsumer;

public final class LoyaltyDataConsumer implements ValueConsumer,
    SingleOnSubscribe {


    public LoyaltyDataConsumer(LoyaltyPresenterImpl loyaltyPresenterImpl, int i) {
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
                Throwable throwable = (Throwable) obj;
                // The throwable is ignored, so the message is always the translated default.
                loyaltyPresenterImpl.view.showError(AppCache.getInstance().translate("an_error_occurred"));
                return;
            default:
                LoyaltyPresenterImpl loyaltyPresenterImpl2 = presenter;
                Pair pair = (Pair) obj;
                Objects.requireNonNull(loyaltyPresenterImpl2);
                // The pair must hold the Loyalty first and the tier list second, or these casts
                // throw ClassCastException.
                Loyalty expense = (Loyalty) pair.first;
                List<Tier> tList = (List) pair.second;
                // The list is stored on the presenter so that getTiers returns it afterwards.
                loyaltyPresenterImpl2.tiers = tList;

                int points = expense.getAttributes().getPointsAccumulated();
                int pointsToNextTier = 0;
                // This keeps each tier whose end point is at least the accumulated points, in list
                // order. For example, with 150 points and tiers 0–99, 100–499 and 500–999, it
                // keeps [100–499, 500–999].
                FilteredList<Tier> filter2 = new FilteredList<>(ListSource.fromList((List<Tier>) tList), new PointsThresholdFilter(points));
                List<Tier> tierList1 = (List<Tier>) filter2.evaluate().toList();

                loyaltyPresenterImpl2.view.showLoyalty(expense, AuthState.INSTANCE.getCustomer().getAttributes().getFirstName() + " " + AuthState.INSTANCE.getCustomer().getAttributes().getLastName());

                // When no tier's end reaches the points, the last tier in the list stands alone as
                // the candidate.
                if (tierList1.size() <= 0 && tList.size() >= 1) {
                    tierList1 = new ArrayList<>();
                    tierList1.add(tList.get(tList.size() - 1));
                }
                Tier tier = tierList1.size() >= 1 ? tierList1.get(0) : null;

                // With two or more candidates, the second one is shown as the tier and the gap is
                // its start minus the points. In the example above, 500 − 150 = 350. With a single
                // candidate, pointsToNextTier stays 0.
                if (tierList1.size() > 1) {
                    tier = tierList1.get(1);
                    pointsToNextTier = tier.getStartPoint() - expense.getAttributes().getPointsAccumulated();
                }

                // This is the start point of whichever tier is passed on, so 500 in the example,
                // and 0 when the tier list is empty.
                int pointsFromLastTier = 0;
                if (tier != null) {
                    pointsFromLastTier = tier.getStartPoint();
                }


                loyaltyPresenterImpl2.view.showTier(tier, points, pointsToNextTier, pointsFromLastTier);
                return;
        }    }

    @Override
    public final void subscribe(final SingleEmitter resultEmitter) {
        switch (kind) {
            case 2:
                LoyaltyPresenterImpl loyaltyPresenterImpl3 = presenter;
                Objects.requireNonNull(loyaltyPresenterImpl3);
                ApiClient instance3 = ApiClient.getInstance();
                // The request uses the signed-in customer's id from AuthState.
                instance3.fetchLoyalty(AuthState.INSTANCE.getCustomer().getId(), new LoyaltyCallback(resultEmitter));
                return;
            default:
                LoyaltyPresenterImpl loyaltyPresenterImpl4 = presenter;
                Objects.requireNonNull(loyaltyPresenterImpl4);
                ApiClient instance4 = ApiClient.getInstance();
                TiersCallback tiersCallback = new TiersCallback(resultEmitter);
                // The tiers request is built from the configured base URL and completes through
                // TiersCallback.
                instance4.execute(instance4.create(AddressService.class).fetchTiers(ApiConfig.INSTANCE.getBaseUrl()), tiersCallback);
                return;
        }    }
}
