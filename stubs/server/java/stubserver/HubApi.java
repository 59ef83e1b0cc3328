package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

import com.google.gson.JsonElement;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/** The hub screens' routes: a concept by its key (the concept picker). */
final class HubApi {
    static void register(StubServer server) {
        Store store = server.store;
        server.route("GET", "/concepts/([^/]+)", r -> concept(store, r));
    }

    private static Reply concept(Store store, Request r) {
        for (Map.Entry<String, JsonElement> app : store.applications.entrySet()) {
            JsonObject concept = app.getValue().getAsJsonObject().getAsJsonObject("concept");
            if (concept != null && r.group(1).equals(Api.string(concept.getAsJsonObject("attributes"), "key"))) {
                return Reply.data(concept);
            }
        }
        return Reply.error(404, "unknown_concept", "Unknown concept " + r.group(1));
    }
}
