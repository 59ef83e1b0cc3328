/*
 * Gson type token for one Rating, used for each included entry in OrderFeedbackCallback.
 */
package order.tracking;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Rating;

class RatingTypeToken extends TypeToken<Rating> {
    public RatingTypeToken() {
    }
}
