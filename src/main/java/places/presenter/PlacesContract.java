/*
 * Operations of the places screen's presenter: wiring a location source and geocoder, turning
 * coordinates into an address, and saving that address.
 */
package places.presenter;

import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import location.LocationTask;
import base.BaseView;

public interface PlacesContract extends BaseView {
    void setLocationTracker(LocationTask tracker);

    void setGeocoder(Geocoder coder);

    void reverseGeocode(LatLng latLng);

    void saveAddress(String label, String building, String instruction);
}
