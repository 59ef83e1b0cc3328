/*
 * Shows the size choices for a menu item. MenuView supplies the count and binds each row; the
 * adapter only creates holders and hands them the selection listener.
 */
package menu;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.menu.viewholders.SizeViewHolder;

import app.menu.MenuView;

/**
 * Handles displays the Sizes for a MenuItem
 */
public final class SizeAdapter extends RecyclerView.Adapter<SizeViewHolder> {

    public SizeViewHolder.SizeSelectionListener listener;

    /**
     * Context
     */
    public Context context;

    public final MenuView presenter;

    /**
     * Basic constructor
     *
     * @param context Context
     */
    public SizeAdapter(Context context, MenuView presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return presenter.getItemsPerPage();
    }

    @Override
    public SizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is built without a context, from only the presenter and the row view.
        SizeViewHolder holder = new SizeViewHolder(
                presenter,
                ScreenHelpers.b(parent, R.layout.item_size, parent, false)
        );

        // The listener is copied at creation, so holders made before it is set keep the earlier
        // value.
        holder.selectionListener = listener;
        return holder;
    }

    @Override
    public void onBindViewHolder(SizeViewHolder holder, int position) {
        presenter.bindSizeHolder(position, holder);
    }
}
