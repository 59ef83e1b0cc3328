/*
 * Gson type token resolving to Application, used when getApplication() deserializes the response.
 */
package app.startup;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Application;

class ApplicationTypeToken extends TypeToken<Application> {
    public ApplicationTypeToken() {}
}
