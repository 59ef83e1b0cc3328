/*
 * Fetches the allergen list with caller-built headers and returns the raw body for the caller to
 * parse.
 */
package mh;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

/** The application's allergens list (the Solo-App header names the application). */
public interface ListService {
    @GET("allergens")
    Call<ResponseBody> getList(@HeaderMap Map<String, String> headers);
}
