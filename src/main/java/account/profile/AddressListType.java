/*
 * Gson type token for ArrayList<Address>, used when loadAddresses parses address JSON.
 */
package account.profile;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Address;

import java.util.ArrayList;

class AddressListType extends TypeToken<ArrayList<Address>> {
}
