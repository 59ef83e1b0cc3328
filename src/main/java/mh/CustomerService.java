/*
 * Patches the customer's own record with a JSON body, registers a device, and reads the profile.
 * The calls authenticate differently: setLanguage takes both a token and a header map,
 * registerMobile takes only the map, and getProfile takes only the token.
 */
package mh;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;

/** The customer's own record and this device's registration for them. */
public interface CustomerService {
    @PATCH("customers/me")
    Call<ResponseBody> setLanguage(@Header("Authorization") String token, @HeaderMap Map<String, String> headers, @Body JsonObject body);

    @POST("devices")
    Call<ResponseBody> registerMobile(@HeaderMap Map<String, String> headers, @Body JsonObject body);

    @GET("customers/me")
    Call<ResponseBody> getProfile(@Header("Authorization") String token);
}
