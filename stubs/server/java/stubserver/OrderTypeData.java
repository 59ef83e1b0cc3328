package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The order-type data of the stub backend: stores with their hours, prayer closures and delivery
 * radius (stores.json), the place list (places.json), car makers and colours (cars.json), and the
 * cars customers stored since (their addresses are the store's). The clock decides which stores
 * are open; a test or run may set it.
 */
public final class OrderTypeData {
    final JsonObject stores;
    final JsonArray places;
    final JsonObject cars;
    final Map<String, JsonArray> customerCars = new LinkedHashMap<>();
    public Clock clock = Clock.systemUTC();
    private int nextId = 3000;

    OrderTypeData() throws IOException {
        stores = Store.read("stores.json").getAsJsonObject();
        places = Store.read("places.json").getAsJsonArray();
        cars = Store.read("cars.json").getAsJsonObject();
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    public JsonArray cars(String customerId) {
        return customerCars.computeIfAbsent(customerId, k -> new JsonArray());
    }

    /** The application's stores as kept in the data file (with their server-only fields). */
    List<JsonObject> stores(String app) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement array = stores.getAsJsonObject("stores").get(app);
        if (array != null) {
            array.getAsJsonArray().forEach(e -> list.add(e.getAsJsonObject()));
        }
        return list;
    }

    /** The application's store with this id, or null. */
    JsonObject store(String app, String id) {
        for (JsonObject s : stores(app)) {
            if (s.get("id").getAsString().equals(id)) {
                return s;
            }
        }
        return null;
    }

    /** The store (of any application) with this id, and its application, or null. */
    String applicationOf(String storeId) {
        for (Map.Entry<String, JsonElement> e : stores.getAsJsonObject("stores").entrySet()) {
            if (store(e.getKey(), storeId) != null) {
                return e.getKey();
            }
        }
        return null;
    }

    ZonedDateTime now(String app) {
        JsonElement zone = stores.getAsJsonObject("timezones").get(app);
        return ZonedDateTime.now(clock).withZoneSameInstant(ZoneId.of(zone == null ? "UTC" : zone.getAsString()));
    }

    JsonArray prayerTimes(String app) {
        JsonElement list = stores.getAsJsonObject("prayer-times").get(app);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    /** The prayer break under way at the application's local time, or null. */
    JsonObject prayerNow(String app) {
        LocalTime time = now(app).toLocalTime();
        for (JsonElement p : prayerTimes(app)) {
            JsonObject prayer = p.getAsJsonObject();
            if (within(time, prayer.get("start").getAsString(), prayer.get("end").getAsString())) {
                return prayer;
            }
        }
        return null;
    }

    /** Whether the store is open now by the day's hours in the list (Sunday first). */
    boolean openBy(String app, JsonObject store, String hoursKey) {
        ZonedDateTime now = now(app);
        int day = now.getDayOfWeek() == DayOfWeek.SUNDAY ? 0 : now.getDayOfWeek().getValue();
        JsonArray hours = store.getAsJsonObject("attributes").getAsJsonArray(hoursKey);
        if (hours == null || day >= hours.size()) {
            return false;
        }
        JsonObject today = hours.get(day).getAsJsonObject();
        return within(now.toLocalTime(), today.get("open").getAsString(), today.get("closed").getAsString());
    }

    private static boolean within(LocalTime time, String from, String to) {
        LocalTime start = LocalTime.parse(from);
        LocalTime end = LocalTime.parse(to);
        return start.isAfter(end) ? !time.isBefore(start) || time.isBefore(end)
                : !time.isBefore(start) && time.isBefore(end);
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
