/*
 * Despite the name, getRatings fetches a page of notifications with a bare Authorization header.
 * It is the same endpoint that NotificationApi reaches with a header map.
 */
package service;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The main screen's count for its notification badge: a page of the customer's notifications, whose
 * meta.pagination.total it reads (the notification center's list, also served to service.NotificationApi).
 */
public interface RatingService {
    @GET("notifications")
    Call<ResponseBody> getRatings(@Header("Authorization") String token, @Query("page") String page);
}
