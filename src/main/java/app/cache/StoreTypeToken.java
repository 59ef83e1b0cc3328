/*
 * Gives Gson the Store type when getOrderStore parses the stored JSON.
 */
package app.cache;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Store;

class StoreTypeToken extends TypeToken<Store> {
}
