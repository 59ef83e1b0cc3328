package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * The routes of orders after placing: a customer's orders page by page (newest first), an order
 * with its status timeline, cancelling, reorder items, rating topics and feedback, and the
 * realtime channels (long-poll) that status changes are published to.
 */
final class OrdersApi {
    static final int PAGE_SIZE = 5;
    private final Store store;
    private final OrderBook book;

    private OrdersApi(Store store) {
        this.store = store;
        this.book = store.orders;
    }

    static void register(StubServer server) {
        OrdersApi api = new OrdersApi(server.store);
        server.route("GET", "/customers/([^/]+)/orders", api::list);
        server.route("GET", "/orders/([^/]+)", r -> api.withOrder(r, o -> Reply.data(api.book.resource(o))));
        server.route("GET", "/orders/([^/]+)/statuses", r -> api.withOrder(r, o -> Reply.data(api.book.statuses(o))));
        server.route("POST", "/orders/([^/]+)/cancel", r -> api.withOrder(r, o -> api.cancel(r, o)));
        server.route("GET", "/orders/([^/]+)/reorder", r -> api.withOrder(r, o -> Reply.data(api.book.reorderItems(o))));
        server.route("GET", "/orders/([^/]+)/rating-topics", r -> api.withOrder(r, o -> Reply.data(api.book.ratingTopics)));
        server.route("GET", "/orders/([^/]+)/ratings", r -> api.withOrder(r, o -> api.feedback(o)));
        server.route("POST", "/orders/([^/]+)/feedback", r -> api.withOrder(r, o -> api.giveFeedback(r, o)));
        server.route("GET", "/orders/([^/]+)/employees", r -> api.withOrder(r, o -> Reply.data(api.employees(r, o))));
        server.route("GET", "/drivers/([^/]+)", api::driver);
        server.route("GET", "/realtime/channels/([^/]+)/messages", api::poll);
    }

    interface OrderHandler {
        Reply handle(JsonObject order) throws Exception;
    }

    /** Runs the handler on the order the path names, if the token's customer placed it. */
    private Reply withOrder(Request r, OrderHandler handler) throws Exception {
        JsonObject customer = store.customerForToken(r.token());
        if (customer == null) {
            return Reply.error(401, "unauthorized", "Invalid or expired token");
        }
        JsonObject order = book.orders.get(r.group(1));
        if (order == null || !order.get("customer-id").getAsString().equals(customer.get("id").getAsString())) {
            return Reply.error(404, "order_not_found", "No order " + r.group(1));
        }
        return handler.handle(order);
    }

