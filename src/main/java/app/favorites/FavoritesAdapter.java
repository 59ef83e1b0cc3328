/*
 * RecyclerView adapter that keeps no rows of its own: both the count and the binding come from
 * FavoritesPresenter, and each new row inflates item_favorite and also gets the presenter.
 * Whatever list the presenter serves decides what appears.
 */
package app.favorites;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.ixravel.favorites.FavoriteViewHolder;

/** The favourites screen's rows: the presenter counts and binds them (the full list or the filtered one). */
public final class FavoritesAdapter extends RecyclerView.Adapter<FavoriteViewHolder> {
    public final FavoritesPresenter presenter;

    public FavoritesAdapter(FavoritesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView adds the row itself.
        return new FavoriteViewHolder(presenter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        presenter.bindViewHolder(position, holder);
    }

    @Override
    public int getItemCount() {
        return presenter.getCount();
    }
}
