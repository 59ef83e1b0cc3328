/*
 * Shows one order's progress: a Google map with route and location markers, and a sliding panel
 * with the order code, a cancel button and the status history. onCreate binds the views and
 * creates a StoreSelectionPresenter. onResume starts the presenter and passes it the "order_id"
 * extra, and the presenter then drives the screen through the OrderStatusView callbacks such as
 * showOrderDetails, showStatusHistory, showRoute, showStoreLocation and moveCamera. The map
 * arrives asynchronously in setupViews, and map work is skipped until it does. The marker fields
 * and fitCameraPending are the state those callbacks share with the camera listener.
 */
package com.ixravel.order.views;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.util.Property;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import adapters.OrderStatusAdapter;

import fonts.AppFonts;

import app.order.listeners.OrderTrackCompleteListener;

import location.LocationTask;

import order.tracking.AddressesView;
import order.tracking.OrderStatusView;
import order.tracking.StoreSelectionPresenter;

import app.cache.AppCache;
import app.cache.LanguageManager;
import utils.LatLngEvaluator;
import utils.LatLngInterpolator;
import app.cache.MapMarkers;
import app.cache.PriceFormatter2;

public class OrderTrackActivity extends BaseActivity implements OrderStatusView {

    /**
     * ButterKnife.bind in onCreate fills these fields through OrderTrackActivity_ViewBinding,
     * which assigns them directly, so they must stay accessible from that class; a missing or
     * mistyped view makes the bind fail.
     */
    @BindView(R.id.back)
    public ImageButton back;
    @BindView(org.koin.android.R.id.title)
    public TextView title;
    @BindView(R.id.id_label)
    public TextView idLabel;
    @BindView(R.id.code)
    public TextView code;
    @BindView(R.id.tracking_status)
    public TextView trackingStatus;
    @BindView(R.id.cancel)
    public MaterialButton cancel;

    @BindView(R.id.sliding_panel)
    public SlidingUpPanelLayout slidingPanel;

    @BindView(R.id.order_statuses_recycler_view)
    public RecyclerView orderStatusesRecyclerView;

    /**
     * Built in setupViews with the presenter rather than with a list; showStatusHistory only asks
     * it to refresh and never hands it the history list.
     */
    public OrderStatusAdapter statusAdapter;

    /**
     * Null until the SupportMapFragment delivers the map in setupViews' getMapAsync callback, and
     * null for good if that fragment is not found.
     */
    public GoogleMap map;

    /**
     * locationMarker is replaced by showStoreLocation and slid by moveCamera; startMarker and
     * endMarker are replaced on each showRoute and widen the bounds that showStoreLocation frames.
     */
    public Marker locationMarker, startMarker, endMarker;

    public AddressesView presenter;

    /**
     * Set by showRoute just before it animates to the route bounds and cleared by the camera idle
     * listener, so the zoom check runs once per route fit and not after user pans.
     */
    public boolean fitCameraPending = false;

    @Override
    public void setupFonts() {
        code.setTypeface(AppFonts.FontFamily.bold);
        trackingStatus.setTypeface(AppFonts.FontFamily.medium);
    }

    @Override
    public void setupTranslations() {
        title.setText(AppCache.getInstance().translate("order_tracking"));
        idLabel.setText(AppCache.getInstance().translate("your_order_id"));
        cancel.setText(AppCache.getInstance().translate("cancel_order"));
        trackingStatus.setText(AppCache.getInstance().translate("tracking_status", "Tracking status"));
    }

