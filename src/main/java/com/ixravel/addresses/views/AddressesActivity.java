/*
 * Lets the user choose a delivery address from one of three sources: Google Places autocomplete
 * predictions, the device's current location, or saved home, work and other addresses. Each lookup
 * goes through the presenter, which reports back through the view callbacks in this class:
 * showPredictions, showAddresses, showLocation, showPlace, onAddressResolved, onLocationResolved
 * and onAddressSelected. Only one source is selected at a time. Picking one clears the others
 * through each adapter's setSelectedPosition(-1) and through the current-location card, whose
 * stroke width doubles as its selected flag (2dp means selected). The continue button works out
 * which source is selected in a fixed order and dispatches to the matching presenter call. A
 * successful selection stores the order type and address in AppCache and finishes with RESULT_OK;
 * the adapters exist only after setupViews has run.
 */
package com.ixravel.addresses.views;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.LanguageManager;
import app.cache.MapMarkers;

import address.location.LocationSettingsCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderType;

import fonts.AppFonts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import location.LocationTask;

import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

import app.addresses.picker.AddressPresenter;
import app.addresses.picker.AddressesPresenterImpl;
import app.addresses.picker.AddressesView;

import adapters.SavedAddressesAdapter;
import adapters.SearchedPlacesAdapter;

/**
 * this class controls the addresses screen
 */
public class AddressesActivity extends BaseActivity implements AddressesView {

