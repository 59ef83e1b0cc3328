/*
 * One click listener class is shared by three screens: kind chooses the action, and target and
 * argument are cast to the types that action expects. Kind 0 forwards to the folder picker
 * adapter, kind 1 opens an order from the history list, and any other kind toggles an upsell item.
 * If kind does not match the objects passed in, a ClassCastException is thrown at click time.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.orders.OrderHistoryView;

import com.nguyenhoanglam.imagepicker.model.Folder;
import com.nguyenhoanglam.imagepicker.ui.adapter.FolderPickerAdapter;
import com.ixravel.base.BaseActivity;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.upsell.UpsellViewHolder;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ActionClickListener(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        switch (kind){
            case 0:{
                FolderPickerAdapter adapter = (FolderPickerAdapter) target;
                Folder folder = (Folder) argument;
                FolderPickerAdapter.c(adapter, folder, view);
                break;
            }
            // The base activity action runs only when the fragment is attached to a BaseActivity,
            // but the order is selected either way.
            case 1:{
                OrderFragment fragment = (OrderFragment) target;
                OrderDetails orderDetails = (OrderDetails) argument;
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                    OrderFragment.BaseActivityAction action = new OrderFragment.BaseActivityAction();
                    if (baseActivity != null) {
                        action.invoke(baseActivity);
                    }
                }
                OrderHistoryView presenter = fragment.ordersPresenter;
                presenter.selectOrder(orderDetails.getId());
                break;
            }
            default:{
                UpsellViewHolder holder = (UpsellViewHolder) target;
                MenuItem item = (MenuItem) argument;
                // Quantity acts as a toggle: a non-zero quantity removes the row's item, and zero
                // calls changeQuantity for the row with true.
                if (item.getAttributes().getQuantity() != 0) {
                    holder.presenter.removeItem(holder.getAdapterPosition());
                } else {
                    holder.presenter.changeQuantity(holder.getAdapterPosition(), true);
                }
                break;
            }
        }

    }
}
