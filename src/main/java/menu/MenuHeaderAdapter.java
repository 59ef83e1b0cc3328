/*
 * Builds a two-row header for a menu item on top of MultiTypeAdapter: row 0 is the image and row 1
 * the item details. getItem supplies HEADER_ITEM or the presenter's current item, and each of the
 * two factories registered in the constructor builds the holder for one of those. The image holder
 * also receives the PullZoomRecyclerView given to the adapter.
 */
package menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.foodbasics.hamburgini.R;
import com.ixravel.menu.viewholders.MenuItemDetailsViewHolder;
import com.ixravel.menu.viewholders.MenuItemImageViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.menu.MenuView;

/**
 * Handles displaying the image header and the details of a MenuItem
 */
public final class MenuHeaderAdapter extends MultiTypeAdapter {

    public MenuView presenter;

    public MenuHeaderAdapter(Context context, PullZoomRecyclerView parent, MenuView presenter) {
        this.presenter = presenter;

        register(HEADER_TYPE, new MenuItemImageFactory(context, parent, presenter));
        register(MenuItem.class, new MenuItemDetailsFactory(context, presenter));
    }

    @Override
    public int getItemCount() {
        // There are always two rows, whatever the current item. Row 1 reads
        // presenter.getCurrentItem() on each call, so it reflects the item at bind time.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        if (position == 0) {
            return HEADER_ITEM;
        } else {
            return presenter.getCurrentItem();
        }
    }

    public static final class MenuItemImageFactory implements MultiTypeAdapter.ViewHolderFactory {
        public final Context context;
        public final PullZoomRecyclerView pullZoomRecyclerView;
        public final MenuView presenter;

        public MenuItemImageFactory(Context context, PullZoomRecyclerView pullZoomRecyclerView, MenuView presenter) {
            this.context = context;
            this.pullZoomRecyclerView = pullZoomRecyclerView;
            this.presenter = presenter;
        }

        @Override
        public MultiTypeAdapter.ItemViewHolder create(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches holder views itself.
            return new MenuItemImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_menu_item_image, parent, false), context, pullZoomRecyclerView, presenter);
        }
    }


    public static final class MenuItemDetailsFactory implements MultiTypeAdapter.ViewHolderFactory {
        public final Context context;
        public final MenuView presenter;

        public MenuItemDetailsFactory(Context context, MenuView presenter) {
            this.context = context;
            this.presenter = presenter;
        }

        @Override public MultiTypeAdapter.ItemViewHolder create(ViewGroup parent) {
            // Builds the details holder for row 1 with the same presenter, without the pull-zoom
            // list.
            return new MenuItemDetailsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_menu_item_details, parent, false), context, presenter);
        }
    }
}
