package app.api;

import java.io.IOException;
import java.util.Map;

import kh.ApiClient;
import kh.ApiConfig;

import kn.Interceptor;
import kn.Request;
import kn.Response;

import mh.HeaderService;

import org.jetbrains.annotations.NotNull;

public final class StoreLocationApi extends BaseRequest {
    @NotNull
    public static final StoreLocationApi INSTANCE = new StoreLocationApi();
    @NotNull
    public static final HeaderService service;

    static {
        // The static initializer runs once per class load, so only one interceptor is added.
        ApiClient client = ApiClient.INSTANCE;
        // Replaces every configured header on each outgoing request.
        Interceptor interceptor = new Interceptor() {
            @Override
            @NotNull
            public final Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = new Request.Builder(request);
                // Headers are read from ApiConfig on every request, so later config changes apply
                // without rebuilding the service.
                for (Map.Entry<String, String> entry : ApiConfig.INSTANCE.headers().entrySet()) {
                    String name = entry.getKey();
                    // Removing first leaves one value per configured name instead of adding a
                    // duplicate.
                    builder.headers.removeAll(name);
                    builder.a(entry.getKey(), entry.getValue());
                }
                return chain.proceed(builder.build());
            }
        };
        client.interceptors.add(interceptor);
        // The service is created after the interceptor is registered.
        service = client.create(HeaderService.class);
    }
}
