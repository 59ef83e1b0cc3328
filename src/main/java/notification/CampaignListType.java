/*
 * Gson type token for ArrayList<Campaign>, used to parse the campaigns reply.
 */
package notification;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.ArrayList;

class CampaignListType extends TypeToken<ArrayList<Campaign>> {
    public CampaignListType() {}
}
