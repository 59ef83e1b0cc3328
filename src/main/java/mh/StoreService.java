package mh;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The stores: listed near a point, one by id, its hours, and the one that delivers to a point or address. */
public interface StoreService {
    @GET("stores/{store}")
    Call<ResponseBody> getByTerm(@Path("store") String storeId, @HeaderMap Map<String, String> headers);

    @GET("stores/{store}/opening-hours")
    Call<ResponseBody> getByRange(@Query("order-type") String orderType, @Path("store") String storeId,
                                  @HeaderMap Map<String, String> headers);

    @GET("stores")
    Call<ResponseBody> getStores(@HeaderMap Map<String, String> headers, @Query("page") String page,
                                 @Query("lat") String lat, @Query("lng") String lng,
                                 @Query("per-page") String perPage, @Query("include") String include);

    @GET("customers/{customer}/addresses/{address}/store")
    Call<ResponseBody> getStoreForAddress(@Path("customer") String customerId, @Path("address") String addressId,
                                          @HeaderMap Map<String, String> headers);

    @GET("stores/deliver")
    Call<ResponseBody> getStoreForLocation(@HeaderMap Map<String, String> headers, @Query("lat") String lat,
                                           @Query("lng") String lng);
}
