/*
 * Gives Gson the MenuItem type for the cached campaign promotion item.
 */
package app.cache;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

class CampaignPromotionMenuItemTypeToken extends TypeToken<MenuItem> {
}
