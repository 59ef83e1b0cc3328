/*
 * Loading this class registers a header interceptor with ApiClient and then creates the
 * HeaderService. INSTANCE is built before the static block runs, because static initializers run
 * in textual order.
 */
package app.api;

import java.io.IOException;
import java.util.Map;

import api.ApiClient;
import api.ApiConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import mh.HeaderService;

import org.jetbrains.annotations.NotNull;

public final class StoreLocationApi extends BaseRequest {
    @NotNull
    public static final StoreLocationApi INSTANCE = new StoreLocationApi();
    @NotNull
    public static final HeaderService service;

    static {
        ApiClient client = ApiClient.INSTANCE;
        // Replaces every configured header on each outgoing request.
        Interceptor interceptor = new Interceptor() {
            @Override
            @NotNull
            public final Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                for (Map.Entry<String, String> entry : ApiConfig.INSTANCE.headers().entrySet()) {
                    String name = entry.getKey();
                    // Removing first makes the configured value replace a same-named header
                    // instead of adding a second copy. A header absent from the config is left
                    // untouched.
                    builder.removeHeader(name);
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
                // proceed sends the rebuilt request down the chain; the original Request object
                // stays unchanged.
                return chain.proceed(builder.build());
            }
        };
        ApiClient.addInterceptor(interceptor);
        service = client.create(HeaderService.class);
    }
}
