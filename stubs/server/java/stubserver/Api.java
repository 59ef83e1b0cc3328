package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * The backend's routes, each computing its answer from the store.
 */
final class Api {
    private final StubServer server;
    private final Store store;

    Api(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        // The content host: translations and each application's content (its countries).
        server.route("GET", "/content/(staging|production)/storefront-app2\\.json", r -> Reply.ok(store.translations));
        server.route("GET", "/content/(staging|production)/app-(.+)\\.json", this::content);
        // The application the Solo-App header names, or the one a key names.
        server.route("GET", "/application", r -> application(r.header("Solo-App")));
        server.route("GET", "/applications/([^/]+)", r -> application(r.group(1)));
        server.route("GET", "/sliders", this::sliders);
        server.route("GET", "/menus/([^/]+)", this::menu);
        server.route("POST", "/devices", this::registerDevice);
        server.route("GET", "/customers/me", this::me);
        server.route("GET", "/customers/([^/]+)/settings", this::settings);
        MenuApi.register(server);
        FirstScreensApi.register(server);
        new AuthApi(server).register();
        SubscriptionApi.register(server);
        OrdersApi.register(server);
        new OrderTypeApi(server).register();
        AccountApi.register(server);
        HubApi.register(server);
        CartApi.register(server);
        ListsApi.register(server);
    }

    private Reply content(Request r) {
        if (store.application(r.group(2)) == null) {
            return Reply.error(404, "not_found", "No content for " + r.group(2));
        }
        JsonObject body = new JsonObject();
        body.add("data", store.countries);
        return Reply.ok(body);
    }

    /** The application with its concept and popup in "included". */
    private Reply application(String key) {
        JsonObject app = store.application(key);
        if (app == null) {
            return Reply.error(404, "unknown_application", "Unknown application " + key);
        }
        JsonObject body = new JsonObject();
        body.add("data", app.get("application"));
        JsonArray included = new JsonArray();
        included.add(app.get("concept"));
        if (app.has("popup")) {
            included.add(app.get("popup"));
        }
        body.add("included", included);
        return Reply.ok(body);
    }

    private Reply sliders(Request r) {
        JsonElement list = store.sliders.get(r.header("Solo-App"));
        return Reply.data(list == null ? new JsonArray() : list);
    }

    private Reply menu(Request r) throws IOException {
        if (store.applicationWithMenu(r.group(1)) == null) {
            return Reply.error(404, "unknown_menu", "Unknown menu " + r.group(1));
        }
        return Reply.ok(Store.read("menus/" + r.group(1) + ".json"));
    }

    /**
     * Registers a device for push: for a known customer id the device joins that customer; else a
     * guest customer is created for it. Answers with the customer.
     */
    private Reply registerDevice(Request r) {
        JsonObject body = r.attributes();
        String deviceId = string(body, "device-id");
        if (deviceId.isEmpty()) {
            return Reply.error(422, "device_id_missing", "device-id is required");
        }
        JsonObject customer = store.customers.get(string(body, "customer-id"));
        if (customer == null) {
            JsonObject device = store.devices.get(deviceId);
            customer = device == null ? null : store.customers.get(string(device, "customer-id"));
        }
        if (customer == null) {
            customer = new JsonObject();
            customer.addProperty("id", store.newId());
            customer.addProperty("type", "customer");
            JsonObject attributes = new JsonObject();
            attributes.addProperty("guest", true);
            attributes.addProperty("mobile", string(body, "mobile"));
            customer.add("attributes", attributes);
            store.customers.put(customer.get("id").getAsString(), customer);
        }
        JsonObject device = new JsonObject();
        device.addProperty("push-token", string(body, "token"));
        device.addProperty("customer-id", customer.get("id").getAsString());
        store.devices.put(deviceId, device);
        return Reply.data(customer);
    }

    private Reply me(Request r) {
        JsonObject customer = store.customerForToken(r.token());
        return customer == null ? Reply.error(401, "unauthorized", "Invalid or expired token") : Reply.data(customer);
    }

    private Reply settings(Request r) {
        JsonObject customer = store.customers.get(r.group(1));
        if (customer == null) {
            return Reply.error(404, "unknown_customer", "Unknown customer " + r.group(1));
        }
        JsonElement loyalty = customer.get("loyalty");
        return Reply.data(loyalty == null ? new JsonObject() : loyalty);
    }

    static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
