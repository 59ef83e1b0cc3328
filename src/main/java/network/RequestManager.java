/*
 * Offers one shared instance, whose fetchApplication loads the application through the default
 * config client with its headers.
 */
package network;

import api.ApiCallback;
import api.ApiClient;
import app.api.BaseRequest;
import app.api.ConfigApi;

import service.CurbsideService;

/**
 * Loads the application the app runs as (its attributes, concept and popup), and runs the curbside
 * requests through api.
 */
public final class RequestManager extends BaseRequest {
    private static final RequestManager INSTANCE = new RequestManager();
    /** The curbside (elvetro) service, made again each time from the client's current settings. */
    public Object api;

    public static RequestManager getInstance() {
        // Every getInstance call overwrites the shared api field, so the change reaches all
        // holders of the instance, not just this caller.
        INSTANCE.api = ApiClient.INSTANCE.create(CurbsideService.class);
        return INSTANCE;
    }

    public void fetchApplication(ApiCallback callback) {
        ConfigApi.createDefault().fetchWithHeaders(callback);
    }
}
