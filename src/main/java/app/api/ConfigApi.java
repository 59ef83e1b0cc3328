/*
 * Wraps the config endpoints over one Retrofit service chosen by the constructor's variant. Each
 * method casts that service to the interface it needs and enqueues through BaseRequest.
 */
package app.api;

import com.google.gson.JsonObject;

import java.util.HashMap;

import api.ApiCallback;
import api.ApiClient;
import api.ApiConfig;
import api.ApiLocale;
import mh.ConfigAltService;
import mh.ConfigService;
import mh.ConfigQueryService;

public final class ConfigApi extends BaseRequest {
    public Object api = ApiClient.INSTANCE.create(ConfigQueryService.class);

    /**
     * Variant 1 keeps the ConfigQueryService from the field initializer, 2 selects
     * ConfigAltService and any other value ConfigService. createDefault passes 0 and createAlt
     * passes 1.
     */
    public ConfigApi(int variant) {
        if (variant != 1) {
            if (variant != 2) {
                this.api = ApiClient.INSTANCE.create(ConfigService.class);
                return;
            }
            this.api = ApiClient.INSTANCE.create(ConfigAltService.class);
        }
    }

    /**
     * Casts to ConfigService, so the instance must come from a variant other than 1 or 2, such as
     * createDefault. It builds its own header map rather than using ApiConfig.headers().
     */
    public final void fetchWithHeaders(ApiCallback callback) {
        Object instance = this.api;
        ApiConfig config = ApiConfig.INSTANCE;
        ApiLocale locale = ApiLocale.INSTANCE;

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Solo-App", ApiConfig.INSTANCE.appId);
        headers.put("Accept-Language", locale.language());
        headers.put("User-Agent", config.userAgent);

        call = ((ConfigService) instance).getConfig(headers);
        enqueue(call, callback);
    }

    /**
     * Casts to ConfigQueryService, so it needs variant 1, as from createAlt.
     */
    public final void fetchByCode(String code, ApiCallback callback) {
        enqueue(((ConfigQueryService) this.api).getByCode(code, ApiConfig.INSTANCE.headers()), callback);
    }

    public final void postJson(JsonObject body, ApiCallback callback) {
        enqueue(((ConfigService) this.api).postJson(ApiConfig.INSTANCE.headers(), body), callback);
    }

    public static final ConfigApi createDefault() {
        return new ConfigApi(0);
    }

    public static final ConfigApi createAlt() {
        return new ConfigApi(1);
    }
}
