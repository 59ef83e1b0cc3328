/*
 * Carries the Loyalty type for Gson when AuthState parses the stored customer_loyalty JSON.
 */
package app.cache;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Loyalty;

class LoyaltyTypeToken extends TypeToken<Loyalty> {
}