    /*
        ================================================================================
        view objects
        ================================================================================
     */
    @BindView(R.id.back)
    public ImageButton back;
    /**
     * Visible only while the search box holds text; afterTextChanged switches it.
     */
    @BindView(R.id.clear)
    public ImageButton clear;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.searched_places_label)
    public TextView searchedPlacesLabel;
    @BindView(R.id.current_location_label)
    public TextView currentLocationLabel;
    @BindView(R.id.current_location)
    public TextView currentLocation;
    @BindView(R.id.add_address)
    public TextView addAddress;
    @BindView(R.id.home_addresses_label)
    public TextView homeAddressesLabel;
    @BindView(R.id.work_addresses_label)
    public TextView workAddressesLabel;
    @BindView(R.id.other_addresses_label)
    public TextView otherAddressesLabel;
    @BindView(R.id.addresses_continue)
    public TextView addressesContinue;
    @BindView(R.id.search)
    public EditText search;
    /**
     * This list and its label are hidden whenever the search text is empty or the last query
     * returned no predictions.
     */
    @BindView(R.id.searched_places_recycler_view)
    public RecyclerView searchedPlaces;
    @BindView(R.id.home_addresses_recycler_view)
    public RecyclerView homeAddressesRecyclerView;
    @BindView(R.id.work_addresses_recycler_view)
    public RecyclerView workAddressesRecyclerView;
    @BindView(R.id.other_addresses_recycler_view)
    public RecyclerView otherAddressesRecyclerView;
    /**
     * Besides showing the current address, this card's stroke width is read as selection state by
     * its own click handler and by the continue button.
     */
    @BindView(R.id.current_location_container)
    public MaterialCardView currentLocationContainer;
    @BindView(R.id.add_address_container)
    public MaterialCardView addAddressContainer;
    @BindView(R.id.current_location_icon)
    public ImageView currentLocationIcon;

    /*
    ================================================================================
    adapters
    ================================================================================
     */
    public SearchedPlacesAdapter searchedPlacesAdapter;
    /**
     * The three saved-address adapters share the presenter and differ only in their two boolean
     * flags: home is (true, false), work is (false, true) and other is (false, false). A
     * selectedPosition of -1 in any adapter means nothing in that list is chosen.
     */
    public SavedAddressesAdapter homeAddressesAdapter;
    public SavedAddressesAdapter workAddressesAdapter;
    public SavedAddressesAdapter otherAddressesAdapter;

    /**
    ================================================================================
    objects
    ================================================================================
     */
    public PlacesClient placesClient;

    /**
     ================================================================================
     presenter
     ================================================================================
      */
    public AddressPresenter presenter;

    /*
        ================================================================================
        activity methods
        ================================================================================
     */
    @Override
    public final void setPresenter(AddressPresenter presenter) {

        // onCreate passes in a new AddressesPresenterImpl built with this activity, so the
        // presenter and the view hold references to each other.
        this.presenter = (AddressPresenter) presenter;

    }

    @Override
    public final void onBackPressed() {
        // Back, the back arrow and the add-address card all return RESULT_OK with the extra
        // "addresses" set to true. A successful selection in onAddressSelected returns an empty
        // intent instead, so the caller can tell the two outcomes apart by this extra.
        Intent bundle = new Intent();
        bundle.putExtra("addresses", true);
        setResult(RESULT_OK, bundle);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_addresses);

        // Binding has to follow setContentView because the fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        setPresenter(new AddressesPresenterImpl(this));

        // The Places key is kept Base64-encoded in a string resource. It is decoded to bytes and
        // then to a String, and passed to Places.initialize, which must run before
        // Places.createClient.
        String apiKey = new String(Base64.decode(getResources().getString(R.string.google_maps_api_key_encoded), Base64.DEFAULT));

        // Initialize the SDK
        Places.initialize(this, apiKey);

        // Create a new PlacesClient instance
        placesClient = Places.createClient(this);

    }

    @Override
    public final void onResume() {

        super.onResume();

        // Clears any loading dialog left over from before the activity was paused, before the
        // presenter restarts and new loads may show one again.
        dismissDialogs();

        presenter.start();

        // check location settings to be enabled
        LocationRequest mLocationRequest = LocationRequest.create();
        // The request asks for updates every 60 seconds with no minimum displacement; it is used
        // here only to check the device settings, not to start updates.
        mLocationRequest.setInterval(60000);
        mLocationRequest.setFastestInterval(60000);
        mLocationRequest.setSmallestDisplacement(0.0F);
        mLocationRequest.setPriority(100);

        ArrayList<LocationRequest> builder = new ArrayList<>();
        builder.add(mLocationRequest);

        SettingsClient client = new SettingsClient(this);
        // The settings check always shows the dialog (true) and does not need BLE (false);
        // LocationSettingsCallback handles the outcome with this activity. Request code 1 is the
        // code that onActivityResult and onRequestPermissionsResult both answer by calling
        // requestCurrentLocation.
        client.checkLocationSettings(new LocationSettingsRequest(builder, true, false)).addOnCompleteListener(new LocationSettingsCallback(AddressesActivity.this));

        // Saved addresses are loaded only for a logged-in user. The loading dialog shown here is
        // dismissed by showAddresses, or by showError if that path is taken.
        if(AuthState.instance.isLoggedIn()){
            showLoadingDialog();
            presenter.loadAddresses(false);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any result for request code 1 leads to requestCurrentLocation whatever resultCode is;
        // that method checks the permission again before it attaches a location task.
        if (requestCode == 1)
            requestCurrentLocation();

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is read because requestCurrentLocation asks for a single
        // permission. An empty grantResults, as when the request is interrupted, does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)

            if (requestCode == 1)
                requestCurrentLocation();

    }

    /*
        ================================================================================
        initialize objects
        ================================================================================
     */
    @Override
    public final void setupFonts() {

        // The title uses the bold face and every other text view uses the medium face, all from
        // the shared AppFonts instance.
        title.setTypeface(AppFonts.instance.bold);
        search.setTypeface(AppFonts.instance.medium);
        searchedPlacesLabel.setTypeface(AppFonts.instance.medium);
        currentLocationLabel.setTypeface(AppFonts.instance.medium);
        currentLocation.setTypeface(AppFonts.instance.medium);
        addAddress.setTypeface(AppFonts.instance.medium);
        homeAddressesLabel.setTypeface(AppFonts.instance.medium);
        workAddressesLabel.setTypeface(AppFonts.instance.medium);
        otherAddressesLabel.setTypeface(AppFonts.instance.medium);
        addressesContinue.setTypeface(AppFonts.instance.medium);

    }

    @Override
    public final void setupTranslations() {

        // Every visible string and the search hint come from AppCache translation keys rather than
        // from Android string resources.
        title.setText(AppCache.getInstance().translate("delivery_address"));
        search.setHint(AppCache.getInstance().translate("type_delivery_location"));
        searchedPlacesLabel.setText(AppCache.getInstance().translate("searched_places"));
        currentLocationLabel.setText(AppCache.getInstance().translate("current_location"));
        addAddress.setText(AppCache.getInstance().translate("add_address"));
        homeAddressesLabel.setText(AppCache.getInstance().translate("home"));
        workAddressesLabel.setText(AppCache.getInstance().translate("work"));
        otherAddressesLabel.setText(AppCache.getInstance().translate("other"));
        addressesContinue.setText(AppCache.getInstance().translate("continue"));

    }

    @Override
    public final void setupViews() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every change to non-empty text sends a new Places query through the presenter,
                // and the results arrive in showPredictions. Empty text sends no query and hides
                // the clear button and the results section.
                if (s.length() > 0) {

                    clear.setVisibility(View.VISIBLE);

                    presenter.searchPlaces(placesClient, s.toString());

                } else {

                    clear.setVisibility(View.GONE);
                    searchedPlacesLabel.setVisibility(View.GONE);
                    searchedPlaces.setVisibility(View.GONE);

                }

            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting empty text fires afterTextChanged with length 0, which hides the results
                // section as well.
                search.setText("");

            }
        });

        searchedPlaces.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the presenter rather than a list, and showPredictions only notifies
        // it of changes without passing it the predictions.
        searchedPlacesAdapter = new SearchedPlacesAdapter(this, presenter);
        searchedPlaces.setAdapter(searchedPlacesAdapter);

        currentLocationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click toggles the card. If its stroke already equals 2dp it is deselected:
                // continue is hidden, the stroke goes to 1px grey and the default icon returns.
                // Otherwise it is selected and every other selection is cleared.
                if (currentLocationContainer.getStrokeWidth() == MapMarkers.dpToPx(AddressesActivity.this, 2)) {

                    addressesContinue.setVisibility(View.GONE);
                    currentLocationContainer.setStrokeWidth(1);
                    currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
                    currentLocationIcon.setImageResource(R.drawable.current_location);

                } else {
                    addressesContinue.setVisibility(View.VISIBLE);
                    searchedPlacesAdapter.setSelectedPosition(-1);
                    // This width is the exact value the continue handler compares against, so any
                    // change to it must also change those comparisons.
                    currentLocationContainer.setStrokeWidth(MapMarkers.dpToPx(AddressesActivity.this, 2));
                    currentLocationContainer.setStrokeColor(MapMarkers.getPrimaryColor(AddressesActivity.this));
                    currentLocationIcon.setImageResource(R.drawable.address_selected);
                    homeAddressesAdapter.setSelectedPosition(-1);
                    workAddressesAdapter.setSelectedPosition(-1);
                    otherAddressesAdapter.setSelectedPosition(-1);

                }


            }
        });

        // The add-address card only closes the screen the same way back does, returning the
        // "addresses" extra to the caller.
        addAddressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

        homeAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each adapter is created here, so the selection methods and showAddresses must not run
        // before setupViews.
        homeAddressesAdapter = new SavedAddressesAdapter(this, presenter, true, false);
        homeAddressesRecyclerView.setAdapter(homeAddressesAdapter);

        workAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        workAddressesAdapter = new SavedAddressesAdapter(this, presenter, false, true);
        workAddressesRecyclerView.setAdapter(workAddressesAdapter);

        otherAddressesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        otherAddressesAdapter = new SavedAddressesAdapter(this, presenter, false, false);
        otherAddressesRecyclerView.setAdapter(otherAddressesAdapter);

        addressesContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sources are checked in order: a searched place, then the current location, then
                // the saved addresses. A searched place is fetched by index through the presenter,
                // and its details come back in showPlace.
                showLoadingDialog();

                if (searchedPlacesAdapter.selectedPosition >= 0)

                    //User selected a searched place
                    presenter.fetchPlaceDetails(placesClient, searchedPlacesAdapter.selectedPosition);

                else if (currentLocationContainer.getStrokeWidth() == MapMarkers.dpToPx(AddressesActivity.this, 2)) {

                    //User selected the current location
                    LatLng currentLatLng = presenter.getSelectedLocation();

                    // The presenter returns null when it has no location. The error toast also
                    // dismisses the loading dialog shown above.
                    if (currentLatLng != null) {

                        // Coordinates travel as decimal strings, so a latitude of 24.7136 becomes
                        // "24.7136". The Geocoder locale is US English when LanguageManager
                        // reports English and Saudi Arabic otherwise.
                        String latitude = String.valueOf(currentLatLng.latitude);
                        String longitude = String.valueOf(currentLatLng.longitude);

                        presenter.saveLocation(null,
                                new Geocoder(AddressesActivity.this, LanguageManager.getInstance().isEnglish() ? new Locale("en", "us") : new Locale("ar", "sa")),
                                latitude,
                                longitude);

                    } else {
                        showError(AppCache.getInstance().translate("select_delivery_address"));
                    }
                } else {

                    //User selected a saved address
                    Address selectedAddress = null;
                    // Home is checked before work and work before other. The selection methods
                    // reset the other lists, so normally only one index is non-negative; if none
                    // is, the handler returns without calling the presenter.
                    if (homeAddressesAdapter.selectedPosition >= 0)
                        selectedAddress = presenter.getHomeAddress(homeAddressesAdapter.selectedPosition);
                    else if (workAddressesAdapter.selectedPosition >= 0)
                        selectedAddress = presenter.getWorkAddress(workAddressesAdapter.selectedPosition);
                    else if (otherAddressesAdapter.selectedPosition >= 0)
                        selectedAddress = presenter.getOtherAddress(otherAddressesAdapter.selectedPosition);
                    else return;

                    showLoadingDialog();

                    // The presenter reports the outcome through onAddressSelected.
                    presenter.selectAddress(selectedAddress);

                }

            }
        });

    }

    /**
     * Request code 1 ties the permission prompt back to onRequestPermissionsResult, which calls
     * this method again once the permission is granted. Below API 23 location permission is
     * granted at install, so the location task is attached at once.
     */
    public final void requestCurrentLocation() {

        //Check if permission is granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            else
                presenter.attachLocationTask(new LocationTask(AddressesActivity.this));

        } else { //If the device os is less than Marshmallow

            presenter.attachLocationTask(new LocationTask(AddressesActivity.this));

        }

    }

    /*
       ================================================================================
       searched place adapter interface
       ================================================================================
        */
    @Override
    public final void onPredictionSelected(int position) {

        // Selecting a prediction sets the card's stroke to 0. That is not 2dp, so the continue
        // handler no longer treats the current location as selected.
        addressesContinue.setVisibility(View.VISIBLE);
        searchedPlacesAdapter.setSelectedPosition(position);
        currentLocationContainer.setStrokeWidth(0);

        // The card is toggled GONE and then VISIBLE only while it is visible; a hidden card stays
        // hidden.
        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }

        homeAddressesAdapter.setSelectedPosition(-1);
        workAddressesAdapter.setSelectedPosition(-1);
        otherAddressesAdapter.setSelectedPosition(-1);
    }

    /*
    ================================================================================
    saved addresses adapter interface
    ================================================================================
     */
    @Override
    public final void showHomeAddress(int position) {

        // Mirrors the deselect branch of the current-location click: the card returns to a 1px
        // grey stroke with the default icon, and only the home list keeps a selection.
        addressesContinue.setVisibility(View.VISIBLE);
        searchedPlacesAdapter.setSelectedPosition(-1);
        currentLocationContainer.setStrokeWidth(1);
        currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
        currentLocationIcon.setImageResource(R.drawable.current_location);

        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }

        homeAddressesAdapter.setSelectedPosition(position);
        workAddressesAdapter.setSelectedPosition(-1);
        otherAddressesAdapter.setSelectedPosition(-1);
    }

    @Override
    public final void showWorkAddress(int position) {

        // Same reset as showHomeAddress, except that the work list keeps the selection.
        addressesContinue.setVisibility(View.VISIBLE);
        searchedPlacesAdapter.setSelectedPosition(-1);
        currentLocationContainer.setStrokeWidth(1);
        currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
        currentLocationIcon.setImageResource(R.drawable.current_location);

        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }

        homeAddressesAdapter.setSelectedPosition(-1);
        workAddressesAdapter.setSelectedPosition(position);
        otherAddressesAdapter.setSelectedPosition(-1);
    }

    @Override
    public final void showOtherAddress(int position) {

        // Same reset as showHomeAddress, except that the other list keeps the selection.
        addressesContinue.setVisibility(View.VISIBLE);
        searchedPlacesAdapter.setSelectedPosition(-1);
        currentLocationContainer.setStrokeWidth(1);
        currentLocationContainer.setStrokeColor(Color.parseColor("#BEBEBE"));
        currentLocationIcon.setImageResource(R.drawable.current_location);

        if (currentLocationContainer.getVisibility() == View.VISIBLE) {
            currentLocationContainer.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        }

        homeAddressesAdapter.setSelectedPosition(-1);
        workAddressesAdapter.setSelectedPosition(-1);
        otherAddressesAdapter.setSelectedPosition(position);

    }

    /*
        ================================================================================
        addresses view methods
        ================================================================================
     */
    @Override
    public final void showPredictions(ArrayList<AutocompletePrediction> predictions) {

        // The predictions list is used only for its size, to decide whether to show the section.
        if (predictions.size() > 0) {
            searchedPlacesAdapter.notifyDataSetChanged();
            searchedPlacesLabel.setVisibility(View.VISIBLE);
            searchedPlaces.setVisibility(View.VISIBLE);
        } else {
            searchedPlacesLabel.setVisibility(View.GONE);
            searchedPlaces.setVisibility(View.GONE);
        }

    }

    @Override
    public final void showAddresses(ArrayList<Address> home, ArrayList<Address> work, ArrayList<Address> other) {

        // A section is shown only when its list is non-empty. Empty lists hide both the label and
        // the list.
        if (home.size() > 0) {
            homeAddressesAdapter.notifyDataSetChanged();
            homeAddressesLabel.setVisibility(View.VISIBLE);
            homeAddressesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            homeAddressesLabel.setVisibility(View.GONE);
            homeAddressesRecyclerView.setVisibility(View.GONE);
        }

        if (work.size() > 0) {
            workAddressesAdapter.notifyDataSetChanged();
            workAddressesLabel.setVisibility(View.VISIBLE);
            workAddressesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            workAddressesLabel.setVisibility(View.GONE);
            workAddressesRecyclerView.setVisibility(View.GONE);
        }

        if (other.size() > 0) {
            otherAddressesAdapter.notifyDataSetChanged();
            otherAddressesLabel.setVisibility(View.VISIBLE);
            otherAddressesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            otherAddressesLabel.setVisibility(View.GONE);
            otherAddressesRecyclerView.setVisibility(View.GONE);
        }

        // Ends the loading dialog that onResume showed before loadAddresses.
        dismissDialogs();

    }

    @Override
    public final void onAddressResolved(final Place place, Address address) {

        // Opens the address dialog for an existing Address object, changes its attributes in place
        // from the submitted values and sends the whole object to the presenter for update.
        AddAddressDialogFragment.newInstance(
                new AddAddressDialogFragment.Callback2() {
                    @Override
                    public void onSubmit(Dialog dialog, String addressLabel, String save, String apartment) {

                        // The dialog is closed before the loading dialog appears, so the two are
                        // never shown together.
                        dialog.dismiss();

                        showLoadingDialog();

                        // A null place keeps the address's existing first line; only the telephone,
                        // label and instructions are always overwritten.
                        if (place != null)
                            address.getAttributes().setLine1(place.getName());

                        // The dialog hands the phone first (addressLabel), then the label (save).
                        address.getAttributes().setTelephone(addressLabel);
                        address.getAttributes().setLabel(save);
                        address.getAttributes().setInstructions(apartment);

                        presenter.updateAddress(address);

                    }
                }).show(getSupportFragmentManager(), "AddAddressDialogFragment");

    }

    @Override
    public final void onLocationResolved(final Place place, final android.location.Address geocodedAddress) {

        // For a new address, the dialog's three values are passed to createAddress unchanged and
        // in the same order, together with the place and the geocoded address.
        AddAddressDialogFragment.newInstance(

                new AddAddressDialogFragment.Callback2() {
                    @Override
                    public void onSubmit(Dialog dialog, String addressLabel, String save, String apartment) {

                        dialog.dismiss();

                        showLoadingDialog();

                        presenter.createAddress(place, geocodedAddress, addressLabel, save, apartment);

                    }
                }).show(getSupportFragmentManager(), "AddAddressDialogFragment");
    }

    @Override
    public final void showPlace(Place place) {

        // A null place means the details fetch gave nothing. An error toast is shown and nothing
        // is saved.
        if (place != null) {

            String latitude = String.valueOf(place.getLatLng().latitude);
            String longitude = String.valueOf(place.getLatLng().longitude);

            presenter.saveLocation(place, new Geocoder(AddressesActivity.this, LanguageManager.getInstance().isEnglish() ? new Locale("en", "us") : new Locale("ar", "sa")), latitude, longitude);

        } else {
            showError(AppCache.getInstance().translate("unable_to_save_address"));
        }

    }

    @Override
    public final void showLocation(LatLng currentLatLng) {

        // reverseGeocode has to return a non-null String because isEmpty is called on it. An empty
        // result hides the current-location label and card.
        String currentAddress = presenter.reverseGeocode(new Geocoder(AddressesActivity.this, LanguageManager.getInstance().isEnglish() ? new Locale("en", "us") : new Locale("ar", "sa")), currentLatLng);

        if (!currentAddress.isEmpty()) {
            currentLocation.setText(currentAddress);
            currentLocationLabel.setVisibility(View.VISIBLE);
            currentLocationContainer.setVisibility(View.VISIBLE);
        } else {
            currentLocationLabel.setVisibility(View.GONE);
            currentLocationContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAddressSelected(Address savedAddress) {

        // Also ends the loading dialog from the continue handler, whichever way the selection
        // turned out.
        dismissDialogs();

        if (savedAddress != null) {

            // The order type is set to DELIVERY before the address is stored, then the choice is
            // logged as "OrderTypeSelection" with the address's first line under "Delivery", with
            // no price and 0.0 as the metric.
            AppCache.getInstance().setOrderType(OrderType.DELIVERY);

            AppCache.getInstance().setOrderAddress(savedAddress);

            //Log the event
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("Delivery", savedAddress.getAttributes().getLine1());

            logEventAttributesMetric("OrderTypeSelection", attributes, null, 0.0);

            setResult(RESULT_OK, new Intent());
            finish();

        } else
            showError(AppCache.getInstance().translate("unable_to_save_address"));

    }

    /*
    ================================================================================
    base view methods
    ================================================================================
     */
    @Override
    public final void showError(String message) {
        // Dismisses any loading dialog first, so a failure never leaves a spinner behind the
        // toast.
        dismissDialogs();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void logEvent(String eventName, HashMap<String, String> attributes, String price, double latLng) {
        // Forwards the event unchanged to the BaseActivity helper.
        logEventAttributesMetric(eventName, attributes, price, latLng);
    }
}
