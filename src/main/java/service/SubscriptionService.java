/*
 * A single Retrofit GET of subscription plans, sent with no headers or parameters at all.
 */
package service;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

/** The meal subscription plans the application offers. */
public interface SubscriptionService {
    @GET("subscription-plans")
    Call<ResponseBody> getPlans();
}
