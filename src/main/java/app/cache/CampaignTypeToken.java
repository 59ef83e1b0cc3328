/*
 * Gives Gson the Campaign type when getCampaign parses the stored JSON.
 */
package app.cache;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;

class CampaignTypeToken extends TypeToken<Campaign> {
}
