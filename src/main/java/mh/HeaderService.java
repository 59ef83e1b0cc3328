package mh;

import com.ixravel.solosdk.api.models.kotlin.SoloResponse;
import com.ixravel.solosdk.api.models.objects.Store;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The store nearest a point, for a guest's delivery address (headers come from its interceptor). */
public interface HeaderService {
    @GET("stores/nearest")
    Call<SoloResponse<Store>> getNearbyStores(@Query("lat") double lat, @Query("lng") double lng);
}
