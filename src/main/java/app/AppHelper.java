/*
 * Static helpers shared across screens: the backend address and application key, Gson and logging
 * shortcuts, a check that lets only ordinary throwables pass, and date and time formatting for the
 * cart and checkout. Several methods are aliases that return the same value under the names
 * different screens call.
 */
package app;

import android.content.Context;
import android.util.Log;

import app.cache.AppCache;

import com.google.gson.Gson;

import org.json.JSONObject;

import util.GsonFactory;
import util.NoArgDefault;

/**
 * Small app-wide helpers: the backend's address and key, the app's Gson, and logging.
 */
public final class AppHelper {
    /** The backend; the setting app.host.map can send its host elsewhere. */
    public static final String BASE_URL = "https://api.storefront.example/v1/";
    /** The application the app runs as until a country's application is chosen. */
    public static final String DEFAULT_APPLICATION_KEY = "app-sa";

    private AppHelper() {
    }

    /** The backend in use: BASE_URL unless the main screen's hidden switch chose another (ProductionSwitchListener). */
    public static String baseUrl = BASE_URL;

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getEnvironmentUrl() {
        return baseUrl;
    }

    /** The key of the chosen country's application, else the default one. */
    public static String getApplicationKey() {
        AppCache cache = AppCache.getInstance();
        // With no AppCache yet, or no saved Application_Key, the default key is returned.
        return cache == null ? DEFAULT_APPLICATION_KEY
                : cache.prefs.getString("Application_Key", DEFAULT_APPLICATION_KEY);
    }

    /** A JSON file the app keeps (see NoArgDefault.loadJson); an empty object when there is none. */
    public static JSONObject readJsonAsset(Context context, String name) {
        JSONObject json = NoArgDefault.loadJson(context, name);
        // A null result becomes an empty JSONObject, so callers never get null here.
        return json == null ? new JSONObject() : json;
    }

    public static Gson createGson() {
        return GsonFactory.createGson();
    }

    public static void logObject(Object object) {
        Log.d("App", String.valueOf(object));
    }

    /** Lets errors that no code should catch (VM errors, linkage errors) go on. */
    public static void rethrowFatal(Throwable error) {
        // Any other throwable returns normally so the caller can handle it; only VM, thread-death
        // and linkage errors are rethrown, each as its own type.
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    // The account screens' names: the application's key and the Google sign-in client id.
    public static String getAppKey() {
        return getApplicationKey();
    }

    public static String getGoogleClientId(Context context) {
        return getServerClientId(context);
    }

    /** The key the chat's Firebase app is set up with: the application's key. */
    public static String getDefaultApiKey() {
        return getApplicationKey();
    }

    /** The server client id that Google sign-in asks an id token for. */
    public static String getServerClientId(Context context) {
        // Read from the server_client_id string resource through the given context.
        return context.getString(com.foodbasics.hamburgini.R.string.server_client_id);
    }

    public static String getGoogleSignInClientId(Context context) {
        return getServerClientId(context);
    }

    /** True when the amount has a fraction, e.g. 12.5 but not 12.0. */
    public static boolean isNotWhole(double amount) {
        // Uses the floating remainder: 12.5 % 1 is 0.5, so true; 12.0 % 1 is 0, so false; -2.5
        // gives -0.5 and NaN gives NaN, both true.
        return amount % 1 != 0;
    }

    // Dates and times as the cart and checkout show and send them.
    /** A time of day as "7:30 PM" (English, as the schedule is parsed back). */
    public static String formatTime(java.util.Date date) {
        // A null date gives an empty string; the English locale keeps AM and PM in Latin letters.
        return date == null ? "" : new java.text.SimpleDateFormat("h:mm a", java.util.Locale.ENGLISH).format(date);
    }

    /** A "yyyy-MM-dd" day as "Mon, 5 May"; the text as given when it is not such a day. */
    public static String formatShortDate(String day) {
        try {
            // SimpleDateFormat is lenient by default and parses from the start, so text after the
            // day is ignored; text that doesn't start with a day throws and is caught.
            java.util.Date date = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH).parse(day);
            return new java.text.SimpleDateFormat("EEE, d MMM", java.util.Locale.ENGLISH).format(date);
        } catch (Exception e) {
            // A null day also lands here, since parse throws on null, and becomes an empty string.
            return day == null ? "" : day;
        }
    }

    /** A "yyyy-MM-dd HH:mm[:ss]" time as "Mon, 5 May 7:30 PM"; the text as given otherwise. */
    public static String formatDateTime(String dateTime) {
        // The longer pattern is tried first: a value without seconds fails it at the missing ':'
        // and then matches the shorter one.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                java.util.Date date = new java.text.SimpleDateFormat(pattern, java.util.Locale.ENGLISH).parse(dateTime);
                return new java.text.SimpleDateFormat("EEE, d MMM h:mm a", java.util.Locale.ENGLISH).format(date);
            } catch (Exception ignored) {
            }
        }
        // Reached only when both patterns fail; null becomes an empty string.
        return dateTime == null ? "" : dateTime;
    }

    /** A local "yyyy-MM-dd HH:mm:ss" time as the same time in UTC, in the same form. */
    public static String toUtcDateString(String localDateTime) {
        try {
            // This parser uses the device's default time zone, so the result shifts by the
            // device's offset, three hours back at UTC+3.
            java.text.SimpleDateFormat local = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH);
            java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH);
            utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            return utc.format(local.parse(localDateTime));
        } catch (Exception e) {
            // Text that can't be parsed, including null, is returned as given.
            return localDateTime;
        }
    }

    public static void throwIfFatal(Throwable error) {
        rethrowFatal(error);
    }
}
