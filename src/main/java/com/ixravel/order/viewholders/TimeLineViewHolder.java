/*
 * Holds one entry of a timeline list: a TimelineView for the line, plus a time and a description
 * text view. The constructor binds the three views, passes the adapter's viewType to the timeline
 * line and sets the regular app font on both texts. No method here writes the text of time or
 * description; the fields are public. Apart from setupFonts, every OrderStatusView method here
 * leaves the row unchanged.
 */
package com.ixravel.order.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import fonts.AppFonts;

import order.tracking.AddressesView;
import order.tracking.OrderStatusView;

public class TimeLineViewHolder extends RecyclerView.ViewHolder implements OrderStatusView {

    @BindView(R.id.timeline)
    public TimelineView timelineView;

    @BindView(org.koin.android.R.id.time)
    public TextView time;

    @BindView(R.id.description)
    public TextView description;

    /**
     * The context handed in by the adapter, kept for the holder's lifetime.
     */
    public Context context;
    public AddressesView presenter;


    public TimeLineViewHolder(Context context, AddressesView presenter, View itemView, int viewType) {
        // bind must come before initLine and setupFonts, since timelineView, time and description
        // are null until ButterKnife assigns them.
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.presenter = presenter;
        // viewType reaches initLine unchanged, so the adapter's view type for this row decides how
        // the line is set up.
        this.timelineView.initLine(viewType);
        // AppFonts.instance must already exist when the first holder is created, or this call
        // fails.
        setupFonts();
    }

    @Override
    public void showStoreLocation(LatLng storeLocation) {

    }

    @Override
    public void showMarker(LatLng point, String markerTag) {

    }

    @Override
    public void moveCamera(LatLng point) {

    }

    @Override
    public void setPresenter(AddressesView presenter) {
        // Only checks the type; the field keeps the presenter given to the constructor.
        AddressesView checked = (AddressesView) presenter;
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupFonts() {
        // Both text views share one typeface, AppFonts.instance.regular.
        this.time.setTypeface(AppFonts.instance.regular);
        this.description.setTypeface(AppFonts.instance.regular);
    }


    @Override
    public void setupTranslations() {

    }


    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public void showPickupAddress(Address fromAddress) {

    }

    @Override
    public void showDropoffAddress(Address toAddress) {

    }

    @Override
    public void showCurrentStatus(OrderStatus orderstatus) {

    }

    @Override
    public void showStatusHistory(ArrayList<OrderStatus> orderStatuses) {

    }

    @Override
    public void showAddressDetails(Address addressDetails) {

    }

    @Override
    public void showStatusMessage(String statusMessage) {

    }

    @Override
    public void showEta(String eta) {

    }

    @Override
    public void hideStatusMessage() {

    }

    @Override
    public void showRoute(OrderType orderType, LatLng fromPlace, LatLng toPlace, LatLngBounds bounds) {

    }


    @Override
    public void showAddressLists(ArrayList<Address> savedAddressesList, ArrayList<Address> savedStoresList) {

    }

    @Override
    public void showDeliveryAddress(Address newAddress) {

    }


    @Override
    public void setAllowedOrderTypes(Set<OrderType> types) {

    }

    @Override
    public void showStoreLists(ArrayList<Store> availableStores, ArrayList<Store> unavailableStores) {

    }

    @Override
    public void updateStore(int position, Store store, boolean available) {

    }


    @Override
    public void showChosenAddress(String orderId) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showPhone(String phone) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showSubtitle(String subTitle) {

    }

    @Override
    public void showStoreWithNote(Store store, String message) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showRatingPrompt() {

    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }
}
