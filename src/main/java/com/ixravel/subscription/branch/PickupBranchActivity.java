/*
 * Lets the user pick a pickup branch from a list and a map, then returns the choice to the
 * activity that started it. StoreSelectionPresenter, created in onCreate, feeds data through the
 * OrderStatusView callbacks, many of which have empty bodies here; the code handles the store list
 * arriving before or after the map, and both routes end in showStoreLists. Shared state is
 * googleMap (null until onMapReady), the markers list whose titles are list positions, and
 * storesAdapter.selectedPosition as the current choice. A selection through updateStore or a
 * marker tap leads to updateMarkerSelection, and confirm reads the selection back and finishes
 * with RESULT_OK.
 */
package com.ixravel.subscription.branch;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.o_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import actions.ActionWrapper;
import adapters.StoreAdapter;
import location.LocationTask;
import panel.NestedScrollableViewHelper;
import app.cache.AppCache;
import app.cache.MapMarkers;
import app.cache.PriceFormatter2;
import order.tracking.AddressesView;
import order.tracking.OrderStatusView;
import order.tracking.StoreSelectionPresenter;

public class PickupBranchActivity extends BaseActivity implements OrderStatusView {

    @BindView(R.id.sliding_panel)
    public SlidingUpPanelLayout slidingPanel;

    @BindView(R.id.confirm)
    public MaterialButton confirm;

    @BindView(R.id.left_label)
    public AppCompatTextView leftLabel;

    @BindView(R.id.title)
    public AppCompatTextView title;

    @BindView(R.id.order_type_label)
    public AppCompatTextView orderTypeLabel;

    @BindView(R.id.order_type_location)
    public AppCompatTextView orderTypeLocation;

    @BindView(R.id.location)
    public FloatingActionButton location;

    @BindView(R.id.stores_list)
    public RecyclerView storesList;

    public static final int INITIAL_INDEX = 0;
    /**
     * Created in onCreate with this activity as its view; its nearbyStores list is what onMapReady
     * replays and what updateStore is fed from by position.
     */
    public StoreSelectionPresenter presenter;
    public StoreAdapter storesAdapter;
    public GoogleMap googleMap;
    /**
     * Store pins in the order of the list they were built from; each title is the pin's position
     * as a decimal string (the first store gets "0"), which the click handler and
     * updateMarkerSelection compare or parse back into an index.
     */
    public ArrayList<Marker> markers = new ArrayList<>();
    /**
     * The single current-location pin from showMarker; it has no title, which is how the marker
     * click handler tells it apart from store pins.
     */
    public Marker selectedMarker;
    /**
     * Store id the caller passed as the "selectedId" extra; onCreate overwrites this empty
     * default, and it becomes null when the extra is absent, which showStoreLists checks for.
     */
    public String preselectedId = "";

