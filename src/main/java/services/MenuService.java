/*
 * Retrofit calls that read a menu, keyed by the menu id in the path. Most send the customer token
 * as Authorization. The upsell and promotion calls send an app id in a Solo-App header instead, or
 * the caller's whole header map. All replies are raw ResponseBody objects for the caller to parse.
 */
package services;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The menu's requests: its categories and their items, a search by name, the popular items, one
 * item, and the signed-in customer's recently ordered items. The token goes as the Authorization
 * header (empty for a guest).
 */
public interface MenuService {
    @GET("menus/{menu}/categories")
    Call<ResponseBody> getCategories(@Path("menu") String menuId, @Header("Authorization") String token);

    /**
     * The page is a string query value that Retrofit leaves out when null. Both ids are required
     * path values.
     */
    @GET("menus/{menu}/categories/{category}/items")
    Call<ResponseBody> getCategoryItems(@Header("Authorization") String token, @Path("menu") String menuId,
                                        @Path("category") String categoryId, @Query("page") String page);

    /**
     * The name goes in the bracketed filter[name] query, and Retrofit URL-encodes the value before
     * sending.
     */
    @GET("menus/{menu}/items")
    Call<ResponseBody> searchItems(@Header("Authorization") String token, @Path("menu") String menuId,
                                   @Query("filter[name]") String name);

    @GET("menus/{menu}/items/{item}")
    Call<ResponseBody> getMenuItem(@Header("Authorization") String token, @Path("menu") String menuId,
                                   @Path("item") String itemId);

    /**
     * Takes no page or query, only the token and the menu id.
     */
    @GET("menus/{menu}/popular-items")
    Call<ResponseBody> getPopularItems(@Header("Authorization") String token, @Path("menu") String menuId);

    /** The menu's suggestions to add to a cart (upsell), in the application's menu. */
    @GET("menus/{menu}/upsell-items")
    Call<ResponseBody> getMenuItems(@Header("Solo-App") String appId, @Path("menu") String menuId);

    /** The same suggestions, with the client's headers (the upsell screen's request). */
    @GET("menus/{menu}/upsell-items")
    Call<ResponseBody> request(@HeaderMap java.util.Map<String, String> headers, @Path("menu") String menuId);

    /** One item as a list (a promotion's or coupon's item), priced for the promotion by the caller. */
    @GET("menus/{menu}/promotion-items/{item}")
    Call<ResponseBody> getPromotionItem(@Header("Solo-App") String appId, @Path("menu") String menuId, @Path("item") String itemId);

    /**
     * A customers/me path: the token alone selects the customer, so no customer id or menu id is
     * passed.
     */
    @GET("customers/me/recent-items")
    Call<ResponseBody> getRecentItems(@Header("Authorization") String token);
}
