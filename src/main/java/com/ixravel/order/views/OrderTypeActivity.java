/*
 * Lets the user choose how to get an order (delivery, pickup or dine-in) through a tab for each
 * order type the app allows, a map, a saved-address list and a sliding store list, and stores the
 * choice in AppCache before returning to MainActivity. The activity is the view for a
 * StoreSelectionPresenter built in onCreate: it passes taps and map positions to the presenter,
 * and the OrderStatusView methods it implements, such as showMarker, showStoreLists,
 * showChosenAddress and showStoreWithNote, update the screen. Location handling starts with
 * requestLocationSettings on the first map-ready callback, then runs checkLocationPermission, then
 * presenter.onOrderTypeChanged; the settings result and the permission result both re-enter
 * checkLocationPermission through request code 1. Shared state includes the map, the store pins
 * indexed by their titles, the camera flags ignoreNextCameraMove and keepZoomOnMove, and the
 * current-location card, whose 2dp stroke marks it as selected.
 */
package com.ixravel.order.views;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartDialogFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import adapters.AddressAdapter;
import adapters.StoreAdapter;

import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.LanguageManager;
import app.cache.MapMarkers;
import app.cache.PriceFormatter2;
import app.cache.TransitionAnimations;

import fonts.AppFonts;

import location.LocationTask;

import order.tracking.AddressesView;
import order.tracking.OrderStatusView;
import order.tracking.StoreSelectionPresenter;

import panel.NestedScrollableViewHelper;

import messaging.MessageBuilder;

