package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

import static stubserver.Api.string;

/**
 * The order-type routes: stores (open or closed now by their hours and prayer breaks, by distance,
 * the one that delivers to a point), a customer's addresses and cars, car makers and colours,
 * prayer times, and the place search the places SDK replacement uses.
 */
final class OrderTypeApi {
    static final String OUT_OF_AREA = "We do not deliver to your area";
    private final StubServer server;
    private final OrderTypeData data;

    OrderTypeApi(StubServer server) {
        this.server = server;
        this.data = server.store.orderTypes;
    }

    void register() {
        server.route("GET", "/stores", this::stores);
        server.route("GET", "/stores/deliver", r -> deliverTo(app(r), r.query.get("lat"), r.query.get("lng")));
        server.route("GET", "/stores/nearest", this::nearest);
        server.route("GET", "/stores/([^/]+)", this::store);
        server.route("GET", "/stores/([^/]+)/prayer-times", this::prayerTimes);
        server.route("POST", "/customers/([^/]+)/addresses", this::createAddress);
        server.route("GET", "/customers/([^/]+)/addresses/([^/]+)", r -> one(r, addresses(r.group(1))));
        server.route("PATCH", "/customers/([^/]+)/addresses/([^/]+)", r -> update(r, addresses(r.group(1)), ADDRESS_KEYS));
        server.route("DELETE", "/customers/([^/]+)/addresses/([^/]+)", r -> delete(r, addresses(r.group(1))));
        server.route("GET", "/customers/([^/]+)/addresses/([^/]+)/store", this::addressStore);
        server.route("GET", "/car-makers", r -> Reply.data(data.cars.get("makers")));
        server.route("GET", "/car-colors", r -> Reply.data(data.cars.get("colors")));
        server.route("GET", "/customers/([^/]+)/cars", r -> list(r, data.cars(r.group(1))));
        server.route("POST", "/customers/([^/]+)/cars", this::createCar);
        server.route("PATCH", "/customers/([^/]+)/cars/([^/]+)", this::updateCar);
        server.route("DELETE", "/customers/([^/]+)/cars/([^/]+)", r -> delete(r, data.cars(r.group(1))));
        server.route("GET", "/places/autocomplete", this::autocomplete);
        server.route("GET", "/places/reverse", this::reverse);
        server.route("GET", "/places/([^/]+)", this::place);
    }

    private static final String[] ADDRESS_KEYS = {"label", "line1", "telephone", "instructions", "lat", "longt",
            "area", "block", "street", "building", "floor", "apartment", "line2"};

    private static String app(Request r) {
        return r.header("Solo-App").isEmpty() ? "app-sa" : r.header("Solo-App");
    }

    /** The store as the app reads it: distance from the point (when given) and open flags now. */
    private JsonObject present(String app, JsonObject source, String lat, String lng) {
        JsonObject store = source.deepCopy();
        store.remove("delivery-radius-km");
        store.remove("closes-for-prayer");
        JsonObject a = store.getAsJsonObject("attributes");
        Double distance = distance(source, lat, lng);
        a.addProperty("distance", distance == null ? -1 : Math.round(distance * 100) / 100.0);
        boolean prayer = source.get("closes-for-prayer").getAsBoolean() && data.prayerNow(app) != null;
        boolean pickup = a.get("pickup-enabled").getAsInt() == 1 && !prayer && data.openBy(app, source, "opening-hours-pickup");
        boolean deliver = !prayer && data.openBy(app, source, "opening-hours-deliver");
        a.addProperty("open-pickup", pickup);
        a.addProperty("open-deliver", deliver);
        a.addProperty("open", pickup || deliver);
        return store;
    }

