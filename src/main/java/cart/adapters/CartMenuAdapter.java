/*
 * Shows cart menu items in a RecyclerView while the data stays with CartPresenter: the presenter
 * supplies the item count and fills each holder by its position, so the list reflects whatever the
 * presenter holds.
 */
package cart.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.cart.views.CartMenuItemViewHolder;

import app.cart.CartPresenter;

public final class CartMenuAdapter extends RecyclerView.Adapter {

    public final CartPresenter presenter;

    public Context context;

    public CartMenuAdapter(Context context, CartPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets the context and this same presenter, built for layout
        // item_cart_menu_item_new.
        return new CartMenuItemViewHolder(context, presenter, ScreenHelpers.b(parent, R.layout.item_cart_menu_item_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        presenter.bindCartMenuItem(position, (CartMenuItemViewHolder) holder);
    }

    @Override
    public int getItemCount() {
        return presenter.getCartMenuItemCount();
    }
}
