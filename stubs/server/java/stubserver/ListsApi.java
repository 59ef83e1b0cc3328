package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * The routes of the app's list requests (app.api.OrderApi, app.api.RequestManager): an order's
 * place (the store it is made at), the application's allergens, and the application's menu items
 * that hold one allergen.
 */
final class ListsApi {
    private final Store store;

    private ListsApi(Store store) {
        this.store = store;
    }

    static void register(StubServer server) {
        ListsApi api = new ListsApi(server.store);
        server.route("GET", "/orders/([^/]+)/place", api::place);
        server.route("GET", "/allergens", r -> api.withMenu(r, menu -> Reply.data(api.allergens(menu))));
        server.route("GET", "/items", r -> api.withMenu(r, menu -> api.items(r, menu)));
    }

    interface MenuHandler {
        Reply handle(JsonObject menu) throws Exception;
    }

    private Reply place(Request r) {
        JsonObject customer = store.customerForToken(r.token());
        JsonObject order = store.orders.orders.get(r.group(1));
        if (customer == null) {
            return Reply.error(401, "unauthorized", "Invalid or expired token");
        }
        if (order == null || !order.get("customer-id").getAsString().equals(customer.get("id").getAsString())) {
            return Reply.error(404, "order_not_found", "No order " + r.group(1));
        }
        String storeId = order.getAsJsonObject("attributes").get("location-id").getAsString();
        String app = store.orderTypes.applicationOf(storeId);
        if (app == null) {
            return Reply.error(404, "unknown_store", "Unknown store " + storeId);
        }
        JsonObject place = store.orderTypes.store(app, storeId).deepCopy();
        place.remove("delivery-radius-km");
        place.remove("closes-for-prayer");
        return Reply.data(place);
    }

    /** Runs the handler on the menu of the application the Solo-App header names. */
    private Reply withMenu(Request r, MenuHandler handler) throws Exception {
        JsonObject app = store.application(r.header("Solo-App"));
        if (app == null) {
            return Reply.error(404, "unknown_application", "Unknown application");
        }
        String ref = app.getAsJsonObject("application").getAsJsonObject("attributes").get("menu-ref").getAsString();
        return handler.handle(Store.read("menus/" + ref + ".json").getAsJsonObject());
    }

    private JsonArray allergens(JsonObject menu) {
        JsonArray list = new JsonArray();
        for (JsonElement a : menu.getAsJsonObject("included").getAsJsonArray("allergens")) {
            JsonObject allergen = a.getAsJsonObject().deepCopy();
            allergen.addProperty("type", "allergen");
            list.add(allergen);
        }
        return list;
    }

    /** The items related to filter[id] of filter[type]; allergen is the type items relate to. */
    private Reply items(Request r, JsonObject menu) {
        String type = r.query.get("filter[type]");
        String id = r.query.get("filter[id]");
        if (!"allergen".equals(type) || id == null) {
            return Reply.error(400, "unknown_filter", "Items filter by allergen only");
        }
        JsonArray items = new JsonArray();
        for (JsonElement category : menu.getAsJsonArray("data")) {
            for (JsonElement i : category.getAsJsonObject().getAsJsonObject("attributes").getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                for (JsonElement allergen : item.getAsJsonArray("allergens")) {
                    if (allergen.getAsString().equals(id)) {
                        JsonObject resource = new JsonObject();
                        resource.add("id", item.get("id"));
                        resource.addProperty("type", "menu-item");
                        JsonObject attributes = new JsonObject();
                        attributes.add("name", item.get("name"));
                        resource.add("attributes", attributes);
                        items.add(resource);
                        break;
                    }
                }
            }
        }
        return Reply.data(items);
    }
}
