/*
 * Keeps cookies in a map for the life of the jar, so nothing survives a restart. Both methods are
 * synchronized, so one instance can serve calls from several threads.
 */
package network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The cookies of the image client (UnsafeAppGlideModule), kept in memory for the app's run: each
 * response's cookies replace those of the same name, domain and path; a request gets the unexpired
 * ones that match its URL.
 */
public class InMemoryCookieJar implements CookieJar {
    private final Map<String, Cookie> cookies = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        for (Cookie cookie : received) {
            // The key joins name, domain and path with "|". A later cookie with the same three
            // values replaces the earlier one, even if the new one is already expired.
            cookies.put(cookie.name() + "|" + cookie.domain() + "|" + cookie.path(), cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        long now = System.currentTimeMillis();
        // Expired cookies are purged only here, when a request loads. A cookie whose expiry equals
        // the current time is still sent.
        cookies.values().removeIf(cookie -> cookie.expiresAt() < now);
        for (Cookie cookie : cookies.values()) {
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }
}
