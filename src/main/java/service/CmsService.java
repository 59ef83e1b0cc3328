/*
 * A single Retrofit lookup of content pages filtered by the slug query. The token goes as the
 * Authorization header, which Retrofit leaves out when it is null.
 */
package service;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The application's content pages (terms, privacy, calories...), found by slug; each names the URL
 * it is shown from. token: the customer's token, if any.
 */
public interface CmsService {
    @GET("cms-pages")
    Call<ResponseBody> getPage(@Query("slug") String slug, @Header("Authorization") String token);
}
