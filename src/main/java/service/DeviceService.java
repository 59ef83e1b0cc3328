/*
 * Two unrelated Retrofit calls that share the caller's header map. One PATCHes a registered device
 * with a free-form JSON body, the other GETs the settings of one integration named by gateway.
 */
package service;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

/**
 * The requests the first screens add: a registered device's language, a payment gateway's settings.
 */
public interface DeviceService {
    /**
     * Here the device id comes before the headers, the reverse of most calls in these services.
     */
    @PATCH("devices/{id}")
    Call<ResponseBody> updateDevice(@Path("id") String deviceId, @HeaderMap Map<String, String> headers, @Body JsonObject body);

    @GET("integrations/{gateway}")
    Call<ResponseBody> getIntegration(@Path("gateway") String gateway, @HeaderMap Map<String, String> headers);
}
