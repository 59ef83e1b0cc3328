package mh;

import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerAddressBody;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** A customer's addresses and saved cards. */
public interface AddressService {
    @POST("customers/{customer}/addresses")
    Call<ResponseBody> createAddress(@HeaderMap Map<String, String> headers, @Path("customer") String customerId,
                                     @Body CreateCustomerAddressBody body, @Query("version") String version);

    @GET("customer-cards")
    Call<ResponseBody> getByGateway(@HeaderMap Map<String, String> headers, @Query("gateway") String gateway,
                                    @Query("customer-id") String customerId);

    @GET("customers/{customer}/addresses/{address}")
    Call<ResponseBody> getForCustomer(@HeaderMap Map<String, String> headers, @Path("customer") String customerId,
                                      @Path("address") String addressId);

    @GET("customers/{customer}/addresses")
    Call<ResponseBody> getSummary(@HeaderMap Map<String, String> headers, @Path("customer") String customerId,
                                  @Query("version") String version);

    @GET("addresses/{address}")
    Call<ResponseBody> getItem(@HeaderMap Map<String, String> headers, @Path("address") String addressId);

    @GET("addresses/{address}/status")
    Call<ResponseBody> getStatus(@HeaderMap Map<String, String> headers, @Path("address") String addressId);

    @FormUrlEncoded
    @PATCH("addresses/{address}")
    Call<ResponseBody> updateEntry(@HeaderMap Map<String, String> headers, @Path("address") String addressId,
                                   @Field("version") String version, @Field("label") String label);

    @DELETE("addresses/{address}")
    Call<ResponseBody> removeItem(@HeaderMap Map<String, String> headers, @Path("address") String addressId);

    @PATCH("customers/{customer}/addresses/{address}")
    Call<ResponseBody> updateCustomerAddress(@HeaderMap Map<String, String> headers, @Path("customer") String customerId,
                                             @Path("address") String addressId, @Body UpdateCustomerAddressBody body);
}
