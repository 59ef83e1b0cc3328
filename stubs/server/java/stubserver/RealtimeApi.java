package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Reply;

/**
 * The realtime channels (what the realtime SDK replacement reads): each channel keeps the messages
 * published on it, numbered; a reader asks for those after the last number it saw.
 */
public final class RealtimeApi {
    private final Map<String, List<JsonObject>> channels = new LinkedHashMap<>();
    private int nextId = 1;

    void register(StubServer server) {
        server.route("GET", "/realtime/channels/([^/]+)/messages", r -> {
            int after = r.query.containsKey("after") ? Integer.parseInt(r.query.get("after")) : -1;
            JsonArray list = new JsonArray();
            for (JsonObject message : channels.getOrDefault(r.group(1), new ArrayList<>())) {
                if (message.get("id").getAsInt() > after) {
                    list.add(message);
                }
            }
            return Reply.data(list);
        });
    }

    /** Publishes an event (e.g. "Solo\\Order\\Status") with its data on a channel ("solo-" + concept id). */
    public synchronized void publish(String channel, String name, JsonElement data) {
        JsonObject message = new JsonObject();
        message.addProperty("id", nextId++);
        message.addProperty("name", name);
        message.addProperty("data", data.toString());
        channels.computeIfAbsent(channel, k -> new ArrayList<>()).add(message);
    }
}
