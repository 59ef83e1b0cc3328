/*
 * Declares the Retrofit requests made at start-up, and inherits every sign-in request from
 * AuthService, so one created proxy serves both sets. Each method only builds a Call. Nothing is
 * sent until the caller enqueues or executes it, and every reply comes back as a raw ResponseBody
 * for the caller to parse.
 */
package service;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend requests the start makes: the sliders, the menu, the customer and their settings.
 */
public interface ApiService extends AuthService {
    /** Asks the loyalty provider (Mukafaa: "alrajhi") to send the customer a code for a redemption. */
    @retrofit2.http.POST("loyalty-providers/{provider}/authorize")
    Call<ResponseBody> authorizeProvider(@Header("Authorization") String token, @Path("provider") String provider,
            @retrofit2.http.Body com.ixravel.solosdk.api.models.requestbodies.AuthorizeProviderBody body);

    /** Redeems an amount with the code the provider sent: transaction-id of the held redemption. */
    @retrofit2.http.POST("loyalty-providers/{provider}/redeem")
    Call<ResponseBody> redeemProvider(@Header("Authorization") String token, @Path("provider") String provider,
            @retrofit2.http.Body com.ixravel.solosdk.api.models.requestbodies.RedeemProviderBody body);

    /**
     * Despite its name, this fetches all sliders with only the caller's headers and sends no
     * slider id, unlike SliderService.getSliders.
     */
    @GET("sliders")
    Call<ResponseBody> createRequest(@HeaderMap Map<String, String> headers);

    @GET("menus/{ref}")
    Call<ResponseBody> getMenu(@Path("ref") String menuRef, @HeaderMap Map<String, String> headers);

    /**
     * Overloads AuthService.getCustomer with a bare token header and a language query, instead of
     * a header map and a path id.
     */
    @GET("customers/me")
    Call<ResponseBody> getCustomer(@Header("Authorization") String token, @Query("language") String languageCode);

    @GET("customers/{id}/settings")
    Call<ResponseBody> getCustomerSettings(@Path("id") String customerId, @HeaderMap Map<String, String> headers);
}
