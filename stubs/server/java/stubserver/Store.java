package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stub backend's data: what the data files hold (applications, concepts, countries, menus,
 * translations, sliders, seed customers) and what requests have stored since (customers, their
 * tokens, devices).
 */
public final class Store {
    final JsonObject translations;
    final JsonArray countries;
    final JsonObject applications;
    final JsonObject sliders;
    final Map<String, JsonObject> customers = new LinkedHashMap<>();
    final Map<String, String> passwords = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    public final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** The verification code each customer (by id) was last sent, until it is used. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** The last message sent to each mobile number (codes, new passwords). */
    public final Map<String, String> outbox = new LinkedHashMap<>();
    /** Each customer's favourite items (JSON:API favorites), by customer id. */
    public final Map<String, JsonArray> favorites = new LinkedHashMap<>();
    /** Each customer's saved addresses (JSON:API objects), by customer id. */
    public final Map<String, JsonArray> addresses = new LinkedHashMap<>();
    /** Orders, their statuses, ratings and realtime channels (OrderBook). */
    public final OrderBook orders;
    public final OrderTypeData orderTypes = new OrderTypeData();
    private int nextId = 1000;

    private Store() throws IOException {
        translations = read("translations.json").getAsJsonObject();
        countries = read("countries.json").getAsJsonArray();
        applications = read("applications.json").getAsJsonObject();
        sliders = read("sliders.json").getAsJsonObject();
        orders = new OrderBook(this);
        for (JsonElement seed : read("customers.json").getAsJsonArray()) {
            JsonObject customer = seed.getAsJsonObject().deepCopy();
            String password = customer.remove("password").getAsString();
            String id = customer.get("id").getAsString();
            customers.put(id, customer);
            passwords.put(id, password);
        }
    }

    static Store load() throws IOException {
        return new Store();
    }

    /** A data file: from the folder -Dstub.data names, else from the class path (stubserver/). */
    static JsonElement read(String name) throws IOException {
        String folder = System.getProperty("stub.data");
        if (folder != null) {
            return JsonParser.parseString(Files.readString(Paths.get(folder, name)));
        }
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/" + name)) {
            if (in == null) {
                throw new IOException("missing data file " + name);
            }
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    /** Signs the customer in: a fresh token that names them. */
    public String issueToken(String customerId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, customerId);
        return token;
    }

    /** The customer with this id (the API's JSON:API object), or null. */
    public JsonObject customer(String id) {
        return customers.get(id);
    }

    /** Whether password is the customer's (by id). */
    public boolean checkPassword(String customerId, String password) {
        return password != null && password.equals(passwords.get(customerId));
    }

    JsonObject customerForToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : customers.get(id);
    }

    /** The application (its JSON:API object, concept, popup and menu) with this key, or null. */
    public JsonObject application(String key) {
        return applications.has(key) ? applications.getAsJsonObject(key) : null;
    }

    /** The application whose menu-ref is ref, or null. */
    JsonObject applicationWithMenu(String ref) {
        for (Map.Entry<String, JsonElement> entry : applications.entrySet()) {
            JsonObject attributes = entry.getValue().getAsJsonObject().getAsJsonObject("application")
                    .getAsJsonObject("attributes");
            if (ref.equals(attributes.get("menu-ref").getAsString())) {
                return entry.getValue().getAsJsonObject();
            }
        }
        return null;
    }
}
