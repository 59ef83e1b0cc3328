/*
 * Gson type token for ArrayList<Promotion>, used to parse a campaign response's included
 * promotions.
 */
package app.listeners2;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Promotion;

import java.util.ArrayList;

class PromotionListToken extends TypeToken<ArrayList<Promotion>> {
    public PromotionListToken() {

    }
}
