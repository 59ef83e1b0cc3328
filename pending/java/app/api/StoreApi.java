package app.api;

import kh.ApiCallback;
import mh.StoreService;

public final class StoreApi extends BaseRequest {
    public StoreService api;

    /**
     * The service type is fixed, so unlike the other clients there is no cast to get wrong.
     */
    public StoreApi() {
        this.api = kh.ApiClient.INSTANCE.create(StoreService.class);
    }

    public final void fetchByTerm(String term, ApiCallback callback) {
        // Headers are read fresh on each call.
        enqueue(this.api.getByTerm(term, kh.ApiConfig.INSTANCE.headers()), callback);
    }

    public final void fetchByRange(String orderType, String branchId, ApiCallback callback) {
        enqueue(this.api.getByRange(orderType, branchId, kh.ApiConfig.INSTANCE.headers()), callback);
    }
}
