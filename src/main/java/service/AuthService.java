/*
 * Declares Retrofit calls for authentication and the customer record. Nearly every call takes the
 * caller's header map, so the app's shared headers travel with each request. Several methods share
 * one endpoint and differ only in body type or name, and the Java compiler picks an overload such
 * as loginGuest by the static type of the body passed. The {id} paths need a customer id taken
 * from an earlier reply. Every call returns an unsent Call with a raw ResponseBody.
 */
package service;

import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.CustomerSMSVerificationBody;
import com.ixravel.solosdk.api.models.requestbodies.ForgotPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.GuestBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginFacebookBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginGoogleBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginTwitterBody;
import com.ixravel.solosdk.api.models.requestbodies.ResendSMSBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerEmailMobileBody;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Sign-in, registration, guests, password reset and mobile verification: the requests of the
 * sign-in screens (ApiService carries them, as the screens call them there).
 */
public interface AuthService {
    /** Sign-in with an email or mobile and a password: the customer with a token. */
    @POST("auth/login")
    Call<ResponseBody> login(@HeaderMap Map<String, String> headers, @Body LoginBody body);

    /** The sign-in that follows a verified sign-up. */
    @POST("auth/login")
    Call<ResponseBody> signUp(@HeaderMap Map<String, String> headers, @Body LoginBody body);

    /**
     * Google, Facebook and Twitter sign-ins all POST to the same auth/social path. Only the body
     * class differs, so the serialized body fields alone tell the server which provider is meant.
     */
    @POST("auth/social")
    Call<ResponseBody> loginGoogle(@HeaderMap Map<String, String> headers, @Body LoginGoogleBody body);

    @POST("auth/social")
    Call<ResponseBody> loginFacebook(@HeaderMap Map<String, String> headers, @Body LoginFacebookBody body);

    @POST("auth/social")
    Call<ResponseBody> loginTwitter(@HeaderMap Map<String, String> headers, @Body LoginTwitterBody body);

    /** A new customer, unverified until the code sent to their mobile comes back. */
    @POST("customers")
    Call<ResponseBody> register(@HeaderMap Map<String, String> headers, @Body CreateCustomerBody body);

    /** A guest customer (a name and a mobile); a code is sent to the mobile. */
    @POST("customers/guests")
    Call<ResponseBody> loginGuest(@HeaderMap Map<String, String> headers, @Body GuestBody body);

    /** A guest's sign-in with their mobile (login) and the code sent to it (password). */
    @POST("auth/guest")
    Call<ResponseBody> loginGuest(@HeaderMap Map<String, String> headers, @Body LoginBody body);

    /** A new password, sent to the customer with this mobile number. */
    @POST("auth/forgot-password")
    Call<ResponseBody> forgotPassword(@HeaderMap Map<String, String> headers, @Body ForgotPasswordBody body);

    /** A new verification code, sent to the customer's mobile (or to the mobile given). */
    @POST("customers/sms")
    Call<ResponseBody> resendSms(@HeaderMap Map<String, String> headers, @Body ResendSMSBody body);

    /**
     * Same method, path and body type as resendSms, so the two build identical requests. Either
     * can be used, and changing one does not change the other.
     */
    @POST("customers/sms")
    Call<ResponseBody> resendCustomerSms(@HeaderMap Map<String, String> headers, @Body ResendSMSBody body);

    /** The code the customer typed: right, their mobile is verified. */
    @POST("customers/{id}/sms/verify")
    Call<ResponseBody> verifyCustomerSms(@HeaderMap Map<String, String> headers, @Path("id") String customerId,
                                         @Body CustomerSMSVerificationBody body);

    /**
     * A PATCH, so the body need hold only the email or mobile fields being changed. The customer
     * id goes in the path and must not be null, since Retrofit rejects a null path value.
     */
    @PATCH("customers/{id}")
    Call<ResponseBody> updateCustomerEmailMobile(@HeaderMap Map<String, String> headers, @Path("id") String customerId,
                                                 @Body UpdateCustomerEmailMobileBody body);

    /**
     * Reads one customer by id with the header map. ApiService adds a customers/me variant that
     * identifies the customer by token instead.
     */
    @GET("customers/{id}")
    Call<ResponseBody> getCustomer(@HeaderMap Map<String, String> headers, @Path("id") String customerId);

    /**
     * The page is passed as a string query value, and Retrofit omits the parameter entirely when
     * page is null.
     */
    @GET("customers/{id}/favorites")
    Call<ResponseBody> getFavorites(@HeaderMap Map<String, String> headers, @Path("id") String customerId,
                                    @Query("page") String page);
}