    private Reply list(Request r) {
        JsonObject customer = store.customerForToken(r.token());
        if (customer == null || !customer.get("id").getAsString().equals(r.group(1))) {
            return Reply.error(401, "unauthorized", "Invalid or expired token");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : book.orders.values()) {
            if (order.get("customer-id").getAsString().equals(r.group(1))) {
                mine.add(0, order);
            }
        }
        // Newest first; of two placed in the same second, the later one.
        mine.sort((a, b) -> b.get("created-at").getAsString().compareTo(a.get("created-at").getAsString()));
        // "limit" keeps only the newest orders (the main screen's active order check).
        mine = mine.subList(0, Math.min(mine.size(), Math.max(0, parseInt(r.query.get("limit"), mine.size()))));
        int page = Math.max(1, parseInt(r.query.get("page"), 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            data.add(book.resource(mine.get(i)));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", mine.size());
        pagination.addProperty("count", data.size());
        pagination.addProperty("per_page", PAGE_SIZE);
        pagination.addProperty("current_page", page);
        pagination.addProperty("total_pages", (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonObject meta = new JsonObject();
        meta.add("pagination", pagination);
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.add("meta", meta);
        return Reply.ok(body);
    }

    /** The order's driver, as an employee with the driver role, when the role asked for is "driver" or none. */
    private JsonArray employees(Request r, JsonObject order) {
        JsonArray list = new JsonArray();
        JsonObject attr = order.getAsJsonObject("attributes");
        String role = r.query.getOrDefault("role", "driver");
        if (attr.has("driver-id") && role.equals("driver")) {
            JsonObject roles = new JsonObject();
            JsonArray names = new JsonArray();
            names.add("driver");
            roles.add("roles", names);
            roles.add("name", attr.get("driver-name"));
            JsonObject employee = new JsonObject();
            employee.addProperty("id", attr.get("driver-id").getAsString());
            employee.addProperty("type", "employee");
            employee.add("attributes", roles);
            list.add(employee);
        }
        return list;
    }

    /** A driver's last reported position (from the driver messages published on the realtime channels). */
    private Reply driver(Request r) {
        for (List<JsonObject> messages : book.channels.values()) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                JsonObject message = messages.get(i);
                if (!message.get("name").getAsString().equals(OrderBook.DRIVER_MESSAGE)) {
                    continue;
                }
                JsonObject position = com.google.gson.JsonParser.parseString(message.get("data").getAsString()).getAsJsonObject();
                if (position.get("id").getAsString().equals(r.group(1))) {
                    JsonObject attr = new JsonObject();
                    attr.add("lat", position.get("latitude"));
                    attr.add("long", position.get("longitude"));
                    JsonObject resource = new JsonObject();
                    resource.addProperty("id", r.group(1));
                    resource.addProperty("type", "driver");
                    resource.add("attributes", attr);
                    return Reply.data(resource);
                }
            }
        }
        return Reply.error(404, "driver_not_found", "No position for driver " + r.group(1));
    }

    /** Cancels the order while its status is at most the concept's order-cancellation-max-status. */
    private Reply cancel(Request r, JsonObject order) {
        int status = order.get("status").getAsInt();
        if (status == OrderBook.CANCELLED) {
            return Reply.error(422, "order_already_cancelled", "This order is already cancelled");
        }
        if (status > book.cancelMaxStatus(order)) {
            return Reply.error(422, "order_cancellation_not_allowed", "This order can no longer be cancelled");
        }
        String reason = Api.string(r.attributes(), "reason");
        order.addProperty("cancel-reason", reason);
        book.setStatus(order, OrderBook.CANCELLED);
        return Reply.data(book.resource(order));
    }

    /** The order's feedback, each linking its ratings, which come in "included". */
    private Reply feedback(JsonObject order) {
        JsonArray data = new JsonArray();
        JsonArray included = new JsonArray();
        for (JsonObject given : book.feedback.getOrDefault(order.get("id").getAsString(), Collections.emptyList())) {
            JsonArray links = new JsonArray();
            for (JsonElement rating : given.getAsJsonArray("ratings")) {
                JsonObject link = new JsonObject();
                link.add("id", rating.getAsJsonObject().get("id"));
                link.addProperty("type", "rating");
                links.add(link);
                included.add(rating);
            }
            JsonObject ratings = new JsonObject();
            ratings.add("data", links);
            JsonObject relationships = new JsonObject();
            relationships.add("ratings", ratings);
            JsonObject resource = new JsonObject();
            resource.add("id", given.get("id"));
            resource.addProperty("type", "feedback");
            resource.add("attributes", given.get("attributes"));
            resource.add("relationships", relationships);
            data.add(resource);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.add("included", included);
        return Reply.ok(body);
    }

    /** Stores feedback on a finished order: {name, email, telephone, subject, body, ratings: [{topic-id, rating}]}. */
    private Reply giveFeedback(Request r, JsonObject order) {
        if (order.get("status").getAsInt() < OrderBook.FINISHED - 1 || order.get("status").getAsInt() == OrderBook.CANCELLED) {
            return Reply.error(422, "order_not_delivered", "Only a delivered order can be rated");
        }
        JsonObject body = r.attributes();
        JsonArray ratings = new JsonArray();
        for (JsonElement element : body.has("ratings") ? body.getAsJsonArray("ratings") : new JsonArray()) {
            JsonObject given = element.getAsJsonObject();
            String topic = topicName(Api.string(given, "topic-id"));
            int value = given.has("rating") ? given.get("rating").getAsInt() : 0;
            if (topic == null || value < 1 || value > 5) {
                return Reply.error(422, "invalid_rating", "A rating needs a known topic and a value from 1 to 5");
            }
            JsonObject attr = new JsonObject();
            attr.addProperty("topic", topic);
            attr.addProperty("rating", value);
            JsonObject rating = new JsonObject();
            rating.addProperty("id", store.newId());
            rating.addProperty("type", "rating");
            rating.add("attributes", attr);
            ratings.add(rating);
        }
        JsonObject attr = new JsonObject();
        for (String key : new String[]{"name", "email", "telephone", "subject", "body"}) {
            attr.addProperty(key, Api.string(body, key));
        }
        JsonObject given = new JsonObject();
        given.addProperty("id", store.newId());
        given.add("attributes", attr);
        given.add("ratings", ratings);
        book.feedback.computeIfAbsent(order.get("id").getAsString(), k -> new ArrayList<>()).add(given);
        return Reply.data(given);
    }

    private String topicName(String id) {
        for (JsonElement topic : book.ratingTopics) {
            if (topic.getAsJsonObject().get("id").getAsString().equals(id)) {
                return topic.getAsJsonObject().getAsJsonObject("attributes").get("name").getAsString();
            }
        }
        return null;
    }

    /**
     * The channel's messages after serial "since" (all when absent); waits up to "wait" seconds
     * (at most 10) for one to come.
     */
    private Reply poll(Request r) throws InterruptedException {
        int since = parseInt(r.query.get("since"), 0);
        long deadline = System.currentTimeMillis() + Math.min(10, parseInt(r.query.get("wait"), 0)) * 1000L;
        List<JsonObject> messages = book.channels.computeIfAbsent(r.group(1), k -> new ArrayList<>());
        while (messages.size() <= since && System.currentTimeMillis() < deadline) {
            store.wait(Math.max(1, deadline - System.currentTimeMillis()));
        }
        JsonArray data = new JsonArray();
        for (int i = since; i < messages.size(); i++) {
            data.add(messages.get(i));
        }
        return Reply.data(data);
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
