/*
 * Captures List<Rating> as a runtime type for Gson to deserialize arrays into.
 */
package app.orders;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

class RatingListTypeToken extends TypeToken<List<Rating>> {
    public RatingListTypeToken() {
    }
}
