package apphost;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's geocoder (a Robolectric shadow, set in robolectric.properties): a point's address
 * comes from the place list the stub backend serves (places.storefront.example/v1/places/reverse,
 * sent to the stub server by the app.host.map setting).
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        String base = "https://places.storefront.example";
        for (String entry : System.getProperty("app.host.map", "").split(",")) {
            int eq = entry.indexOf('=');
            if (eq > 0 && entry.substring(0, eq).trim().equalsIgnoreCase("places.storefront.example")) {
                base = entry.substring(eq + 1).trim();
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(String.format(Locale.ROOT,
                "%s/v1/places/reverse?lat=%f&lng=%f", base, latitude, longitude)).openConnection();
        try (InputStream in = connection.getInputStream()) {
            JSONObject data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, data.getString("address"));
            address.setLatitude(data.getDouble("lat"));
            address.setLongitude(data.getDouble("lng"));
            // In this shadow, maxResults is ignored and exactly one address comes back, and
            // latitude is not range-checked, whereas the platform's Geocoder returns at most
            // maxResults and throws IllegalArgumentException for a latitude outside -90 to 90.
            return Collections.singletonList(address);
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }
}
