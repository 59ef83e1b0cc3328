/*
 * Ratings screen interface: list access, item count and row binding used by the adapter, plus
 * updating one item's rating by position.
 */
package app.ratings;

import com.ixravel.ratings.views.RatingViewHolder;
import com.ixravel.solosdk.api.models.objects.Rating;

import base.BaseView;

import java.util.List;

public interface RatingsView extends BaseView {

    List<Rating> getRatings();

    int getRatingCount();

    void bindRating(int position, RatingViewHolder holder);

    void setRating2(int position, int rating);
}