    @Override
    public void showMarker(LatLng latLng, String address) {
        location.setImageResource(R.drawable.ic_location_enabled);
        location.setColorFilter(Color.parseColor(AppCache.getInstance().getColorMain()));
        if (selectedMarker != null) {
            selectedMarker.remove();
        }
        MarkerOptions o = new MarkerOptions();
        o.position(latLng);
        // The drawable is scaled to 110 by 110 pixels with filtering before it is tinted and used
        // as the icon.
        Bitmap bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) ContextCompat.getDrawable(this,
                R.drawable.marker_location)).getBitmap(), 110, 110, true);
        // Tint the location marker with the main colour
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // SRC_IN keeps each pixel's alpha from the bitmap and takes the colour from the filter, so
        // transparent areas stay transparent and the visible shape turns the main colour.
        // Color.parseColor throws IllegalArgumentException if the cached colour string is not a
        // valid colour.
        paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(AppCache.getInstance().getColorMain()), PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        o.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        // Anchored at its centre, unlike store pins, which are anchored at their bottom centre so
        // the tip sits on the store position.
        o.anchor(0.5f, 0.5f);
        selectedMarker = googleMap.addMarker(o);
        // Zoom 11 is the same level updateMarkerSelection uses when it focuses a store.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11.0f));
    }

    @OnClick(R.id.confirm)
    public void confirm() {

        // updateStore and the marker click handler make this button focusable and clickable only
        // while selectedPosition is not -1.
        Store store = presenter.getStoreAt(true, storesAdapter.selectedPosition);

        Intent intent = getIntent();
        intent.putExtra("selectedId", store.getId());
        intent.putExtra("branchName", store.getAttributes().getName());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Markers are built only once, the first time a non-empty list meets a ready map (a list that
     * comes first is shown again when the map is ready). Later calls refresh only the list, so
     * markers can drift from the data if the store set changes. nextStores is ignored.
     */
    @Override
    public void showStoreLists(ArrayList<Store> nearbyStores, ArrayList<Store> nextStores) {
        // An empty delivery changes nothing: the adapter is not notified and existing pins stay as
        // they are.
        if (!nearbyStores.isEmpty()) {

            // The list itself is not handed to the adapter; it was built around the presenter in
            // setupViews and is only told to refresh here.
            storesAdapter.notifyDataSetChanged();
            // The markers.isEmpty() test is what limits the build to one pass; while googleMap is
            // still null the pins are skipped and onMapReady calls this method again.
            if (markers.isEmpty() && googleMap != null) {
                for (int i = 0; i < nearbyStores.size(); i++) {
                    Store store = nearbyStores.get(i);
                    MarkerOptions o = new MarkerOptions();
                    // The title is the list position, so the third store gets "2"; the click
                    // handler turns it back into an index with Integer.parseInt.
                    o.title(String.valueOf(i));
                    o.position(new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng()));
                    o.icon(MapMarkers.getMarkerIcon(PickupBranchActivity.this, R.drawable.marker_store_unselected));
                    // Anchor (0.5, 1.0) puts the bottom centre of the pin image on the store
                    // position.
                    o.anchor(0.5f, 1.0f);
                    final Marker m = googleMap.addMarker(o);
                    // Pins are hidden while the cached order type is DELIVERY and shown for any
                    // other type; they are created and kept in markers either way.
                    m.setVisible(AppCache.getInstance().getOrderType() == OrderType.DELIVERY ? false : true);
                    markers.add(m);
                }
            }
            // When a store was preselected, it is re-checked after every list delivery, when the
            // list holds it.
            if (preselectedId != null && !preselectedId.isEmpty()) {
                // indexOfAddress gives -1 when the id is not in the list, and then nothing is
                // selected; a hit goes through updateStore, which also highlights the pin.
                int index = presenter.indexOfAddress(preselectedId);
                if (index != -1) {
                    updateStore(index, presenter.nearbyStores.get(index), true);
                }
            }
        }
    }

    @Override
    public void moveCamera(LatLng target) {

    }

    public void checkLocationPermission() {

        boolean permission = true;
        // Runtime permission applies only from API 23; on older versions permission stays true and
        // the location task starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without the fine location grant, a fixed latitude and longitude are cached as
                // strings for the order position, the permission dialog is requested with request
                // code 1, and the presenter is not called.
                AppCache.getInstance().setOrderLatitude(String.valueOf(24.7193534));
                AppCache.getInstance().setOrderLongitude(String.valueOf(46.4861749));
                permission = false;
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);            } else {
                permission = true;
            }
        }

        if(permission) {
            // Runs only when the grant is held; a new LocationTask bound to this activity is
            // passed to presenter.onOrderTypeChanged.
            LocationTask l = new LocationTask(this);
            presenter.onOrderTypeChanged(l);
        }
    }

    /**
     * Builds one high-accuracy request and asks SettingsClient whether the device's location
     * settings meet it; no updates are registered here, and the outcome goes to ActionWrapper with
     * the code 18. It runs when the map finishes loading and on each tap of the location button.
     */
    public void requestLocationUpdates() {

        LocationRequest request = LocationRequest.create();
        // Interval and fastest interval are both 60000 ms, one minute; a smallest displacement of
        // 0 sets no minimum movement.
        request.setInterval(60000);
        request.setFastestInterval(60000);
        request.setSmallestDisplacement(0.0f);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        ArrayList<LocationRequest> requests = new ArrayList<>();
        requests.add(request);

        SettingsClient s = new SettingsClient(this);
        s.checkLocationSettings(new LocationSettingsRequest(requests, true, false)).addOnCompleteListener(new ActionWrapper(this, 18));
    }

    @Override
    public void showRatingPrompt() {

    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showStatusHistory(ArrayList<OrderStatus> orderStatuses) {

    }

    @Override
    public void showAddressLists(ArrayList<Address> ordersList, ArrayList<Address> addressList) {

    }

    @Override
    public void showOrderDetails(OrderDetails details) {

    }

    @Override
    public void showChosenAddress(String orderId) {

    }

    @Override
    public void showEta(String eta) {

    }

    @Override
    public void showStatusMessage(String message) {

    }

    @Override
    public void hideStatusMessage() {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showSubtitle(String subtitle) {

    }

    @Override
    public void showRoute(OrderType orderTYpe, LatLng pickupLatLng, LatLng destinationLatLng, LatLngBounds bounds) {

    }

    @Override
    public void showPhone(String phone) {

    }

    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showStoreWithNote(Store store, String message) {

    }

    @Override
    public void showPickupAddress(Address address) {

    }

    @Override
    public void showDeliveryAddress(Address address) {

    }

    @Override
    public void showDropoffAddress(Address address) {

    }

    @Override
    public void showAddressDetails(Address address) {

    }

    /**
     * The summary label shows the store's name and is left unchanged when store is null, the
     * adapter takes the position, and confirm gets the main colour. Passing false to
     * updateMarkerSelection means this path only highlights a pin and never opens directions.
     */
    @Override
    public void updateStore(int position, Store store, boolean updateMarkerFocus) {

        if(store != null) {
            orderTypeLocation.setText(store.getAttributes().getName());
        }
        storesAdapter.setSelectedPosition(position);
        confirm.setBackgroundColor(Color.parseColor(AppCache.getInstance().getColorMain()));

        // Focus and click follow the adapter's stored position rather than the argument, so they
        // reflect whatever setSelectedPosition kept; -1 disables the button.
        confirm.setFocusable(storesAdapter.selectedPosition != -1);
        confirm.setClickable(storesAdapter.selectedPosition != -1);

        // With position -1 no pin title matches, so every store pin is dimmed and none gets the
        // camera.
        updateMarkerSelection(false, position);

    }

    @Override
    public void setAllowedOrderTypes(Set<OrderType> orderTypes) {

    }

    @OnClick(R.id.left_layout)
    public void back() {
        finish();
    }

    @OnClick(R.id.location)
    public void location() {
        requestLocationUpdates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_branch);

        // Must follow setContentView because ButterKnife looks the views up in the inflated
        // layout; a missing required view makes binding throw.
        ButterKnife.bind(this);

        preselectedId = getIntent().getStringExtra("selectedId");

        // The presenter has to exist before setupViews builds StoreAdapter from it and before
        // onMapReady reads its nearbyStores.
        presenter = new StoreSelectionPresenter(this);
        presenter.start();
        presenter.removeAddressAt(1);
    }

    @Override
    public void setPresenter(AddressesView presenter) {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        com.google.android.material.datepicker.ScreenHelpers.i("cancel", "CANCEL", leftLabel);
        com.google.android.material.datepicker.ScreenHelpers.i("pick_branch", "PICK BRANCH", title);
        com.google.android.material.datepicker.ScreenHelpers.i("no_branch_picked", "No branch picked", orderTypeLocation);
        com.google.android.material.datepicker.ScreenHelpers.i("pick_up_from", "PICKUP FROM", orderTypeLabel);
        o_2.h("confirm_caps", "CONFIRM", confirm);
    }

    @Override
    public void setupViews() {
        slidingPanel.setScrollableViewHelper(new NestedScrollableViewHelper());

        // The map setup runs asynchronously. Until it completes, googleMap is null, so
        // showCurrentLocation would fail if it ran first; showStoreLists waits for it.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.order_type_map); mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Stored first so that the replay below, showMarker and updateMarkerSelection find
                // the map set.
                PickupBranchActivity.this.googleMap = googleMap;
                // Replays a list the presenter delivered before the map existed, the case in which
                // showStoreLists had skipped the pins.
                if (!presenter.nearbyStores.isEmpty()) {
                    showStoreLists(presenter.nearbyStores, presenter.elvetroStores);
                }

                // Compass, rotate gestures and the map toolbar are switched off, so the map stays
                // north-up and offers no toolbar shortcuts.
                googleMap.getUiSettings().setCompassEnabled(false);
                googleMap.getUiSettings().setRotateGesturesEnabled(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);

                // Fires once the map has rendered; only then do the location settings check and
                // the map style run.
                googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        requestLocationUpdates();
                        googleMap.setMapStyle(MapMarkers.mapStyle(PickupBranchActivity.this, 255));
                    }
                });

                googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker mapMarker) {

                        // The current-location marker carries no store index
                        if (mapMarker.getTitle() == null) {
                            // Returning false keeps the map's default marker handling for this
                            // tap.
                            return false;
                        }

                        int index = Integer.parseInt(mapMarker.getTitle());
                        // Taken before setSelectedPosition, so it compares the tap with the
                        // previous selection: with store 2 selected, a tap on pin "2" gives true
                        // and a tap on "3" gives false.
                        boolean alreadyChecked = storesAdapter.selectedPosition == index;
                        storesAdapter.setSelectedPosition(index);
                        confirm.setBackgroundColor(index == -1 ? View.GONE : View.VISIBLE);
                        // Grey for index -1 and the main colour otherwise; focus, click and
                        // visibility below follow the same test.
                        confirm.setBackgroundColor(Color.parseColor(index == -1 ? "#B5B5B5" : AppCache.getInstance().getColorMain()));

                        confirm.setFocusable(index != -1);
                        confirm.setClickable(index != -1);
                        confirm.setVisibility(index == -1 ? View.GONE : View.VISIBLE);

                        // A tap on the store that was already checked opens Google Maps
                        // directions; a tap on another only highlights its marker.
                        updateMarkerSelection(alreadyChecked, Integer.parseInt(mapMarker.getTitle()));
                        // Returning false also lets the map apply its default handling on top of
                        // the zoom done in updateMarkerSelection.
                        return false;
                    }
                });
            }
        });

        storesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is assigned here, after the map request has been issued, and the marker
        // click handler and updateStore read its selectedPosition.
        storesAdapter = new StoreAdapter(presenter, true);
        storesList.setAdapter(storesAdapter);
    }

    /**
     * Opens directions only when showDirections is true and the adapter's selected position equals
     * selectedId; otherwise the pin whose title equals selectedId gets the expanded store layout
     * as its icon and the camera, and every other pin goes back to the unselected icon. selectedId
     * is a list position, not a store id.
     */
    public void updateMarkerSelection(boolean showDirections, final int selectedId) {

        if (showDirections && storesAdapter.selectedPosition == selectedId) {
            final Store store = presenter.getStoreAt(true, selectedId);
            // The directions URI uses the Google Maps URL API with api=1, driving mode, and the
            // store coordinates joined by a comma as destination, so latitude 51.5 and longitude
            // -0.1 give "51.5,-0.1".
            Uri.Builder builder = new Uri.Builder()
                    .scheme("https")
                    .authority("www.google.com")
                    .appendPath("maps")
                    .appendPath("dir")
                    .appendPath("")
                    .appendQueryParameter("api", "1")
                    .appendQueryParameter("travelmode", "driving")
                    .appendQueryParameter("destination", store.getAttributes().getLat() + "," + store.getAttributes().getLng());

            // An origin is added only when PriceFormatter2.isLocationEnabled() is true, from the
            // cached order coordinates, which may be the fixed ones checkLocationPermission
            // stores; without it Google Maps picks the start point itself.
            if(PriceFormatter2.isLocationEnabled()) {
                builder.appendQueryParameter("origin", AppCache.getInstance().getOrderLatitude() + "," + AppCache.getInstance().getOrderLongitude());
            }

            // ACTION_VIEW lets the system choose an app for the URI; startActivity throws
            // ActivityNotFoundException if none can handle it.
            Intent in = new Intent(Intent.ACTION_VIEW, builder.build());
            startActivity(in);
        } else {
            // Every pin is visited, so exactly one ends up highlighted when selectedId matches a
            // title and none when it does not.
            for (final Marker m : markers) {
                if (m.getTitle() != null && m.getTitle().equals(String.valueOf(selectedId))) {

                    // The store is looked up by the same position the title encodes, so pin and
                    // store stay paired only while the list order matches the one the pins were
                    // built from.
                    final Store store = presenter.getStoreAt(true, selectedId);

                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // The marker_store layout is inflated with no parent, its button text is
                    // translated with an English fallback, and MapMarkers.bitmapFromView then
                    // turns it into the pin icon.
                    View topLevelLayout = inflater.inflate(R.layout.marker_store, null);
                    MaterialButton button = topLevelLayout.findViewById(R.id.open);
                    button.setText(AppCache.getInstance().translate("open_in_google_maps", "Open in Google Maps"));
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Builds the same directions URI as the branch above, for the store of
                            // this pin.
                            Uri.Builder builder = new Uri.Builder()
                                    .scheme("https")
                                    .authority("www.google.com")
                                    .appendPath("maps")
                                    .appendPath("dir")
                                    .appendPath("")
                                    .appendQueryParameter("api", "1")
                                    .appendQueryParameter("travelmode", "driving")
                                    .appendQueryParameter("destination", store.getAttributes().getLat() + "," + store.getAttributes().getLng());

                            if(PriceFormatter2.isLocationEnabled()) {
                                builder.appendQueryParameter("origin", AppCache.getInstance().getOrderLatitude() + "," + AppCache.getInstance().getOrderLongitude());
                            }

                            Intent in = new Intent(Intent.ACTION_VIEW, builder.build());

                            startActivity(in);
                        }
                    });

                    Bitmap b = MapMarkers.bitmapFromView(PickupBranchActivity.this, topLevelLayout);
                    m.setIcon(BitmapDescriptorFactory.fromBitmap(b));
                    // The selected icon is fully opaque (alpha 1.0); unselected ones use 0.5.
                    m.setAlpha(1.0f);

                    // Focusing uses zoom 11, matching showMarker.
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(m.getPosition(), 11));
                } else {
                    m.setIcon(MapMarkers.getMarkerIcon(PickupBranchActivity.this, R.drawable.marker_store_unselected));
                    m.setAlpha(0.5f);
                }
            }
        }

    }

    @Override
    public void showCurrentStatus(OrderStatus status) {

    }

    @Override
    public void showStoreLocation(LatLng latLng) {

    }
}
