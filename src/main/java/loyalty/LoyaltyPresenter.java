/*
 * The contract the loyalty view and the history adapter call into: card and tier loading, paged
 * history, sort toggling, and binding a history row by position.
 */
package loyalty;

import com.ixravel.loyalty.LoyaltyPointsViewHolder;
import com.ixravel.solosdk.api.models.objects.Tier;

import base.BaseView;

import java.util.List;

public interface LoyaltyPresenter extends BaseView {
    void toggleSortOrder();

    void loadHistory(int page);

    int getHistoryCount();

    List<Tier> getTiers();

    void bindHistoryItem(int position, LoyaltyPointsViewHolder itemViewHolder);

    void getLoyalty();
}
