/*
 * Holds the state behind an address-picking screen and drives its view through AddressesView
 * callbacks. It keeps the customer's saved addresses, fetched from the API and sorted by label
 * into home, work and other lists. It also keeps Places autocomplete predictions for a typed query
 * and the last reverse-geocoded map point. Saving a location first looks for a saved address at
 * the same coordinates, else geocodes one. Creating an address reloads and selects the first
 * entry. Updating or selecting looks up the serving store before onAddressSelected. Location fixes
 * arrive through the attached LocationTask and are forwarded to the view.
 */
package app.addresses.picker;

import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.ixravel.addresses.viewholders.AddressViewHolder;
import com.ixravel.addresses.viewholders.PlaceViewHolder;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerAddressBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.AppHelper;
import api.ApiClient;
import app.api.StoreApi;
import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.MapMarkers;

import location.LocationTask;

import api.ApiCallback;
import api.ApiConfig;

import mh.AddressService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import listeners.PlaceClickListener;

public final class AddressesPresenterImpl implements LocationTask.LocationListener, AddressPresenter {
    public final AddressesView view;

    /**
     * Filled only in searchPlaces' onPostExecute; bindPredictionView, fetchPlaceDetails and
     * selectPrediction index into it by position.
     */
    public ArrayList<AutocompletePrediction> predictions = new ArrayList<>();

    /**
     * Addresses grouped by label; countAddresses, bindAddressView and the getters read these lists
     * by position.
     */
    public ArrayList<Address> homeAddresses = new ArrayList<>();
    public ArrayList<Address> workAddresses = new ArrayList<>();
    public ArrayList<Address> otherAddresses = new ArrayList<>();

    /**
     * Written together with formattedAddress by reverseGeocode: both describe the last point that
     * resolved to an address, or are null and empty after a failed lookup.
     */
    public LatLng selectedLocation;

    public String formattedAddress = "";

    // The current location task
    public LocationTask currentPicker;

    /**
     * Hands this presenter to the view, so each holds a reference to the other.
     */
    public AddressesPresenterImpl(AddressesView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    public int countAddresses(boolean home, boolean work) {
        // Home wins when both flags are set and other is used when neither is; bindAddressView
        // picks its list by the same rule.
        if (home) {
            return homeAddresses.size();
        } else if (work) {
            return workAddresses.size();
        } else {
            return otherAddresses.size();
        }
    }

    @Override
    public Address getHomeAddress(int position) {
        // Positions at or past the end yield null instead of an exception; the work and other
        // getters behave the same.
        if (position < homeAddresses.size())
            return homeAddresses.get(position);
        else
            return null;
    }

    @Override
    public Address getWorkAddress(int position) {
        if (position < workAddresses.size())
            return workAddresses.get(position);
        else
            return null;
    }

    @Override
    public Address getOtherAddress(int position) {
        if (position < otherAddresses.size())
            return otherAddresses.get(position);
        else
            return null;
    }

    @Override
    public int getPredictionCount() {
        return predictions.size();
    }

    @Override
    public void fetchPlaceDetails(PlacesClient client, int position) {
        // Only these four fields are requested, so the Place given to showPlace carries just its
        // id, name, address and coordinates.
        List<Place.Field> placeFields = Arrays.asList(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.ADDRESS,
                Place.Field.LAT_LNG);

        // position indexes the predictions as last replaced by searchPlaces.
        String placeId = predictions.get(position).getPlaceId();

        FetchPlaceRequest request = FetchPlaceRequest.newInstance(placeId, placeFields);
        // On failure only an ApiException's status code is logged; the view is not notified.
        client.fetchPlace(request).addOnSuccessListener(response -> view.showPlace(response.getPlace())).addOnFailureListener((e) -> {
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                AppHelper.logObject(apiException.getStatusCode());
            }
        });
    }

    @Override
    public void bindPredictionView(int position, PlaceViewHolder holder, boolean displayPredictionCard) {
        AutocompletePrediction prediction = this.predictions.get(position);

        // A displayed card gets a 2 dp outline in the theme color; otherwise the width is set to 0
        // so no outline shows.
        if (displayPredictionCard) {
            holder.card
                    .setStrokeWidth(MapMarkers.dpToPx(holder.context, 2));
            holder.card
                    .setStrokeColor(MapMarkers.getThemeColor(holder.context));
        } else {
            holder.card.setStrokeWidth(0);
        }

        holder.container.setOnClickListener(new PlaceClickListener(holder, displayPredictionCard, position));
        // A null style returns plain text with no match highlighting.
        holder.name.setText(prediction.getPrimaryText(null).toString());
        holder.address.setText(prediction.getFullText(null).toString());
    }

