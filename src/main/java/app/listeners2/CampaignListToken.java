/*
 * Gson type token for ArrayList<Campaign>, used by loadCampaign to parse the data array.
 */
package app.listeners2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.ArrayList;

class CampaignListToken extends TypeToken<ArrayList<Campaign>> {
    public CampaignListToken() {

    }
}
