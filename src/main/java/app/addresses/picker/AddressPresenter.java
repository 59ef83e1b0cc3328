/*
 * Declares what an address-picking screen asks of its presenter. It covers saved addresses split
 * into home, work and other groups, with counting, fetching and binding them by position. It also
 * covers place-search predictions and their details, and creating, updating and selecting
 * addresses. The rest is reverse geocoding a map point and attaching a location task. Position
 * arguments index into whichever group or prediction list the accompanying flags choose, so they
 * are only meaningful for that list.
 */
package app.addresses.picker;

import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.ixravel.addresses.viewholders.AddressViewHolder;
import com.ixravel.addresses.viewholders.PlaceViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;

import base.BaseView;
import location.LocationTask;

public interface AddressPresenter extends BaseView {
    int countAddresses(boolean isHome, boolean isWork);

    Address getHomeAddress(int position);

    Address getWorkAddress(int position);

    Address getOtherAddress(int position);

    int getPredictionCount();

    void fetchPlaceDetails(PlacesClient placesClient, int position);

    void bindPredictionView(int position, PlaceViewHolder placeViewHolder, boolean displayPredictionCard);

    void bindAddressView(int position, AddressViewHolder addressViewHolder, boolean showHomeAddresses, boolean showWorkAddresses, boolean displayAddressCard);

    void searchPlaces(PlacesClient placesClient, String query);

    void createAddress(Place place, android.location.Address address, String label, String phoneNumber, String deliveryInstructions);

    void updateAddress(Address address);

    void saveLocation(Place place, Geocoder geocoder, String latitude, String longitude);

    String reverseGeocode(Geocoder geocoder, LatLng position);

    LatLng getSelectedLocation();

    void loadAddresses(boolean moveToFirst);

    void selectAddress(Address address);

    void onAddressTapped(int position, Address address);

    void attachLocationTask(LocationTask locationTask);

    void selectPrediction(int position);
}
