/*
 * Fills one store card in a RecyclerView list from a Store: today's hours, an open or closed
 * badge, name, address, distance, phone and a row of facility chips. The constructor binds the
 * views with ButterKnife and then tints them through setupViews. The adapter then calls bind for
 * each position. For a non-null store, bind sets every view it shows, so a recycled holder keeps
 * nothing from its last store. Taps on the card body and on the phone number go to the
 * AddressesView presenter with the selectable flag and the holder's current adapter position. Of
 * the OrderStatusView methods, only setPresenter and setupViews act here.
 */
package com.ixravel.order.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ViewTranslator;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.foodbasics.hamburgini.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import request.ImageTransformFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import app.cache.AppCache;
import app.cache.MapMarkers;
import app.cache.PriceFormatter2;

import order.tracking.AddressesView;
import order.tracking.OrderStatusView;

public class StoreViewHolder extends RecyclerView.ViewHolder implements OrderStatusView {

    @BindView(R.id.card)
    public MaterialCardView card;

    @BindView(R.id.distance_container)
    public MaterialCardView distanceContainer;

    @BindView(R.id.open_closed_container)
    public MaterialCardView openClosedContainer;

    @BindView(company.tap.gosellapi.R.id.container)
    public LinearLayout container;

    @BindView(R.id.deliveryHours)
    public TextView deliveryHours;

    @BindView(R.id.pickupHours)
    public TextView pickupHours;

    @BindView(R.id.name)
    public TextView name;

    @BindView(R.id.address)
    public TextView address;

    @BindView(R.id.distance)
    public TextView distance;

    @BindView(R.id.telephone)
    public TextView telephone;

    @BindView(R.id.hours)
    public TextView hours;

    @BindView(R.id.open_closed)
    public TextView openClosed;

    @BindView(R.id.facilities)
    public LinearLayout facilities;


    public AddressesView presenter;
    /**
     * Passed back unchanged with every click, next to the row position.
     */
    public boolean selectable = false;


    /**
     * ButterKnife.bind must run before setupViews, because the bound text views are null until it
     * assigns them.
     */
    public StoreViewHolder(AddressesView presenter, boolean selectable, View itemView) {

        super(itemView);
        ButterKnife.bind(this, itemView);
        this.presenter = presenter;
        this.selectable = selectable;
        setupViews();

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
        // The click listeners read this field when a click happens, so a new presenter also
        // reaches rows that are already bound.
        this.presenter = (AddressesView) presenter;
    }

    @Override
    public void setupViews() {
        // Color.parseColor throws IllegalArgumentException if the cached main color is not a valid
        // color string. bind later overwrites the openClosed color with green or red.
        int color = Color.parseColor(AppCache.getInstance().getColorMain());
        this.name.setTextColor(color);
        this.openClosed.setTextColor(color);
        this.distance.setTextColor(color);
    }

    @Override
    public void setupFonts() {

    }


