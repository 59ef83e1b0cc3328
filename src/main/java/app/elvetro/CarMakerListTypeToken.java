/*
 * Gives Gson the full List<CarMaker> type for parsing car maker arrays.
 */
package app.elvetro;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;

import java.util.List;

class CarMakerListTypeToken extends TypeToken<List<CarMaker>> {
}
