/*
 * RecyclerView adapter that keeps no item data itself. The item count and each row's binding come
 * from the presenter, and new rows inflate the rating item layout into RatingViewHolder instances.
 */
package app.ratings;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.ratings.views.RatingViewHolder;

public final class RatingsAdapter extends RecyclerView.Adapter {

    public Context context;
    public final RatingsView presenter;

    public RatingsAdapter(Context context, RatingsView presenter) {
        this.context = context;
        this.presenter = presenter;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RatingViewHolder(context, presenter, ScreenHelpers.b(parent, R.layout.item_rating, parent, false));
    }

    @Override
    public int getItemCount() {
        // Reads the presenter's list on each call, so changes there need a notify call before they
        // appear.
        return presenter.getRatingCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder creates only RatingViewHolder rows.
        presenter.bindRating(position, (RatingViewHolder) holder);
    }
}
