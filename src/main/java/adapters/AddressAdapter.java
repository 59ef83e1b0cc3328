package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.order.viewholders.AddressViewHolder;

import order.tracking.AddressesView;

/**
 * The customer's delivery addresses in the order type screens: the labelled (bookmarked) ones or
 * the others; the presenter binds each row and the selected row is drawn selected.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressViewHolder> {
    public final BaseActivity activity;
    public final AddressesView presenter;
    public final boolean labelled;
    public final boolean current;
    public int selectedPosition = -1;

    public AddressAdapter(BaseActivity activity, AddressesView presenter, boolean labelled, boolean current) {
        this.activity = activity;
        this.presenter = presenter;
        this.labelled = labelled;
        this.current = current;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(presenter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        presenter.bindAddressViewHolder(position, holder, labelled, current, position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return presenter.countAddresses(labelled, current);
    }
}
