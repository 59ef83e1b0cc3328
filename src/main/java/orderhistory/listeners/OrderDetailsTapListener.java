/*
 * Same behavior as OrderDetailsClickListener: holds a row holder and its order, and each click
 * passes that order to the holder presenter's showOrderHistory.
 */
package orderhistory.listeners;

import android.view.View;

import com.ixravel.history.viewholders.OrderViewHolder;
import com.ixravel.solosdk.api.models.objects.OrderHistory;

public final class OrderDetailsTapListener implements View.OnClickListener {
    public final OrderViewHolder holder;
    public final OrderHistory history;

    public OrderDetailsTapListener(OrderViewHolder holder, OrderHistory history) {
        this.holder = holder;
        this.history = history;
    }

    @Override
    public final void onClick(View v) {
        holder.presenter.showOrderHistory(history);
    }
}
