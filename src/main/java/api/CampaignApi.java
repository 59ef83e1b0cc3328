/*
 * A singleton that sends the campaigns request through the shared ApiClient, building a fresh
 * CampaignService on each call and passing the configured headers explicitly.
 */
package api;

import service.CampaignService;

/** The application's campaigns (digital coupons), their promotions in "included". */
public final class CampaignApi {
    private static final CampaignApi INSTANCE = new CampaignApi();

    public static CampaignApi getInstance() {
        return INSTANCE;
    }

    public void getCampaigns(ApiCallback callback) {
        ApiClient.INSTANCE.execute(ApiClient.INSTANCE.create(CampaignService.class).getCampaigns(ApiConfig.INSTANCE.headers()), callback);
    }
}
