package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * The first screens' routes: a registered device's language, and its push token when one is sent
 * (the id is the device's, or the customer's that its registration answered with).
 */
final class FirstScreensApi {
    static void register(StubServer server) {
        Store store = server.store;
        server.route("PATCH", "/devices/([^/]+)", r -> language(store, r));
    }

    private static Reply language(Store store, Request r) {
        String id = r.group(1);
        String language = Api.string(r.attributes(), "language");
        if (language.isEmpty()) {
            return Reply.error(422, "language_missing", "language is required");
        }
        JsonObject updated = null;
        for (Map.Entry<String, JsonObject> device : store.devices.entrySet()) {
            if (device.getKey().equals(id) || id.equals(Api.string(device.getValue(), "customer-id"))) {
                device.getValue().addProperty("language", language);
                if (r.attributes().has("token")) {
                    device.getValue().addProperty("push-token", Api.string(r.attributes(), "token"));
                }
                updated = device.getValue();
            }
        }
        return updated == null ? Reply.error(404, "unknown_device", "Unknown device " + id) : Reply.data(updated);
    }
}
