package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * The account's routes: the customer's profile and password, reward points, saved cards, loyalty
 * (tiers, balance, history by page and order), the notification center, digital coupons (campaigns
 * and claiming one), content pages and an order's chat with its driver. Their data: cards.json,
 * loyalty.json, notifications.json, campaigns.json, cms-pages.json, chats.json.
 */
final class AccountApi {
    static final int PAGE_SIZE = 10;

    private final Store store;
    private final Map<String, JsonArray> cards = new HashMap<>();
    private final Map<String, JsonArray> transactions = new HashMap<>();
    private final Map<String, JsonArray> notifications = new HashMap<>();
    private final JsonArray tiers;
    private final double pointValue;
    private final JsonObject campaigns;
    private final JsonObject pages;
    private final Map<String, JsonObject> chats = new LinkedHashMap<>();

    private AccountApi(Store store) throws IOException {
        this.store = store;
        copy(Store.read("cards.json").getAsJsonObject(), cards);
        JsonObject loyalty = Store.read("loyalty.json").getAsJsonObject();
        tiers = loyalty.getAsJsonArray("tiers");
        pointValue = loyalty.get("point-value").getAsDouble();
        copy(loyalty.getAsJsonObject("transactions"), transactions);
        copy(Store.read("notifications.json").getAsJsonObject(), notifications);
        campaigns = Store.read("campaigns.json").getAsJsonObject();
        pages = Store.read("cms-pages.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> chat : Store.read("chats.json").getAsJsonObject().entrySet()) {
            chats.put(chat.getKey(), chat.getValue().getAsJsonObject().deepCopy());
        }
        for (String id : transactions.keySet()) {
            JsonObject customer = store.customers.get(id);
            if (customer != null) {
                customer.add("loyalty", loyalty(id));
            }
        }
    }