    @Override
    public void setupViews() {

        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

        back.setOnClickListener(v -> {
            OrderTrackActivity.this.onBackPressed();
        });

        // If the layout holds no map fragment, none of the map, settings check or panel padding
        // setup below happens.
        SupportMapFragment frag = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        if (frag != null) {
            frag.getMapAsync(mp -> {
                map = mp;
                // Example: a route fit that settles at zoom 15 moves out one step to 14, while one
                // at 11 is left alone; any later idle event finds the flag false and is ignored.
                map.setOnCameraIdleListener((GoogleMap.OnCameraIdleListener) () -> {
                    if (OrderTrackActivity.this.fitCameraPending) {
                        OrderTrackActivity.this.fitCameraPending = false;
                        // After fitting the route, zoom out once if the camera ended up too close
                        if (map.getCameraPosition().zoom > 12.0f) {
                            map.moveCamera(CameraUpdateFactory.zoomOut());
                        }
                    }
                });

                // Check the device location settings for frequent high-accuracy updates
                LocationRequest request = LocationRequest.create();
                // Interval and fastest interval are both 60000 ms, one minute, and a smallest
                // displacement of 0 means updates are not held back by distance moved.
                request.setInterval(60000L);
                request.setFastestInterval(60000L);
                request.setSmallestDisplacement(0.0F);
                request.setPriority(100);
                ArrayList<LocationRequest> requests = new ArrayList<>();
                requests.add(request);
                // The outcome of the settings check is handed to OrderTrackCompleteListener, which
                // receives this activity.
                new SettingsClient(OrderTrackActivity.this)
                        .checkLocationSettings(new LocationSettingsRequest(requests, true, false))
                        .addOnCompleteListener(new OrderTrackCompleteListener(OrderTrackActivity.this));

                // Registered only once the map exists because it pads that map: the bottom padding
                // keeps camera fits above the panel, 360 dp when anchored and 80 dp when
                // collapsed; other states leave the padding as it was.
                slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
                    @Override
                    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                        switch (newState) {
                            case ANCHORED:
                                map.setPadding(0, 0, 0, MapMarkers.dpToPx(OrderTrackActivity.this, 360));
                                break;
                            case COLLAPSED:
                                map.setPadding(0, 0, 0, MapMarkers.dpToPx(OrderTrackActivity.this, 80));
                                break;
                        }
                    }

                    @Override
                    public void onPanelSlide(View panel, float slideOffset) {

                    }
                });
            });
        }
        // Shows the loading dialog, then calls presenter.hideProgress; the dialog is closed later
        // by dismissDialogs in showTitle, showSubtitle or showRoute.
        cancel.setOnClickListener(v -> {
            showLoadingDialog();
            presenter.hideProgress();
        });

        orderStatusesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // presenter must already be assigned when this runs, or the adapter receives null.
        statusAdapter = new OrderStatusAdapter(this, presenter);
        orderStatusesRecyclerView.setAdapter(statusAdapter);

    }

    @Override
    public void setPresenter(AddressesView presenter) {
        this.presenter = (AddressesView) presenter;
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Used as the error exit: dismisses dialogs, shows the message as a short toast and closes the
     * screen through onBackPressed, which finishes the activity itself.
     */
    @Override
    public void showTitle(String s) {
        dismissDialogs();
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        onBackPressed();
        finish();
    }

    @Override
    public void setAllowedOrderTypes(Set<OrderType> allowedOrderTypes) {

    }

    @Override
    public void showSubtitle(String s) {
        dismissDialogs();
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showStoreLists(ArrayList<Store> nearbyStores, ArrayList<Store> elvetroStores) {

    }

    @Override
    public void showDeliveryAddress(Address address) {

    }

    @Override
    public void showPickupAddress(Address address) {

    }

    @Override
    public void showDropoffAddress(Address address) {

    }

    @Override
    public void showAddressDetails(Address address) {

    }

    @Override
    public void showAddressLists(ArrayList<Address> deliveryAddresses, ArrayList<Address> otherAddresses) {

    }

    @Override
    public void updateStore(int position, Store store, boolean showStoreClosedMessage) {

    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails) {
        // Picks the first usable identifier from display id, code and id, treating null, empty and
        // the text "null" in any letter case as missing; e.g. display id "NULL" with code "A12"
        // shows "A12". The id fallback is used unchecked.
        String displayId = orderDetails.getDisplayId();
        if (displayId == null || displayId.isEmpty() || displayId.equalsIgnoreCase("null")) {
            displayId = orderDetails.getCode();
        }
        if (displayId == null || displayId.isEmpty() || displayId.equalsIgnoreCase("null")) {
            displayId = orderDetails.getId();
        }
        code.setText(PriceFormatter2.format(displayId));
        // Cancelling is turned off outright for one fixed concept key.
        boolean isRestrictedConcept = AppCache.getInstance().getConceptKey().equals("CGqbTzpyKa9");
        // Also hidden when the order says it cannot be cancelled or its status sequence has
        // reached FINISHED's value; a sequence equal to that value already hides it.
        if (isRestrictedConcept || !orderDetails.isCanCancel() || orderDetails.getOrderStatus().getSequence() >= OrderStatusType.FINISHED.getValue()) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCurrentStatus(OrderStatus status) {

    }

    /**
     * Anchoring the panel and setting the 360 dp padding here match what the panel listener does
     * for ANCHORED. The padding is only set when the map is already ready.
     */
    @Override
    public void showStatusHistory(ArrayList<OrderStatus> history) {
        // An empty history hides both the label and the list, but the panel is anchored either
        // way.
        if (history.size() > 0) {
            statusAdapter.notifyDataSetChanged();
            trackingStatus.setVisibility(View.VISIBLE);
            orderStatusesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            trackingStatus.setVisibility(View.GONE);
            orderStatusesRecyclerView.setVisibility(View.GONE);
        }

        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        if (map != null) {
            map.setPadding(0, 0, 0, MapMarkers.dpToPx(this, 360));
        }
        // Called after every history update, whether or not the history was empty.
        presenter.showEmptyState();
    }

    /**
     * On Android 6.0 and above without fine location, stores fixed coordinates as the order
     * position and requests the permission with code 1; onRequestPermissionsResult calls back in
     * when it is granted, and that second pass reaches presenter.onOrderTypeChanged with a new
     * LocationTask. Older versions go there directly.
     */
    public void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // String.valueOf(Double.valueOf(...)) drops the trailing zeros, so the cached text
                // is "24.7193534" here and "46.4861749" below.
                AppCache.getInstance().setOrderLatitude(String.valueOf(Double.valueOf(24.719353400000000)));
                AppCache.getInstance().setOrderLongitude(String.valueOf(Double.valueOf(46.486174900000)));
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                presenter.onOrderTypeChanged(new LocationTask(this));
            }
        } else {
            presenter.onOrderTypeChanged(new LocationTask(this));
        }
    }

    @Override
    public void showRatingPrompt() {

    }

    @Override
    public void hideStatusMessage() {

    }

    @Override
    public void showChosenAddress(String orderId) {

    }

    @Override
    public void moveCamera(final LatLng latLng) {
        // Despite the name the camera is not moved: only locationMarker slides to latLng, on the
        // UI thread where markers and animators are used; with no marker or a null latLng nothing
        // happens.
        runOnUiThread(() -> {
            Marker marker = locationMarker;
            if (marker != null) {
                LatLngInterpolator.LinearFixed interpolator = new LatLngInterpolator.LinearFixed();
                if (marker != null && latLng != null) {
                    // Slide the marker to its new position
                    LatLngEvaluator evaluator = new LatLngEvaluator(interpolator);
                    // The property wraps Marker's getPosition and setPosition, and with a single
                    // target value the animation starts from the marker's current position;
                    // LatLngEvaluator computes each frame with the LinearFixed interpolator over
                    // 5000 ms.
                    ObjectAnimator animator = ObjectAnimator.ofObject(marker,
                            Property.of(Marker.class, LatLng.class, "position"), evaluator, new LatLng[]{latLng});
                    animator.setDuration(5000L);
                    animator.start();
                }
            }
        });
    }

    @Override
    public void showStatusMessage(String message) {

    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }

    @Override
    public void showEta(String eta) {

    }

    @Override
    public void showRoute(final OrderType orderType, final LatLng start, final LatLng end, final LatLngBounds bounds) {
        // Old route markers are removed first so repeated calls do not stack markers; the removal
        // runs even when map is null.
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        if (map != null) {

            if (start != null) {
                BitmapDescriptor startBitmapDescriptor = null;
                MarkerOptions startMarkerOptions = new MarkerOptions();
                startMarkerOptions.position(start);
                // Puts the point a quarter across and half way down the icon on the start
                // position.
                startMarkerOptions.anchor(0.25f, 0.5f);

                // Pickup and dine-in put a 95 by 95 px pin at the start and the marker_start icon
                // at the end; delivery swaps them. Any other order type leaves the icon null.
                switch (orderType) {

                    case PICKUP:
                        startBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(MapMarkers.getPinBitmap(OrderTrackActivity.this), 95, 95, true));
                        break;
                    case DINE_IN:
                        startBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(MapMarkers.getPinBitmap(OrderTrackActivity.this), 95, 95, true));
                        break;
                    case DELIVERY:
                        startBitmapDescriptor = MapMarkers.getMarkerIcon(OrderTrackActivity.this, R.drawable.marker_start);
                        break;
                }
                startMarkerOptions.icon(startBitmapDescriptor);
                startMarker = map.addMarker(startMarkerOptions);
            }

            if (end != null) {
                BitmapDescriptor endBitmapDescriptor = null;
                MarkerOptions endMarkerOptions = new MarkerOptions();
                endMarkerOptions.position(end);
                // Horizontal centre, nine tenths down, near the icon's bottom edge.
                endMarkerOptions.anchor(0.5f, 0.9f);
                switch (orderType) {

                    case PICKUP:
                        endBitmapDescriptor = MapMarkers.getMarkerIcon(OrderTrackActivity.this, R.drawable.marker_start);
                        break;
                    case DINE_IN:
                        endBitmapDescriptor = MapMarkers.getMarkerIcon(OrderTrackActivity.this, R.drawable.marker_start);
                        break;
                    case DELIVERY:
                        endBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(MapMarkers.getPinBitmap(OrderTrackActivity.this), 95, 95, true));
                        break;
                }
                endMarkerOptions.icon(endBitmapDescriptor);
                endMarker = map.addMarker(endMarkerOptions);
            }

            // The flag must be set before animating so the idle listener that fires when this
            // animation settles sees it; the bounds get 120 px of padding.
            fitCameraPending = true;
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 120));
            // Closes the loading dialog from onResume, but only when the map exists.
            dismissDialogs();

        }
    }

    @Override
    public void showMarker(final LatLng latLng, String name) {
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
    public void showStoreLocation(final LatLng storeLatLng) {
        // Replaces locationMarker with a 95 by 95 px marker_location icon, then frames it: with no
        // route markers it zooms to level 12 on the store, otherwise it fits the store plus
        // whichever of start and end exist with 100 px padding; e.g. only startMarker set gives
        // bounds of store and start.
        runOnUiThread(() -> {
            if (locationMarker != null) {
                locationMarker.remove();
            }
            if (map != null) {
                MarkerOptions options = new MarkerOptions();
                options.position(storeLatLng);
                options.anchor(0.5f, 0.5f);
                options.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.marker_location)).getBitmap(), 95, 95, true)));
                locationMarker = map.addMarker(options);

                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(storeLatLng);
                if (startMarker != null) {
                    builder.include(startMarker.getPosition());
                }
                if (endMarker != null) {
                    builder.include(endMarker.getPosition());
                }
                if (startMarker == null && endMarker == null) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(storeLatLng, 12.0f));
                } else {
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 re-runs the permission flow whatever the result code; it is the same code
        // the permission request uses.
        switch (requestCode) {
            case 1:
                requestLocationPermission();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Finishes after the default back handling, so callers such as showTitle also close the
        // screen.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_track);
        ButterKnife.bind(this);
        // Created before onResume calls presenter.start; the address resolver gets a US English
        // Geocoder in English mode and a Saudi Arabic one otherwise.
        presenter = new StoreSelectionPresenter(this);
        if (LanguageManager.getInstance().isEnglish()) {
            presenter.resolveAddress(new Geocoder(this, new Locale("en", "us")));
        } else {
            presenter.resolveAddress(new Geocoder(this, new Locale("ar", "sa")));

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets the onResume that follows a new intent read the new order_id.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, while onResume calls presenter.start on every resume, so both may
        // run many times for one screen.
        presenter.showProgress();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean permissionGranted = false;
        // Only the first result is checked; an empty array, as when the request is interrupted,
        // counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        }
        switch (requestCode) {
            case 1:
                // When granted, re-enters requestLocationPermission, which now takes the granted
                // branch; denial does nothing more.
                if (permissionGranted) {
                    requestLocationPermission();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();

        Bundle incomingExtras = getIntent().getExtras();
        // An "order_id" extra is required: it is passed to presenter.setAddressText behind a
        // loading dialog, and without it the translated error is shown and the screen closes via
        // showTitle.
        if (incomingExtras != null && incomingExtras.containsKey("order_id")) {
            showLoadingDialog();
            String data = incomingExtras.getString("order_id");
            presenter.setAddressText(data);

        } else {
            showTitle(AppCache.getInstance().translate("retrieving_order_details_error"));
        }

    }


}
