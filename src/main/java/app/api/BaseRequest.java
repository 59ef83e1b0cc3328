/*
 * Base for the API wrappers: enqueue records the latest call in the public call field and routes
 * its result through BaseCallback.
 */
package app.api;

import api.ApiCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class BaseRequest {
    public Call<ResponseBody> call;

    public final void enqueue(Call<ResponseBody> apiCall, ApiCallback callback) {
        this.call = apiCall;
        apiCall.enqueue(new BaseCallback(callback));
    }
}
