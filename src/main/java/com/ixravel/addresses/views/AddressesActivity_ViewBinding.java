/*
 * Assigns each view field of AddressesActivity by finding the view with the matching id under
 * source and casting it to the field's type with ButterKnife's Utils helpers. The description
 * string passed with each lookup, such as "field 'back'", names the field when an error is
 * reported. unbind is empty, so the fields keep their views after it is called.
 */
package com.ixravel.addresses.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;

import butterknife.internal.Utils;

/**
 * view binding class
 */
public class AddressesActivity_ViewBinding implements Unbinder {

    /**
     * Each lookup is required: if a view with the id is missing, or has another type, the
     * constructor fails with an exception, and fields after that point are not assigned.
     */
    public AddressesActivity_ViewBinding(AddressesActivity target, View source) {

        target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
        target.clear = Utils.castView(Utils.findRequiredView(source, R.id.clear, "field 'clear'"), R.id.clear, "field 'clear'", ImageButton.class);
        // The title is looked up with the id constant from org.koin.android.R, not from the app's
        // R as with the other fields. The lookup succeeds only if that constant matches the id of
        // a TextView in the inflated layout.
        target.title = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.title, "field 'title'"), org.koin.android.R.id.title, "field 'title'", TextView.class);
        target.searchedPlacesLabel = Utils.castView(Utils.findRequiredView(source, R.id.searched_places_label, "field 'searchedPlacesLabel'"), R.id.searched_places_label, "field 'searchedPlacesLabel'", TextView.class);
        target.currentLocationLabel = Utils.castView(Utils.findRequiredView(source, R.id.current_location_label, "field 'currentLocationLabel'"), R.id.current_location_label, "field 'currentLocationLabel'", TextView.class);
        target.currentLocation = Utils.castView(Utils.findRequiredView(source, R.id.current_location, "field 'currentLocation'"), R.id.current_location, "field 'currentLocation'", TextView.class);
        target.addAddress = Utils.castView(Utils.findRequiredView(source, R.id.add_address, "field 'addAddress'"), R.id.add_address, "field 'addAddress'", TextView.class);
        target.homeAddressesLabel = Utils.castView(Utils.findRequiredView(source, R.id.home_addresses_label, "field 'homeAddressesLabel'"), R.id.home_addresses_label, "field 'homeAddressesLabel'", TextView.class);
        target.workAddressesLabel = Utils.castView(Utils.findRequiredView(source, R.id.work_addresses_label, "field 'workAddressesLabel'"), R.id.work_addresses_label, "field 'workAddressesLabel'", TextView.class);
        target.otherAddressesLabel = Utils.castView(Utils.findRequiredView(source, R.id.other_addresses_label, "field 'otherAddressesLabel'"), R.id.other_addresses_label, "field 'otherAddressesLabel'", TextView.class);
        target.addressesContinue = Utils.castView(Utils.findRequiredView(source, R.id.addresses_continue, "field 'addressesContinue'"), R.id.addresses_continue, "field 'addressesContinue'", TextView.class);
        target.search = Utils.castView(Utils.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'", EditText.class);
        target.searchedPlaces = Utils.castView(Utils.findRequiredView(source, R.id.searched_places_recycler_view, "field 'searchedPlaces'"), R.id.searched_places_recycler_view, "field 'searchedPlaces'", RecyclerView.class);
        target.homeAddressesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.home_addresses_recycler_view, "field 'homeAddressesRecyclerView'"), R.id.home_addresses_recycler_view, "field 'homeAddressesRecyclerView'", RecyclerView.class);
        target.workAddressesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.work_addresses_recycler_view, "field 'workAddressesRecyclerView'"), R.id.work_addresses_recycler_view, "field 'workAddressesRecyclerView'", RecyclerView.class);
        target.otherAddressesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.other_addresses_recycler_view, "field 'otherAddressesRecyclerView'"), R.id.other_addresses_recycler_view, "field 'otherAddressesRecyclerView'", RecyclerView.class);
        target.currentLocationContainer = Utils.castView(Utils.findRequiredView(source, R.id.current_location_container, "field 'currentLocationContainer'"), R.id.current_location_container, "field 'currentLocationContainer'", MaterialCardView.class);
        target.addAddressContainer = Utils.castView(Utils.findRequiredView(source, R.id.add_address_container, "field 'addAddressContainer'"), R.id.add_address_container, "field 'addAddressContainer'", MaterialCardView.class);
        target.currentLocationIcon = Utils.castView(Utils.findRequiredView(source, R.id.current_location_icon, "field 'currentLocationIcon'"), R.id.current_location_icon, "field 'currentLocationIcon'", ImageView.class);

    }

    /**
     * Nothing is released here; the activity's view fields still point at their views afterward.
     */
    @Override
    public void unbind() {
    }
}
