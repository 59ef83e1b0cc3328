/*
 * Gson type token for ArrayList<Promotion>, used to parse the included array of the campaigns
 * response.
 */
package app.cart;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Promotion;

import java.util.ArrayList;

class PromotionListToken extends TypeToken<ArrayList<Promotion>> {
}