    private static Double distance(JsonObject store, String lat, String lng) {
        try {
            JsonObject a = store.getAsJsonObject("attributes");
            return OrderTypeData.distanceKm(Double.parseDouble(lat), Double.parseDouble(lng),
                    a.get("lat").getAsDouble(), a.get("lng").getAsDouble());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The application's stores, nearest first when a point is given, a page at a time. */
    private Reply stores(Request r) {
        String app = app(r);
        String lat = r.query.get("lat");
        String lng = r.query.get("lng");
        List<JsonObject> all = new ArrayList<>(data.stores(app));
        all.sort(Comparator.comparingDouble(s -> {
            Double d = distance(s, lat, lng);
            return d == null ? 0 : d;
        }));
        int perPage = Math.max(1, intOr(r.query.get("per-page"), 20));
        int page = Math.max(1, intOr(r.query.get("page"), 1));
        JsonArray list = new JsonArray();
        Set<String> facilityIds = new LinkedHashSet<>();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) {
            JsonObject store = present(app, all.get(i), lat, lng);
            list.add(store);
            store.getAsJsonObject("relationships").getAsJsonObject("facilities").getAsJsonArray("data")
                    .forEach(f -> facilityIds.add(f.getAsJsonObject().get("id").getAsString()));
        }
        JsonObject body = new JsonObject();
        body.add("data", list);
        if ("facilities".equals(r.query.get("include"))) {
            JsonArray included = new JsonArray();
            for (JsonElement f : data.stores.getAsJsonArray("facilities")) {
                if (facilityIds.contains(f.getAsJsonObject().get("id").getAsString())) {
                    included.add(f);
                }
            }
            body.add("included", included);
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", all.size());
        pagination.addProperty("total_pages", (all.size() + perPage - 1) / perPage);
        pagination.addProperty("current_page", page);
        JsonObject meta = new JsonObject();
        meta.add("pagination", pagination);
        body.add("meta", meta);
        return Reply.ok(body);
    }

    /** The nearest store whose delivery radius holds the point; refused when none does. */
    private Reply deliverTo(String app, String lat, String lng) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject store : data.stores(app)) {
            Double d = distance(store, lat, lng);
            if (d != null && d <= store.get("delivery-radius-km").getAsDouble() && d < bestDistance) {
                best = store;
                bestDistance = d;
            }
        }
        if (best == null) {
            return Reply.error(422, "out_of_delivery_area", OUT_OF_AREA);
        }
        return Reply.data(present(app, best, lat, lng));
    }

