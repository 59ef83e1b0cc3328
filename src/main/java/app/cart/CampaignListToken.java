/*
 * Gson type token for List<Campaign>, used when the campaigns response's data array is parsed.
 */
package app.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.List;

class CampaignListToken extends TypeToken<List<Campaign>> {
}
