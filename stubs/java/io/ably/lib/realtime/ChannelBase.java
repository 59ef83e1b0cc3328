package io.ably.lib.realtime;

import io.ably.lib.types.Message;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replacement of the realtime SDK's channel: once subscribed it polls the backend every second
 * for the channel's new messages and hands each to the message listeners (on its own thread);
 * the first answer attaches the channel.
 */
public class ChannelBase {
    private static final OkHttpClient HTTP = new OkHttpClient();
    public final String name;
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<ChannelStateListener, ChannelEvent> stateListeners = new ConcurrentHashMap<>();
    private Thread poller;
    private volatile ChannelState state = ChannelState.attaching;

    ChannelBase(String name) {
        this.name = name;
    }

    public interface MessageListener {
        void onMessage(Message message);
    }

    public void on(ChannelEvent event, ChannelStateListener listener) {
        stateListeners.put(listener, event);
    }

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

    private static String backend() {
        for (String entry : System.getProperty("app.host.map", "").split(",")) {
            int eq = entry.indexOf('=');
            if (eq > 0 && entry.substring(0, eq).trim().equalsIgnoreCase("api.storefront.example")) {
                return entry.substring(eq + 1).trim() + "/v1/";
            }
        }
        return "https://api.storefront.example/v1/";
    }

    private void poll() {
        int after = -1;
        while (!listeners.isEmpty()) {
            HttpUrl url = HttpUrl.get(backend()).newBuilder().addPathSegments("realtime/channels").addPathSegment(name)
                    .addPathSegment("messages").addQueryParameter("after", String.valueOf(after)).build();
            try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful()) {
                    JSONArray messages = new JSONObject(response.body().string()).getJSONArray("data");
                    setState(ChannelState.attached);
                    for (int i = 0; i < messages.length(); i++) {
                        JSONObject m = messages.getJSONObject(i);
                        after = Math.max(after, m.getInt("id"));
                        Message message = new Message();
                        message.id = m.getString("id");
                        message.name = m.getString("name");
                        message.data = m.get("data");
                        listeners.forEach(l -> l.onMessage(message));
                    }
                }
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                setState(ChannelState.failed);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException stop) {
                    return;
                }
            }
        }
        synchronized (this) {
            poller = null;
        }
    }

    private void setState(ChannelState next) {
        if (state == next) {
            return;
        }
        state = next;
        stateListeners.forEach((listener, event) -> {
            if (event == next.getChannelEvent()) {
                listener.onChannelStateChanged(new ChannelStateListener.ChannelStateChange(next));
            }
        });
    }
}