    @Override
    public void setupTranslations() {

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
    public void showOrderDetails(OrderDetails orderDetails) {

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

    /**
     * Calls methods on getAttributes, getLine1, getTelephone and getFacilities without null
     * checks, so the store must supply all of them. A null store only hides the card.
     */
    public void bind(Store store, boolean highlighted) {

        // Set only by the hours branches below. If both stay false, the badge ends up CLOSED.
        boolean storeOpened = false;
        boolean storeOpenedForPickup = false;


        if (store != null) {

            this.card.setStrokeColor(highlighted ? Color.parseColor(AppCache.getInstance().getColorMain()) : ContextCompat.getColor(itemView.getContext(), android.R.color.transparent));

            Calendar calendar = Calendar.getInstance();
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so day is 0 to 6 with Sunday
            // first. On a Wednesday, 4 - 1 gives index 3.
            int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (day < 0) {
                day = 0;
            }

            // Each flag needs its list to be non-null and long enough for today's index, so the
            // get(day) calls below stay in range. With a 3-entry list, days 3 to 6 count as having
            // no hours.
            boolean hasPickupHours = store.getAttributes().openingHoursPickup != null && day < store.getAttributes().openingHoursPickup.size();
            boolean hasDeliveryHours = store.getAttributes().openingHoursDeliver != null && day < store.getAttributes().openingHoursDeliver.size();
            boolean hasUtcHours = store.getAttributes().openingHoursUtc != null && day < store.getAttributes().openingHoursUtc.size();

            // A single hours line from formatStoreHours appears only when today has UTC hours but
            // neither pickup nor delivery hours.
            if (hasPickupHours == false && hasDeliveryHours == false && hasUtcHours) {
                String timings = PriceFormatter2.formatStoreHours(store);
                if (timings.isEmpty()) {
                    timings = "-";
                }

                this.hours.setText(timings);
                this.hours.setVisibility(View.VISIBLE);
                this.deliveryHours.setVisibility(View.GONE);
                this.pickupHours.setVisibility(View.GONE);

                if (store.getAttributes().getOpen()) {
                    storeOpened = true;

                    // Alpha 0x0D in front of the text's green gives a faint tint of the same
                    // color.
                    this.openClosedContainer.setCardBackgroundColor(Color.parseColor("#0D10C735"));
                    ViewTranslator.setTranslatedTextWithDefault("open_caps", "OPEN", openClosed);
                    openClosed.setTextColor(Color.parseColor("#10C735"));
                }
            } else {
                // Here the delivery and pickup lines are shown or hidden separately, and only
                // getOpenPickup can mark the store open. Delivery hours alone never do.
                this.hours.setVisibility(View.GONE);

                if (hasDeliveryHours) {
                    String tm = PriceFormatter2.formatHours(store.getAttributes().openingHoursDeliver.get(day).getOpen(),
                            store.getAttributes().openingHoursDeliver.get(day).getClosed());
                    this.deliveryHours.setText(AppCache.getInstance().translate("delivery", "Delivery") + ": " + tm);
                    this.deliveryHours.setVisibility(View.VISIBLE);
                } else {
                    this.deliveryHours.setVisibility(View.GONE);
                }

                if (hasPickupHours) {
                    String tm = PriceFormatter2.formatHours(store.getAttributes().openingHoursPickup.get(day).getOpen(),
                            store.getAttributes().openingHoursPickup.get(day).getClosed());
                    this.pickupHours.setText(AppCache.getInstance().translate("pickup", "Pickup") + ": " + tm);
                    this.pickupHours.setVisibility(View.VISIBLE);

                    if (store.getAttributes().getOpenPickup()) {
                        storeOpenedForPickup = true;

                        this.openClosedContainer.setCardBackgroundColor(Color.parseColor("#0D10C735"));
                        ViewTranslator.setTranslatedTextWithDefault("open_caps", "OPEN", openClosed);
                        openClosed.setTextColor(Color.parseColor("#10C735"));
                    } else {
                        this.openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                        ViewTranslator.setTranslatedTextWithDefault("closed_caps", "CLOSED", openClosed);
                        openClosed.setTextColor(Color.parseColor("#F22424"));
                    }
                } else {
                    this.pickupHours.setVisibility(View.GONE);
                }


            }


            // Covers every case not marked open above: UTC hours with getOpen false, delivery
            // hours only, closed pickup, or no hours for today.
            if (!storeOpened && !storeOpenedForPickup) {
                this.openClosedContainer.setCardBackgroundColor(Color.parseColor("#0DF22424"));
                ViewTranslator.setTranslatedTextWithDefault("closed_caps", "CLOSED", openClosed);
                openClosed.setTextColor(Color.parseColor("#F22424"));
            }

            this.card.setStrokeColor(highlighted ? Color.parseColor(AppCache.getInstance().getColorMain()) : ContextCompat.getColor(itemView.getContext(), android.R.color.transparent));


            // A fresh listener is set on each bind and asks for getAdapterPosition at click time.
            // If the item has left the adapter, RecyclerView reports NO_POSITION, which is -1.
            this.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.updateStoreStatus(selectable, getAdapterPosition());
                }
            });


            this.name.setText(store.getAttributes().getName());

            int color = MapMarkers.getMarkerColor(itemView.getContext());
            // The mask keeps only the marker color's RGB, and %06X pads it to six hex digits
            // behind alpha 0x0D. For example, 0xFF1E88E5 becomes #0D1E88E5.
            this.distanceContainer.setCardBackgroundColor(Color.parseColor(String.format("#0D%06X", (0xFFFFFF & color))));

            this.name.setText(store.getAttributes().getName());

            // getLine1 must not be null, since isEmpty is called on it. Its text is shown as
            // returned.
            String addContent = store.getAttributes().getLine1();
            if (addContent.isEmpty()) {
                addContent = "";
            }
            this.address.setText(addContent);


            color = MapMarkers.getMarkerColor(itemView.getContext());
            this.distanceContainer.setCardBackgroundColor(Color.parseColor(String.format("#0D%06X", (0xFFFFFF & color))));

            // A distance of -1 hides the label, and so does an empty formatted result.
            if (store.getAttributes().getDistance() != -1) {
                String dst = PriceFormatter2.formatDistance(store.getAttributes().getDistance());
                if (!dst.isEmpty()) {
                    this.distance.setText(dst);
                    this.distance.setVisibility(View.VISIBLE);
                } else {
                    this.distance.setVisibility(View.GONE);
                }
            } else {
                this.distance.setVisibility(View.GONE);
            }

            // An empty number is shown as a dash.
            String telphone = store.getAttributes().getTelephone();
            if (telphone.isEmpty()) {
                telphone = "-";
            }
            this.telephone.setText(telphone);

            this.telephone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.updateOrderTypeView(selectable, getAdapterPosition());

                }
            });


            // The row is cleared first because a recycled holder still holds chips from its
            // previous store.
            if (store.getFacilities().size() > 0) {
                this.facilities.setVisibility(View.VISIBLE);
                this.facilities.removeAllViews();

                // Facilities that are equal under Facility.equals appear once, in the order first
                // seen.
                ArrayList<Facility> f = new ArrayList<>();
                for (Facility ff : store.getFacilities()) {
                    if (!f.contains(ff)) {
                        f.add(ff);
                    }
                }

                for (Facility facility : f) {
                    LayoutInflater inflater = (LayoutInflater) this.facilities.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // With no parent given, the chip's root layout attributes from XML are not
                    // applied, and addView gives it the LinearLayout's default layout params.
                    View v = inflater.inflate(R.layout.item_facility, null);
                    MaterialCardView container =  v.findViewById(R.id.facility_container);
                    TextView name =  v.findViewById(R.id.name);
                    ImageView icon =  v.findViewById(org.koin.android.R.id.icon);

                    // Inserting 26 after the # turns a six-digit main color into ARGB with alpha
                    // 0x26, so #E53935 becomes #26E53935. A main color already in #AARRGGBB form
                    // would give ten digits, and parseColor would throw.
                    container.setCardBackgroundColor(Color.parseColor(AppCache.getInstance().getColorMain().replace("#", "#26")));
                    name.setTextColor(Color.parseColor(AppCache.getInstance().getColorMain()));
                    name.setText(facility.getAttributes().getName());

                    Glide.with(facilities.getContext()).load(facility.getAttributes().getIcon()).apply(ImageTransformFactory.create()).into(icon);

                    this.facilities.addView(v);
                }
            } else {
                this.facilities.setVisibility(View.GONE);
            }


            // Shown again because an earlier bind with a null store may have hidden this recycled
            // holder.
            this.card.setVisibility(View.VISIBLE);
        } else {
            this.card.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRatingPrompt() {

    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }
}
