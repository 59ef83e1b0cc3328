/*
 * Shows the menu items of one category. The category can be swapped in place, and the presenter
 * binds each row from the category and the row position.
 */
package menu;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.menu.viewholders.MenuItemViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

import app.menu.MenuView;

/**
 * Handles displaying the MenuItems of a MenuCategory
 */
public final class MenuItemAdapter extends RecyclerView.Adapter<MenuItemViewHolder> {

    public Context context;
    public final MenuView presenter;

    public MenuCategory category;

    public MenuItemAdapter(Context context, MenuCategory category, MenuView presenter) {
        this.context = context;
        this.presenter = presenter;

        this.category = category;
    }

    /**
     * Replaces the category and rebinds every row, so the list redraws with the new category's
     * items without creating a new adapter.
     */
    public void setCategory(MenuCategory category) {
        this.category = category;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return presenter.indexOfCategory(category);
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuItemViewHolder(
                context,
                presenter,
                ScreenHelpers.b(parent, R.layout.item_menu_item, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, int position) {
        // The current category is passed on each bind, so rows always reflect the latest
        // setCategory.
        presenter.bindItemHolder(category, position, holder);
    }
}
