/*
 * Looks up each view StoreViewHolder needs in the inflated row and assigns it to the holder's
 * public field of the same name. findRequiredView throws, naming the field, when an id is missing
 * from the layout. castView does the same when the view found is not of the expected class. A
 * layout that lacks or mistypes one of these views therefore fails as the holder is built, not
 * later in bind.
 */
package com.ixravel.order.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;

public class StoreViewHolder_ViewBinding implements Unbinder {

    public StoreViewHolder_ViewBinding(StoreViewHolder target, View source) {

        target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"),
                R.id.card, "field 'card'", MaterialCardView.class);

        target.distanceContainer = Utils.castView(Utils.findRequiredView(source, R.id.distance_container, "field 'distanceContainer'"),
                R.id.distance_container, "field 'distanceContainer'", MaterialCardView.class);

        target.openClosedContainer = Utils.castView(Utils.findRequiredView(source, R.id.open_closed_container, "field 'openClosedContainer'"),
                R.id.open_closed_container, "field 'openClosedContainer'", MaterialCardView.class);

        // This id comes from a different R class than the others, so the row layout must use that
        // id for the clickable container.
        target.container = Utils.castView(Utils.findRequiredView(source, company.tap.gosellapi.R.id.container, "field 'container'"),
                company.tap.gosellapi.R.id.container, "field 'container'", LinearLayout.class);

        target.deliveryHours = Utils.castView(Utils.findRequiredView(source, R.id.deliveryHours, "field 'deliveryHours'"),
                R.id.deliveryHours, "field 'deliveryHours'", TextView.class);

        target.pickupHours = Utils.castView(Utils.findRequiredView(source, R.id.pickupHours, "field 'pickupHours'"),
                R.id.pickupHours, "field 'pickupHours'", TextView.class);

        target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"),
                R.id.name, "field 'name'", TextView.class);

        target.address = Utils.castView(Utils.findRequiredView(source, R.id.address, "field 'address'"),
                R.id.address, "field 'address'", TextView.class);

        target.distance = Utils.castView(Utils.findRequiredView(source, R.id.distance, "field 'distance'"),
                R.id.distance, "field 'distance'", TextView.class);

        target.telephone = Utils.castView(Utils.findRequiredView(source, R.id.telephone, "field 'telephone'"),
                R.id.telephone, "field 'telephone'", TextView.class);

        target.hours = Utils.castView(Utils.findRequiredView(source, R.id.hours, "field 'hours'"),
                R.id.hours, "field 'hours'", TextView.class);

        target.openClosed = Utils.castView(Utils.findRequiredView(source, R.id.open_closed, "field 'openClosed'"),
                R.id.open_closed, "field 'openClosed'", TextView.class);
        target.facilities = Utils.castView(Utils.findRequiredView(source, R.id.facilities, "field 'facilities'"),
                R.id.facilities, "field 'facilities'", LinearLayout.class);
    }

    /**
     * Does nothing: the holder's fields keep their view references after unbind.
     */
    @Override
    public void unbind() {

    }
}
