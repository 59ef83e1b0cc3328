/*
 * Presenter contract for the order screen, implemented by OrderPresenterImpl. start is inherited
 * from BaseView, and each method starts work whose result reaches OrderView.
 */
package app.listeners2;

import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

import base.BaseView;

public interface OrderPresenter extends BaseView<OrderView> {

    void loadCampaign(String campaignId);

    void updatePoints();

    void loadRatingsCount();

    void loadCalories();

    void stopTracking();

    void submitRatings(List<Rating> ratings);

    void checkOrderStatus();

    void registerDevice();

    void clearLocalData();
}
