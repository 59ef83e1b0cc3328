package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.addresses.picker.AddressPresenter;

import com.foodbasics.hamburgini.R;
import com.ixravel.addresses.viewholders.AddressViewHolder;

/**
 * One group (home, work or other) of the customer's saved addresses; the presenter binds each row
 * and the selected row is drawn selected.
 */
public class SavedAddressesAdapter extends RecyclerView.Adapter<AddressViewHolder> {
    public final Context context;
    public final AddressPresenter presenter;
    public final boolean home;
    public final boolean work;
    public int selectedPosition = -1;

    public SavedAddressesAdapter(Context context, AddressPresenter presenter, boolean home, boolean work) {
        this.context = context;
        this.presenter = presenter;
        this.home = home;
        this.work = work;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(context, presenter,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_address, parent, false));
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        presenter.bindAddressView(position, holder, home, work, position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return presenter.countAddresses(home, work);
    }
}
