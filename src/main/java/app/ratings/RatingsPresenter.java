/*
 * Holds the list of ratings shown by the ratings screen and binds each one to a row. The name and
 * star value are copied to the holder, and a change listener is attached for edits. Construction
 * registers this presenter with the view; start then sets up views, fonts and translations in that
 * order.
 */
package app.ratings;

import com.ixravel.ratings.views.RatingViewHolder;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.ArrayList;
import java.util.List;

import ratingbar.RatingChangeListener;

public final class RatingsPresenter implements RatingsView{
    public RatingsContract view;

    public RatingsPresenter(RatingsContract view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    public List<Rating> ratings = new ArrayList<>();

    @Override
    public List<Rating> getRatings() {
        return ratings;
    }

    @Override
    public int getRatingCount() {
        return ratings.size();
    }

    @Override
    public void bindRating(int position, RatingViewHolder holder) {
        Rating rating = ratings.get(position);
        holder.name.setText(rating.getAttributes().getName());
        holder.value.setRating(rating.getAttributes().getRating());
        holder.value.setOnRatingBarChangeListener(new RatingChangeListener(holder));
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    public void setRating2(int position, int rating) {
        // Writes the new value into the shared list item, so the next bind shows it.
        ratings.get(position).getAttributes().setRating(rating);
    }
}
