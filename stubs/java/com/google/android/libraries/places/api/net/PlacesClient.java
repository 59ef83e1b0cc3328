package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replacement of the places SDK's client: finds and fetches places from the stub backend's place
 * list, off the main thread. Failures come back as ApiException (network error).
 */
public final class PlacesClient {
    /**
     * Every call reaches this backend over HTTP, with a 30-second read timeout, instead of the
     * Places service.
     */
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).build();

    public PlacesClient() {
    }

    /** The place service's address, or the server the app.host.map setting sends its host to. */
    private static String base() {
        String host = "places.storefront.example";
        for (String entry : System.getProperty("app.host.map", "").split(",")) {
            int eq = entry.indexOf('=');
            if (eq > 0 && entry.substring(0, eq).trim().equalsIgnoreCase(host)) {
                return entry.substring(eq + 1).trim() + "/v1/places/";
            }
        }
        return "https://" + host + "/v1/places/";
    }

    private static Object get(String path) throws Exception {
        // Non-success replies and I/O errors both become ApiException; a 404 gets a status code of
        // its own, the rest network error, and a success returns the body's data member.
        try (Response response = HTTP.newCall(new Request.Builder().url(HttpUrl.get(base() + path)).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new ApiException(new Status(response.code() == 404 ? 9012 : CommonStatusCodes.NETWORK_ERROR));
            }
            return new JSONObject(response.body().string()).get("data");
        } catch (java.io.IOException e) {
            throw new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR));
        }
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return Tasks.call(() -> {
            JSONArray places = (JSONArray) get("autocomplete?input=" + URLEncoder.encode(request.query, StandardCharsets.UTF_8.name()));
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                predictions.add(new AutocompletePrediction(place.getString("id"), place.getString("name"), place.getString("address")));
            }
            return new FindAutocompletePredictionsResponse(predictions);
        });
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return Tasks.call(() -> {
            JSONObject place = (JSONObject) get(URLEncoder.encode(request.placeId, StandardCharsets.UTF_8.name()));
            return new FetchPlaceResponse(new Place(place.getString("id"), place.getString("name"),
                    place.getString("address"), new LatLng(place.getDouble("lat"), place.getDouble("lng"))));
        });
    }
}
