/*
 * Gives Gson the Promotion type for the cached campaign promotion.
 */
package app.cache;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Promotion;

class PromotionTypeToken extends TypeToken<Promotion> {
}
