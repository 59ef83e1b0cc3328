/*
 * One GET of sliders with no headers, filtered by the slider-id query. SliderPresenter also
 * matches the ids itself.
 */
package service;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The application's sliders (the home banners). */
public interface SliderService {
    @GET("sliders")
    Call<ResponseBody> getSliders(@Query("slider-id") String sliderId);
}
