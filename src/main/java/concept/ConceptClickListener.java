/*
 * Forwards a click to the holder's presenter as updateSelection with the adapter position read at
 * click time. RecyclerView reports -1 (NO_POSITION) while the position is unknown.
 */
package concept;

import android.view.View;

import com.ixravel.concepts.views.ConceptViewHolder;

public final class ConceptClickListener implements android.view.View.OnClickListener {
    public final ConceptViewHolder holder;

    @Override
    public final void onClick(final android.view.View v) {
        holder.presenter.updateSelection(holder.getAdapterPosition());
    }

    public ConceptClickListener(ConceptViewHolder holder) {
        this.holder = holder;
    }
}
