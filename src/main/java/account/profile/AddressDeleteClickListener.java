/*
 * Asks the user to confirm deleting one saved address, and on confirmation shows a loading dialog
 * and passes the address to the row's presenter for deletion. The holder and address are fixed
 * when the listener is built, so each address row needs its own instance. The activity is reached
 * through the holder's item view context, which must be a BaseActivity.
 */
package account.profile;

import android.content.DialogInterface;
import android.view.View;

import com.ixravel.account.LocationViewHolder;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;

import app.cache.AppCache;

public final class AddressDeleteClickListener implements View.OnClickListener {
    public final LocationViewHolder holder;
    public final Address address;

    public AddressDeleteClickListener(LocationViewHolder holder, Address address) {
        this.holder = holder;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        ((BaseActivity) this.holder.itemView.getContext()).showAlertDialog("", AppCache.getInstance().translate("are_you_sure_you_want_to_delete_address", "Are you sure you want to delete this address?"), AppCache.getInstance().translate("delete"), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                // The confirmation dialog is closed first so that only the loading dialog stays on
                // screen while the delete runs.
                dialogInterface.dismiss();
                ((BaseActivity) AddressDeleteClickListener.this.holder.itemView.getContext()).showLoadingDialog();
                AddressDeleteClickListener listener = AddressDeleteClickListener.this;
                // Delete is requested through the presenter held by the row, not through the
                // activity.
                listener.holder.presenter.deleteAddress(listener.address);
            }
        }, AppCache.getInstance().translate("cancel"), new DismissClickListener());
    }
}
