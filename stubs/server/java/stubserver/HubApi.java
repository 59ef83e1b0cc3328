package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/** The hub screens' routes: a concept by its key (the concept picker), the feedback form's message. */
final class HubApi {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern FIELD = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    static void register(StubServer server) {
        Store store = server.store;
        server.route("GET", "/concepts/([^/]+)", r -> concept(store, r));
        server.route("POST", "/feedback", r -> feedback(store, r));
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

    /** A multipart form: its text fields as sent, an attached file by its name; name, email and body are required. */
    private static Reply feedback(Store store, Request r) {
        Matcher boundary = BOUNDARY.matcher(r.header("Content-Type"));
        if (!boundary.find()) {
            return Reply.error(415, "multipart_expected", "The feedback is sent as a multipart form");
        }
        JsonObject entry = new JsonObject();
        for (String part : r.body.split(Pattern.quote("--" + boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher field = FIELD.matcher(split < 0 ? "" : part.substring(0, split));
            if (field.find()) {
                String value = part.substring(split + 4);
                entry.addProperty(field.group(1), field.group(2) != null ? field.group(2)
                        : value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        for (String required : new String[]{"name", "email", "body"}) {
            if (Api.string(entry, required).isEmpty()) {
                return Reply.error(422, required + "_missing", required + " is required");
            }
        }
        entry.addProperty("application", r.header("Solo-App"));
        synchronized (store) {
            store.feedback.add(entry);
        }
        return Reply.data(entry);
    }
}
