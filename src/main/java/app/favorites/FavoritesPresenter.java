/*
 * Contract the favorites screen calls: loading pages, filtering by name, removing items, and
 * loading item details. getCount and bindViewHolder supply list rows from whichever list is
 * active.
 */
package app.favorites;

import android.widget.ImageView;

import base.BaseView;

import com.ixravel.favorites.FavoriteViewHolder;
import com.ixravel.solosdk.api.models.objects.Favorite;

import java.util.ArrayList;

public interface FavoritesPresenter extends BaseView {

    void setBranchPreselected(boolean branchPreselected);

    void filterFavorites(String query);

    void loadFavorites(int page);

    int getCount();

    void removeFavorite(Favorite item);

    void loadItemImage(Favorite favorite, ImageView itemImage);

    void bindViewHolder(final int position, FavoriteViewHolder holder);

    ArrayList<Favorite> getFavorites();

}
