/*
 * Wraps the list and allergen endpoints over one Retrofit service chosen by the constructor's
 * number, and keeps a lazily built shared allergen instance. Each method casts the service to the
 * interface it needs.
 */
package app.api;

import mh.AllergenService;
import mh.ListAltService;
import mh.ListService;
import api.ApiCallback;
import api.ApiClient;
import api.ApiConfig;

public final class RequestManager extends BaseRequest {
    public static RequestManager sharedInstance;

    public static RequestManager altInstance;

    public Object api = ApiClient.INSTANCE.create(mh.ListApi.class);

    /**
     * 1 keeps the mh.ListApi service, 2 selects AllergenService, 3 ListAltService, and any other
     * value ListService. withListService passes 0 and withListApi passes 1.
     */
    public RequestManager(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    this.api = ApiClient.INSTANCE.create(ListService.class);
                    return;
                }
                this.api = ApiClient.INSTANCE.create(ListAltService.class);
                return;
            }
            this.api = ApiClient.INSTANCE.create(AllergenService.class);
        }
    }

    public final void fetchList(ApiCallback callback) {
        enqueue(((ListService) this.api).getList(ApiConfig.INSTANCE.headers()), callback);
    }

    /**
     * Needs the AllergenService instance, as from allergenInstance; the type argument is fixed to
     * "allergen".
     */
    public final void fetchByAllergen(String str, ApiCallback callback) {
        enqueue(((AllergenService) this.api).getByType(ApiConfig.INSTANCE.headers(), str, "allergen"), callback);
    }

    public static RequestManager withListService() {
        return new RequestManager(0);
    }

    public static RequestManager withListApi() {
        return new RequestManager(1);
    }

    // Lazily creates the shared instance backed by the allergen service.
    public static RequestManager allergenInstance() {
        // Every caller of the shared instance also shares its call field, so each enqueue
        // overwrites the call stored there.
        if (sharedInstance == null) {
            sharedInstance = new RequestManager(2);
        }
        return sharedInstance;
    }
}
