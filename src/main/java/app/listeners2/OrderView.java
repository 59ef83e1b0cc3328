/*
 * Screen side of the order contract. OrderPresenterImpl calls these methods with points, ratings
 * count, calorie page, campaign, rating topics and finished state, and uses showError for both
 * errors and confirmations.
 */
package app.listeners2;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.cms.CmsPage;

import java.util.List;

import base.BasePresenterContract;

public interface OrderView extends BasePresenterContract<OrderPresenter> {

    void showPoints(int points);

    void showRatingsCount(int count);

    void showCaloriesPage(CmsPage page);

    void showError(String errorMsg);

    void showRatings(List<Rating> orderRatings);

    void showOrderFinished();

    void showCampaign(Campaign campaign);

}
