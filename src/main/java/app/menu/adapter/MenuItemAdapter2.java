/*
 * Binds menu items into list rows, each a SearchMenuViewHolder built on the item_menu_item_new
 * layout. The row count comes from the listener's getFavoritesCount rather than from the items
 * list, while each bound row reads items at its own position.
 */
package app.menu.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuView;

import com.foodbasics.hamburgini.R;
import com.ixravel.newmenu.viewholder.SearchMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;

public final class MenuItemAdapter2 extends RecyclerView.Adapter {
    public Context context;
    public final MenuView listener;
    public ArrayList<MenuItem> items;

    @Override
    public final int getItemCount() {
        return listener.getFavoritesCount();
    }

    public MenuItemAdapter2(Context context, MenuView listener, ArrayList<MenuItem> items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new SearchMenuViewHolder(context, listener, com.google.android.material.datepicker.ScreenHelpers.b(parent, R.layout.item_menu_item_new, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When items is empty nothing is bound and the holder stays as created; otherwise the item
        // at position is passed with a null first argument.
        if (items.size() != 0)
            ((SearchMenuViewHolder) holder).onItemCategoryChanged(null, items.get(position));
    }
}
