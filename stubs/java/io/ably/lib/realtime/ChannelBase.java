package io.ably.lib.realtime;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.ably.lib.types.ClientOptions;
import io.ably.lib.types.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Replacement of the realtime SDK's channel: while it has subscribers, a daemon thread long-polls
 * the backend's channel (GET /realtime/channels/{name}/messages?since=N&wait=S on the options'
 * host, which the setting app.host.map may send to another server, read when the channel is made)
 * and hands each new message to the subscribers on that thread. It is attached once the first poll
 * has answered; only messages published after that are delivered. After 30 failed polls in a row
 * (its server gone) it stops and fails.
 */
public class ChannelBase {
    public interface MessageListener {
        void onMessage(Message message);
    }

    public final String name;
    public ChannelState state = ChannelState.initialized;
    private final String endpoint;
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<ChannelEvent, List<ChannelStateListener>> stateListeners = new HashMap<>();
    private Thread poller;

    ChannelBase(ClientOptions options, String name) {
        this.name = name;
        String url;
        try {
            url = mapHost((options.tls ? "https://" : "http://") + options.restHost + "/realtime/channels/"
                    + URLEncoder.encode(name, "UTF-8") + "/messages");
        } catch (IOException e) {
            url = "";
        }
        this.endpoint = url;
    }

    public synchronized void on(ChannelEvent event, ChannelStateListener listener) {
        stateListeners.computeIfAbsent(event, e -> new ArrayList<>()).add(listener);
    }

    public synchronized void off(ChannelStateListener listener) {
        for (List<ChannelStateListener> registered : stateListeners.values()) {
            registered.remove(listener);
        }
    }

    /**
     * Starts polling without entering attaching, unlike Ably, where subscribing takes the channel
     * through attaching to attached, with an event for each.
     */
    public synchronized void subscribe(MessageListener listener) {
        listeners.add(listener);
        if (poller == null) {
            poller = new Thread(this::poll, "realtime-" + name);
            poller.setDaemon(true);
            poller.start();
        }
    }

    public synchronized void unsubscribe(MessageListener listener) {
        listeners.remove(listener);
    }

    /** Drops every subscriber, so the polling thread ends after its current poll. */
    synchronized void close() {
        listeners.clear();
    }

    private void poll() {
        int since = -1;
        int failures = 0;
        while (!listeners.isEmpty() && failures < 30) {
            try {
                JsonArray messages = fetch(since < 0 ? "" : "since=" + since + "&wait=10");
                failures = 0;
                if (since < 0) {
                    since = messages.size() == 0 ? 0 : messages.get(messages.size() - 1).getAsJsonObject().get("serial").getAsInt();
                    setState(ChannelState.attached);
                    continue;
                }
                for (JsonElement element : messages) {
                    JsonObject json = element.getAsJsonObject();
                    since = json.get("serial").getAsInt();
                    Message message = new Message();
                    message.id = json.get("id").getAsString();
                    message.name = json.get("name").getAsString();
                    message.data = json.get("data").getAsString();
                    message.timestamp = json.get("timestamp").getAsLong();
                    for (MessageListener listener : listeners) {
                        listener.onMessage(message);
                    }
                }
            } catch (IOException | RuntimeException e) {
                failures++;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException interrupted) {
                    break;
                }
            }
        }
        synchronized (this) {
            poller = null;
            if (failures >= 30) {
                setState(ChannelState.failed);
            }
        }
    }

    private JsonArray fetch(String query) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint + (query.isEmpty() ? "" : "?" + query)).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(20000);
        try (InputStream in = connection.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data");
        } finally {
            connection.disconnect();
        }
    }

    /** The URL with its scheme, host and port replaced as app.host.map ("host=http://server:port,...") says. */
    static String mapHost(String url) throws IOException {
        URL parsed = new URL(url);
        for (String entry : System.getProperty("app.host.map", "").split(",")) {
            int eq = entry.indexOf('=');
            if (eq > 0 && entry.substring(0, eq).trim().equalsIgnoreCase(parsed.getHost())) {
                String target = entry.substring(eq + 1).trim();
                return target.replaceAll("/+$", "") + parsed.getFile();
            }
        }
        return url;
    }

    private void setState(ChannelState next) {
        ChannelState previous = state;
        state = next;
        List<ChannelStateListener> targets;
        synchronized (this) {
            targets = new ArrayList<>(stateListeners.getOrDefault(next.getChannelEvent(), new ArrayList<>()));
        }
        for (ChannelStateListener listener : targets) {
            listener.onChannelStateChanged(new ChannelStateListener.ChannelStateChange(next.getChannelEvent(), next, previous));
        }
    }
}
