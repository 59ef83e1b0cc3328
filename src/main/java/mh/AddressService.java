/*
 * Declares Retrofit endpoints for a customer's addresses, profile, password, rewards and cards.
 * Each method returns an unstarted Call, and the caller parses its raw ResponseBody. The address
 * calls take a header map that the caller builds, the account calls take a single Authorization
 * value, and the loyalty calls take neither. Path values are URL-encoded into their segments,
 * except the base of fetchTiers, which is inserted as given.
 */
package mh;

import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdatePasswordCustomerBody;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** A customer's addresses and saved cards. */
public interface AddressService {
    /**
     * Posts a new address for the customer, with version in the query string. The body object is
     * written by the Retrofit instance's converter.
     */
    @POST("customers/{customer}/addresses")
    Call<ResponseBody> createAddress(@HeaderMap Map<String, String> headers, @Path("customer") String customerId,
                                     @Body CreateCustomerAddressBody body, @Query("version") String version);

    /**
     * Cards are looked up by gateway and customer through query parameters rather than a customer
     * path. A null value drops that parameter from the URL.
     */
    @GET("customer-cards")
    Call<ResponseBody> getByGateway(@HeaderMap Map<String, String> headers, @Query("gateway") String gateway,
                                    @Query("customer-id") String customerId);

    /**
     * Both ids become path segments, so a null id throws when the call is built.
     */
    @GET("customers/{customer}/addresses/{address}")
    Call<ResponseBody> getForCustomer(@HeaderMap Map<String, String> headers, @Path("customer") String customerId,
                                      @Path("address") String addressId);

    /**
     * Lists all of the customer's addresses, taking the same version query as createAddress.
     */
    @GET("customers/{customer}/addresses")
    Call<ResponseBody> getSummary(@HeaderMap Map<String, String> headers, @Path("customer") String customerId,
                                  @Query("version") String version);

    /**
     * Reads one address by its own id, with no customer in the path.
     */
    @GET("addresses/{address}")
    Call<ResponseBody> getItem(@HeaderMap Map<String, String> headers, @Path("address") String addressId);

    @GET("addresses/{address}/status")
    Call<ResponseBody> getStatus(@HeaderMap Map<String, String> headers, @Path("address") String addressId);

    /**
     * FormUrlEncoded makes version and label form fields rather than a converted body. A null
     * field is left out instead of being sent empty.
     */
    @FormUrlEncoded
    @PATCH("addresses/{address}")
    Call<ResponseBody> updateEntry(@HeaderMap Map<String, String> headers, @Path("address") String addressId,
                                   @Field("version") String version, @Field("label") String label);

    /**
     * Deletes by address id using the header map. deleteAddress below uses the customer-scoped
     * path and takes a token instead.
     */
    @DELETE("addresses/{address}")
    Call<ResponseBody> removeItem(@HeaderMap Map<String, String> headers, @Path("address") String addressId);

    /**
     * Unlike updateEntry, this patch carries its changes as a converted body object rather than
     * form fields.
     */
    @PATCH("customers/{customer}/addresses/{address}")
    Call<ResponseBody> updateCustomerAddress(@HeaderMap Map<String, String> headers, @Path("customer") String customerId,
                                             @Path("address") String addressId, @Body UpdateCustomerAddressBody body);
    // The account screens: the profile, the password, the account, reward points, saved cards and
    // the loyalty tiers (token: "Bearer <customer token>").
    @PATCH("customers/{customer}/profile")
    Call<ResponseBody> updateCustomer(@Header("Authorization") String token, @Path("customer") String customerId,
                                      @Body UpdateCustomerBody body);

    /** The same update, confirmed with the customer's password. */
    @PATCH("customers/{customer}/profile")
    Call<ResponseBody> updateCustomerWithPassword(@Header("Authorization") String token, @Path("customer") String customerId,
                                                  @Body UpdateCustomerPasswordBody body);

    /**
     * Authenticated only by the Authorization value passed in; no header map is sent.
     */
    @PATCH("customers/{customer}/password")
    Call<ResponseBody> updatePassword(@Header("Authorization") String token, @Path("customer") String customerId,
                                      @Body UpdatePasswordCustomerBody body);

    @DELETE("customers/{customer}/addresses/{address}")
    Call<ResponseBody> deleteAddress(@Header("Authorization") String token, @Path("customer") String customerId,
                                     @Path("address") String addressId);

    /**
     * The path carries no customer id, so only the token identifies which account is deleted.
     */
    @DELETE("customers/me")
    Call<ResponseBody> deleteAccount(@Header("Authorization") String token);

    @GET("customers/{customer}/rewards")
    Call<ResponseBody> getRewards(@Header("Authorization") String token, @Path("customer") String customerId);

    /**
     * Both the customer id and the card id are required path segments.
     */
    @DELETE("customers/{customer}/cards/{card}")
    Call<ResponseBody> deleteCard(@Header("Authorization") String token, @Path("customer") String customerId,
                                  @Path("card") String cardId);

    /** The loyalty program's tiers, under the loyalty service's base URL. */
    @GET("{base}loyalty-tiers")
    Call<ResponseBody> fetchTiers(@Path(value = "base", encoded = true) String baseUrl);

    /** One page of the customer's loyalty points history, sorted by date ("asc" or "desc"). */
    @GET("customers/{customer}/loyalty-transactions")
    Call<ResponseBody> fetchLoyaltyTransactions(@Path("customer") String customerId, @Query("page") int page,
                                                @Query("sort") String sort);

    /**
     * Like the loyalty calls, this sends neither a token nor a header map, so any authentication
     * must come from the client's own setup.
     */
    @POST("mukafaa-transactions/{transaction}/reverse")
    Call<ResponseBody> reverseMukafaaTransaction(@Path("transaction") String transactionId);
}
