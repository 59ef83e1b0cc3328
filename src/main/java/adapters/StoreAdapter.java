package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.ixravel.order.viewholders.StoreViewHolder;

import order.tracking.AddressesView;

/**
 * The stores to pick from: the pickup stores (nearby) or the pickup and curbside ones; the
 * presenter binds each row and the selected row is drawn selected.
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreViewHolder> {
    public final AddressesView presenter;
    public final boolean nearby;
    public int selectedPosition = -1;

    public StoreAdapter(AddressesView presenter, boolean nearby) {
        this.presenter = presenter;
        this.nearby = nearby;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** Names the order type screen uses for the selected row. */
    public void selectPosition(int position) { setSelectedPosition(position); }
    public int getSelectedIndex() { return selectedPosition; }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder(presenter, nearby,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false));
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {
        presenter.bindStoreViewHolder(nearby, position, holder, position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return presenter.findStoreIndex(nearby);
    }
}
