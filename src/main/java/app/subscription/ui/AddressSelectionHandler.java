/*
 * Handles a tap on a delivery-address row. It records the row's label and address id on the
 * PreMadeStep1Activity reached through the adapter's listener, then stores that id as selectedId
 * on the host's address adapter and refreshes it so every row rebinds against the new selection.
 */
package app.subscription.ui;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.subscription.premade.adapter.DeliveryAddressAdapter;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

public final class AddressSelectionHandler implements android.view.View.OnClickListener {
    public final Address address;
    public final String label;
    public final DeliveryAddressAdapter adapter;

    public AddressSelectionHandler(DeliveryAddressAdapter adapter, Address address, int position, String label) {
        this.adapter = adapter;
        this.address = address;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        PreMadeStep1Activity host = (PreMadeStep1Activity) adapter.listener;
        host.selectedAddressName = label;
        String addressId = host.selectedAddressId = address.getId();
        DeliveryAddressAdapter addressAdapter = host.deliveryAddressAdapter;
        addressAdapter.selectedId = addressId;
        addressAdapter.notifyDataSetChanged();
    }
}
