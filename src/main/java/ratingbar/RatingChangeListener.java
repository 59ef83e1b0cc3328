/*
 * Attached to a row's rating bar. It stores scores whether or not the user made the change.
 */
package ratingbar;

import android.widget.RatingBar;

import com.ixravel.ratings.views.RatingViewHolder;

/** Keeps the score a rating row's bar is set to, in the row's presenter. */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingViewHolder holder;

    public RatingChangeListener(RatingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // A detached or rebinding row reports a negative position, and its change is dropped.
        if (holder.getAdapterPosition() >= 0) {
            // Math.round rounds half up, so 3.5 stores 4 and 2.4 stores 2.
            holder.presenter.setRating2(holder.getAdapterPosition(), Math.round(rating));
        }
    }
}
