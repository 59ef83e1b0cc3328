/*
 * Re-initialises ApiClient with a new base URL and concept key while keeping the application key
 * from AppHelper, so later requests go to the chosen concept.
 */
package config;

import android.content.Context;

import api.ApiClient;
import app.AppHelper;

/** Points the backend client at the concept chosen on the concepts screen, within the current application. */
public final class ConceptSwitcher {
    private ConceptSwitcher() {
    }

    public static void switchConcept(Context context, String baseUrl, String conceptKey) {
        ApiClient.init(context, baseUrl, AppHelper.getApplicationKey(), conceptKey);
    }
}
