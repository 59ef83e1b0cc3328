package app;

import android.content.Context;
import android.util.Log;

import app.cache.AppCache;

import com.google.gson.Gson;

import util.GsonFactory;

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

    public static String getBaseUrl() {
        return BASE_URL;
    }

    /** The key of the chosen country's application, else the default one. */
    public static String getApplicationKey() {
        AppCache cache = AppCache.getInstance();
        return cache == null ? DEFAULT_APPLICATION_KEY
                : cache.prefs.getString("Application_Key", DEFAULT_APPLICATION_KEY);
    }

    public static Gson createGson() {
        return GsonFactory.createGson();
    }

    public static void logObject(Object object) {
        Log.d("App", String.valueOf(object));
    }

    /** Lets errors that no code should catch (VM errors, linkage errors) go on. */
    public static void rethrowFatal(Throwable error) {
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
        return context.getString(com.foodbasics.hamburgini.R.string.server_client_id);
    }

    public static String getGoogleSignInClientId(Context context) {
        return getServerClientId(context);
    }

    /** True when the amount has a fraction, e.g. 12.5 but not 12.0. */
    public static boolean isNotWhole(double amount) {
        return amount % 1 != 0;
    }
}
