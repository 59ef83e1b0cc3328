/*
 * Gson type token for ArrayList<Promotion>, used to parse the included array of a campaigns reply.
 */
package notification;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Promotion;

import java.util.ArrayList;

class PromotionListType extends TypeToken<ArrayList<Promotion>> {
    public PromotionListType() {}
}
