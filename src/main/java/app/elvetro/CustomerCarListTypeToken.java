/*
 * Gives Gson the full List<CustomerCar> type for parsing the user's cars.
 */
package app.elvetro;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.util.List;

class CustomerCarListTypeToken extends TypeToken<List<CustomerCar>> {
}
