/*
 * Reads the plans and the seed addresses at registration, adding seed addresses only for customers
 * the store lacks; a token naming a different customer gets 401, the same as a missing token.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/**
 * Meal subscriptions: the plans on offer, and the signed-in customer's saved addresses that a
 * plan's meals are delivered to.
 */
final class SubscriptionApi {
    private final Store store;
    private final JsonArray plans;

    private SubscriptionApi(Store store) throws IOException {
        this.store = store;
        plans = Store.read("subscription-plans.json").getAsJsonArray();
        for (Map.Entry<String, JsonElement> seed : Store.read("customer-addresses.json").getAsJsonObject().entrySet()) {
            store.addresses.putIfAbsent(seed.getKey(), seed.getValue().getAsJsonArray().deepCopy());
        }
    }

    static void register(StubServer server) {
        SubscriptionApi api;
        try {
            api = new SubscriptionApi(server.store);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.route("GET", "/subscription-plans", r -> Reply.data(api.plans));
        server.route("GET", "/customers/([^/]+)/addresses", api::addresses);
    }

    /** Only the customer that the request's token names may read their addresses. */
    private Reply addresses(Request r) {
        JsonObject customer = store.customerForToken(r.token());
        if (customer == null || !customer.get("id").getAsString().equals(r.group(1))) {
            return Reply.error(401, "unauthorized", "Invalid or expired token");
        }
        JsonArray list = store.addresses.get(r.group(1));
        return Reply.data(list == null ? new JsonArray() : list);
    }
}
