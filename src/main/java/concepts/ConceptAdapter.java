/*
 * Feeds the concept list to a RecyclerView. The row count and all row content come from the
 * ConceptPresenter; the adapter only creates holders and tells the presenter whether a row is the
 * selected one.
 */
package concepts;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.concepts.views.ConceptViewHolder;

/**
 * Handles displaying Concepts
 */
public final class ConceptAdapter extends RecyclerView.Adapter<ConceptViewHolder> {

    public Context context;

    public final ConceptPresenter presenter;
    /**
     * Nothing in this class changes it. The default -1 matches no position, so no row is drawn
     * selected until it is set.
     */
    public int selectedPosition = -1;

    public ConceptAdapter(Context context, ConceptPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return presenter.getConceptCount();
    }

    @Override
    public ConceptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConceptViewHolder(
                context,
                presenter,
                ScreenHelpers.b(parent, R.layout.item_concept, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(ConceptViewHolder holder, int position) {
        // The selected flag is recomputed on every bind, so changing selectedPosition shows up
        // only once the affected rows are rebound.
        presenter.bindConcept(holder, position, selectedPosition == position);
    }
}
