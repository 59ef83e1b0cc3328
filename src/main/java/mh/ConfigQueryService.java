/*
 * Fetches an application by a code placed in the path, with caller-built headers, and returns the
 * raw body to parse.
 */
package mh;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

/** An application looked up by its key. */
public interface ConfigQueryService {
    @GET("applications/{code}")
    Call<ResponseBody> getByCode(@Path("code") String code, @HeaderMap Map<String, String> headers);
}
