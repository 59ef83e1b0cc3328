/*
 * Retrofit calls on a customer's favourites, one address and a server cart. Listing favourites and
 * deleting the cart send the caller's header map. Adding or removing a favourite and reading an
 * address send only the token as Authorization.
 */
package services;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * A customer's own records the menu uses: their favourite items (listed by page, added with
 * AddFavoriteItemBody's JSON, removed by item id), one of their addresses, and dropping a server
 * cart.
 */
public interface UserService {
    @GET("customers/{customer}/favorites")
    Call<ResponseBody> getFavorites(@HeaderMap Map<String, String> headers, @Path("customer") String customerId,
                                    @Query("page") String page);

    /**
     * The body is a caller-built JsonObject naming the item, whereas removal needs just the item
     * id in the path.
     */
    @POST("customers/{customer}/favorites")
    Call<ResponseBody> addFavorite(@Header("Authorization") String token, @Path("customer") String customerId,
                                   @Body JsonObject body);

    @DELETE("customers/{customer}/favorites/{item}")
    Call<ResponseBody> removeFavorite(@Header("Authorization") String token, @Path("customer") String customerId,
                                      @Path("item") String itemId);

    /**
     * Both the customer id and the address id are required path values.
     */
    @GET("customers/{customer}/addresses/{address}")
    Call<ResponseBody> getAddress(@Header("Authorization") String token, @Path("customer") String customerId,
                                  @Path("address") String addressId);

    /**
     * Deletes by cart id alone; no customer id is part of this path.
     */
    @DELETE("carts/{cart}")
    Call<ResponseBody> deleteCart(@HeaderMap Map<String, String> headers, @Path("cart") String cartId);
}
