/*
 * RecyclerView adapter with no data of its own: the presenter supplies the item count and binds
 * each row.
 */
package upsell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.ixravel.upsell.UpsellViewHolder;

/** The upsell screen's suggestions: rows and their binding come from the presenter. */
public final class UpsellAdapter extends RecyclerView.Adapter<UpsellViewHolder> {
    public final UpsellPresenter presenter;

    public UpsellAdapter(UpsellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public UpsellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false leaves attaching the row to RecyclerView, while parent still gives it
        // its layout params; the holder gets the presenter so its buttons can reach it.
        return new UpsellViewHolder(presenter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upsell, parent, false));
    }

    @Override
    public void onBindViewHolder(UpsellViewHolder holder, int position) {
        presenter.bindView(position, holder);
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }
}
