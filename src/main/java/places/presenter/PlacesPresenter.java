/*
 * Drives the place-picking screen: the location tracker reports one position, and the geocoder
 * turns it into a single address that is kept in a field and shown. Saving takes two passes: with
 * no details it opens the add-address dialog, whose callback calls saveAddress again with the
 * typed details. That second call posts the address for the signed-in user. The view must be a
 * PlacesActivity, since every view call casts to it.
 */
package places.presenter;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.addresses.views.AddAddressDialogFragment;
import com.ixravel.places.PlacesActivity;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;

import java.io.IOException;
import java.util.List;

import api.ApiClient;
import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;
import api.ApiCallback;
import location.LocationTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlacesPresenter implements PlacesContract, LocationTask.LocationListener {
    public final PlacesPresenterType view;
    public LocationTask locationTracker;
    public Geocoder geocoder;
    public Address address;

    /**
     * Registers itself as the activity's presenter, so the dialog callback can reach this instance
     * through activity.presenter.
     */
    public PlacesPresenter(PlacesPresenterType view) {
        this.view = view;
        ((PlacesActivity) this.view).presenter = this;
    }

    @Override
    public void start() {
        ((PlacesActivity) view).setupViews();
        ((PlacesActivity) view).setupFonts();
    }

    @Override
    public final void setLocationTracker(LocationTask tracker) {
        // Stops the old tracker first, so a replaced tracker does not keep running.
        if (locationTracker != null) {
            locationTracker.stop();
        }

        locationTracker = tracker;
        locationTracker.listener = this;
        locationTracker.start();
    }

    @Override
    public final void setGeocoder(Geocoder coder) {
        geocoder = coder;
    }

    @Override
    public final void reverseGeocode(LatLng latLng) {
        try {
            // Needs setGeocoder to have run first. It asks for at most one match, so only the
            // first address is kept.
            List<Address> results = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            address = (results == null || results.isEmpty()) ? null : results.get(0);
            // With no match, address becomes null and the screen shows an empty address line, so a
            // later saveAddress refuses to save.
            String address1 = address == null ? "" : address.getAddressLine(0);
            ((PlacesActivity) view).showSelectedLocation(latLng, address1);
        } catch (IOException e) {
            // On a lookup failure the address field keeps its earlier value, so a previous result
            // may still be saved.
            e.printStackTrace();
            ((PlacesActivity) view).showMessage(AppCache.getInstance().translate("an_error_occurred"));
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        // The tracker is stopped after the first fix, so each tracker start resolves the location
        // once.
        locationTracker.stop();
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        reverseGeocode(latLng);
    }

    @Override
    public final void saveAddress(String addressName, String buildingName, String instructions) {
        // Without a resolved address there are no coordinates to send, so nothing is saved.
        if (address == null) {
            ((PlacesActivity) view).showMessage(AppCache.getInstance().translate("unable_to_save_address"));
            return;
        }

        // No details given yet: ask for them first
        if (addressName == null && buildingName == null && instructions == null) {
            PlacesActivity act = (PlacesActivity) view;
            AddAddressDialogFragment fragment = AddAddressDialogFragment.newInstance(new AddAddressCallback(act));
            fragment.show(act.getSupportFragmentManager(), "AddAddressDialogFragment");
        } else {
            // Apart from the building name, first address line, coordinates, label and
            // instructions, every field is sent as an empty string.
            CreateCustomerAddressBody body = new CreateCustomerAddressBody("", buildingName, "", "", "", "", "", address.getAddressLine(0), address.getLatitude(), address.getLongitude(), addressName, instructions, "");

            ApiClient.getInstance().createAddress(body, AuthState.instance.getUser().getId(), new ApiCallback() {
                @Override
                public void onSuccess(Object object) {
                    PlacesActivity act = (PlacesActivity) view;
                    // On success the dialogs are closed and the screen is left.
                    act.dismissDialogs();
                    act.onBackPressed();
                    act.finish();
                }

                @Override
                public void onError(Object object) {
                    AppHelper.logObject(object);
                    String error_message = AppCache.getInstance().translate("unable_to_save_address");
                    if (object instanceof JSONObject) {
                        try {
                            // The server sends "error" either as one object or as an array of them
                            JSONObject errObj = (JSONObject) object;
                            Object error = errObj.get("error");
                            if (error instanceof JSONObject) {
                                errObj = (JSONObject) error;
                                error_message = errObj.getString("detail");
                            } else if (error instanceof JSONArray) {
                                JSONArray arr = (JSONArray) error;
                                // An empty array, or a missing error or detail key, throws
                                // JSONException and falls back to the default message. A plain
                                // string error also keeps the default message.
                                errObj = arr.getJSONObject(0);
                                error_message = errObj.getString("detail");
                            }
                            ((PlacesActivity) view).showMessage(error_message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ((PlacesActivity) view).showMessage(error_message);
                        }

                    } else {
                        ((PlacesActivity) view).showMessage(error_message);
                    }
                }
            });
        }
    }
}
