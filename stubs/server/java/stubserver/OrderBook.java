package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The backend's orders (seeded from orders.json, and those placed since), their status steps, the
 * rating topics and the feedback given, and the realtime channels that status changes are
 * published to. An order's status moves on one step each stub.order.step seconds (default 60; 0
 * stops the clock) or on advance(id). Callers hold the store's lock (the routes do).
 */
public final class OrderBook {
    static final int POSTED = 1, FINISHED = 5, CANCELLED = 6;
    static final int DELIVERY_IN_PROGRESS = 3;
    static final String STATUS_MESSAGE = "Solo\\Order\\Status";
    static final String DRIVER_MESSAGE = "Solo\\Driver\\Location";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final Store store;
    final JsonArray ratingTopics;
    private final JsonObject statusNames;
    private final JsonArray drivers;
    /** Orders by id, in the order they were placed. */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Feedback given per order id, newest last. */
    public final Map<String, List<JsonObject>> feedback = new LinkedHashMap<>();
    /** Realtime messages per channel; a message's serial is its index + 1. */
    final Map<String, List<JsonObject>> channels = new LinkedHashMap<>();
    private final long stepMillis = Long.getLong("stub.order.step", 60) * 1000;
    private final Timer clock;

    OrderBook(Store store) throws IOException {
        this.store = store;
        JsonObject data = Store.read("orders.json").getAsJsonObject();
        ratingTopics = data.getAsJsonArray("rating-topics");
        statusNames = data.getAsJsonObject("statuses");
        drivers = data.getAsJsonArray("drivers");
        for (JsonElement seed : data.getAsJsonArray("orders")) {
            JsonObject order = seed.getAsJsonObject().deepCopy();
            LocalDateTime placed = LocalDateTime.parse(order.get("created-at").getAsString());
            JsonObject times = new JsonObject();
            for (int step = POSTED; step <= Math.min(order.get("status").getAsInt(), FINISHED); step++) {
                times.addProperty(String.valueOf(step), placed.plusMinutes(10L * (step - 1)).format(TIME));
            }
            if (order.get("status").getAsInt() == CANCELLED) {
                times.addProperty(String.valueOf(CANCELLED), placed.plusMinutes(3).format(TIME));
            }
            order.add("times", times);
            orders.put(order.get("id").getAsString(), order);
        }
        clock = stepMillis <= 0 ? null : new Timer("order-clock", true);
        if (clock != null) {
            clock.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (OrderBook.this.store) {
                        long now = System.currentTimeMillis();
                        for (JsonObject order : orders.values()) {
                            if (order.has("next-at") && order.get("next-at").getAsLong() <= now) {
                                advance(order.get("id").getAsString());
                            }
                        }
                    }
                }
            }, 1000, 1000);
        }
    }

    /**
     * Places an order for the customer (the cart's checkout calls this): attributes as an order
     * resource has them (delivery-option, location-id, address, items [{item-id, name, quantity,
     * price, modifiers}], delivery-charge...). Its status starts at POSTED.
     */
    public JsonObject place(String customerId, String conceptId, JsonObject attributes) {
        synchronized (store) {
            JsonObject order = new JsonObject();
            String id = store.newId();
            order.addProperty("id", id);
            order.addProperty("customer-id", customerId);
            order.addProperty("concept-id", conceptId);
            order.addProperty("created-at", now());
            order.addProperty("status", POSTED);
            JsonObject attr = attributes.deepCopy();
            attr.addProperty("code", Integer.toHexString(id.hashCode() * 7919).toUpperCase());
            attr.addProperty("display-id", id);
            order.add("attributes", attr);
            JsonObject times = new JsonObject();
            times.addProperty(String.valueOf(POSTED), now());
            order.add("times", times);
            if (stepMillis > 0) {
                order.addProperty("next-at", System.currentTimeMillis() + stepMillis);
            }
            orders.put(id, order);
            return resource(order);
        }
    }

    /** Moves the order on one step (not past FINISHED) and publishes the change; false if it can't. */
    public boolean advance(String id) {
        synchronized (store) {
            JsonObject order = orders.get(id);
            if (order == null || order.get("status").getAsInt() >= FINISHED) {
                return false;
            }
            return setStatus(order, order.get("status").getAsInt() + 1);
        }
    }

    boolean setStatus(JsonObject order, int status) {
        order.addProperty("status", status);
        JsonObject attr = order.getAsJsonObject("attributes");
        boolean delivery = attr.get("delivery-option").getAsString().startsWith("deliver");
        if (status == DELIVERY_IN_PROGRESS && delivery && !attr.has("driver-id")) {
            JsonObject driver = drivers.get(Integer.parseInt(order.get("id").getAsString()) % drivers.size()).getAsJsonObject();
            attr.add("driver-id", driver.get("id"));
            attr.add("driver-name", driver.get("name"));
            attr.add("driver-mobile", driver.get("mobile"));
        }
        order.getAsJsonObject("times").addProperty(String.valueOf(status), now());
        if (status >= FINISHED || stepMillis <= 0) {
            order.remove("next-at");
        } else {
            order.addProperty("next-at", System.currentTimeMillis() + stepMillis);
        }
        JsonObject data = new JsonObject();
        data.add("order", resource(order));
        publish("solo-" + order.get("concept-id").getAsString(), STATUS_MESSAGE, data.toString());
        if (status == DELIVERY_IN_PROGRESS && delivery && attr.has("location")) {
            // The driver sets off from the store, half way to the customer at the first report.
            JsonObject store = attr.getAsJsonObject("location").getAsJsonObject("attributes");
            JsonObject position = new JsonObject();
            position.add("id", attr.get("driver-id"));
            position.addProperty("latitude", (store.get("lat").getAsDouble() + attr.get("customer-lat").getAsDouble()) / 2);
            position.addProperty("longitude", (store.get("lng").getAsDouble() + attr.get("customer-lng").getAsDouble()) / 2);
            publish("solo-" + order.get("concept-id").getAsString(), DRIVER_MESSAGE, position.toString());
        }
        return true;
    }

    /** The highest status at which the order's concept still lets it be cancelled. */
    int cancelMaxStatus(JsonObject order) {
        for (Map.Entry<String, JsonElement> app : store.applications.entrySet()) {
            JsonObject concept = app.getValue().getAsJsonObject().getAsJsonObject("concept");
            if (concept.get("id").getAsString().equals(order.get("concept-id").getAsString())) {
                return concept.getAsJsonObject("attributes").get("order-cancellation-max-status").getAsInt();
            }
        }
        return 0;
    }

    void publish(String channel, String name, String data) {
        List<JsonObject> messages = channels.computeIfAbsent(channel, k -> new ArrayList<>());
        JsonObject message = new JsonObject();
        message.addProperty("id", channel + ":" + (messages.size() + 1));
        message.addProperty("serial", messages.size() + 1);
        message.addProperty("name", name);
        message.addProperty("data", data);
        message.addProperty("timestamp", System.currentTimeMillis());
        messages.add(message);
        store.notifyAll();
    }

    /** The order as the app reads it: its stored attributes with status, totals and flags added. */
    JsonObject resource(JsonObject order) {
        int status = order.get("status").getAsInt();
        JsonObject attr = order.getAsJsonObject("attributes").deepCopy();
        double subtotal = 0;
        for (JsonElement item : attr.getAsJsonArray("items")) {
            JsonObject i = item.getAsJsonObject();
            subtotal += i.get("price").getAsDouble() * i.get("quantity").getAsInt();
        }
        double charge = attr.has("delivery-charge") ? attr.get("delivery-charge").getAsDouble() : 0;
        attr.addProperty("subtotal", subtotal);
        attr.addProperty("total", subtotal + charge);
        attr.addProperty("created-at", order.get("created-at").getAsString());
        attr.addProperty("is-can-cancel", status <= cancelMaxStatus(order));
        attr.addProperty("is-reorderable", status >= FINISHED && !reorderItems(order).isEmpty());
        JsonArray statuses = statuses(order);
        // The current status: the last step reached (for a cancelled order, the cancelled step).
        attr.add("order-status", statuses.get(status == CANCELLED ? statuses.size() - 1 : status - 1).getAsJsonObject().get("attributes"));
        JsonObject resource = new JsonObject();
        resource.addProperty("id", order.get("id").getAsString());
        resource.addProperty("type", "order");
        resource.add("attributes", attr);
        return resource;
    }

    /** The status timeline: each step of the order's kind, done up to its status; a cancelled order ends in the cancelled step. */
    JsonArray statuses(JsonObject order) {
        int status = order.get("status").getAsInt();
        JsonObject times = order.getAsJsonObject("times");
        String kind = order.getAsJsonObject("attributes").get("delivery-option").getAsString().startsWith("deliver") ? "deliver" : "pickup";
        JsonArray names = statusNames.getAsJsonArray(kind);
        JsonArray list = new JsonArray();
        for (int step = POSTED; step <= FINISHED; step++) {
            if (status == CANCELLED && !times.has(String.valueOf(step))) {
                break;
            }
            list.add(step(step, names.get(step - 1).getAsString(), times, step <= status));
        }
        if (status == CANCELLED) {
            list.add(step(CANCELLED, statusNames.get("cancelled").getAsString(), times, true));
        }
        return list;
    }

    private static JsonObject step(int sequence, String description, JsonObject times, boolean done) {
        JsonObject attr = new JsonObject();
        attr.addProperty("sequence", sequence);
        attr.addProperty("description", description);
        JsonElement time = times.get(String.valueOf(sequence));
        attr.add("time", time);
        attr.addProperty("is-done", done);
        JsonObject resource = new JsonObject();
        resource.addProperty("id", String.valueOf(sequence));
        resource.addProperty("type", "order-status");
        resource.add("attributes", attr);
        return resource;
    }

    /** The order's items that its application's menu still holds, with their current menu price. */
    JsonArray reorderItems(JsonObject order) {
        JsonArray items = new JsonArray();
        JsonObject menu = menuOf(order.get("concept-id").getAsString());
        for (JsonElement element : order.getAsJsonObject("attributes").getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject menuItem = menu == null ? null : findItem(menu, item.get("item-id").getAsInt());
            if (menuItem != null && menuItem.get("enabled").getAsInt() == 1) {
                JsonObject copy = item.deepCopy();
                copy.addProperty("price", menuItem.get("price").getAsDouble());
                items.add(copy);
            }
        }
        return items;
    }

    private JsonObject menuOf(String conceptId) {
        for (Map.Entry<String, JsonElement> app : store.applications.entrySet()) {
            JsonObject value = app.getValue().getAsJsonObject();
            if (value.getAsJsonObject("concept").get("id").getAsString().equals(conceptId)) {
                try {
                    String ref = value.getAsJsonObject("application").getAsJsonObject("attributes").get("menu-ref").getAsString();
                    return Store.read("menus/" + ref + ".json").getAsJsonObject();
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static JsonObject findItem(JsonObject menu, int id) {
        for (JsonElement category : menu.getAsJsonArray("data")) {
            for (JsonElement item : category.getAsJsonObject().getAsJsonObject("attributes").getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("id").getAsInt() == id) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static String now() {
        return LocalDateTime.ofInstant(Instant.now(), ZoneOffset.UTC).format(TIME);
    }

    void stop() {
        if (clock != null) {
            clock.cancel();
        }
    }
}
