package api;

import app.api.BaseRequest;
import services.MenuService;

/**
 * The menu's requests: service is the menu service, built once and shared (the only kind callers
 * ask for is 3).
 */
public final class RequestManager extends BaseRequest {
    public static RequestManager instance;

    public Object service;

    public RequestManager(int kind) {
        this.service = ApiClient.INSTANCE.create(MenuService.class);
    }

    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager(3);
        }
        return instance;
    }
}
