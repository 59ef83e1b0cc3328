/*
 * Retrofit calls over a single notifications resource: a paged list, one notification by id, and a
 * DELETE by id. All send the caller's header map. markAllAsRead and deleteNotification build the
 * same request, so only the path value passed decides what is removed.
 */
package service;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The customer's notification center: pages of notifications, one notification (opening it marks it
 * read) and deletion of one or of all ("all"), with the app's headers.
 */
public interface NotificationApi {
    /**
     * The page travels as a string query value, and a null page omits the parameter.
     */
    @GET("notifications")
    Call<ResponseBody> fetchNotifications(@Query("page") String page, @HeaderMap Map<String, String> headers);

    @GET("notifications/{id}")
    Call<ResponseBody> fetchNotificationDetail(@HeaderMap Map<String, String> headers, @Path("id") String id);

    @DELETE("notifications/{id}")
    Call<ResponseBody> deleteNotification(@HeaderMap Map<String, String> headers, @Path("id") String id);

    /** Clears the whole list: the id is "all". */
    @DELETE("notifications/{id}")
    Call<ResponseBody> markAllAsRead(@HeaderMap Map<String, String> headers, @Path("id") String all);
}
