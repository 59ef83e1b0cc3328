/*
 * Gson type token for List<CustomerCard>, used when loadCustomerCards parses the card list.
 */
package account.profile;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.List;

class CustomerCardListType extends TypeToken<List<CustomerCard>> {
}
