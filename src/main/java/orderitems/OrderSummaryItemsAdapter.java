/*
 * Adapter for the order summary list. It holds no data: the checkout presenter owns the menu
 * items. The list asks it for the count and, for each position, lets the presenter fill the
 * inflated row.
 */
package orderitems;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.ixravel.summary.OrderSummaryMenuItemViewHolder;

import checkout.CheckoutPresenter;

/** The order summary's items: rows and their binding come from the checkout presenter. */
public final class OrderSummaryItemsAdapter extends RecyclerView.Adapter<OrderSummaryMenuItemViewHolder> {
    public final CheckoutPresenter presenter;

    public OrderSummaryItemsAdapter(CheckoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public OrderSummaryMenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still gives the row its layout params.
        return new OrderSummaryMenuItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_summary, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderSummaryMenuItemViewHolder holder, int position) {
        presenter.bindMenuItem(position, holder);
    }

    @Override
    public int getItemCount() {
        // The count must match the positions bindMenuItem can bind, since the list only asks for
        // positions below it.
        return presenter.getMenuItems().size();
    }
}
