package service;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The customer's notification center: pages of notifications, one notification (opening it marks it
 * read) and deletion of one or of all ("all"). key: the application's key.
 */
public interface NotificationApi {
    @GET("notifications")
    Call<ResponseBody> fetchNotifications(@Query("page") String page, @Header("Solo-App") String key);

    @GET("notifications/{id}")
    Call<ResponseBody> fetchNotificationDetail(@Header("Solo-App") String key, @Path("id") String id);

    @DELETE("notifications/{id}")
    Call<ResponseBody> deleteNotification(@Header("Solo-App") String key, @Path("id") String id);

    /** Clears the whole list: the id is "all". */
    @DELETE("notifications/{id}")
    Call<ResponseBody> markAllAsRead(@Header("Solo-App") String key, @Path("id") String all);
}