    private static void copy(JsonObject from, Map<String, JsonArray> to) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            to.put(entry.getKey(), entry.getValue().getAsJsonArray().deepCopy());
        }
    }

    static void register(StubServer server) {
        AccountApi api;
        try {
            api = new AccountApi(server.store);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.route("PATCH", "/customers/([^/]+)/profile", r -> api.updateCustomer(r));
        server.route("PATCH", "/customers/([^/]+)/password", r -> api.password(r));
        server.route("DELETE", "/customers/me", r -> api.deleteAccount(r));
        server.route("GET", "/customers/([^/]+)/rewards", r -> api.rewards(r));
        server.route("GET", "/customer-cards", r -> api.cards(r));
        server.route("DELETE", "/customers/([^/]+)/cards/([^/]+)", r -> api.deleteCard(r));
        server.route("GET", "/loyalty-tiers", r -> Reply.data(api.tiers));
        server.route("GET", "/customers/([^/]+)/loyalty-transactions", r -> api.history(r));
        server.route("GET", "/notifications", r -> api.notifications(r));
        server.route("GET", "/notifications/([^/]+)", r -> api.openNotification(r));
        server.route("DELETE", "/notifications/([^/]+)", r -> api.deleteNotification(r));
        server.route("GET", "/campaigns", r -> api.campaigns(r));
        server.route("POST", "/campaigns/([^/]+)/claim", r -> api.claim(r));
        server.route("GET", "/cms-pages", r -> api.cmsPages(r));
        server.route("GET", "/pages/([a-z-]+)\\.html", r -> api.page(r));
        server.route("GET", "/orders/([^/]+)/chat-messages", r -> api.chat(r));
        server.route("POST", "/orders/([^/]+)/chat-messages", r -> api.sendChat(r));
    }

    /** The signed-in customer (by token) if they are the one the path names ("me" names them too). */
    private JsonObject owner(Request r, String id) {
        JsonObject customer = store.customerForToken(r.token());
        return customer != null && ("me".equals(id) || id.equals(Api.string(customer, "id"))) ? customer : null;
    }

    private static Reply unauthorized() {
        return Reply.error(401, "unauthorized", "Invalid or expired token");
    }

    /**
     * Updates the profile with the fields the app sends, checked as the app checks them: names of
     * letters, a mobile of 8 to 15 digits, a well-formed email, a birth date yyyy-MM-dd. A body with
     * a password must carry the current one.
     */
    private Reply updateCustomer(Request r) {
        JsonObject customer = owner(r, r.group(1));
        if (customer == null) {
            return unauthorized();
        }
        JsonObject body = r.attributes();
        String id = Api.string(customer, "id");
        if (body.has("password") && !store.checkPassword(id, Api.string(body, "password"))) {
            return Reply.error(422, "wrong_password", "The password is incorrect");
        }
        String[][] checks = {{"first-name", "[\\p{L}' .-]+", "First name is required"},
                {"last-name", "[\\p{L}' .-]+", "Last name is required"},
                {"mobile", "\\+?[0-9]{8,15}", "A valid mobile number is required"},
                {"email", "[^@\\s]+@[^@\\s]+\\.[^@\\s]+", "A valid email is required"},
                {"birth-date", "([0-9]{4}-[0-9]{2}-[0-9]{2})?", "The birth date must be yyyy-MM-dd"}};
        for (String[] check : checks) {
            if (body.has(check[0]) && !Api.string(body, check[0]).matches(check[1])) {
                return Reply.error(422, "invalid_" + check[0], check[2]);
            }
        }
        JsonObject attributes = customer.getAsJsonObject("attributes");
        for (String key : new String[]{"first-name", "last-name", "mobile", "email", "gender", "birth-date"}) {
            if (body.has(key) && !body.get(key).isJsonNull() && !(key.equals("birth-date") && Api.string(body, key).isEmpty())) {
                attributes.addProperty(key, Api.string(body, key));
            }
        }
        return Reply.data(customer);
    }

    private Reply password(Request r) {
        JsonObject customer = owner(r, r.group(1));
        if (customer == null) {
            return unauthorized();
        }
        JsonObject body = r.attributes();
        String id = Api.string(customer, "id");
        if (!store.checkPassword(id, Api.string(body, "current-password"))) {
            return Reply.error(422, "wrong_password", "The current password is incorrect");
        }
        String password = Api.string(body, "new-password");
        if (password.length() < 8) {
            return Reply.error(422, "password_too_short", "The new password must have at least 8 characters");
        }
        store.passwords.put(id, password);
        return Reply.data(customer);
    }

    private Reply deleteAccount(Request r) {
        JsonObject customer = owner(r, "me");
        if (customer == null) {
            return unauthorized();
        }
        String id = Api.string(customer, "id");
        store.customers.remove(id);
        store.passwords.remove(id);
        store.tokens.values().removeIf(id::equals);
        return Reply.data(new JsonObject());
    }

    private Reply rewards(Request r) {
        JsonObject customer = owner(r, r.group(1));
        if (customer == null) {
            return unauthorized();
        }
        JsonObject attributes = new JsonObject();
        attributes.addProperty("points-by-purchase", (double) points(Api.string(customer, "id"), true));
        JsonObject reward = new JsonObject();
        reward.addProperty("id", Api.string(customer, "id"));
        reward.add("attributes", attributes);
        return Reply.data(reward);
    }

    /** The customer's points: all collected (accumulated), or the balance (collected less redeemed). */
    private int points(String customerId, boolean accumulated) {
        int points = 0;
        for (JsonElement t : transactions.getOrDefault(customerId, new JsonArray())) {
            boolean collected = "collection".equals(Api.string(t.getAsJsonObject(), "type"));
            int value = t.getAsJsonObject().get("points").getAsInt();
            points += collected ? value : accumulated ? 0 : -value;
        }
        return points;
    }

    /** The loyalty account: balance in points and money, points accumulated, and the tier reached. */
    private JsonObject loyalty(String customerId) {
        int accumulated = points(customerId, true);
        int balance = points(customerId, false);
        JsonObject tier = new JsonObject();
        for (JsonElement t : tiers) {
            JsonObject each = t.getAsJsonObject();
            if (accumulated >= each.get("start-point").getAsInt()) {
                tier.addProperty("name", Api.string(each, "name"));
                tier.addProperty("image-url", Api.string(each, "image-url"));
            }
        }
        JsonObject attributes = new JsonObject();
        attributes.add("tier", tier);
        attributes.addProperty("current-balance", balance);
        attributes.addProperty("current-balance-amount", Math.round(balance * pointValue * 100) / 100.0);
        attributes.addProperty("points-accumulated", accumulated);
        JsonObject loyalty = new JsonObject();
        loyalty.addProperty("id", customerId);
        loyalty.addProperty("type", "loyalty");
        loyalty.add("attributes", attributes);
        return loyalty;
    }

    /** The customer's cards (of one gateway, if named). */
    private Reply cards(Request r) {
        String id = r.query.getOrDefault("customer-id", "");
        if (owner(r, id) == null) {
            return unauthorized();
        }
        String gateway = r.query.getOrDefault("gateway", "");
        JsonArray list = new JsonArray();
        for (JsonElement card : cards.getOrDefault(id, new JsonArray())) {
            if (gateway.isEmpty() || gateway.equals(Api.string(card.getAsJsonObject().getAsJsonObject("attributes"), "gateway"))) {
                list.add(card);
            }
        }
        return Reply.data(list);
    }

    private Reply deleteCard(Request r) {
        if (owner(r, r.group(1)) == null) {
            return unauthorized();
        }
        JsonArray list = cards.getOrDefault(r.group(1), new JsonArray());
        for (int i = 0; i < list.size(); i++) {
            if (r.group(2).equals(Api.string(list.get(i).getAsJsonObject(), "id"))) {
                list.remove(i);
                return Reply.data(new JsonObject());
            }
        }
        return Reply.error(404, "unknown_card", "Unknown card " + r.group(2));
    }

    /** One page of the points history, oldest first ("asc") or newest first ("desc"). */
    private Reply history(Request r) {
        if (owner(r, r.group(1)) == null) {
            return unauthorized();
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement t : transactions.getOrDefault(r.group(1), new JsonArray())) {
            list.add(t.getAsJsonObject());
        }
        boolean ascending = !"desc".equals(r.query.getOrDefault("sort", "desc"));
        list.sort((a, b) -> (ascending ? 1 : -1) * Api.string(a, "created-at").compareTo(Api.string(b, "created-at")));
        return page(list, r);
    }

    private static Reply page(List<JsonObject> list, Request r) {
        int page = Math.max(1, Integer.parseInt(r.query.getOrDefault("page", "1")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            data.add(list.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", list.size());
        pagination.addProperty("total_pages", Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        pagination.addProperty("current_page", page);
        JsonObject meta = new JsonObject();
        meta.add("pagination", pagination);
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.add("meta", meta);
        return Reply.ok(body);
    }

    private JsonArray notificationsOf(Request r) {
        JsonObject customer = store.customerForToken(r.token());
        return customer == null ? null : notifications.computeIfAbsent(Api.string(customer, "id"), k -> new JsonArray());
    }

    /** The customer's notifications, newest first, by page. */
    private Reply notifications(Request r) {
        JsonArray all = notificationsOf(r);
        if (all == null) {
            return unauthorized();
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement n : all) {
            list.add(n.getAsJsonObject());
        }
        list.sort((a, b) -> created(b).compareTo(created(a)));
        return page(list, r);
    }

    private static String created(JsonObject notification) {
        return Api.string(notification.getAsJsonObject("attributes"), "created-at");
    }

    /** One notification; opening it marks it read. */
    private Reply openNotification(Request r) {
        JsonArray all = notificationsOf(r);
        if (all == null) {
            return unauthorized();
        }
        for (JsonElement n : all) {
            JsonObject notification = n.getAsJsonObject();
            if (r.group(1).equals(Api.string(notification, "id"))) {
                JsonObject attributes = notification.getAsJsonObject("attributes");
                if (attributes.get("read-at") == null || attributes.get("read-at").isJsonNull()) {
                    attributes.addProperty("read-at", java.time.LocalDateTime.now().withNano(0).toString());
                }
                return Reply.data(notification);
            }
        }
        return Reply.error(404, "unknown_notification", "Unknown notification " + r.group(1));
    }

    /** Deletes one notification, or all of them ("all"). */
    private Reply deleteNotification(Request r) {
        JsonArray all = notificationsOf(r);
        if (all == null) {
            return unauthorized();
        }
        int before = all.size();
        for (int i = all.size() - 1; i >= 0; i--) {
            if ("all".equals(r.group(1)) || r.group(1).equals(Api.string(all.get(i).getAsJsonObject(), "id"))) {
                all.remove(i);
            }
        }
        return before == all.size() && !"all".equals(r.group(1))
                ? Reply.error(404, "unknown_notification", "Unknown notification " + r.group(1)) : Reply.data(new JsonObject());
    }

    private JsonObject campaignsOf(Request r) {
        JsonElement app = campaigns.get(r.header("Solo-App"));
        return app == null ? null : app.getAsJsonObject();
    }

    /** The application's campaigns with their promotions in "included". */
    private Reply campaigns(Request r) {
        JsonObject app = campaignsOf(r);
        JsonObject body = new JsonObject();
        body.add("data", app == null ? new JsonArray() : app.getAsJsonArray("campaigns"));
        body.add("included", app == null ? new JsonArray() : app.getAsJsonArray("promotions"));
        return Reply.ok(body);
    }

    /**
     * Claims a campaign for the signed-in customer: an eligible one answers with its promotion's menu
     * item, as the JSON:API item endpoints give one (texts in the request's language).
     */
    private Reply claim(Request r) throws IOException {
        if (store.customerForToken(r.token()) == null) {
            return unauthorized();
        }
        JsonObject app = campaignsOf(r);
        JsonObject campaign = app == null ? null : find(app.getAsJsonArray("campaigns"), r.group(1));
        if (campaign == null) {
            return Reply.error(404, "unknown_campaign", "Unknown campaign " + r.group(1));
        }
        if (!campaign.getAsJsonObject("attributes").get("is-eligible").getAsBoolean()) {
            return Reply.error(422, "not_eligible", "You are not eligible to claim the promotion.");
        }
        JsonObject promotion = find(app.getAsJsonArray("promotions"), Api.string(campaign.getAsJsonObject("attributes"), "promotion-id"));
        String itemId = Api.string(promotion.getAsJsonObject("attributes"), "item-id");
        String menuRef = Api.string(store.application(r.header("Solo-App")).getAsJsonObject("application").getAsJsonObject("attributes"), "menu-ref");
        for (JsonElement category : Store.read("menus/" + menuRef + ".json").getAsJsonObject().getAsJsonArray("data")) {
            for (JsonElement item : category.getAsJsonObject().getAsJsonObject("attributes").getAsJsonArray("items")) {
                if (itemId.equals(Api.string(item.getAsJsonObject(), "id"))) {
                    JsonObject attributes = new JsonObject();
                    String language = r.header("Accept-Language").startsWith("ar") ? "ar" : "en";
                    for (String key : new String[]{"name", "description"}) {
                        JsonObject text = item.getAsJsonObject().getAsJsonObject(key);
                        attributes.addProperty(key, Api.string(text, text.has(language) ? language : "en"));
                    }
                    for (String key : new String[]{"image-uri", "price", "list-price", "location-prices", "display-order", "enabled",
                            "calories", "calorie-count", "is-combo"}) {
                        if (item.getAsJsonObject().has(key)) {
                            attributes.add(key, item.getAsJsonObject().get(key));
                        }
                    }
                    attributes.addProperty("category-id", Api.string(category.getAsJsonObject().getAsJsonObject("attributes").getAsJsonObject("category"), "id"));
                    JsonObject menuItem = new JsonObject();
                    menuItem.addProperty("id", itemId);
                    menuItem.addProperty("type", "items");
                    menuItem.add("attributes", attributes);
                    JsonArray data = new JsonArray();
                    data.add(menuItem);
                    return Reply.data(data);
                }
            }
        }
        return Reply.error(404, "unknown_item", "The promotion's item is not on the menu");
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement each : list) {
            if (id.equals(Api.string(each.getAsJsonObject(), "id"))) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    /** The content pages (all, or the one a slug names), each with the URL it is shown from. */
    private Reply cmsPages(Request r) {
        String slug = r.query.getOrDefault("slug", "");
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonElement> page : pages.entrySet()) {
            if (slug.isEmpty() || slug.equals(page.getKey())) {
                JsonObject attributes = new JsonObject();
                attributes.addProperty("slug", page.getKey());
                attributes.addProperty("title", Api.string(page.getValue().getAsJsonObject(), "title"));
                attributes.addProperty("url", "https://cdn.storefront.example/pages/" + page.getKey() + ".html");
                JsonObject each = new JsonObject();
                each.addProperty("id", page.getKey());
                each.add("attributes", attributes);
                data.add(each);
            }
        }
        return Reply.data(data);
    }

    private Reply page(Request r) {
        JsonElement page = pages.get(r.group(1));
        if (page == null) {
            return Reply.error(404, "unknown_page", "Unknown page " + r.group(1));
        }
        String title = Api.string(page.getAsJsonObject(), "title");
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + Api.string(page.getAsJsonObject(), "body") + "</body></html>");
    }

    /** An order's chat: its messages, oldest first, and the driver's number in meta. */
    private Reply chat(Request r) {
        if (store.customerForToken(r.token()) == null) {
            return unauthorized();
        }
        JsonObject chat = chats.get(r.group(1));
        if (chat == null) {
            return Reply.error(404, "unknown_order", "No chat for order " + r.group(1));
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("driver-mobile", Api.string(chat, "driver-mobile"));
        JsonObject body = new JsonObject();
        body.add("data", chat.getAsJsonArray("messages"));
        body.add("meta", meta);
        return Reply.ok(body);
    }

    private Reply sendChat(Request r) {
        if (store.customerForToken(r.token()) == null) {
            return unauthorized();
        }
        JsonObject chat = chats.get(r.group(1));
        if (chat == null) {
            return Reply.error(404, "unknown_order", "No chat for order " + r.group(1));
        }
        JsonObject body = r.attributes();
        if (Api.string(body, "message").trim().isEmpty()) {
            return Reply.error(422, "message_missing", "message is required");
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", store.newId());
        message.addProperty("sender", "customer");
        message.addProperty("title", Api.string(body, "title"));
        message.addProperty("message", Api.string(body, "message"));
        message.addProperty("created-at", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        chat.getAsJsonArray("messages").add(message);
        return Reply.data(message);
    }
}
