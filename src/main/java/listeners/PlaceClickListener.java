/*
 * Captures a row's selected state and position when built; a tap asks the row holder's presenter
 * to select that position.
 */
package listeners;

import android.view.View;

import com.ixravel.addresses.viewholders.PlaceViewHolder;

/**
 * A searched place's row was tapped: the presenter selects that prediction (the row's position at
 * bind time) unless it is already the selected one.
 */
public final class PlaceClickListener implements View.OnClickListener {
    public final PlaceViewHolder holder;
    public final boolean selected;
    public final int position;

    public PlaceClickListener(PlaceViewHolder holder, boolean selected, int position) {
        this.holder = holder;
        this.selected = selected;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A tap on the already selected row does nothing. The position used is the one given when
        // the listener was created.
        if (!selected) {
            holder.presenter.selectPrediction(position);
        }
    }
}
