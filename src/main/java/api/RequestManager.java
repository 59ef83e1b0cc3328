/*
 * A shared menu requester: getInstance builds one instance on first use, and every alias returns
 * it. Requests go through BaseRequest's enqueue with the menu service.
 */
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
        // Whatever kind is passed, the instance holds a MenuService built from ApiClient's current
        // client.
        this.service = ApiClient.INSTANCE.create(MenuService.class);
    }

    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager(3);
        }
        return instance;
    }

    // The cart's names: the menu's requests, and the application's (its concept and settings).
    public static RequestManager getMenuInstance() {
        return getInstance();
    }

    public static RequestManager getAppInstance() {
        return getInstance();
    }

    public void getApplication(ApiCallback callback) {
        // Delegates to the RequestManager of the network package, a different class with the same
        // simple name.
        network.RequestManager.getInstance().fetchApplication(callback);
    }

    /** A menu item as a one-item list (data[0]), from the application's menu. */
    public void getMenuItem(String itemId, ApiCallback callback) {
        // The application id and AppCache's menu id pick which menu the item is looked up in.
        enqueue(((services.MenuService) service).getPromotionItem(ApiConfig.INSTANCE.getApplicationId(),
                app.cache.AppCache.getInstance().getMenuId(), itemId), callback);
    }
}
