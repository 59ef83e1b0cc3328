/*
 * Retrofit calls for campaigns: one lists them, the other claims one by id. Both send the caller's
 * header map. The claim carries no body, so the campaign id travels only in the path.
 */
package service;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The digital coupons: the application's campaigns (their promotions in "included"), and claiming
 * one, which answers with the promotion's menu item.
 */
public interface CampaignService {
    @GET("campaigns")
    Call<ResponseBody> getCampaigns(@HeaderMap Map<String, String> headers);

    @POST("campaigns/{campaign}/claim")
    Call<ResponseBody> claimCampaign(@HeaderMap Map<String, String> headers, @Path("campaign") String campaignId);
}
