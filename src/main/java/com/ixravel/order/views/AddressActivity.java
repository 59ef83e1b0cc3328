/*
 * Lets the user place a delivery pin on a map, then closes with RESULT_OK once an address is
 * chosen. onCreate binds views and builds a StoreSelectionPresenter, handing it a Geocoder.
 * onResume forces the DELIVERY order type, reads caller flags from the intent and starts the
 * presenter. After the map loads, checkLocationSettings leads to checkLocationPermission, which
 * hands the presenter a LocationTask; results come back through the OrderStatusView callbacks,
 * such as showMarker, showDeliveryAddress and showPhone. Request code 1 is shared by the settings
 * prompt and the permission request, so both answers re-enter checkLocationPermission.
 */
package com.ixravel.order.views;


import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.o_2;
import androidx.activity.result.d_2;
import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartDialogFragment;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import location.LocationTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;



import app.constants.PaymentConstants;

import order.tracking.AddressesView;
import order.tracking.OrderStatusView;
import order.tracking.StoreSelectionPresenter;

import app.cache.AppCache;
import app.cache.LanguageManager;
import app.cache.TransitionAnimations;

public class AddressActivity extends BaseActivity implements OrderStatusView {
	/**
	 * Assigned in onCreate and replaceable through setPresenter; the map listeners, the use button
	 * and the permission callback call it directly, so it must be non-null before they fire.
	 */
	public AddressesView presenter;
	
	@BindView(value = R.id.title) public TextView title;
	@BindView(value = R.id.subtitle) public TextView subtitle;
	
	@BindView(value = R.id.back) public MaterialButton back;
	
	@BindView(value = R.id.cart) public ConstraintLayout cartContainer;
	
	@BindView(value = R.id.location) public FloatingActionButton location;
	
	@BindView(value = R.id.use) public MaterialButton use;
	/**
	 * Stays null until onMapReady runs; showMarker uses it without a null check.
	 */
	public GoogleMap map;
	/**
	 * The single location pin: showMarker removes the previous one before adding a new, hidden
	 * one, and map clicks or camera idles make it visible.
	 */
	public Marker marker;
	/**
	 * Set from the "cart" or "fromCart" extra; when true, showPhone sets
	 * PaymentConstants.isSandbox.
	 */
	public boolean fromCart = false;
	/**
	 * Set by showMarker just before its camera animation, so the idle that ends that animation
	 * leaves the new marker hidden; the idle listener clears it again.
	 */
	public boolean skipNextCameraIdle = false;
	/**
	 * Together with fromAccount, makes showPhone finish with back transitions and no tracking
	 * event.
	 */
	public boolean fromSubs = false;
	public boolean fromAccount = false;
	
