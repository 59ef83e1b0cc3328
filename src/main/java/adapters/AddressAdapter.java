package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.ixravel.account.LocationViewHolder;

import account.profile.AccountPresenter;

/**
 * The customer's saved addresses as the presenter holds them; with deletable set each row shows its
 * delete button (the profile screen), else not (the account screen). Also named
 * BookmarkedAddressesAdapter in the first commit.
 */
public final class AddressAdapter extends RecyclerView.Adapter<LocationViewHolder> {
    public final AccountPresenter presenter;
    public final boolean deletable;

    public AddressAdapter(AccountPresenter presenter, boolean deletable) {
        this.presenter = presenter;
        this.deletable = deletable;
    }

    @Override
    public int getItemCount() {
        return presenter.getAddressCount();
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationViewHolder(presenter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_address, parent, false));
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        presenter.bindAddressView(position, holder);
        holder.delete.setVisibility(deletable ? View.VISIBLE : View.GONE);
    }
}
