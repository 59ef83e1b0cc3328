/*
 * Queries the items endpoint filtered by a resource id and a type, both sent as filter query
 * parameters. The caller supplies headers and parses the raw body.
 */
package mh;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

/** The application's menu items related to one resource of a type (an allergen: the items that hold it). */
public interface AllergenService {
    @GET("items")
    Call<ResponseBody> getByType(@HeaderMap Map<String, String> headers, @Query("filter[id]") String id, @Query("filter[type]") String type);
}
