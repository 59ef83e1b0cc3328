/*
 * Polls the chat of the latest order on the main looper and passes each driver message, seen for
 * the first time, to FirebaseService.f, subject to q_2.w. onStartCommand restarts the cycle and
 * poll fetches and parses the messages. Every response, good or bad, schedules the next poll,
 * until the order is gone or onDestroy sets destroyed. The announced set carries state from one
 * poll to the next.
 */
package com.ixravel.chat;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.activity.q_2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.chat.models.Message;
import com.ixravel.firebase.FirebaseService;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import api.ApiCallback;
import api.ApiClient;
import app.AppHelper;
import app.cache.AppCache;

/**
 * Follows the chat of the customer's active order (AppCache's latest order) while it runs: each
 * driver message it has not announced yet shows as a notification, unless the chat screen shows.
 */
public class ChatService extends Service {
    /**
     * This is the delay after each response, not a fixed rate: a reply taking 2 s puts fetches
     * about 7 s apart.
     */
    static final long REFRESH_MS = 5000;

    /**
     * Holds the ids already seen from the driver; it lives only in memory, so a recreated service
     * starts with it empty.
     */
    public final Set<String> announced = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = this::poll;
    private volatile boolean destroyed;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Drops a poll that is already queued, so a second start does not run two cycles side by
        // side.
        handler.removeCallbacks(poll);
        poll();
        return START_STICKY;
    }

    void poll() {
        String order = AppCache.getInstance().getLatestOrder();
        if (order.isEmpty()) {
            stopSelf();
            return;
        }
        ApiClient.getInstance().fetchChatMessages(order, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // org.json is used only to pull out the data array, which Gson then maps to
                    // Message objects; a parse error skips the whole batch, but the next poll is
                    // still scheduled.
                    ArrayList<Message> messages = AppHelper.createGson().fromJson(new JSONObject(response.toString())
                            .getJSONArray("data").toString(), new TypeToken<ArrayList<Message>>() { }.getType());
                    for (Message message : messages) {
                        // The id is recorded before q_2.w is read, so a message seen while that
                        // flag is true is never passed on later.
                        if ("driver".equals(message.getSender()) && announced.add(message.getId()) && !q_2.w) {
                            FirebaseService.f(message.getMessage(), ChatService.this);
                        }
                    }
                } catch (Exception e) {
                    AppHelper.logObject(e);
                }
                if (!destroyed) handler.postDelayed(poll, REFRESH_MS);
            }

            @Override
            public void onError(Object error) {
                AppHelper.logObject(error);
                if (!destroyed) handler.postDelayed(poll, REFRESH_MS);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Set before the callback is removed, so a response still in flight does not queue another
        // poll.
        destroyed = true;
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
