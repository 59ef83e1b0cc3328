/*
 * Click handler for one order row: it keeps the row's view holder and order record, and on each
 * click asks the holder's presenter to show that order's history.
 */
package orderhistory.listeners;

import android.view.View;

import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.solosdk.api.models.objects.OrderHistory;

public final class OrderDetailsClickListener implements View.OnClickListener {
    public final OrderViewHolder holder;
    public final OrderHistory history;

    public OrderDetailsClickListener(OrderViewHolder holder, OrderHistory history) {
        this.holder = holder;
        this.history = history;
    }

    @Override
    public final void onClick(View v) {
        holder.presenter.showOrderHistory(history);
    }
}
