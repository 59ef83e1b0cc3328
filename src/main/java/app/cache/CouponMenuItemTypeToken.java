/*
 * Gives Gson the MenuItem type for the cached coupon item.
 */
package app.cache;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.MenuItem;

class CouponMenuItemTypeToken extends TypeToken<MenuItem> {
}
