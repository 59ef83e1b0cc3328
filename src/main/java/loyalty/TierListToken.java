/*
 * Carries the generic List<Tier> type so Gson can map tier arrays.
 */
package loyalty;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.List;

class TierListToken extends TypeToken<List<Tier>> {
    public TierListToken() {}
}
