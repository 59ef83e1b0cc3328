/*
 * Keeps one list of messages for an order and repeats the fetch on the main thread, three seconds
 * after each answer, until pause. loadMessages drives everything: it stores the order id, cancels
 * any pending repeat, fetches, and show replaces the list and hands it to the view. sendMessage
 * reloads after a successful send, and MessageAdapter reads the same list through getMessageCount
 * and getMessage.
 */
package chat;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.gson.reflect.TypeToken;
import com.ixravel.chat.models.Message;

import org.json.JSONObject;

import java.util.ArrayList;

import api.ApiCallback;
import api.ApiClient;
import app.AppHelper;
import app.cache.AppCache;

/**
 * The chat's messages come from the backend (the order's chat): loaded when the screen asks, then
 * again every few seconds while it shows, so the driver's replies come in; the driver's number
 * comes with them.
 */
public final class ChatPresenterImpl implements ChatPresenter {
    /**
     * Delay between one fetch answer and the next fetch, in milliseconds.
     */
    static final long REFRESH_MS = 3000;

    public final ChatView view;
    /**
     * Shared with the adapter through getMessage, so it is only changed on the main thread, in
     * show.
     */
    public final ArrayList<Message> messages = new ArrayList<>();
    public FirebaseApp app;
    /**
     * Never null: loadMessages turns a null id into an empty string, and an empty id means no
     * order is followed.
     */
    public String orderId = "";
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Re-fetches for whatever order id is current when it runs, not the id it was posted for.
     */
    private final Runnable refresh = () -> loadMessages(orderId);
    /**
     * Checked in both callbacks, so a pause during a fetch still stops the next repeat.
     */
    private boolean paused;

    public ChatPresenterImpl(ChatView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        paused = false;
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    public void setApp(FirebaseApp app) {
        this.app = app;
    }

    @Override
    public void loadMessages(String orderId) {
        // Storing the id first makes the refresh runnable and sendMessage use the new order.
        this.orderId = orderId == null ? "" : orderId;
        // Cancels a pending repeat so that calling again, as sendMessage does, keeps one polling
        // chain rather than starting a second.
        handler.removeCallbacks(refresh);
        // With no order there is no request and no repeat; the view just gets the current list.
        if (this.orderId.isEmpty()) {
            view.showMessages(messages);
            return;
        }
        ApiClient.getInstance().fetchChatMessages(this.orderId, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                show(response);
                if (!paused) {
                    // Reposts only when not paused, so the polling stops at the first answer after
                    // pause.
                    handler.postDelayed(refresh, REFRESH_MS);
                }
            }

            @Override
            public void onError(Object error) {
                AppHelper.logObject(error);
                // On a failed fetch the old list stays and is shown again, and polling goes on.
                view.showMessages(messages);
                if (!paused) {
                    handler.postDelayed(refresh, REFRESH_MS);
                }
            }
        });
    }

    @Override
    public void sendMessage(String title, String text) {
        // Nothing is sent without text or an order; a failed send is only logged.
        if (text.isEmpty() || orderId.isEmpty()) {
            return;
        }
        ApiClient.getInstance().sendChatMessage(orderId, title, text, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                loadMessages(orderId);
            }

            @Override
            public void onError(Object error) {
                AppHelper.logObject(error);
            }
        });
    }

    private void show(Object response) {
        try {
            JSONObject json = new JSONObject(response.toString());
            // Expects the messages under "data"; a parse failure is caught below and leaves the
            // previous list untouched.
            ArrayList<Message> list = AppHelper.createGson().fromJson(json.getJSONArray("data").toString(),
                    new TypeToken<ArrayList<Message>>() { }.getType());
            // The list is cleared only after the whole array parsed, so it is replaced all at
            // once.
            messages.clear();
            messages.addAll(list);
            JSONObject meta = json.optJSONObject("meta");
            // The driver's number comes from meta "driver-mobile"; when it is absent or empty,
            // both the cache and the view keep their previous number.
            String driver = meta == null ? "" : meta.optString("driver-mobile", "");
            if (!driver.isEmpty()) {
                AppCache.getInstance().setLatestDriverNumber(driver);
                view.setDriverNumber(driver);
            }
        } catch (Exception e) {
            AppHelper.logObject(e);
        }
        // Runs on success and on parse failure alike, so the view always gets the current list.
        view.showMessages(messages);
    }

    @Override
    public void pause() {
        paused = true;
        handler.removeCallbacks(refresh);
    }

    @Override
    public int getMessageCount() {
        return messages.size();
    }

    @Override
    public Message getMessage(int position) {
        return messages.get(position);
    }
}
