package network;

import api.ApiCallback;
import app.api.ConfigApi;

/**
 * Loads the application the app runs as (its attributes, concept and popup).
 */
public final class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void fetchApplication(ApiCallback callback) {
        ConfigApi.createDefault().fetchWithHeaders(callback);
    }
}
