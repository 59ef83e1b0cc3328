/*
 * RecyclerView adapter for the menu items of an order, backed entirely by the presenter. Rows
 * inflate item_order_menu_item and get an OrderMenuItemViewHolder that receives only the
 * presenter. The row count comes from the presenter's getOrderCount, and each row is filled
 * through bindMenuItem.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.ixravel.history.viewholders.OrderMenuItemViewHolder;

import app.orders.OrderHistoryView;

public final class OrderMenuAdapter extends RecyclerView.Adapter {


    public final OrderHistoryView presenter;

    public Context context;

    public OrderMenuAdapter(Context context, OrderHistoryView presenter) {
        this.context = context;
        this.presenter = presenter;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return (new OrderMenuItemViewHolder(presenter, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_menu_item, viewGroup, false)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder comes from onCreateViewHolder, so the cast holds; binding is left to the
        // presenter by position.
        OrderMenuItemViewHolder orderHistoryViewHolder = (OrderMenuItemViewHolder) viewHolder;
        presenter.bindMenuItem(i, orderHistoryViewHolder);
    }

    @Override
    public final int getItemCount() {
        return presenter.getOrderCount();
    }
}