public class OrderTypeActivity
  extends BaseActivity
  implements OrderStatusView
{
  /**
   * Adapter for the home address list. It and the work and other adapters each keep their own
   * selectedPosition, where -1 means nothing is chosen, and the continue handler reads them in the
   * order home, work, other.
   */
  public AddressAdapter homeAddressesAdapter;
  @BindView(R.id.add_address)
  public TextView addAddress;
  @BindView(R.id.add_address_container)
  public MaterialCardView addAddressContainer;
  @BindView(R.id.addresses_continue)
  public TextView addressesContinue;
  @BindView(R.id.addresses_nested_scroll_view)
  public NestedScrollView addressesNestedScrollView;
  @BindView(R.id.clear)
  public ImageView clear;
  @BindView(R.id.close)
  public ImageButton close;
  @BindView(R.id.confirm_location)
  public MaterialButton confirmLocation;
  @BindView(R.id.current_location)
  public TextView currentLocation;
  @BindView(R.id.current_location_container)
  public MaterialCardView currentLocationContainer;
  @BindView(R.id.current_location_icon)
  public ImageView currentLocationIcon;
  @BindView(R.id.current_location_label)
  public TextView currentLocationLabel;
  @BindView(R.id.delivery_location)
  public RelativeLayout deliveryLocation;
  /**
   * Record where the screen was opened from. onResume reads them from the "home", "menu" and
   * "cart" extras, and onBackPressed and the MainActivity hand-offs pass them on.
   */
  public boolean fromCart = false;
  public boolean fromHome = false;
  public boolean fromMenu = false;
  @BindView(R.id.home_addresses_label)
  public TextView homeAddressesLabel;
  @BindView(R.id.home_addresses_recycler_view)
  public RecyclerView homeAddressesRecyclerView;
  /**
   * Set before each camera move the code starts itself, so the next camera-idle event skips
   * reverse geocoding and only clears this flag. Starting as true makes the map's first idle skip
   * as well.
   */
  public boolean ignoreNextCameraMove = true;
  /**
   * When true, showMarker zooms to level 15. The first idle after a user drag sets it false, so
   * later pins keep the user's zoom, and the delivery-location button sets it back to true.
   */
  public boolean keepZoomOnMove = true;
  @BindView(R.id.map_container)
  public ConstraintLayout mapContainer;
  @BindView(R.id.marker)
  public ImageView marker;
  @BindView(org.koin.android.R.id.message)
  public TextView message;
  public AddressAdapter otherAddressesAdapter;
  @BindView(R.id.other_addresses_label)
  public TextView otherAddressesLabel;
  @BindView(R.id.other_addresses_recycler_view)
  public RecyclerView otherAddressesRecyclerView;
  /**
   * Typed as AddressesView but built in onCreate as a StoreSelectionPresenter with this activity
   * as its view; setPresenter can replace it.
   */
  public AddressesView presenter;
  @BindView(R.id.search)
  public AutoCompleteTextView search;
  @BindView(R.id.search_container)
  public CardView searchContainer;
  @BindView(R.id.search_icon)
  public ImageView searchIcon;
  /**
   * The pin placed by showMarker. It has no title, so the marker click handler ignores it.
   */
  public Marker selectedMarker;
  @BindView(R.id.sliding_panel)
  public SlidingUpPanelLayout slidingPanel;
  @BindView(R.id.stores_continue)
  public TextView storesContinue;
  @BindView(R.id.stores_recycler_view)
  public RecyclerView storesRecyclerView;
  public StoreAdapter storesAdapter;
  /**
   * Store pins in the same order as the list given to showStoreLists. Each pin's title is its
   * index as a string, which the click handler and updateStoreMarker parse back into a position.
   */
  public ArrayList<Marker> storeMarkers = new ArrayList();
  @BindView(R.id.tab_layout)
  public TabLayout tabLayout;
  /**
   * Null until the map fragment's async callback runs, and that callback uses the null check so
   * the location settings request starts only the first time.
   */
  public GoogleMap map;
  /**
   * Set just before the location permission dialog is shown, so the onResume that follows the
   * dialog skips a fresh permission check and clears the flag instead.
   */
  public boolean locationPermissionRequested = false;
  @BindView(R.id.work_addresses_label)
  public TextView workAddressesLabel;
  @BindView(R.id.work_addresses_recycler_view)
  public RecyclerView workAddressesRecyclerView;
  public AddressAdapter workAddressesAdapter;
  
  @Override
  public final void showMarker(LatLng latLng, String address)
  {
    // Only one chosen-location pin is kept, so the old one is removed before the new one is added.
    if (selectedMarker != null) {
      selectedMarker.remove();
    }
    MarkerOptions markerOptions = new MarkerOptions();
    markerOptions.position(latLng);
    // The drawable is scaled to 95 by 95 pixels. With the 0.5 anchor on both axes it is centred on
    // the position rather than standing on it.
    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(((BitmapDrawable)ContextCompat.getDrawable(this,
            com.foodbasics.hamburgini.R.drawable.marker_location)).getBitmap(), 95, 95, true)));
    markerOptions.anchor(0.5F, 0.5F);
    selectedMarker = map.addMarker(markerOptions);
    // An empty address hides the current-location label and card; otherwise the card shows the
    // address text.
    if (!address.isEmpty())
    {
      currentLocation.setText(address);
      currentLocationLabel.setVisibility(View.VISIBLE);
      currentLocationContainer.setVisibility(View.VISIBLE);
    }
    else
    {
      currentLocationLabel.setVisibility(View.GONE);
      currentLocationContainer.setVisibility(View.GONE);
    }
    // a high threshold keeps the suggestions from opening while the text is set
    search.setThreshold(1000);
    search.setText(address);
    search.setThreshold(1);
    search.clearFocus();
    // The search bar appears only in delivery mode while the saved address list is gone (8 is
    // View.GONE). Otherwise it is made invisible (4), which keeps its layout space. The map click
    // and camera idle handlers repeat the same rule.
    if ((AppCache.getInstance().getOrderType() == OrderType.DELIVERY) && (addressesNestedScrollView.getVisibility() == 8)) {
      searchContainer.setVisibility(View.VISIBLE);
    } else {
      searchContainer.setVisibility(4);
    }
    // The camera move below is started by code, so the idle listener must not reverse-geocode its
    // end point and overwrite the search text.
    ignoreNextCameraMove = true;
    CameraUpdate cameraUpdate;
    // With keepZoomOnMove true the camera zooms to 15; with false it only pans, keeping the user's
    // zoom.
    if (!keepZoomOnMove) {
      cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
    } else {
      cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15.0F);
    }
    map.animateCamera(cameraUpdate);
    dismissDialogs();
  }
  
  /**
   * Builds a tab whose tag ("deliver", "pickup" or "eat-in" in setupViews) is what onResume and
   * the tab listeners match on, ignoring case. If the tab has a custom view, the bottom margin of
   * its icon is set to zero.
   */
  public final TabLayout.Tab createTab(String tag, String text, Drawable icon)
  {
    TabLayout.Tab tab = tabLayout.newTab();
    tab.setText(text);
    tab.setIcon(icon);
    tab.setTag(tag);
    View tabView = tab.getCustomView();
    if (tabView != null)
    {
      View iconView = (ImageView)tabView.findViewById(android.R.id.icon);
      ((ViewGroup.MarginLayoutParams)iconView.getLayoutParams()).bottomMargin = 0;
      iconView.requestLayout();
    }
    return tab;
  }
  
  /**
   * Asks the system whether the location settings meet a high-accuracy request (priority 100) with
   * a one-minute interval. On success it moves on to the permission check. When the settings can
   * be resolved it shows the system dialog with request code 1, and onActivityResult routes that
   * dialog's result back to checkLocationPermission. Other failures are only printed.
   */
  public final void requestLocationSettings()
  {
    LocationRequest locationRequest = LocationRequest.create();
    locationRequest.setInterval(60000L);
    locationRequest.setFastestInterval(60000L);
    locationRequest.setSmallestDisplacement(0.0F);
    locationRequest.setPriority(100);
    ArrayList requests = new ArrayList();
    requests.add(locationRequest);
    new SettingsClient(this).checkLocationSettings(new LocationSettingsRequest(requests, true, false)).addOnCompleteListener(
      new OnCompleteListener<LocationSettingsResponse>()
      {
        @Override
        public final void onComplete(Task<LocationSettingsResponse> task)
        {
          try
          {
            // getResult throws the ApiException when the settings check failed, which sends
            // control to the catch block.
            task.getResult(ApiException.class);
            checkLocationPermission();
          }
          catch (ApiException apiException)
          {
            apiException.printStackTrace();
            // 6: the location settings can be resolved by asking the user
            if (apiException.getStatusCode() == 6) {
              try
              {
                ((ResolvableApiException)apiException).startResolutionForResult(OrderTypeActivity.this, 1);
              }
              catch (IntentSender.SendIntentException sendException)
              {
                sendException.printStackTrace();
              }
            }
          }
        }
      });
  }
  
  /**
   * On Android 6 and later without fine-location permission, it stores fixed default coordinates
   * as the order position, marks the request and asks for permission with code 1; a grant comes
   * back through onRequestPermissionsResult, which calls this method again. With the permission,
   * or on older versions where it is granted at install, it hands a new LocationTask to the
   * presenter.
   */
  public final void checkLocationPermission()
  {
    if ((Build.VERSION.SDK_INT >= 23) && (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0))
    {
      locationPermissionRequested = true;
      AppCache.getInstance().setOrderLatitude(String.valueOf(24.7193534D));
      AppCache.getInstance().setOrderLongitude(String.valueOf(46.4861749D));
      requestPermissions(new String[] {"android.permission.ACCESS_FINE_LOCATION"}, 1);
      return;
    }
    presenter.onOrderTypeChanged(new LocationTask(this));
  }
  
  @Override
  public final void logEvent(String name, HashMap<String, String> attributes, String metric, double value)
  {
    // Forwards analytics events from the presenter to the base activity's logger.
    logEventAttributesMetric(name, attributes, metric, value);
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 1 is the location settings dialog, and the permission check runs again whatever the
    // user chose.
    if (requestCode == 1) {
      checkLocationPermission();
    }
  }
  
  @Override
  public final void onBackPressed()
  {
    // Leaving the screen clears the order type and store, so a half-made choice is not kept.
    AppCache.getInstance().setOrderType(OrderType.NONE);
    AppCache.getInstance().setOrderStore(null);
    dismissDialogs();
    Intent intent;
    // Opened from home, cart or menu, it returns to MainActivity with the three origin flags,
    // where order_type carries fromHome. Otherwise it returns to NavigationActivity with
    // order_type set to true.
    if ((fromCart) || (fromHome) || (fromMenu))
    {
      intent = new Intent(this, MainActivity.class);
      intent.putExtra("order_type", fromHome);
      intent.putExtra("cart", fromCart);
      intent.putExtra("menu", fromMenu);
    }
    else
    {
      intent = new Intent(this, NavigationActivity.class);
      intent.putExtra("order_type", true);
    }
    // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an existing instance of the
    // target activity forward instead of stacking a new one.
    intent.addFlags(131072);
    startActivity(intent);
    overridePendingTransition(TransitionAnimations.enterAnimation(), TransitionAnimations.exitAnimation());
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(com.foodbasics.hamburgini.R.layout.activity_order_type);
    ButterKnife.bind(this);
    presenter = new StoreSelectionPresenter(this);
    Locale locale;
    // The geocoder's locale follows the app language, English (US) or Arabic (Saudi Arabia), so
    // address lookups use that language.
    if (LanguageManager.getInstance().isEnglish()) {
      locale = new Locale("en", "us");
    } else {
      locale = new Locale("ar", "sa");
    }
    presenter.resolveAddress(new Geocoder(this, locale));
  }
  
  @Override
  public final void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // Stores the new intent so the next onResume reads its extras rather than those of the first
    // launch.
    setIntent(intent);
  }
  
  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Acts only on a grant; a denial leaves the default coordinates from checkLocationPermission
    // in place. Code 1 is the location permission. Code 2 is the phone permission requested in
    // showStore, and its grant runs presenter.requestLocation.
    if ((grantResults.length > 0) && (grantResults[0] == 0)) {
      if (requestCode == 1) {
        checkLocationPermission();
      } else if (requestCode == 2) {
        presenter.requestLocation();
      }
    }
  }
  
  @Override
  public final void onResume()
  {
    super.onResume();
    // Each origin flag is read only when its key is present, so a later intent without that key
    // keeps the earlier value.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("home")) {
        fromHome = extras.getBoolean("home");
      }
      if (extras.containsKey("menu")) {
        fromMenu = extras.getBoolean("menu");
      }
      if (extras.containsKey("cart")) {
        fromCart = extras.getBoolean("cart");
      }
    }
    presenter.start();
    // English lays out the tabs and the map container left to right (0); Arabic uses right to left
    // (1).
    if (tabLayout != null)
    {
      if (LanguageManager.getInstance().isEnglish()) {
        tabLayout.setLayoutDirection(0);
      } else {
        tabLayout.setLayoutDirection(1);
      }
    }
    if (mapContainer != null)
    {
      if (LanguageManager.getInstance().isEnglish()) {
        mapContainer.setLayoutDirection(0);
      } else {
        mapContainer.setLayoutDirection(1);
      }
    }
    // Skips the check once after the permission dialog, so the dialog's own return does not
    // trigger another request.
    if (!locationPermissionRequested) {
      checkLocationPermission();
    } else {
      locationPermissionRequested = false;
    }
    // Selects the tab that matches the stored order type, and NONE falls to the delivery tab.
    // selectTab notifies the tab listener, which applies that mode's layout. If no tab carries the
    // matching tag, nothing is selected here.
    switch (AppCache.getInstance().getOrderType())
    {
    case NONE: 
    case DELIVERY: 
      for (int i = 0; i < tabLayout.getTabCount(); i++)
      {
        TabLayout.Tab tab = tabLayout.getTabAt(i);
        if ((tab != null) && (tab.getTag() != null) && (((String)tab.getTag()).equalsIgnoreCase("deliver")))
        {
          tabLayout.selectTab(tabLayout.getTabAt(i), true);
          break;
        }
      }
      break;
    case PICKUP: 
      for (int i = 0; i < tabLayout.getTabCount(); i++)
      {
        TabLayout.Tab tab = tabLayout.getTabAt(i);
        if ((tab != null) && (tab.getTag() != null) && (((String)tab.getTag()).equalsIgnoreCase("pickup")))
        {
          tabLayout.selectTab(tabLayout.getTabAt(i), true);
          break;
        }
      }
      break;
    case DINE_IN: 
      for (int i = 0; i < tabLayout.getTabCount(); i++)
      {
        TabLayout.Tab tab = tabLayout.getTabAt(i);
        if ((tab != null) && (tab.getTag() != null) && (((String)tab.getTag()).equalsIgnoreCase("eat-in")))
        {
          tabLayout.selectTab(tabLayout.getTabAt(i), true);
          break;
        }
      }
      break;
    default: 
      break;
    }
    // Logged-out users have no saved addresses, so the list and its continue button are hidden.
    if (AuthState.instance.isLoggedIn())
    {
      showLoadingDialog();
      presenter.setLoadingVisible(false);
    }
    else
    {
      addressesNestedScrollView.setVisibility(View.GONE);
      addressesContinue.setVisibility(View.GONE);
    }
    presenter.removeAddressAt(1);
    showLoadingDialog();
    presenter.setLoadingVisible(false);
  }
  
  @Override
  public final void setAllowedOrderTypes(Set<OrderType> orderTypes) {}
  
  @Override
  public final void setPresenter(AddressesView presenter)
  {
    this.presenter = ((AddressesView)presenter);
  }
  
  @Override
  public final void setupFonts()
  {
    message.setTypeface(AppFonts.FontFamily.bold);
    currentLocationLabel.setTypeface(AppFonts.FontFamily.regular);
    currentLocation.setTypeface(AppFonts.FontFamily.regular);
    addAddress.setTypeface(AppFonts.FontFamily.regular);
    homeAddressesLabel.setTypeface(AppFonts.FontFamily.regular);
    workAddressesLabel.setTypeface(AppFonts.FontFamily.regular);
    otherAddressesLabel.setTypeface(AppFonts.FontFamily.regular);
    addressesContinue.setTypeface(AppFonts.FontFamily.regular);
    storesContinue.setTypeface(AppFonts.FontFamily.regular);
    search.setTypeface(AppFonts.FontFamily.light);
    confirmLocation.setTypeface(AppFonts.FontFamily.bold);
  }
  
  @Override
  public final void setupTranslations()
  {
    androidx.activity.result.d_2.h("how_to_get_food", message);
    androidx.activity.result.d_2.h("current_location", currentLocationLabel);
    androidx.activity.result.d_2.h("add_address", addAddress);
    androidx.activity.result.d_2.h("home_caps", homeAddressesLabel);
    androidx.activity.result.d_2.h("work", workAddressesLabel);
    androidx.activity.result.d_2.h("other", otherAddressesLabel);
    androidx.activity.result.d_2.h("continue", addressesContinue);
    androidx.activity.result.d_2.h("continue", storesContinue);
    com.google.android.material.datepicker.ScreenHelpers.h("confirm_location", confirmLocation);
  }
  
  @Override
  public final void setupViews()
  {
    close.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        onBackPressed();
      }
    });
    tabLayout.setBackgroundColor(ContextCompat.getColor(this, com.checkout.android_sdk.R.color.background));
    // Tabs are rebuilt from the app's allowed order types in the order delivery, pickup, dine-in,
    // so a type the app does not offer gets no tab.
    tabLayout.removeAllTabs();
    Set<OrderType> orderTypes = AppCache.getInstance().getApplication().getAttributes().getOrderTypes();
    if (orderTypes.contains(OrderType.DELIVERY)) {
      tabLayout.addTab(createTab("deliver", AppCache.getInstance().translate("delivery"), ContextCompat.getDrawable(this, com.foodbasics.hamburgini.R.drawable.order_type_delivery)));
    }
    if (orderTypes.contains(OrderType.PICKUP)) {
      tabLayout.addTab(createTab("pickup", AppCache.getInstance().translate("pickup"), ContextCompat.getDrawable(this, com.foodbasics.hamburgini.R.drawable.order_type_pickup)));
    }
    if (orderTypes.contains(OrderType.DINE_IN)) {
      tabLayout.addTab(createTab("eat-in", AppCache.getInstance().translate("dine_in"), ContextCompat.getDrawable(this, com.foodbasics.hamburgini.R.drawable.order_type_dine_in)));
    }
    // The first tab's icon starts white (-1 is 0xFFFFFFFF) and the rest grey. The tab listeners
    // recolour the icons on each selection.
    for (int i = 0; i < tabLayout.getTabCount(); i++)
    {
      int color;
      if (i > 0) {
        color = Color.parseColor("#CCCCCC");
      } else {
        color = -1;
      }
      if ((tabLayout.getTabAt(i) != null) && (tabLayout.getTabAt(i).getIcon() != null)) {
        tabLayout.getTabAt(i).getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
      }
    }
    SupportMapFragment mapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(com.foodbasics.hamburgini.R.id.order_type_map);
    if (mapFragment != null) {
      mapFragment.getMapAsync(
        new OnMapReadyCallback()
        {
          @Override
          public final void onMapReady(GoogleMap googleMap)
          {
            // Only the first map-ready callback starts the location settings check; a later one
            // just replaces the map reference.
            if (map == null) {
              requestLocationSettings();
            }
            map = googleMap;
            googleMap.getUiSettings().setCompassEnabled(false);
            map.getUiSettings().setRotateGesturesEnabled(false);
            map.getUiSettings().setMapToolbarEnabled(false);
            // A map tap only reverse-geocodes the tapped point into the search field and does not
            // move the camera or the pin.
            map.setOnMapClickListener(
              new GoogleMap.OnMapClickListener()
              {
                @Override
                public final void onMapClick(LatLng latLng)
                {
                  String address = presenter.getAddressFromLatLng(latLng);
                  search.setThreshold(1000);
                  search.setText(address);
                  search.setThreshold(1);
                  search.clearFocus();
                  if ((AppCache.getInstance().getOrderType() == OrderType.DELIVERY) && (addressesNestedScrollView.getVisibility() == 8)) {
                    searchContainer.setVisibility(View.VISIBLE);
                  } else {
                    searchContainer.setVisibility(4);
                  }
                }
              });
            map.setOnCameraIdleListener(
              new GoogleMap.OnCameraIdleListener()
              {
                @Override
                public final void onCameraIdle()
                {
                  // An idle after a user drag reverse-geocodes the camera centre into the search
                  // field and stops the zoom-on-move behaviour. An idle after a code-started move
                  // only resets the flag, so one idle is skipped per code-started move.
                  if (!ignoreNextCameraMove)
                  {
                    keepZoomOnMove = false;
                    LatLng target = map.getCameraPosition().target;
                    String address = presenter.getAddressFromLatLng(target);
                    search.setThreshold(1000);
                    search.setText(address);
                    search.setThreshold(1);
                    search.clearFocus();
                    if ((AppCache.getInstance().getOrderType() == OrderType.DELIVERY) && (addressesNestedScrollView.getVisibility() == 8)) {
                      searchContainer.setVisibility(View.VISIBLE);
                    } else {
                      searchContainer.setVisibility(4);
                    }
                  }
                  else
                  {
                    ignoreNextCameraMove = false;
                  }
                }
              });
            map.setOnMarkerClickListener(
              new GoogleMap.OnMarkerClickListener()
              {
                @Override
                public final boolean onMarkerClick(Marker clickedMarker)
                {
                  // Untitled markers, such as the chosen-location pin, are consumed without
                  // action. Returning true also stops the map's default info window and camera
                  // centring.
                  if (clickedMarker.getTitle() == null) {
                    return true;
                  }
                  // The title is the store's index. For example, "2" selects the third store in
                  // the adapter, shows continue and redraws the pins with the third one
                  // highlighted.
                  int position = Integer.parseInt(clickedMarker.getTitle());
                  storesAdapter.setSelectedPosition(position);
                  storesContinue.setVisibility(position != -1 ? 0 : 8);
                  updateStoreMarker(true, Integer.valueOf(clickedMarker.getTitle()));
                  return true;
                }
              });
          }
        });
    }
    tabLayout.addOnTabSelectedListener(
      new TabLayout.OnTabSelectedListener()
      {
        @Override
        public final void onTabSelected(TabLayout.Tab selectedTab)
        {
          // Delivery goes through showDeliveryMode. Pickup and dine-in share the same steps: set
          // the order type, whiten the chosen tab's icon, hide the pin and the address list, and
          // show the store pins and list.
          String tag = (String)selectedTab.getTag();
          if (tag != null)
          {
            if (tag.equalsIgnoreCase("deliver"))
            {
              showDeliveryMode();
            }
            else if (tag.equalsIgnoreCase("pickup"))
            {
              AppCache.getInstance().setOrderType(OrderType.PICKUP);
              for (int i = 0; i < tabLayout.getTabCount(); i++)
              {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null)
                {
                  String tabTag = (String)tab.getTag();
                  if ((tabTag != null) && (tabTag.equalsIgnoreCase("pickup"))) {
                    tab.getIcon().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                  } else {
                    tab.getIcon().setColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN);
                  }
                }
              }
              marker.setVisibility(8);
              addressesNestedScrollView.setVisibility(8);
              addressesContinue.setVisibility(8);
              SlidingUpPanelLayout.PanelState panelState;
              // The panel is anchored only when findStoreIndex returns more than 0; otherwise it
              // is hidden.
              if (presenter.findStoreIndex(true) > 0) {
                panelState = SlidingUpPanelLayout.PanelState.ANCHORED;
              } else {
                panelState = SlidingUpPanelLayout.PanelState.HIDDEN;
              }
              slidingPanel.setPanelState(panelState);
              storesRecyclerView.setVisibility(0);
              // Continue reappears only if a store was already picked.
              if (storesAdapter.selectedPosition != -1) {
                storesContinue.setVisibility(View.VISIBLE);
              }
              deliveryLocation.setVisibility(View.VISIBLE);
              for (Marker storeMarker : storeMarkers) {
                storeMarker.setVisible(true);
              }
              // Store modes need no address search, so the search bar and the confirm button
              // become invisible.
              searchContainer.setVisibility(4);
              confirmLocation.setVisibility(4);
            }
            else if (tag.equalsIgnoreCase("eat-in"))
            {
              // Same steps as pickup, with the dine-in type and the "eat-in" tab.
              AppCache.getInstance().setOrderType(OrderType.DINE_IN);
              for (int i = 0; i < tabLayout.getTabCount(); i++)
              {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null)
                {
                  String tabTag = (String)tab.getTag();
                  if ((tabTag != null) && (tabTag.equalsIgnoreCase("eat-in"))) {
                    tab.getIcon().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
                  } else {
                    tab.getIcon().setColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN);
                  }
                }
              }
              marker.setVisibility(8);
              addressesNestedScrollView.setVisibility(8);
              addressesContinue.setVisibility(8);
              SlidingUpPanelLayout.PanelState panelState;
              if (presenter.findStoreIndex(true) > 0) {
                panelState = SlidingUpPanelLayout.PanelState.ANCHORED;
              } else {
                panelState = SlidingUpPanelLayout.PanelState.HIDDEN;
              }
              slidingPanel.setPanelState(panelState);
              storesRecyclerView.setVisibility(0);
              if (storesAdapter.selectedPosition != -1) {
                storesContinue.setVisibility(View.VISIBLE);
              }
              deliveryLocation.setVisibility(View.VISIBLE);
              for (Marker storeMarker : storeMarkers) {
                storeMarker.setVisible(true);
              }
              searchContainer.setVisibility(4);
              confirmLocation.setVisibility(4);
            }
          }
        }
        
        @Override
        public final void onTabReselected(TabLayout.Tab selectedTab)
        {
          // Tapping the delivery tab again reruns showDeliveryMode, for example to return from the
          // add-address map view to the saved address list.
          String tag = (String)selectedTab.getTag();
          if ((tag != null) && (tag.equalsIgnoreCase("deliver"))) {
            showDeliveryMode();
          }
        }
        
        @Override
        public final void onTabUnselected(TabLayout.Tab tab) {}
      });
    // The card's selection state is its stroke width, where 2dp means selected, and a tap toggles
    // it. Selecting it clears all three address list selections, so only one choice is active at a
    // time.
    currentLocationContainer.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        if (currentLocationContainer.getStrokeWidth() == MapMarkers.dpToPx(OrderTypeActivity.this, 2))
        {
          addressesContinue.setVisibility(View.GONE);
          currentLocationContainer.setStrokeWidth(1);
          currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
          currentLocationIcon.setImageResource(com.foodbasics.hamburgini.R.drawable.current_location);
        }
        else
        {
          addressesContinue.setVisibility(View.VISIBLE);
          currentLocationContainer.setStrokeWidth(MapMarkers.dpToPx(OrderTypeActivity.this, 2));
          currentLocationContainer.setStrokeColor(MapMarkers.getPrimaryColor(OrderTypeActivity.this));
          currentLocationIcon.setImageResource(com.foodbasics.hamburgini.R.drawable.address_selected);
          homeAddressesAdapter.setSelectedPosition(-1);
          workAddressesAdapter.setSelectedPosition(-1);
          otherAddressesAdapter.setSelectedPosition(-1);
        }
      }
    });
    // Switches from the saved address list to the map view for picking a new address, clearing
    // every selection first.
    addAddressContainer.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        searchContainer.setVisibility(View.VISIBLE);
        confirmLocation.setVisibility(View.VISIBLE);
        marker.setVisibility(View.VISIBLE);
        deliveryLocation.setVisibility(View.VISIBLE);
        currentLocationContainer.setStrokeWidth(1);
        currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
        currentLocationIcon.setImageResource(com.foodbasics.hamburgini.R.drawable.current_location);
        homeAddressesAdapter.setSelectedPosition(-1);
        workAddressesAdapter.setSelectedPosition(-1);
        otherAddressesAdapter.setSelectedPosition(-1);
        addressesNestedScrollView.setVisibility(8);
        addressesContinue.setVisibility(8);
      }
    });
    // Each list gets its own adapter built on the shared presenter. The two flags are true, false
    // for home, false, true for work and false, false for other.
    homeAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    homeAddressesAdapter = new AddressAdapter(this, presenter, true, false);
    homeAddressesRecyclerView.setAdapter(homeAddressesAdapter);
    workAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    workAddressesAdapter = new AddressAdapter(this, presenter, false, true);
    workAddressesRecyclerView.setAdapter(workAddressesAdapter);
    otherAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    otherAddressesAdapter = new AddressAdapter(this, presenter, false, false);
    otherAddressesRecyclerView.setAdapter(otherAddressesAdapter);
    addressesContinue.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        // When the current-location card is selected, the presenter's clearSelection handles it,
        // the same call the confirm button makes. Otherwise the first list with a selection,
        // checked in the order home, work, other, supplies the address. With nothing selected, the
        // handler returns without calling the presenter.
        showLoadingDialog();
        if (currentLocationContainer.getStrokeWidth() == MapMarkers.dpToPx(OrderTypeActivity.this, 2))
        {
          showLoadingDialog();
          presenter.clearSelection();
        }
        else
        {
          Address address;
          if (homeAddressesAdapter.selectedPosition >= 0)
          {
            address = presenter.getCurrentAddressAt(homeAddressesAdapter.selectedPosition);
          }
          else if (workAddressesAdapter.selectedPosition >= 0)
          {
            address = presenter.getAddressAt(workAddressesAdapter.selectedPosition);
          }
          else
          {
            if (otherAddressesAdapter.selectedPosition < 0) {
              return;
            }
            address = presenter.getAddressAtPosition(otherAddressesAdapter.selectedPosition);
          }
          showLoadingDialog();
          presenter.selectAddress(address);
        }
      }
    });
    storesContinue.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        showLoadingDialog();
        // Passes the adapter's selected store index, -1 if none, to the presenter.
        presenter.updateStoreSelection(true, storesAdapter.selectedPosition);
      }
    });
    slidingPanel.setScrollableViewHelper(new NestedScrollableViewHelper());
    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    slidingPanel.addPanelSlideListener(
      new SlidingUpPanelLayout.PanelSlideListener()
      {
        @Override
        public final void onPanelSlide(View view, float slideOffset) {}
        
        @Override
        public final void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState)
        {
          // The map's bottom padding follows the panel height so the map's centre and controls
          // stay in the visible part: 110dp collapsed, 260dp anchored, 370dp expanded and none
          // when hidden. The store list is 130dp tall with 50dp bottom padding when collapsed,
          // 220dp when anchored, and fills its parent (-1 is MATCH_PARENT) when expanded.
          switch (newState)
          {
          case COLLAPSED: 
            map.setPadding(0, 0, 0, MapMarkers.dpToPx(OrderTypeActivity.this, 110));
            RelativeLayout.LayoutParams collapsedParams = new RelativeLayout.LayoutParams(-1, MapMarkers.dpToPx(OrderTypeActivity.this, 130));
            storesRecyclerView.setLayoutParams(collapsedParams);
            storesRecyclerView.setPadding(0, 0, 0, MapMarkers.dpToPx(OrderTypeActivity.this, 50));
            break;
          case ANCHORED: 
            map.setPadding(0, 0, 0, MapMarkers.dpToPx(OrderTypeActivity.this, 260));
            RelativeLayout.LayoutParams anchoredParams = new RelativeLayout.LayoutParams(-1, MapMarkers.dpToPx(OrderTypeActivity.this, 220));
            storesRecyclerView.setLayoutParams(anchoredParams);
            storesRecyclerView.setPadding(0, 0, 0, 0);
            break;
          case EXPANDED: 
            map.setPadding(0, 0, 0, MapMarkers.dpToPx(OrderTypeActivity.this, 370));
            RelativeLayout.LayoutParams expandedParams = new RelativeLayout.LayoutParams(-1, -1);
            storesRecyclerView.setLayoutParams(expandedParams);
            storesRecyclerView.setPadding(0, 0, 0, 0);
            break;
          case HIDDEN: 
            map.setPadding(0, 0, 0, 0);
            break;
          default: 
            break;
          }
        }
      });
    storesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    storesAdapter = new StoreAdapter(presenter, true);
    storesRecyclerView.setAdapter(storesAdapter);
    // Re-centres on the device location. keepZoomOnMove is reset so the next showMarker zooms to
    // 15, and the settings check restarts the location chain.
    deliveryLocation.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        showLoadingDialog();
        keepZoomOnMove = true;
        requestLocationSettings();
      }
    });
    clear.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        // Empties the search and focuses it so a new address can be typed at once.
        search.setText("");
        search.requestFocus();
      }
    });
    // Uses the same clearSelection call as continuing with the current-location card selected.
    confirmLocation.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        showLoadingDialog();
        presenter.clearSelection();
      }
    });
  }
  
  @Override
  public final void showAddressDetails(Address address) {}
  
  @Override
  public final void showAddressLists(ArrayList<Address> addresses, ArrayList<Address> otherAddresses)
  {
    // Only closes the loading dialog; the address lists are not filled here.
    dismissDialogs();
  }
  
  @Override
  public final void showCurrentStatus(OrderStatus status) {}
  
  @Override
  public final void showDeliveryAddress(Address address)
  {
    dismissDialogs();
  }
  
  /**
   * Puts the screen in delivery mode: it stores DELIVERY, whitens the deliver tab's icon, hides
   * the store panel, list and pins, and shows the pin, search bar and confirm button.
   */
  public final void showDeliveryMode()
  {
    AppCache.getInstance().setOrderType(OrderType.DELIVERY);
    for (int i = 0; i < tabLayout.getTabCount(); i++)
    {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      if (tab != null)
      {
        String tag = (String)tab.getTag();
        if ((tag != null) && (tag.equalsIgnoreCase("deliver")))
        {
          tab.getIcon().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        }
        else
        {
          tab.getIcon().setColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN);
        }
      }
    }
    marker.setVisibility(View.VISIBLE);
    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    storesRecyclerView.setVisibility(8);
    storesContinue.setVisibility(8);
    deliveryLocation.setVisibility(View.VISIBLE);
    for (Marker storeMarker : storeMarkers) {
      storeMarker.setVisible(false);
    }
    searchContainer.setVisibility(View.VISIBLE);
    confirmLocation.setVisibility(View.VISIBLE);
    // For a logged-in user with saved addresses, the address list replaces map picking, and the
    // add-address card leads back to the map view.
    if ((AuthState.instance.isLoggedIn()) && (presenter.getSavedAddressCount() > 0))
    {
      searchContainer.setVisibility(8);
      confirmLocation.setVisibility(8);
      marker.setVisibility(8);
      deliveryLocation.setVisibility(8);
      addressesNestedScrollView.setVisibility(View.VISIBLE);
      // The continue button shows when a list item is selected, or the current-location card
      // is selected.
      if ((currentLocationContainer.getStrokeWidth() == MapMarkers.dpToPx(this, 2)) || (homeAddressesAdapter.selectedPosition != -1) || (workAddressesAdapter.selectedPosition != -1) || (otherAddressesAdapter.selectedPosition != -1))
      {
        addressesContinue.setVisibility(View.VISIBLE);
      }
      else
      {
        addressesContinue.setVisibility(8);
      }
    }
  }
  
  @Override
  public final void showDropoffAddress(Address address) {}
  
  @Override
  public final void showEta(String eta) {}
  
  @Override
  public final void hideStatusMessage() {}
  
  @Override
  public final void showStoreLocation(LatLng latLng) {}
  
  @Override
  public final void moveCamera(LatLng latLng) {}
  
  @Override
  public final void showOrderDetails(OrderDetails orderDetails) {}
  
  @Override
  public final void showChosenAddress(String deliveryAddress)
  {
    // Logs the chosen delivery address as an OrderTypeSelection event and returns to MainActivity
    // with the menu and cart flags, reordering an existing instance to the front.
    dismissDialogs();
    HashMap<String, String> attributes = new HashMap<>();
    attributes.put("Delivery", deliveryAddress);
    logEventAttributesMetric("OrderTypeSelection", attributes, null, 0.0D);
    Intent intent = new Intent(this, MainActivity.class);
    intent.putExtra("menu", fromMenu);
    intent.putExtra("cart", fromCart);
    intent.addFlags(131072);
    startActivity(intent);
  }
  
  @Override
  public final void showPhone(String phone) {}
  
  @Override
  public final void showPickupAddress(Address address) {}
  
  @Override
  public final void showRatingPrompt()
  {
    // Closes the loading dialog and shows the cart dialog built on the same presenter.
    dismissDialogs();
    CartDialogFragment.newInstance(presenter).show(getSupportFragmentManager(), "CartDialogFragment");
  }
  
  @Override
  public final void showRatings(OrderStatus status, List<Rating> ratings) {}
  
  @Override
  public final void showRoute(OrderType orderType, LatLng origin, LatLng destination, LatLngBounds bounds) {}
  
  @Override
  public final void showStatusHistory(ArrayList<OrderStatus> statuses) {}
  
  @Override
  public final void showStatusMessage(String statusMessage) {}
  
  @Override
  public final void showStore(Store store)
  {
    // Without CALL_PHONE permission on Android 6 and later, it asks with code 2 instead of
    // calling.
    if ((Build.VERSION.SDK_INT >= 23) && (ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") != 0))
    {
      requestPermissions(new String[] { "android.permission.CALL_PHONE" }, 2);
    }
    else
    {
      Intent intent = new Intent("android.intent.action.CALL");
      // The number is trimmed and its spaces removed, so "12 34" dials tel:1234.
      intent.setData(Uri.parse(MessageBuilder.create("tel:").append(store.getAttributes().getTelephone().trim().replace(" ", "")).toString()));
      startActivity(intent);
    }
  }
  
  @Override
  public final void showStoreLists(ArrayList<Store> stores, ArrayList<Store> otherStores)
  {
    // Refreshes the store list, then anchors the panel when the mode is not delivery and there is
    // at least one store; otherwise it hides the panel.
    storesAdapter.notifyDataSetChanged();
    SlidingUpPanelLayout.PanelState panelState;
    if ((AppCache.getInstance().getOrderType() != OrderType.DELIVERY) && (stores.size() > 0)) {
      panelState = SlidingUpPanelLayout.PanelState.ANCHORED;
    } else {
      panelState = SlidingUpPanelLayout.PanelState.HIDDEN;
    }
    slidingPanel.setPanelState(panelState);
    // Old pins are removed from the map before the list is replaced, so none are left behind.
    if ((storeMarkers != null) && (storeMarkers.size() > 0))
    {
      for (Marker storeMarker : storeMarkers) {
        storeMarker.remove();
      }
    }
    storeMarkers = new ArrayList();
    for (int i = 0; i < stores.size(); i++)
    {
      Store store = stores.get(i);
      // Each pin is drawn from a freshly inflated marker_store view turned into a bitmap.
      View markerView = ((LayoutInflater)getSystemService("layout_inflater")).inflate(com.foodbasics.hamburgini.R.layout.marker_store, null);
      MarkerOptions markerOptions = new MarkerOptions();
      markerOptions.title(String.valueOf(i));
      markerOptions.position(new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng()));
      markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MapMarkers.createBitmapFromView(this, markerView)));
      // Anchor (0.5, 1) puts the bottom centre of the pin image on the store position.
      markerOptions.anchor(0.5F, 1.0F);
      Marker storeMarker = map.addMarker(markerOptions);
      // Pins exist in every mode but are shown only outside delivery, and the tab listeners toggle
      // them later.
      storeMarker.setVisible(AppCache.getInstance().getOrderType() != OrderType.DELIVERY);
      storeMarkers.add(storeMarker);
    }
    dismissDialogs();
  }
  
  @Override
  public final void showStoreWithNote(Store store, String note)
  {
    // Records the picked store and the order type that matches the selected tab, logs the choice
    // and returns to MainActivity with the origin flags. A selected delivery tab adds no attribute
    // and leaves the order type unchanged.
    HashMap<String, String> attributes = new HashMap<>();
    TabLayout.Tab selectedTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
    if (selectedTab != null)
    {
      String tag = (String)selectedTab.getTag();
      if (tag != null)
      {
        if (tag.equalsIgnoreCase("pickup"))
        {
          attributes.put("Pickup", store.getAttributes().getName());
          AppCache.getInstance().setOrderType(OrderType.PICKUP);
        }
        else if (tag.equalsIgnoreCase("eat-in"))
        {
          attributes.put("DineIn", store.getAttributes().getName());
          AppCache.getInstance().setOrderType(OrderType.DINE_IN);
        }
      }
    }
    logEventAttributesMetric("OrderTypeSelection", attributes, null, 0.0D);
    logEventAttributesMetric("OrderTypeSelection", attributes, null, 0.0D);
    AppCache.getInstance().setOrderStore(store);
    Intent intent = new Intent(this, MainActivity.class);
    intent.putExtra("menu", fromMenu);
    intent.putExtra("cart", fromCart);
    intent.addFlags(131072);
    startActivity(intent);
  }
  
  @Override
  public final void showSubtitle(String text)
  {
    // Closes the loading dialog and shows the text as a short toast (0 is LENGTH_SHORT).
    dismissDialogs();
    Toast.makeText(this, text, 0).show();
  }
  
  @Override
  public final void showTitle(String text)
  {
    // Closes the loading dialog and shows the text in an alert with an empty title.
    dismissDialogs();
    showAlertDialog("", text);
  }
  
  @Override
  public final void hideLoading()
  {
    // Shows the translated removal message, falling back to the English text, then asks the
    // presenter to validate the cart items again.
    showSubtitle(AppCache.getInstance().translateOrDefault("removed_item_cart_successfully", "Item removed from cart"));
    presenter.validateCartItems();
  }
  
  @Override
  public final void updateStore(int position, Store store, boolean selected)
  {
    // Marks the store as selected in the list, shows continue, and highlights its pin, which also
    // moves the camera to it.
    storesAdapter.setSelectedPosition(position);
    storesContinue.setVisibility(0);
    updateStoreMarker(false, position);
  }
  
  /**
   * Redraws every store pin. The pin whose title equals position gets a fresh view showing the
   * store's formatted distance, and the camera animates to it at zoom 15; all others get the plain
   * store view. For example, position 1 matches the pin titled "1" and looks up store 1 through
   * the presenter.
   */
  public final void updateStoreMarker(boolean fromMap, int position)
  {
    for (Marker storeMarker : storeMarkers)
    {
      if ((storeMarker.getTitle() != null) && (storeMarker.getTitle().equals(String.valueOf(position))))
      {
        Store store = presenter.getStoreAt(true, Integer.valueOf(storeMarker.getTitle()));
        View markerView = ((LayoutInflater)getSystemService("layout_inflater")).inflate(com.foodbasics.hamburgini.R.layout.marker_store, null);
        TextView distance = (TextView)markerView.findViewById(com.foodbasics.hamburgini.R.id.distance);
        distance.setTypeface(AppFonts.FontFamily.light);
        String formattedDistance = PriceFormatter2.formatDistance(store.getAttributes().getDistance());
        int visibility;
        // An empty distance string leaves the label invisible (4), not gone, so the pin keeps its
        // size.
        if (!formattedDistance.isEmpty())
        {
          distance.setText(formattedDistance);
          visibility = 0;
        }
        else
        {
          visibility = 4;
        }
        distance.setVisibility(visibility);
        storeMarker.setIcon(BitmapDescriptorFactory.fromBitmap(MapMarkers.createBitmapFromView(this, markerView)));
        // This camera move is code-started, so the next idle must not overwrite the search text.
        ignoreNextCameraMove = true;
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(storeMarker.getPosition(), 15.0F));
      }
      else
      {
        storeMarker.setIcon(BitmapDescriptorFactory.fromBitmap(MapMarkers.createBitmapFromView(this, ((LayoutInflater)getSystemService("layout_inflater")).inflate(com.foodbasics.hamburgini.R.layout.marker_store, null))));
      }
    }
  }
}
