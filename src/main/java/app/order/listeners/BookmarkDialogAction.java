/*
 * Builds and shows the bookmark-address dialog when invoked with the hosting activity, handing it
 * the fragment's order presenter, the captured address and a new label listener. The dialog is
 * first stored in the fragment's bookmarkDialog field and then read back from that field to be
 * shown, so the fragment keeps a reference to the dialog it last opened.
 */
package app.order.listeners;

import androidx.fragment.app.DialogFragment;

import order.tracking.AddressesView;

import com.ixravel.base.BaseActivity;
import com.ixravel.order.views.AddressLabelListener;
import com.ixravel.order.views.BookmarkAddressDialogFragment;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.Address;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BookmarkDialogAction extends Lambda implements Function1 {
    public final OrderTypeFragment fragment;
    public final Address address;

    public BookmarkDialogAction(OrderTypeFragment fragment, Address address) {
        super(1);
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        BaseActivity activity = (BaseActivity) it;
        OrderTypeFragment owner = fragment;
        AddressesView presenter = owner.orderPresenter;
        // The presenter must already be set on the fragment; when it is null this Kotlin intrinsic
        // throws, so no dialog is created or stored.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderPresenter");
        }

        AddressLabelListener listener = new AddressLabelListener(activity, address, owner);
        BookmarkAddressDialogFragment dialog = new BookmarkAddressDialogFragment();
        dialog.presenter = presenter;
        dialog.address = address;
        dialog.listener = listener;
        // Assigned before showing because the show step below reads the dialog back from this
        // field.
        owner.bookmarkDialog = dialog;
        DialogFragment shownDialog = this.fragment.bookmarkDialog;
        if (shownDialog != null) {
            shownDialog.show(activity.getSupportFragmentManager(), "BookmarkAddressDialogFragment");
        }

        return Unit.INSTANCE;
    }
}
