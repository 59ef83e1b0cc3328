package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * The menu's routes, computed from the menu files (data/menus) and the store: a menu's categories
 * and their items, a search by name, one item, the concept's popular items (data/popular-items.json),
 * the customer's recently ordered items, the customer's favourites, which the store keeps, and the
 * application's campaigns (the home page's coupons, data/campaigns.json, as the account routes
 * serve them).
 * Items and categories go out as JSON:API resources with their texts in the request's language.
 */
final class MenuApi {
    private static final int FAVORITES_PER_PAGE = 10;

    private final Store store;

    private MenuApi(Store store) {
        this.store = store;
    }

    static void register(StubServer server) {
        MenuApi api = new MenuApi(server.store);
        server.route("GET", "/menus/([^/]+)/categories", api::categories);
        server.route("GET", "/menus/([^/]+)/categories/([^/]+)/items", api::categoryItems);
        server.route("GET", "/menus/([^/]+)/items", api::search);
        server.route("GET", "/menus/([^/]+)/items/([^/]+)", api::item);
        server.route("GET", "/menus/([^/]+)/popular-items", api::popular);
        server.route("GET", "/customers/me/recent-items", api::recent);
        server.route("GET", "/customers/([^/]+)/favorites", api::favorites);
        server.route("POST", "/customers/([^/]+)/favorites", api::addFavorite);
        server.route("DELETE", "/customers/([^/]+)/favorites/([^/]+)", api::removeFavorite);
        server.route("GET", "/campaigns", api::campaigns);
    }

    /** The menu file of the application whose default menu id is menuId, or null. */
    private JsonObject menu(String menuId) throws IOException {
        for (Map.Entry<String, JsonElement> entry : store.applications.entrySet()) {
            JsonObject attributes = entry.getValue().getAsJsonObject().getAsJsonObject("application").getAsJsonObject("attributes");
            if (menuId.equals(attributes.get("default-menu-id").getAsString())) {
                return Store.read("menus/" + attributes.get("menu-ref").getAsString() + ".json").getAsJsonObject();
            }
        }
        return null;
    }

    /** The menu of the application the Solo-App header names. */
    private JsonObject appMenu(Request r) throws IOException {
        JsonObject app = store.application(r.header("Solo-App"));
        if (app == null) {
            return null;
        }
        return menu(app.getAsJsonObject("application").getAsJsonObject("attributes").get("default-menu-id").getAsString());
    }

    private static String language(Request r) {
        return r.header("Accept-Language").toLowerCase(Locale.ROOT).startsWith("ar") ? "ar" : "en";
    }

    private static String text(JsonObject json, String key, String language) {
        JsonElement value = json.get(key);
        if (value == null || !value.isJsonObject()) {
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }
        JsonElement text = value.getAsJsonObject().get(language);
        return text != null ? text.getAsString() : value.getAsJsonObject().get("en").getAsString();
    }

    private static Reply unknownMenu(Request r) {
        return Reply.error(404, "unknown_menu", "Unknown menu " + r.group(1));
    }

    private Reply categories(Request r) throws IOException {
        JsonObject menu = menu(r.group(1));
        if (menu == null) {
            return unknownMenu(r);
        }
        JsonArray list = new JsonArray();
        for (JsonElement entry : menu.getAsJsonArray("data")) {
            JsonObject category = entry.getAsJsonObject().getAsJsonObject("attributes").getAsJsonObject("category");
            if (category.get("enabled").getAsInt() != 1) {
                continue;
            }
            JsonObject attributes = new JsonObject();
            attributes.addProperty("name", text(category, "name", language(r)));
            attributes.addProperty("image-uri", text(category, "image-uri", language(r)));
            attributes.add("display-order", category.get("display-order"));
            attributes.add("excluded-locations", category.get("excluded-locations"));
            list.add(resource(category.get("id").getAsString(), "menu-categories", attributes));
        }
        return Reply.data(list);
    }