	@Override
	public void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_address);
		ButterKnife.bind(this);
		presenter = new StoreSelectionPresenter(this);
		
		// The locale follows the app language: en-US when English is active, ar-SA otherwise.
		Geocoder geocoder = new Geocoder(this, LanguageManager.getInstance().isEnglish() ? new Locale("en", "us") : new Locale("ar", "sa") );
		presenter.resolveAddress(geocoder);
	}
	
	@Override
	public void onNewIntent (Intent intent) {
		super.onNewIntent(intent);
		// onResume reads its flags from getIntent(), so without this a re-delivered intent's
		// extras would be ignored in favour of the old ones.
		setIntent(intent);
	}
	
	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Code 1 is the one passed to startResolutionForResult. resultCode is not examined, so the
		// permission check runs again whether the user enabled location or cancelled.
		switch (requestCode) {
			case 1:
				// Get location once go to settings and enabled
				checkLocationPermission();
				break;
		}
	}
	
	//region Permissions
	@Override
	public void onRequestPermissionsResult (int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		// Only a granted first result acts; a denial, or an empty array from a cancelled request,
		// does nothing and keeps the fallback coordinates.
		if (grantResults.length > 0 && grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED) {
			switch (requestCode) {
				// Code 1 comes from checkLocationPermission, and re-entering it now takes the
				// granted branch.
				case 1:
					checkLocationPermission();
					break;
				
				// Code 2 asks the presenter for a location directly, without going through
				// checkLocationPermission.
				case 2:
					presenter.requestLocation();
					break;
			}
		}
	}
	
	public void checkLocationPermission () {
		// Below Android M, permissions are granted at install time, so the check short-circuits to
		// the else branch.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// use a default location until the permission is granted
			AppCache.getInstance().setOrderLatitude(String.valueOf(24.7193534));
			AppCache.getInstance().setOrderLongitude(String.valueOf(46.4861749));
			
			// Request code 1 routes the answer back through onRequestPermissionsResult into this
			// method.
			requestPermissions(new String[]{ Manifest.permission.ACCESS_FINE_LOCATION }, 1);
		} else {
			// A LocationTask bound to this activity is handed to the presenter, which updates the
			// order's location from it.
			presenter.onOrderTypeChanged(new LocationTask(this));
		}
	}
	//endregion
	
	@Override
	public void onResume () {
		super.onResume();
		
		// Runs on every return to the activity, so the loading dialog and the DELIVERY order type
		// are reapplied each time.
		showLoadingDialog();
		
		AppCache.getInstance().setOrderType(OrderType.DELIVERY);
		
		Bundle extras = getIntent().getExtras();
		// Each flag changes only when its key is present, so a flag set by an earlier intent stays
		// set if a later intent omits it.
		if (extras != null) {
			if (extras.containsKey ("fromSubs")) {
				fromSubs = extras.getBoolean("fromSubs");
			}
			
			if (extras.containsKey ("fromAccount")) {
				fromAccount = extras.getBoolean("fromAccount");
			}
			
			if (extras.containsKey ("home")) {
				boolean homeClicked = extras.getBoolean("home");
			}
			
			if (extras.containsKey ("menu")) {
				boolean menuClicked = extras.getBoolean("menu");
			}
			
			if (extras.containsKey ("cart")) {
				fromCart = extras.getBoolean("cart");
			}
			
			// When both "cart" and "fromCart" are present, this later read wins.
			if (extras.containsKey ("fromCart")) {
				fromCart = extras.getBoolean("fromCart");
			}
			
		}
		
		presenter.start();
		presenter.setLoadingVisible(false);
	}
	
	//region Presenter
	@Override
	public void showAddressDetails (Address address) {
	
	}
	
	@Override
	public void showCurrentStatus (OrderStatus status) {
	
	}
	
	@Override
	public void showChosenAddress (String id) {
		// Any chosen id ends the screen, because showPhone finishes the activity.
		showPhone(id);
	}
	
	@Override
	public void showPickupAddress (Address address) {
		// The first address line is passed on as showPhone's argument, which ends up as the
		// tracking value; address and its attributes must be non-null here.
		String returnAddress = address.getAttributes().getLine1();
		showPhone(returnAddress);
	}
	
	@Override
	public void showDropoffAddress (Address address) {
	
	}
	
	@Override
	public void moveCamera (LatLng location) {
	
	}
	
	@Override
	public void showEta (String eta) {
	
	}
	
	@Override
	public void showRoute (OrderType type, LatLng startLocation, LatLng endLocation, LatLngBounds routeBounds) {
	
	}
	
	@Override
	public void showTitle (String title) {
		// The text appears in an alert with an empty heading, not in the title view.
		showAlertDialog("", title);
	}
	
	@Override
	public void showSubtitle (String subtitle) {
		// Open dialogs, including the loading one, are cleared first; the text then shows as a
		// short toast instead of in the subtitle view.
		dismissDialogs();
		Toast.makeText(this, subtitle, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void updateStore (int index, Store storeTemp, boolean resetSelection) {
	
	}
	
	@Override
	public void hideLoading () {
		// A translated confirmation is shown, falling back to the English default when the key is
		// missing, and then the presenter is asked for its store list.
		showSubtitle(AppCache.getInstance().translate("removed_item_cart_successfully", "Item removed from cart"));
		
		presenter.showStoreList();
	}
	
	@Override
	public void logEvent (String eventName, HashMap<String, String> attributes, String value, double revenue) {
		logEventAttributesMetric(eventName, attributes, value, revenue);
	}
	
	@Override
	public void setPresenter (AddressesView presenter) {
		// The cast is redundant; the parameter is already an AddressesView.
		this.presenter = (AddressesView) presenter;
	}
	
	@Override
	public void setupTranslations () {
		o_2.h("back", "Back", back);
		
		d_2.i("add_a_new_address_plus", "ADD A NEW ADDRESS", title);
		d_2.i("please_drag_the_map", "Please drag the map until the pin is on the correct location on the map", subtitle);
		o_2.h("use_this_location_caps", "USE THIS LOCATION", use);
	}
	
	@Override
	public void setupFonts () {
	
	}
	//endregion
	
	//region UI
	@Override
	public void onBackPressed () {
        // super is not called, and no result is set, so the caller receives the default
        // RESULT_CANCELED.
        overridePendingTransition(TransitionAnimations.backEnterAnimation(), TransitionAnimations.backExitAnimation());
        finish();
	}
	
	@Override
	public void setupViews () {
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				onBackPressed();
			}
		});
		
		// The cart shortcut is hidden on this screen.
		cartContainer.setVisibility(View.GONE);
		
		// Obtain the SupportMapFragment and get notified when the map is ready to be used.
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.address_map);
		// If the fragment is missing, no map listeners are registered and map stays null.
		if (mapFragment != null) {
			mapFragment.getMapAsync(new OnMapReadyCallback() {
				@Override
				public void onMapReady (GoogleMap googleMap) {
					map = googleMap;
					map.getUiSettings().setCompassEnabled(false);
					map.getUiSettings().setRotateGesturesEnabled(false);
					map.getUiSettings().setMapToolbarEnabled(false);
					map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
						@Override
						public void onMapLoaded () {
							// Fires once the map has rendered; the settings check started here
							// leads on to the permission check and the location lookup.
							showLoadingDialog();
							
							checkLocationSettings();
						}
					});
					map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
						@Override
						public void onMapClick (LatLng latLng) {
							// A tap reveals the pin, reverse-geocodes the tapped point and pans
							// there; the pan's own idle then geocodes the camera target again.
							if (marker != null) {
								marker.setVisible(true);
							}
							
							presenter.getAddressFromLatLng(latLng);
							map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
						}
					});
					map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
						@Override
						public void onCameraIdle () {
							// the first idle after placing the marker is skipped
							if (!skipNextCameraIdle && marker != null) {
								// Later idles, such as after the user drags the map, reveal the
								// pin. When marker is null the flag is cleared anyway.
								marker.setVisible(true);
							} else {
								skipNextCameraIdle = false;
							}
							
							// Runs on every idle, including the skipped one, so the address always
							// follows the camera centre.
							presenter.getAddressFromLatLng(map.getCameraPosition().target);
						}
					});
				}
			});
		}
		
		location.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				// Re-runs the whole settings, permission and location chain.
				checkLocationSettings();
			}
		});
		
		use.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				// The loading dialog stays up until a later callback dismisses it, for example
				// showPhone, showSubtitle or showDeliveryAddress.
				showLoadingDialog();
				presenter.clearSelection();
			}
		});
	}
	//endregion
	
	//region Location Services
	public void checkLocationSettings () {
		LocationRequest locationRequest = LocationRequest.create();
		// The request is only used to test device settings, not to receive updates. Priority 100
		// is the library's high-accuracy value, with one-minute intervals and no minimum
		// displacement.
		locationRequest.setInterval(60000L);
		locationRequest.setFastestInterval(60000L);
		locationRequest.setSmallestDisplacement(0.0F);
		locationRequest.setPriority(100);
		
		ArrayList <LocationRequest> requestList = new ArrayList <>();
		requestList.add(locationRequest);
		LocationSettingsRequest settingsRequest = new LocationSettingsRequest(requestList, true, false);
		
		SettingsClient client = new SettingsClient(this);
		Task <LocationSettingsResponse> task = client.checkLocationSettings(settingsRequest);
		
		task.addOnCompleteListener(new OnCompleteListener <LocationSettingsResponse>() {
			@Override
			public void onComplete (@NonNull Task <LocationSettingsResponse> task) {
				try {
					// getResult rethrows a failed check as ApiException; on success the response
					// itself is unused and the flow moves on to the permission check.
					LocationSettingsResponse settingsResponse = task.getResult(ApiException.class);
					
					checkLocationPermission();
				} catch (ApiException e) {
					e.printStackTrace();
					int statusCode = e.getStatusCode();
					
					switch (statusCode) {
						// The system dialog is started with request code 1, so its outcome reaches
						// onActivityResult; if it cannot be launched, the loading dialog is
						// dismissed.
						case CommonStatusCodes.RESOLUTION_REQUIRED:
							try {
								// Prompt the user to change location settings
								ResolvableApiException resolvableApiException = (ResolvableApiException) e;
								resolvableApiException.startResolutionForResult(AddressActivity.this, 1);
							} catch (IntentSender.SendIntentException ex) {
								dismissDialogs();
								ex.printStackTrace();
							}
							break;
						
						// This status and RESOLUTION_REQUIRED are the only ones handled; other
						// status codes fall through with the loading dialog still showing.
						case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
							dismissDialogs();
							//Location settings are inadequate, and cannot be fixed by a dialog.
							break;
					}
				}
			}
		});
	}
	
	public void skipNextCameraUpdate () {
	
	}
	
	@Override
	public void showMarker (LatLng location, String address) {
		// Tints the location button in the app's main colour once a position is known.
		this.location.setImageResource(R.drawable.ic_location_enabled);
		this.location.setColorFilter(Color.parseColor(AppCache.getInstance().getColorMain()));
		
		if (marker != null) {
			marker.remove();
		}
		
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(location);
		
		int d = R.drawable.marker_location;
		// The cast requires marker_location to resolve to a BitmapDrawable; any other drawable
		// type throws ClassCastException.
		Bitmap icon = ((BitmapDrawable) ContextCompat.getDrawable(this, d)).getBitmap();
		
		// The icon is scaled to 110×110 px and redrawn over itself with a SRC_IN filter, so opaque
		// pixels take the main colour and transparent ones stay clear.
		Bitmap bitmap = Bitmap.createScaledBitmap(icon, 110, 110, true);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(AppCache.getInstance().getColorMain()), PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
		// Centres the icon on the position instead of the default bottom-centre anchor.
		markerOptions.anchor(0.5f, 0.5f);
		markerOptions.visible(false);
		
		marker = map.addMarker(markerOptions);
		// Set before animateCamera, so the idle produced by this zoom-15 animation is the one the
		// idle listener skips.
		skipNextCameraIdle = true;
		
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 15.0F));
		dismissDialogs();
	}
	
	@Override
	public void showAddressLists (ArrayList <Address> myAddresses, ArrayList <Address> otherAddresses) {
		dismissDialogs();
	}
	
	@Override
	public void showStore (Store store) {
	
	}
	
	@Override
	public void showStoreLocation (LatLng latLng) {
	
	}
	
	@Override
	public void showDeliveryAddress (Address address) {
		// The dialog gets the shared presenter, the address and an AddressDialogCallback, and is
		// stored in addressDialog for showStatusMessage and showPhone. Any exception is printed
		// and swallowed; addressDialog may already point at the fragment if show fails.
		dismissDialogs();
		try {
			AddressesView addressesView = presenter;
			AddressDialogCallback updateListener = new AddressDialogCallback(this, address);
			UpdateAddAddressDialogFragment fragment = new UpdateAddAddressDialogFragment();
			fragment.presenter = addressesView;
			fragment.address = address;
			fragment.callback = updateListener;
			addressDialog = fragment;
			fragment.show(getSupportFragmentManager(), "UpdateAddAddressDialogFragment");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void showStatusMessage (String msg) {
		// Does nothing until showDeliveryAddress has opened a dialog.
		UpdateAddAddressDialogFragment dialog = addressDialog;
		if (dialog != null) {
			dialog.showStatusMessage(msg);
		}
	}
	
	@Override
	public void hideStatusMessage () {
	
	}
	
	@Override
	public void setAllowedOrderTypes (Set <OrderType> types) {
	
	}
	
	@Override
	public void showOrderDetails (OrderDetails order) {
	
	}
	
	@Override
	public void showStoreLists (ArrayList <Store> myStores, ArrayList <Store> otherStores) {
	
	}
	
	@Override
	public void showStoreWithNote (Store storeTemp, String note) {
	
	}
	
	@Override
	public void showRatingPrompt () {
		dismissDialogs();
		// The cart dialog receives this activity's presenter.
		CartDialogFragment.newInstance(presenter).show(getSupportFragmentManager(), "CartDialogFragment");
	}
	
	@Override
	public void showRatings (OrderStatus status, List <Rating> ratings) {
	
	}
	
	@Override
	public void showStatusHistory (ArrayList <OrderStatus> status) {
	
	}
	
	/**
	 * The latest dialog from showDeliveryAddress; it is never reset to null in this class.
	 */
	public UpdateAddAddressDialogFragment addressDialog;
	
	@Override
	public void showPhone (String phone) {
		// Closes the address dialog and any other dialogs before leaving, since finish follows.
		if (addressDialog != null) {
			addressDialog.dismiss();
		}
		
		dismissDialogs();
		int openingAnimation, closingAnimation = 0;
		
		// Subscription or account callers get RESULT_OK with back transitions and no tracking
		// event.
		if ((fromSubs) || (fromAccount)) {
			setResult(Activity.RESULT_OK);
			openingAnimation = TransitionAnimations.backEnterAnimation();
			closingAnimation = TransitionAnimations.backExitAnimation();
		} else {
			// Other callers log "OrderTypeSelection" with the argument under the "Delivery" key;
			// cart callers also set the static isSandbox flag, which stays true for the rest of
			// the process.
			HashMap <String, String> trackingMap = new HashMap <>();
			trackingMap.put("Delivery", phone);
			logEventAttributesMetric("OrderTypeSelection", trackingMap, null, 0);
			
			
			if (fromCart) {
				PaymentConstants.isSandbox = true;
			}
			
			setResult(Activity.RESULT_OK);
			openingAnimation = TransitionAnimations.forwardEnterAnimation();
			closingAnimation = TransitionAnimations.forwardExitAnimation();
		}
		
		// Both animation variables are assigned in each branch before this point, so the initial 0
		// is never used.
		overridePendingTransition(openingAnimation, closingAnimation);
		finish();
	}
	
	//endregion

}
