/*
 * Binds OrderTypeActivity's view fields for ButterKnife: the constructor finds each of 28 ids in
 * source, checks its type and assigns it directly to the matching field, so every field must be
 * accessible from this package. Utils.findRequiredView fails when the layout lacks an id, and
 * castView fails when the view has a different class, each naming the field in the error. The
 * views include labels, three address recycler views plus a store list, a tab layout, a sliding
 * panel, a map container with image views, and a search box.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import butterknife.internal.Utils;

public class OrderTypeActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup stands alone, and the first missing or mistyped view stops the bind, leaving the
     * fields after it unset.
     */
    public OrderTypeActivity_ViewBinding(OrderTypeActivity target, View source) {
        target.close = Utils.castView(Utils.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'", ImageButton.class);
        // message, like title in the tracking screen, uses an id from org.koin.android.R instead
        // of the app's R.
        target.message = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.message, "field 'message'"), org.koin.android.R.id.message, "field 'message'", TextView.class);
        target.currentLocationLabel = Utils.castView(Utils.findRequiredView(source, R.id.current_location_label, "field 'currentLocationLabel'"), R.id.current_location_label, "field 'currentLocationLabel'", TextView.class);
        target.currentLocation = Utils.castView(Utils.findRequiredView(source, R.id.current_location, "field 'currentLocation'"), R.id.current_location, "field 'currentLocation'", TextView.class);
        // addAddress is bound as a plain TextView; its card is bound separately as
        // addAddressContainer.
        target.addAddress = Utils.castView(Utils.findRequiredView(source, R.id.add_address, "field 'addAddress'"), R.id.add_address, "field 'addAddress'", TextView.class);
        // One label per address group, home, work and other, each paired with its own recycler
        // view further down.
        target.homeAddressesLabel = Utils.castView(Utils.findRequiredView(source, R.id.home_addresses_label, "field 'homeAddressesLabel'"), R.id.home_addresses_label, "field 'homeAddressesLabel'", TextView.class);
        target.workAddressesLabel = Utils.castView(Utils.findRequiredView(source, R.id.work_addresses_label, "field 'workAddressesLabel'"), R.id.work_addresses_label, "field 'workAddressesLabel'", TextView.class);
        target.otherAddressesLabel = Utils.castView(Utils.findRequiredView(source, R.id.other_addresses_label, "field 'otherAddressesLabel'"), R.id.other_addresses_label, "field 'otherAddressesLabel'", TextView.class);
        // Both continue actions are bound as TextView, so castView also accepts any TextView
        // subclass, such as a Button, in the layout, but nothing outside that hierarchy.
        target.addressesContinue = Utils.castView(Utils.findRequiredView(source, R.id.addresses_continue, "field 'addressesContinue'"), R.id.addresses_continue, "field 'addressesContinue'", TextView.class);
        target.storesContinue = Utils.castView(Utils.findRequiredView(source, R.id.stores_continue, "field 'storesContinue'"), R.id.stores_continue, "field 'storesContinue'", TextView.class);
        target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.addressesNestedScrollView = Utils.castView(Utils.findRequiredView(source, R.id.addresses_nested_scroll_view, "field 'addressesNestedScrollView'"), R.id.addresses_nested_scroll_view, "field 'addressesNestedScrollView'", NestedScrollView.class);
        // The same SlidingUpPanelLayout type as the tracking screen's panel.
        target.slidingPanel = Utils.castView(Utils.findRequiredView(source, R.id.sliding_panel, "field 'slidingPanel'"), R.id.sliding_panel, "field 'slidingPanel'", SlidingUpPanelLayout.class);
        // confirmLocation is the only MaterialButton bound here.
        target.confirmLocation = Utils.castView(Utils.findRequiredView(source, R.id.confirm_location, "field 'confirmLocation'"), R.id.confirm_location, "field 'confirmLocation'", MaterialButton.class);
        // mapContainer is a ConstraintLayout; the marker and current-location icon images are
        // bound as plain ImageViews.
        target.mapContainer = Utils.castView(Utils.findRequiredView(source, R.id.map_container, "field 'mapContainer'"), R.id.map_container, "field 'mapContainer'", ConstraintLayout.class);
        target.deliveryLocation = Utils.castView(Utils.findRequiredView(source, R.id.delivery_location, "field 'deliveryLocation'"), R.id.delivery_location, "field 'deliveryLocation'", RelativeLayout.class);
        // marker is an android ImageView, not a Google Maps Marker.
        target.marker = Utils.castView(Utils.findRequiredView(source, R.id.marker, "field 'marker'"), R.id.marker, "field 'marker'", ImageView.class);
        target.currentLocationIcon = Utils.castView(Utils.findRequiredView(source, R.id.current_location_icon, "field 'currentLocationIcon'"), R.id.current_location_icon, "field 'currentLocationIcon'", ImageView.class);
        target.searchIcon = Utils.castView(Utils.findRequiredView(source, R.id.search_icon, "field 'searchIcon'"), R.id.search_icon, "field 'searchIcon'", ImageView.class);
        target.clear = Utils.castView(Utils.findRequiredView(source, R.id.clear, "field 'clear'"), R.id.clear, "field 'clear'", ImageView.class);
        // Three address lists plus the store list, each a RecyclerView that shows nothing until it
        // is given a layout manager and an adapter.
        target.homeAddressesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.home_addresses_recycler_view, "field 'homeAddressesRecyclerView'"), R.id.home_addresses_recycler_view, "field 'homeAddressesRecyclerView'", RecyclerView.class);
        target.workAddressesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.work_addresses_recycler_view, "field 'workAddressesRecyclerView'"), R.id.work_addresses_recycler_view, "field 'workAddressesRecyclerView'", RecyclerView.class);
        target.otherAddressesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.other_addresses_recycler_view, "field 'otherAddressesRecyclerView'"), R.id.other_addresses_recycler_view, "field 'otherAddressesRecyclerView'", RecyclerView.class);
        target.storesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.stores_recycler_view, "field 'storesRecyclerView'"), R.id.stores_recycler_view, "field 'storesRecyclerView'", RecyclerView.class);
        // The current-location and add-address containers are MaterialCardView, while
        // searchContainer is a plain androidx CardView; a cast to CardView would also accept a
        // MaterialCardView, since it extends CardView.
        target.currentLocationContainer = Utils.castView(Utils.findRequiredView(source, R.id.current_location_container, "field 'currentLocationContainer'"), R.id.current_location_container, "field 'currentLocationContainer'", MaterialCardView.class);
        target.addAddressContainer = Utils.castView(Utils.findRequiredView(source, R.id.add_address_container, "field 'addAddressContainer'"), R.id.add_address_container, "field 'addAddressContainer'", MaterialCardView.class);
        target.searchContainer = Utils.castView(Utils.findRequiredView(source, R.id.search_container, "field 'searchContainer'"), R.id.search_container, "field 'searchContainer'", CardView.class);
        // search is an AutoCompleteTextView, so any subclass of it passes the type check, but a
        // plain EditText does not.
        target.search = Utils.castView(Utils.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'", AutoCompleteTextView.class);
    }

    /**
     * Empty, so the activity keeps its references to the bound views after unbind.
     */
    @Override
    public void unbind() {
    }
}
