/*
 * Shows a list of saved addresses whose count and row content come from whichever presenter the
 * constructor received. The accountPresenter field decides the mode: when it is set, rows use the
 * account layout and LocationViewHolder; otherwise the order presenter supplies both the count,
 * filtered by labelled and current, and the binding of AddressViewHolder rows. Each constructor
 * leaves the other mode's fields null or false, and the adapter holds no address list of its own.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.ixravel.account.LocationViewHolder;
import com.ixravel.base.BaseActivity;
import com.ixravel.order.viewholders.AddressViewHolder;

import account.profile.AccountPresenter;

import order.tracking.AddressesView;

/**
 * The customer's saved addresses, in one of the two lists the first commit builds with this class:
 * - in the order type screens (activity, presenter, labelled, current): the labelled (bookmarked)
 *   ones or the others; the presenter binds each row and the selected row is drawn selected;
 * - on the account and profile screens (presenter, deletable): the addresses as the presenter holds
 *   them; with deletable set each row shows its delete button (the profile screen). Also named
 *   BookmarkedAddressesAdapter in the first commit.
 */
public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BaseActivity activity;
    public final AddressesView presenter;
    public final boolean labelled;
    public final boolean current;
    /**
     * -1 matches no position, so no row is drawn selected until setSelectedPosition is called.
     */
    public int selectedPosition = -1;

    public final AccountPresenter accountPresenter;
    public final boolean deletable;

    public AddressAdapter(BaseActivity activity, AddressesView presenter, boolean labelled, boolean current) {
        this.activity = activity;
        this.presenter = presenter;
        this.labelled = labelled;
        this.current = current;
        this.accountPresenter = null;
        this.deletable = false;
    }

    public AddressAdapter(AccountPresenter presenter, boolean deletable) {
        this.activity = null;
        this.presenter = null;
        this.labelled = false;
        this.current = false;
        this.accountPresenter = presenter;
        this.deletable = deletable;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row, because both the previously selected row and the new one must redraw.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (accountPresenter != null) {
            return new LocationViewHolder(accountPresenter, inflater.inflate(R.layout.item_account_address, parent, false));
        }
        return new AddressViewHolder(presenter, inflater.inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (accountPresenter != null) {
            accountPresenter.bindAddressView(position, (LocationViewHolder) holder);
            ((LocationViewHolder) holder).delete.setVisibility(deletable ? View.VISIBLE : View.GONE);
        } else {
            // With selectedPosition 2, only the third row is bound with the selected flag true; an
            // out-of-range value marks none.
            presenter.bindAddressViewHolder(position, (AddressViewHolder) holder, labelled, current, position == selectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        // The count must agree with what the presenter can bind, since onBindViewHolder asks it
        // for every position below this number.
        return accountPresenter != null ? accountPresenter.getAddressCount() : presenter.countAddresses(labelled, current);
    }
}