    private Reply categoryItems(Request r) throws IOException {
        JsonObject menu = menu(r.group(1));
        if (menu == null) {
            return unknownMenu(r);
        }
        for (JsonElement entry : menu.getAsJsonArray("data")) {
            JsonObject attributes = entry.getAsJsonObject().getAsJsonObject("attributes");
            if (attributes.getAsJsonObject("category").get("id").getAsString().equals(r.group(2))) {
                JsonArray list = new JsonArray();
                for (JsonElement item : attributes.getAsJsonArray("items")) {
                    list.add(item(item.getAsJsonObject(), attributes.getAsJsonObject("category"), language(r)));
                }
                return Reply.data(list);
            }
        }
        return Reply.error(404, "unknown_category", "Unknown category " + r.group(2));
    }

    /** The items whose name, in any of the menu's languages, holds filter[name] (case ignored). */
    private Reply search(Request r) throws IOException {
        JsonObject menu = menu(r.group(1));
        if (menu == null) {
            return unknownMenu(r);
        }
        String query = r.query.getOrDefault("filter[name]", "").trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonElement entry : menu.getAsJsonArray("data")) {
            JsonObject attributes = entry.getAsJsonObject().getAsJsonObject("attributes");
            for (JsonElement element : attributes.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                for (Map.Entry<String, JsonElement> name : item.getAsJsonObject("name").entrySet()) {
                    if (!query.isEmpty() && name.getValue().getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                        list.add(item(item, attributes.getAsJsonObject("category"), language(r)));
                        break;
                    }
                }
            }
        }
        return Reply.data(list);
    }

    private Reply item(Request r) throws IOException {
        JsonObject menu = menu(r.group(1));
        JsonObject item = menu == null ? null : find(menu, r.group(2));
        return item == null ? Reply.error(404, "unknown_item", "Unknown item " + r.group(2)) : Reply.data(item);
    }

    private Reply popular(Request r) throws IOException {
        JsonObject menu = menu(r.group(1));
        if (menu == null) {
            return unknownMenu(r);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : store.applications.entrySet()) {
            JsonObject attributes = entry.getValue().getAsJsonObject().getAsJsonObject("application").getAsJsonObject("attributes");
            if (r.group(1).equals(attributes.get("default-menu-id").getAsString())) {
                JsonElement ids = Store.read("popular-items.json").getAsJsonObject().get(attributes.get("menu-ref").getAsString());
                for (JsonElement id : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
                    JsonObject item = find(menu, id.getAsString());
                    if (item != null) {
                        list.add(item);
                    }
                }
            }
        }
        return Reply.data(list);
    }

    /** The items of the signed-in customer's past orders, most recent first ("recent-items" on the customer). */
    private Reply recent(Request r) throws IOException {
        JsonObject customer = store.customerForToken(r.token());
        if (customer == null) {
            return Reply.error(401, "unauthorized", "Invalid or expired token");
        }
        JsonObject menu = appMenu(r);
        JsonArray list = new JsonArray();
        JsonElement ids = customer.get("recent-items");
        for (JsonElement id : ids == null || menu == null ? new JsonArray() : ids.getAsJsonArray()) {
            JsonObject item = find(menu, id.getAsString());
            if (item != null) {
                list.add(item);
            }
        }
        return Reply.data(list);
    }

    /** The item with this id as a JSON:API resource (English texts), or null. */
    private static JsonObject find(JsonObject menu, String id) {
        for (JsonElement entry : menu.getAsJsonArray("data")) {
            JsonObject attributes = entry.getAsJsonObject().getAsJsonObject("attributes");
            for (JsonElement item : attributes.getAsJsonArray("items")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return item(item.getAsJsonObject(), attributes.getAsJsonObject("category"), "en");
                }
            }
        }
        return null;
    }

    private static JsonObject item(JsonObject item, JsonObject category, String language) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("name", text(item, "name", language));
        attributes.addProperty("description", text(item, "description", language));
        for (String key : new String[]{"image-uri", "price", "list-price", "location-prices", "display-order", "enabled", "calories"}) {
            if (item.has(key)) {
                attributes.add(key, item.get(key));
            }
        }
        attributes.add("category-id", category.get("id"));
        JsonArray groups = new JsonArray();
        for (JsonElement group : item.has("modifier-groups") ? item.getAsJsonArray("modifier-groups") : new JsonArray()) {
            JsonObject link = new JsonObject();
            link.add("id", group.getAsJsonObject().get("id"));
            link.addProperty("type", "modifier-groups");
            groups.add(link);
        }
        JsonObject data = new JsonObject();
        data.add("data", groups);
        JsonObject relationships = new JsonObject();
        relationships.add("modifier-groups", data);
        JsonObject resource = resource(item.get("id").getAsString(), "menu-items", attributes);
        resource.add("relationships", relationships);
        return resource;
    }

    private static JsonObject resource(String id, String type, JsonObject attributes) {
        JsonObject resource = new JsonObject();
        resource.addProperty("id", id);
        resource.addProperty("type", type);
        resource.add("attributes", attributes);
        return resource;
    }

    /** The customer the path names when the request's token is theirs, else null. */
    private JsonObject owner(Request r) {
        JsonObject customer = store.customerForToken(r.token());
        return customer != null && customer.get("id").getAsString().equals(r.group(1)) ? customer : null;
    }

    private JsonArray favoritesOf(String customerId) {
        return store.favorites.computeIfAbsent(customerId, id -> new JsonArray());
    }

    /** One page of the customer's favourites, with meta.pagination (total_pages is at least 1). */
    private Reply favorites(Request r) {
        if (owner(r) == null) {
            return Reply.error(401, "unauthorized", "Invalid or expired token");
        }
        JsonArray all = favoritesOf(r.group(1));
        int page = Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * FAVORITES_PER_PAGE; i < Math.min(all.size(), page * FAVORITES_PER_PAGE); i++) {
            list.add(all.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", all.size());
        pagination.addProperty("count", list.size());
        pagination.addProperty("per_page", FAVORITES_PER_PAGE);
        pagination.addProperty("current_page", page);
        pagination.addProperty("total_pages", Math.max(1, (all.size() + FAVORITES_PER_PAGE - 1) / FAVORITES_PER_PAGE));
        JsonObject meta = new JsonObject();
        meta.add("pagination", pagination);
        JsonObject body = new JsonObject();
        body.add("data", list);
        body.add("meta", meta);
        return Reply.ok(body);
    }

    /** Saves an item of the application's menu as a favourite (once per item). */
    private Reply addFavorite(Request r) throws IOException {
        if (owner(r) == null) {
            return Reply.error(401, "unauthorized", "Invalid or expired token");
        }
        JsonObject body = r.attributes();
        String itemId = Api.string(body, "item-id");
        JsonObject menu = appMenu(r);
        if (menu == null || find(menu, itemId) == null) {
            return Reply.error(422, "unknown_item", "No menu item " + itemId);
        }
        JsonArray all = favoritesOf(r.group(1));
        for (JsonElement favorite : all) {
            if (Api.string(favorite.getAsJsonObject().getAsJsonObject("attributes"), "item-id").equals(itemId)) {
                return Reply.error(422, "already_favorite", "The item is already a favourite");
            }
        }
        JsonObject attributes = new JsonObject();
        attributes.addProperty("item-id", itemId);
        attributes.addProperty("category-id", Api.string(body, "category-id"));
        attributes.addProperty("name", Api.string(body, "name"));
        attributes.addProperty("image-uri", Api.string(body, "image-uri"));
        attributes.add("price", body.get("price"));
        attributes.add("modifiers", body.has("modifiers") ? body.get("modifiers") : new JsonArray());
        JsonObject favorite = resource(store.newId(), "favorites", attributes);
        all.add(favorite);
        return Reply.data(favorite);
    }

    private Reply removeFavorite(Request r) {
        if (owner(r) == null) {
            return Reply.error(401, "unauthorized", "Invalid or expired token");
        }
        JsonArray all = favoritesOf(r.group(1));
        for (int i = 0; i < all.size(); i++) {
            if (Api.string(all.get(i).getAsJsonObject().getAsJsonObject("attributes"), "item-id").equals(r.group(2))) {
                return Reply.data(all.remove(i));
            }
        }
        return Reply.error(404, "not_favorite", "Item " + r.group(2) + " is not a favourite");
    }

    /** The application's campaigns, their promotions in "included". */
    private Reply campaigns(Request r) throws IOException {
        JsonElement app = Store.read("campaigns.json").getAsJsonObject().get(r.header("Solo-App"));
        JsonObject body = new JsonObject();
        body.add("data", app == null ? new JsonArray() : app.getAsJsonObject().get("campaigns"));
        body.add("included", app == null ? new JsonArray() : app.getAsJsonObject().get("promotions"));
        return Reply.ok(body);
    }
}
