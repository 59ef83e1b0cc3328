/*
 * Captures the generic type ArrayList<Facility> so Gson can deserialize facility lists.
 */
package order.tracking;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Facility;

import java.util.ArrayList;

class FacilityListType extends TypeToken<ArrayList<Facility>> {
}
