package app.api;

import api.ApiCallback;
import mh.StoreService;

public final class StoreApi extends BaseRequest {
    public StoreService service;

    /**
     * The service type is fixed, so unlike the other clients there is no cast to get wrong.
     */
    public StoreApi() {
        this.service = api.ApiClient.INSTANCE.create(StoreService.class);
    }

    public final void fetchByTerm(String term, ApiCallback callback) {
        // Headers are read fresh on each call.
        enqueue(this.service.getByTerm(term, api.ApiConfig.INSTANCE.headers()), callback);
    }

    public final void fetchByRange(String orderType, String branchId, ApiCallback callback) {
        enqueue(this.service.getByRange(orderType, branchId, api.ApiConfig.INSTANCE.headers()), callback);
    }
}
