/*
 * The contract the presenter and its consumers render through. It covers the transaction list with
 * its sort direction, the card with the holder's name, a single error message, and tier progress
 * figures.
 */
package loyalty;

import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;
import com.ixravel.solosdk.api.models.objects.Tier;

import base.BasePresenterContract;

import java.util.ArrayList;

public interface LoyaltyView extends BasePresenterContract<LoyaltyPresenter> {
    void showTransactions(boolean ascending, ArrayList<LoyaltyTransaction> transactions);

    void showLoyalty(Loyalty loyalty, String nameOnCard);

    void showError(String errorMessage);

    void showTier(Tier tier, int currentPoints, int pointsToNextTier, int pointsFromLastTier);
}
