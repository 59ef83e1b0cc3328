/*
 * Lets Gson rebuild the cached Address when getOrderAddress parses the stored JSON.
 */
package app.cache;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Address;

class AddressTypeToken extends TypeToken<Address> {
}
