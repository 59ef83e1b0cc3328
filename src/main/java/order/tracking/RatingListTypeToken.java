/*
 * Gson type token for List<Rating>, which RatingsLoadCallback uses to decode the data array.
 */
package order.tracking;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

class RatingListTypeToken extends TypeToken<List<Rating>> {
    public RatingListTypeToken() {
    }
}
