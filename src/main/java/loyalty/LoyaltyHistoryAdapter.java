/*
 * A RecyclerView adapter for points history that stores no rows of its own. The item count and
 * per-row binding both come from the presenter, so the list shows whatever the presenter's
 * transaction list holds when the adapter is refreshed.
 */
package loyalty;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.ixravel.loyalty.LoyaltyPointsViewHolder;

public final class LoyaltyHistoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public final LoyaltyPresenter presenter;

    public LoyaltyHistoryAdapter(Context context, LoyaltyPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }


    @Override
    public final int getItemCount() {
        return this.presenter.getHistoryCount();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every position uses the same view type, and each holder is given the context and
        // presenter.
        return new LoyaltyPointsViewHolder(context ,this.presenter, com.google.android.material.datepicker.ScreenHelpers.b(viewGroup, R.layout.item_loyalty_history, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates LoyaltyPointsViewHolder.
        this.presenter.bindHistoryItem(position, (LoyaltyPointsViewHolder) holder);
    }

}
