/*
 * Handles the reorder button on an order row. In menu-only mode it shows a translated notice and
 * stops. Otherwise it shows a loading dialog and asks the holder's presenter to update the order
 * by its id and the row's position.
 */
package orderhistory.listeners;

import android.view.View;

import app.cache.AppCache;
import com.ixravel.base.BaseActivity;
import com.ixravel.firebase.FirebaseService;
import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.solosdk.api.models.objects.OrderHistory;

public final class ReorderClickListener implements View.OnClickListener {
    public final OrderViewHolder holder;
    public final OrderHistory history;

    public ReorderClickListener(OrderViewHolder holder, OrderHistory history) {
        this.holder = holder;
        this.history = history;
    }

    @Override
    public final void onClick(View v) {
        boolean menuOnly = AppCache.getInstance().getApplication().getAttributes().getMenuOnly();
        if (menuOnly) {
            FirebaseService.showNotification(AppCache.getInstance().translate("menu_only_message", "Sorry, ordering is not available at the moment"), holder.reorder.getContext());
            return;
        }

        ((BaseActivity) holder.itemView.getContext()).showLoadingDialog();
        // The adapter position is read at click time, so it matches the row's current place in the
        // list.
        holder.presenter.updateOrderItem(history.getId(), holder.getAdapterPosition(), false, true);
    }
}
