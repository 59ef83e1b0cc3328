/*
 * RecyclerView adapter for order rows that keeps no data of its own: the presenter gives the row
 * count and fills each row. Each new row inflates item_order and gets an OrderViewHolder built
 * with this adapter's context and presenter, so holder and presenter share the same presenter
 * instance.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.ixravel.history.viewholders.OrderViewHolder;

import app.orders.OrderHistoryView;

public final class OrderAdapter extends RecyclerView.Adapter {


    public final OrderHistoryView presenter;

    public Context context;

    public OrderAdapter(Context context, OrderHistoryView presenter) {
        this.context = context;
        this.presenter = presenter;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return (new OrderViewHolder(context, presenter, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order, viewGroup, false)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OrderViewHolder orderHistoryViewHolder = (OrderViewHolder) viewHolder;
        // The cast holds because every holder this adapter sees comes from onCreateViewHolder. The
        // presenter writes the data for position i into the holder.
        presenter.bindOrder(i, orderHistoryViewHolder);
    }

    @Override
    public final int getItemCount() {
        return presenter.getItemCount();
    }
}
