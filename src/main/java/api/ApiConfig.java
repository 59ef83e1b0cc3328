package api;

import app.AppHelper;

import app.cache.AppCache;
import app.cache.AuthState;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers every backend request carries: the application key, the language and, once signed
 * in, the customer's token.
 */
public final class ApiConfig {
    public static final ApiConfig INSTANCE = new ApiConfig();
    public static final ApiConfig instance = INSTANCE;

    public volatile String appId = "";
    public volatile String userAgent = "FoodOrder-Android";

    public Map<String, String> headers() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Solo-App", appId);
        headers.put("Accept-Language", ApiLocale.INSTANCE.language());
        headers.put("User-Agent", userAgent);
        String token = getToken();
        if (!token.isEmpty()) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }

    public Map<String, String> getDefault() {
        return headers();
    }

    /** The application's slider (home banners) id. */
    public String getSliderId() {
        return AppCache.getInstance().prefs.getString("SliderId", "");
    }

    /** The Authorization header's value for the signed-in customer. */
    public String getAuthorization() {
        return "Bearer " + getToken();
    }

    public String getToken() {
        return AuthState.instance == null ? "" : AuthState.instance.getToken();
    }

    // The account screens: the Authorization value and the backend's base URL.
    public String getAuthToken() {
        return "Bearer " + getToken();
    }

    public String getBaseUrl() {
        return AppHelper.getBaseUrl();
    }

    // The headers under the other names the sign-in and order-type screens use.
    public Map<String, String> getApiKey() {
        return headers();
    }

    public Map<String, String> getHeaders() {
        return headers();
    }

    public Map<String, String> getConfigValue() {
        return headers();
    }
}
