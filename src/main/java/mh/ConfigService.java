/*
 * Reads the application that the request headers select and posts events to it as a Gson
 * JsonObject body. Both calls return raw bodies for the caller to parse.
 */
package mh;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** The application that the Solo-App header names, with its concept and popup. */
public interface ConfigService {
    @GET("application")
    Call<ResponseBody> getConfig(@HeaderMap Map<String, String> headers);

    @POST("application/events")
    Call<ResponseBody> postJson(@HeaderMap Map<String, String> headers, @Body JsonObject body);
}
