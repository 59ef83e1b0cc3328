/*
 * Callbacks the address presenter uses to drive the screen. They show a saved address by group and
 * position, the grouped address lists, search predictions, the device location and place details,
 * and errors. They also hand back a resolved location or a selected address or prediction. The
 * presenter is supplied through the inherited contract's setPresenter.
 */
package app.addresses.picker;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.ixravel.solosdk.api.models.objects.Address;

import base.BasePresenterContract;

import java.util.ArrayList;

public interface AddressesView extends BasePresenterContract<AddressPresenter> {
    void showHomeAddress(int position);

    void showWorkAddress(int position);

    void onAddressResolved(Place place, Address address);

    void onLocationResolved(Place place, android.location.Address address);

    void showOtherAddress(int position);

    void showAddresses(ArrayList<Address> homeAddresses, ArrayList<Address> workAddresses, ArrayList<Address> otherAddresses);

    void showPredictions(ArrayList<AutocompletePrediction> predictions);

    void showLocation(LatLng latLng);

    void showPlace(Place place);

    void showError(String message);

    void onAddressSelected(Address address);

    void onPredictionSelected(int position);
}