    @Override
    public void bindAddressView(int position, AddressViewHolder holder, boolean home, boolean work,
            boolean displayAddressCard) {
        ArrayList<Address> addresses = home ? homeAddresses : work ? workAddresses : otherAddresses;
        // position indexes the list chosen by the same home-then-work-then-other rule as
        // countAddresses.
        holder.bind(addresses.get(position), displayAddressCard);
    }

    @Override
    public void searchPlaces(PlacesClient client, String query) {
        // Each call creates its own session token, so separate queries never share one.
        AutocompleteSessionToken sessionToken = AutocompleteSessionToken.newInstance();

        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(sessionToken).setQuery(query).build();

        // The Places call is awaited in doInBackground, off the main thread. The shared
        // predictions list is only changed in onPostExecute, which runs on the main thread.
        new AsyncTask<Void, Void, Void>() {
            // Per-search buffer, so the background thread never writes to the predictions list
            // that binding reads.
            private final ArrayList<AutocompletePrediction> results = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                // Old results are dropped when this search finishes, so a failed search shows an
                // empty list.
                results.clear();

                Task<FindAutocompletePredictionsResponse> task = client
                        .findAutocompletePredictions(request);
                try {
                    // Waits at most 60 seconds. On timeout, interruption or failure the exception
                    // is printed and the task is not successful, so no results are added.
                    Tasks.await(task, 60L,
                            TimeUnit.SECONDS);
                } catch (ExecutionException | InterruptedException | TimeoutException e) {
                    e.printStackTrace();
                }

                if (task.isSuccessful()) {
                    FindAutocompletePredictionsResponse predictionsResponse = task.getResult();
                    if (predictionsResponse != null) {
                        results.addAll(predictionsResponse
                                .getAutocompletePredictions());
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                super.onPostExecute(unused);

                // Contents are replaced in place, so the list object stays the same one passed to
                // showPredictions.
                predictions.clear();
                predictions.addAll(results);
                view.showPredictions(predictions);
            }
        }.execute();
    }

    @Override
    public void createAddress(Place place, android.location.Address address, String label, String phone, String instructions) {
        // Turn address into a request body
        CreateCustomerAddressBody requestBody;

        // A chosen Place takes precedence over the geocoded address. Its name and coordinates fill
        // the positions that the geocoded branch fills with its first address line and
        // coordinates. The remaining text fields are sent as empty strings.
        if (place != null) {
            requestBody = new CreateCustomerAddressBody(
                    "",
                    phone,
                    "",
                    "",
                    "",
                    "",
                    "",
                    place.getName(),
                    place.getLatLng().latitude,
                    place.getLatLng().longitude,
                    label,
                    instructions,
                    "");
        } else {
            // Reached only when place is null, so address must then be non-null.
            requestBody = new CreateCustomerAddressBody(
                    "",
                    phone,
                    "",
                    "",
                    "",
                    "",
                    "",
                    address.getAddressLine(0),
                    address.getLatitude(),
                    address.getLongitude(),
                    label,
                    instructions,
                    "");
        }

        // Create one
        ApiClient api = ApiClient.getInstance();
        // On success the list is reloaded with selection on, so the first address the server
        // returns is selected, which need not be the one just created.
        api.createAddress(requestBody, AuthState.instance.getCustomer().getId(),
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        loadAddresses(true);
                    }

                    @Override
                    public void onError(Object response) {
                        AppHelper.logObject(response);

                        String errorMessage = AppCache.getInstance().translate("unable_to_save_address");

                        // The body may hold "error" as one object or as an array whose first
                        // element is used, and the message comes from its "detail". Example:
                        // {"error":[{"detail":"Bad zip"}]} shows "Bad zip". A missing key or field
                        // throws JSONException and the translated default is shown.
                        try {
                            if (response instanceof JSONObject) {
                                JSONObject error = (JSONObject) response;

                                // Extract the error from the JSON
                                Object err = error.get("error");
                                if (err instanceof JSONObject) {
                                    JSONObject errObj = (JSONObject) err;
                                    errorMessage = errObj.getString("detail");
                                } else if (err instanceof JSONArray) {
                                    JSONArray errArr = (JSONArray) err;
                                    JSONObject errObj = errArr.getJSONObject(0);
                                    errorMessage = errObj.getString("detail");
                                }

                                view.showError(errorMessage);
                            } else {
                                view.showError(errorMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showError(errorMessage);
                        }
                    }
                });
    }

    @Override
    public void attachLocationTask(LocationTask task) {
        // Stopping the previous task first leaves at most one task reporting here; the listener is
        // set before start so fixes from the new task reach onLocationChanged.
        if (currentPicker != null) {
            currentPicker.stop();
        }

        currentPicker = task;
        currentPicker.listener = this;
        currentPicker.start();
    }

    @Override
    public void loadAddresses(boolean selectHomeAddress) {
        // Fetch the customer's addresses and sort them into home, work and other
        ApiClient api = ApiClient.getInstance();
        // The customer's id is read directly, so AuthState must hold a customer when this runs.
        api.getAddresses(AuthState.instance.getCustomer().getId(), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    Address finalAddress = null;

                    // New lists are created rather than cleared, so lists the view already holds
                    // keep their contents until showAddresses hands over these ones.
                    homeAddresses = new ArrayList<>();
                    workAddresses = new ArrayList<>();
                    otherAddresses = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        Address address = Address.parseAddress(jsonArray.getJSONObject(i));
                        // The first address in server order is remembered whatever its label, and
                        // is the one selected when selectHomeAddress is true. Example: data [Work,
                        // Home] selects the Work address.
                        if (i == 0) {
                            finalAddress = address;
                        }

                        // A missing label counts as empty and lands in other. Labels match two
                        // spellings each for home and work, ignoring case, and anything else goes
                        // to other.
                        String label = address.getAttributes().getLabel();
                        if (label == null) label = "";
                        ArrayList<Address> targetList = otherAddresses;
                        if (label.equalsIgnoreCase("Home") ||
                                label.equalsIgnoreCase("الصفحة الرئيسية")) {
                            targetList = homeAddresses;
                        } else if (label.equalsIgnoreCase("Work") ||
                                label.equalsIgnoreCase("عمل")) {
                            targetList = workAddresses;
                        }
                        targetList.add(address);
                    }

                    // With the flag off the view receives the three lists; with it on,
                    // selectAddress runs instead and ends in onAddressSelected.
                    if (!selectHomeAddress) {
                        view.showAddresses(homeAddresses, workAddresses, otherAddresses);
                    } else {
                        AddressesPresenterImpl.this.selectAddress(finalAddress);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    // Malformed JSON is handled like a failed request: the lists are emptied, the
                    // view cleared and an error shown.
                    this.onError(e.getMessage());
                }
            }

            @Override
            public void onError(Object response) {
                AppHelper.logObject(response);

                homeAddresses = new ArrayList<>();
                workAddresses = new ArrayList<>();
                otherAddresses = new ArrayList<>();

                // Clear saved addresses in the UI
                view.showAddresses(homeAddresses, workAddresses, otherAddresses);
                String errorMessage = AppCache.getInstance().translate("unable_to_save_address");
                view.showError(errorMessage);
            }
        });
    }

    @Override
    public void onAddressTapped(int position, Address address) {
        // Applies the same label rule as loadAddresses, so the tap reaches the group the address
        // was sorted into; position is passed on unchanged.
        String label = address.getAttributes().getLabel();
        if (label == null) label = "";
        if (label.equalsIgnoreCase("Home") ||
                label.equalsIgnoreCase("الصفحة الرئيسية")) {
            view.showHomeAddress(position);
        } else if (label.equalsIgnoreCase("Work") ||
                label.equalsIgnoreCase("عمل")) {
            view.showWorkAddress(position);
        } else {
            view.showOtherAddress(position);
        }
    }

    @Override
    public void saveLocation(Place place, Geocoder cder, String placeLatitude, String placeLongitude) {
        // Logged-out users skip every lookup and get the error message.
        if (AuthState.instance.isLoggedIn()) {
            Address address = null;
            // Look for home address
            for (Address a : homeAddresses) {
                if (a.getAttributes().getLat().equals(placeLatitude) &&
                        a.getAttributes().getLongt().equals(placeLongitude)) {
                    address = a;
                    break;
                }
            }

            // Look for work address
            if (address == null) {
                for (Address a : workAddresses) {
                    if (a.getAttributes().getLat().equals(placeLatitude) &&
                            a.getAttributes().getLongt().equals(placeLongitude)) {
                        address = a;
                        break;
                    }
                }
            }

            if (address == null) {
                for (Address a : otherAddresses) {
                    if (a.getAttributes().getLat().equals(placeLatitude) &&
                            a.getAttributes().getLongt().equals(placeLongitude)) {
                        address = a;
                        break;
                    }
                }
            }

            // Let the view handle this
            if (address != null) {
                // A saved address at the same spot goes to the view and no geocoding is done.
                view.onAddressResolved(place, address);
                return;
            }

            // Determine address from latitude and longitude
            try {
                // Blocking Geocoder lookup for one result; a null or empty list, like an
                // IOException, falls through to the error message.
                List<android.location.Address> addresses = cder.getFromLocation(
                        Double.valueOf(placeLatitude),
                        Double.valueOf(placeLongitude),
                        1);

                android.location.Address a = (addresses == null || addresses.isEmpty())
                        ? null
                        : addresses.get(0);
                if (a != null) {
                    view.onLocationResolved(place, a);
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String errorMessage = AppCache.getInstance().translate("unable_to_save_address");
        view.showError(errorMessage);
    }

    @Override
    public String reverseGeocode(Geocoder geocoder, LatLng point) {
        // Look up the first address for the point
        try {
            // Blocking Geocoder lookup for at most one address.
            List<android.location.Address> addresses = geocoder.getFromLocation(
                    point.latitude,
                    point.longitude,
                    1);

            android.location.Address address = (addresses == null || addresses.isEmpty())
                    ? null
                    : addresses.get(0);

            // Both fields are set together, so getSelectedLocation returns a point only when it
            // resolved to an address line.
            if (address != null) {
                selectedLocation = point;
                formattedAddress = address.getAddressLine(0);
            } else {
                selectedLocation = null;
                formattedAddress = "";
            }
        } catch (IOException e) {
            // An I/O failure clears the selection just like an empty result, and an empty string
            // is returned.
            selectedLocation = null;
            formattedAddress = "";
            e.printStackTrace();
        }

        return formattedAddress;
    }

    @Override
    public LatLng getSelectedLocation() {
        if (selectedLocation != null) {
            return selectedLocation;
        }

        return null;
    }

    @Override
    public void updateAddress(Address address) {
        // Only label, telephone and instructions are sent; the address's coordinates are not part
        // of the update body.
        if (AuthState.instance.isLoggedIn()) {
            // Establish a new UpdateAddress object
            UpdateCustomerAddressBody updated = new UpdateCustomerAddressBody(
                    address.getAttributes().getLabel(),
                    address.getAttributes().getTelephone(),
                    address.getAttributes().getInstructions());

            ApiClient api = ApiClient.getInstance();
            api.enqueue(api.create(AddressService.class).updateCustomerAddress(
                    ApiConfig.instance.getConfigValue(),
                    AuthState.instance.getCustomer().getId(),
                    address.getId(),
                    updated),
                    new ApiCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            // A successful update goes on to selectAddress, which looks up the
                            // serving store and then tells the view.
                            selectAddress(address);
                        }

                        @Override
                        public void onError(Object response) {
                            AppHelper.logObject(response);

                            String errorMessage = AppCache.getInstance().translate("unable_to_save_address");

                            // Same parsing as createAddress: "detail" from the "error" object or
                            // its first array element, else the translated default.
                            try {
                                if (response instanceof JSONObject) {
                                    JSONObject error = (JSONObject) response;

                                    // Extract the error from the JSON
                                    Object err = error.get("error");
                                    if (err instanceof JSONObject) {
                                        JSONObject errObj = (JSONObject) err;
                                        errorMessage = errObj.getString("detail");
                                    } else if (err instanceof JSONArray) {
                                        JSONArray errArr = (JSONArray) err;
                                        JSONObject errObj = errArr.getJSONObject(0);
                                        errorMessage = errObj.getString("detail");
                                    }

                                    view.showError(errorMessage);
                                } else {
                                    view.showError(errorMessage);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                view.showError(errorMessage);
                            }
                        }
                    });
        } else {
            String errorMessage = AppCache.getInstance().translate("unable_to_save_address");
            view.showError(errorMessage);
        }
    }

    @Override
    public void selectAddress(Address address) {
        // Logged-out users are told of the selection at once, with no store lookup.
        if (AuthState.instance.isLoggedIn()) {
            StoreApi api = new StoreApi();

            api.enqueue(
                    api.service.getStoreForAddress(
                            AuthState.instance.getCustomer().getId(),
                            address.getId(),
                            ApiConfig.instance.getConfigValue()),
                    new ApiCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            // A non-JSON body or a parse failure leaves the cached order store
                            // unchanged, yet the view is still told the address was selected.
                            if (response instanceof JSONObject) {
                                try {
                                    JSONObject json = (JSONObject) response;
                                    JSONObject payload = json.getJSONObject("data");
                                    Store store = Store.parseStore(payload);

                                    // Remember the store for this address
                                    AppCache.getInstance().setOrderStore(store);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            view.onAddressSelected(address);
                        }

                        @Override
                        public void onError(Object response) {
                            AppHelper.logObject(response);

                            // Notify the view even when the store lookup fails
                            view.onAddressSelected(address);
                        }
                    });
        } else {
            view.onAddressSelected(address);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix from the attached task is converted to a LatLng and forwarded; nothing is
        // stored here.
        view.showLocation(new LatLng(
                location.getLatitude(),
                location.getLongitude()));
    }

    @Override
    public void selectPrediction(int position) {
        if (position > 0) {
            String placeId = predictions.get(position).getPlaceId();
        }

        this.view.onPredictionSelected(position);
    }
}
