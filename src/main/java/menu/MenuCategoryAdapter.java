/*
 * Shows the menu categories and marks one as selected, asking MenuView for the count and for the
 * binding of each row.
 */
package menu;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.menu.viewholders.MenuCategoryViewHolder;

import app.menu.MenuView;

/**
 * Handles displaying all Menu Categories
 */
public final class MenuCategoryAdapter extends RecyclerView.Adapter<MenuCategoryViewHolder> {

    /**
     * Defaults to 0, so the first category is highlighted before any selection is made.
     */
    public int selectedPosition = 0;

    public Context context;
    public final MenuView presenter;

    public MenuCategoryAdapter(Context context, MenuView presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is rebound, so both the previously and the newly selected rows redraw. A
        // position outside the list leaves no row highlighted.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return presenter.getCategoryCount();
    }

    @Override
    public MenuCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuCategoryViewHolder(
                context,
                presenter,
                ScreenHelpers.b(parent, R.layout.item_menu_category, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(MenuCategoryViewHolder holder, int position) {
        // The selected flag is worked out here on each bind by comparing the row position with
        // selectedPosition.
        presenter.bindCategoryHolder(position, holder, position == selectedPosition);
    }
}
