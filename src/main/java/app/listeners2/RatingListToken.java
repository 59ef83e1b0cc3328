/*
 * Gson type token for List<Rating>, used by loadRatings to parse rating topics.
 */
package app.listeners2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.List;

class RatingListToken extends TypeToken<List<Rating>>{
    public RatingListToken() {

    }
}
