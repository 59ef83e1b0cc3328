/*
 * Shows one address row in a RecyclerView: an optional label, the first address line, and a
 * bookmark button whose icon and tint show whether the address has a label. bind wires taps to the
 * AddressesView given to the constructor. A row tap replaces the address at this holder's
 * position. A bookmark tap either picks an unlabeled address or clears a labeled one's label and
 * sends it for editing. The holder implements OrderStatusView, but every method of that interface
 * has an empty body here.
 */
package com.ixravel.order.viewholders;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import order.tracking.AddressesView;
import order.tracking.OrderStatusView;

public class AddressViewHolder extends RecyclerView.ViewHolder implements OrderStatusView {

    @BindView(R.id.card)
    public MaterialCardView card;

    @BindView(company.tap.gosellapi.R.id.container)
    public ConstraintLayout container;

    @BindView(R.id.label)
    public TextView label;

    @BindView(R.id.line)
    public TextView line;

    @BindView(R.id.bookmark)
    public FloatingActionButton bookmark;

    /**
     * Set only by the constructor; the overridden setPresenter has an empty body and does not
     * change it.
     */
    public AddressesView presenter;

    public AddressViewHolder(AddressesView presenter, View view) {
        super(view);
        // Fills the row views through AddressViewHolder_ViewBinding, so bind can use them from the
        // first call.
        ButterKnife.bind(this, view);
        this.presenter = presenter;
    }

    @Override
    public void showAddressLists(ArrayList<Address> recentAddresses, ArrayList<Address> savedAddresses) {

    }

    public void bind(Address address, boolean isLast) {
        // The position is read when the row is tapped, not when it is bound, so it follows later
        // moves; it is RecyclerView.NO_POSITION (-1) if the holder is no longer in the adapter.
        container.setOnClickListener(v -> presenter.replaceAddressAt(getAdapterPosition(), address));
        String lbl = address.getAttributes().getLabel();
        // A label that is null, empty or the literal text "null" in any case counts as no label,
        // so the label view is hidden and the bookmark shows as unselected.
        if (lbl == null || lbl.isEmpty() || lbl.equalsIgnoreCase("null")) {
            bookmark.setImageResource(R.drawable.bookmark_unselected);
            bookmark.setColorFilter(Color.parseColor("#BABABA"));
            label.setVisibility(View.GONE);
        } else {
            bookmark.setImageResource(R.drawable.bookmark_selected);
            bookmark.setColorFilter(Color.parseColor("#F22424"));
            label.setText(address.getAttributes().getLabel());
            label.setVisibility(View.VISIBLE);
        }
        line.setText(address.getAttributes().getLine1());

        // The listener tests the label captured at bind time, not the address's current label.
        bookmark.setOnClickListener(v -> {
            // Unlabeled: the address goes to onAddressPicked unchanged.
            if (lbl == null || lbl.isEmpty() || lbl.equalsIgnoreCase("null")) {
                presenter.onAddressPicked(address);
            } else {
                // Labeled: the icon switches to unselected at once, the label is set to the empty
                // string on the address object itself, and editAddress receives that changed
                // address.
                bookmark.setImageResource(R.drawable.bookmark_unselected);
                bookmark.setColorFilter(Color.parseColor("#BABABA"));
                address.getAttributes().setLabel("");
                presenter.editAddress(address);
            }
        });
    }

    @Override
    public void showStoreLocation(LatLng location) {

    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }

    @Override
    public void showOrderDetails(OrderDetails order) {

    }

    @Override
    public void showStatusHistory(ArrayList<OrderStatus> orderStatuses) {

    }

    @Override
    public void showPickupAddress(Address address) {

    }

    @Override
    public void showDropoffAddress(Address address) {

    }

    @Override
    public void showStatusMessage(String message) {

    }

    @Override
    public void setAllowedOrderTypes(Set<OrderType> orderTypes) {

    }

    @Override
    public void showAddressDetails(Address addr) {

    }

    @Override
    public void moveCamera(LatLng location) {

    }

    @Override
    public void hideStatusMessage() {

    }

    @Override
    public void showRatingPrompt() {

    }

    @Override
    public void updateStore(int pos, Store st, boolean isLast) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setPresenter(AddressesView presenter) {

    }

    @Override
    public void showCurrentStatus(OrderStatus orderStatus) {

    }

    @Override
    public void showRoute(OrderType type, LatLng origin, LatLng destination, LatLngBounds boundsCenterTo) {

    }

    @Override
    public void showChosenAddress(String text) {

    }

    @Override
    public void showDeliveryAddress(Address address) {

    }

    @Override
    public void showPhone(String phone) {

    }

    @Override
    public void showMarker(LatLng location, String tag) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showSubtitle(String subtitle) {

    }

    @Override
    public void showEta(String eta) {

    }

    @Override
    public void showStoreWithNote(Store st, String note) {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void showStore(Store st) {

    }

    @Override
    public void showStoreLists(ArrayList<Store> hiddenStores, ArrayList<Store> errorStores) {

    }
}
