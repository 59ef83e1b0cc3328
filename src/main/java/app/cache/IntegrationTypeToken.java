/*
 * Gives Gson the Integration type when getIntegration parses the stored JSON.
 */
package app.cache;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Integration;

class IntegrationTypeToken extends TypeToken<Integration> {
}