    /** The store nearest the point, whether or not it delivers there. */
    private Reply nearest(Request r) {
        String app = app(r);
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject store : data.stores(app)) {
            Double d = distance(store, r.query.get("lat"), r.query.get("lng"));
            if (d != null && d < bestDistance) {
                best = store;
                bestDistance = d;
            }
        }
        return best == null ? Reply.error(404, "no_store", "No store near this point")
                : Reply.data(present(app, best, r.query.get("lat"), r.query.get("lng")));
    }

    private Reply store(Request r) {
        String app = data.applicationOf(r.group(1));
        return app == null ? Reply.error(404, "unknown_store", "Unknown store " + r.group(1))
                : Reply.data(present(app, data.store(app, r.group(1)), null, null));
    }

    /** Today's prayer breaks at the store's application, none for a store that stays open. */
    private Reply prayerTimes(Request r) {
        String app = data.applicationOf(r.group(1));
        if (app == null) {
            return Reply.error(404, "unknown_store", "Unknown store " + r.group(1));
        }
        JsonArray list = new JsonArray();
        if (data.store(app, r.group(1)).get("closes-for-prayer").getAsBoolean()) {
            for (JsonElement p : data.prayerTimes(app)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", string(p.getAsJsonObject(), "name").toLowerCase(Locale.ROOT));
                item.addProperty("type", "prayer-time");
                item.add("attributes", p);
                list.add(item);
            }
        }
        return Reply.data(list);
    }

    /** The customer's saved addresses (newest first), as the store keeps them. */
    private JsonArray addresses(String customerId) {
        return server.store.addresses.computeIfAbsent(customerId, k -> new JsonArray());
    }

    /** Null when the request's token signs in the customer; else the refusal. */
    private Reply denied(Request r) {
        JsonObject customer = server.store.customerForToken(r.token());
        if (customer == null) {
            return Reply.error(401, "unauthorized", "Invalid or expired token");
        }
        return customer.get("id").getAsString().equals(r.group(1)) ? null
                : Reply.error(403, "forbidden", "Not this customer's data");
    }

    private Reply list(Request r, JsonArray items) {
        Reply denied = denied(r);
        if (denied != null) {
            return denied;
        }
        return Reply.data(items);
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private Reply one(Request r, JsonArray items) {
        Reply denied = denied(r);
        if (denied != null) {
            return denied;
        }
        JsonObject item = find(items, r.group(2));
        return item == null ? Reply.error(404, "not_found", "Unknown id " + r.group(2)) : Reply.data(item);
    }

    private Reply delete(Request r, JsonArray items) {
        Reply denied = denied(r);
        if (denied != null) {
            return denied;
        }
        JsonObject item = find(items, r.group(2));
        if (item == null) {
            return Reply.error(404, "not_found", "Unknown id " + r.group(2));
        }
        items.remove(item);
        return Reply.data(item);
    }

    /** Sets the given keys (of the allowed ones) on the item's attributes. */
    private Reply update(Request r, JsonArray items, String[] keys) {
        Reply denied = denied(r);
        if (denied != null) {
            return denied;
        }
        JsonObject item = find(items, r.group(2));
        if (item == null) {
            return Reply.error(404, "not_found", "Unknown id " + r.group(2));
        }
        JsonObject body = r.attributes();
        for (String key : keys) {
            if (body.has(key)) {
                item.getAsJsonObject("attributes").addProperty(key, string(body, key));
            }
        }
        return Reply.data(item);
    }

    /** Saves an address (coordinates as text); the newest comes first in the list. */
    private Reply createAddress(Request r) {
        Reply denied = denied(r);
        if (denied != null) {
            return denied;
        }
        JsonObject body = r.attributes();
        if (string(body, "line1").isEmpty() || distance(storeAt(body), "0", "0") == null) {
            return Reply.error(422, "invalid_address", "An address needs a street line and coordinates");
        }
        JsonObject attributes = new JsonObject();
        for (String key : ADDRESS_KEYS) {
            attributes.addProperty(key, string(body, key));
        }
        JsonObject address = new JsonObject();
        address.addProperty("id", data.newId());
        address.addProperty("type", "address");
        address.add("attributes", attributes);
        addresses(r.group(1)).asList().add(0, address);
        return Reply.data(address);
    }

    /** The address's point as a store-shaped object, to reuse the distance reader. */
    private static JsonObject storeAt(JsonObject address) {
        JsonObject a = new JsonObject();
        a.addProperty("lat", string(address, "lat"));
        a.addProperty("lng", string(address, "longt"));
        JsonObject s = new JsonObject();
        s.add("attributes", a);
        return s;
    }

    /** The store that delivers to the customer's saved address. */
    private Reply addressStore(Request r) {
        Reply denied = denied(r);
        if (denied != null) {
            return denied;
        }
        JsonObject address = find(addresses(r.group(1)), r.group(2));
        if (address == null) {
            return Reply.error(404, "not_found", "Unknown address " + r.group(2));
        }
        JsonObject a = address.getAsJsonObject("attributes");
        return deliverTo(app(r), string(a, "lat"), string(a, "longt"));
    }

    private JsonObject maker(String id) {
        for (JsonElement m : data.cars.getAsJsonArray("makers")) {
            if (m.getAsJsonObject().get("id").getAsString().equals(id)) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** Fills a car's attributes from the body; a listed maker id brings its name and image. */
    private Reply carAttributes(JsonObject body, JsonObject attributes) {
        for (String key : new String[]{"plate-number", "color", "mobile", "car-maker-name"}) {
            if (body.has(key)) {
                attributes.addProperty(key, string(body, key));
            }
        }
        if (body.has("car-maker-id")) {
            JsonObject maker = maker(string(body, "car-maker-id"));
            if (maker == null) {
                return Reply.error(422, "unknown_car_maker", "Unknown car maker " + string(body, "car-maker-id"));
            }
            attributes.addProperty("car-maker-id", maker.get("id").getAsString());
            attributes.addProperty("car-maker-name", string(maker.getAsJsonObject("attributes"), "name"));
            attributes.addProperty("car-maker-image-uri", string(maker.getAsJsonObject("attributes"), "image-uri"));
        }
        return null;
    }

    private Reply createCar(Request r) {
        Reply denied = denied(r);
        if (denied != null) {
            return denied;
        }
        JsonObject body = r.attributes();
        if (string(body, "color").isEmpty() || string(body, "mobile").isEmpty()
                || (!body.has("car-maker-id") && string(body, "car-maker-name").isEmpty())) {
            return Reply.error(422, "invalid_car", "A car needs a colour, a maker and a mobile number");
        }
        JsonObject attributes = new JsonObject();
        for (String key : new String[]{"plate-number", "color", "car-maker-id", "car-maker-name", "car-maker-image-uri", "mobile"}) {
            attributes.addProperty(key, "");
        }
        Reply invalid = carAttributes(body, attributes);
        if (invalid != null) {
            return invalid;
        }
        JsonObject car = new JsonObject();
        car.addProperty("id", data.newId());
        car.addProperty("type", "customer-car");
        car.add("attributes", attributes);
        data.cars(r.group(1)).add(car);
        return Reply.data(car);
    }

    private Reply updateCar(Request r) {
        Reply denied = denied(r);
        if (denied != null) {
            return denied;
        }
        JsonObject car = find(data.cars(r.group(1)), r.group(2));
        if (car == null) {
            return Reply.error(404, "not_found", "Unknown car " + r.group(2));
        }
        JsonObject attributes = car.getAsJsonObject("attributes").deepCopy();
        Reply invalid = carAttributes(r.attributes(), attributes);
        if (invalid != null) {
            return invalid;
        }
        car.add("attributes", attributes);
        return Reply.data(car);
    }

    /** Places whose name or address holds every word of the input, nearest the point first. */
    private Reply autocomplete(Request r) {
        String input = r.query.getOrDefault("input", "").toLowerCase(Locale.ROOT).trim();
        JsonArray list = new JsonArray();
        if (!input.isEmpty()) {
            for (JsonElement p : data.places) {
                JsonObject place = p.getAsJsonObject();
                String text = (string(place, "name") + " " + string(place, "address")).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : input.split("\\s+")) {
                    all &= text.contains(word);
                }
                if (all) {
                    list.add(place);
                }
            }
        }
        return Reply.data(list);
    }

    private Reply place(Request r) {
        for (JsonElement p : data.places) {
            if (string(p.getAsJsonObject(), "id").equals(r.group(1))) {
                return Reply.data(p);
            }
        }
        return Reply.error(404, "unknown_place", "Unknown place " + r.group(1));
    }

    /**
     * The address at a point: the nearest listed place's address when within 1 km, else the point
     * itself as text; the coordinates are the point's.
     */
    private Reply reverse(Request r) {
        double lat = Double.parseDouble(r.query.get("lat"));
        double lng = Double.parseDouble(r.query.get("lng"));
        String line = String.format(Locale.ROOT, "%.5f, %.5f", lat, lng);
        double best = 1.0;
        for (JsonElement p : data.places) {
            JsonObject place = p.getAsJsonObject();
            double d = OrderTypeData.distanceKm(lat, lng, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
            if (d <= best) {
                best = d;
                line = string(place, "address");
            }
        }
        JsonObject address = new JsonObject();
        address.addProperty("address", line);
        address.addProperty("lat", lat);
        address.addProperty("lng", lng);
        return Reply.data(address);
    }

    private static int intOr(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
