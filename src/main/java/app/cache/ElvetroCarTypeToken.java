package app.cache;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

/**
 * Gson type for reading the saved elvetro customer car.
 */
class ElvetroCarTypeToken extends TypeToken<CustomerCar> {
}
