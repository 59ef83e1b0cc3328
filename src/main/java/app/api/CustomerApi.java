/*
 * Wraps the customer and address endpoints over one Retrofit service picked by the constructor's
 * number. Every method casts that service to a single interface, so each method suits only the
 * instance whose factory built that interface. Most calls pass ApiConfig.INSTANCE.headers() and go
 * through BaseRequest.enqueue to BaseCallback.
 */
package app.api;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;

import api.ApiCallback;
import api.ApiClient;
import api.ApiConfig;
import mh.AccountService;
import mh.AddressService;
import mh.CustomerAltService;
import mh.CustomerService;

public final class CustomerApi extends BaseRequest {
    public Object api = ApiClient.INSTANCE.create(AddressService.class);

    /**
     * 1 keeps AddressService from the field initializer, 2 selects CustomerAltService, 3
     * CustomerService, and any other value AccountService. Each static factory passes the number
     * that matches its name: 0 account, 1 address, 2 alt, 3 customer.
     */
    public CustomerApi(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    this.api = ApiClient.INSTANCE.create(AccountService.class);
                    return;
                }
                this.api = ApiClient.INSTANCE.create(CustomerService.class);
                return;
            }
            this.api = ApiClient.INSTANCE.create(CustomerAltService.class);
        }
    }

    /**
     * This and the other AddressService calls need an instance from withAddressService.
     */
    public final void createAddress(CreateCustomerAddressBody body, String str, ApiCallback callback) {
        enqueue(((AddressService) this.api).createAddress(ApiConfig.INSTANCE.headers(), str, body, "1"), callback);
    }

    /**
     * Sends {"current-language": language} as the body, and needs the CustomerService instance
     * from withCustomerService.
     */
    public final void setLanguage(String str, String language, ApiCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("current-language", language);
        enqueue(((CustomerService) this.api).setLanguage(str, ApiConfig.INSTANCE.headers(), body), callback);
    }

    public final void fetchByGateway(String str, ApiCallback callback) {
        // Passes a fixed gateway name ahead of the caller's value.
        enqueue(((AddressService) this.api).getByGateway(ApiConfig.INSTANCE.headers(), "alrajhi", str), callback);
    }

    public final void fetchForCustomer(String str, String str2, ApiCallback callback) {
        enqueue(((AddressService) this.api).getForCustomer(ApiConfig.INSTANCE.headers(), str, str2), callback);
    }

    public final void fetchSummary(String str, ApiCallback callback) {
        enqueue(((AddressService) this.api).getSummary(ApiConfig.INSTANCE.headers(), str, "1"), callback);
    }

    public final void fetchItem(String str, ApiCallback callback) {
        enqueue(((AddressService) this.api).getItem(ApiConfig.INSTANCE.headers(), str), callback);
    }

    public final void fetchStatus(String str, ApiCallback callback) {
        enqueue(((AddressService) this.api).getStatus(ApiConfig.INSTANCE.headers(), str), callback);
    }

    public final void updateEntry(String str, String str2, ApiCallback callback) {
        enqueue(((AddressService) this.api).updateEntry(ApiConfig.INSTANCE.headers(), str, "1", str2), callback);
    }

    public final void removeItem(String str, ApiCallback callback) {
        enqueue(((AddressService) this.api).removeItem(ApiConfig.INSTANCE.headers(), str), callback);
    }

    /**
     * Parameters go in as token, device-id, mobile, then customer-id, so str3 is the mobile number
     * and str4 the customer id. Needs the instance from withCustomerService.
     */
    public final void registerMobile(String str, String str2, String str3, String str4, ApiCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("token", str);
        body.addProperty("device-id", str2);
        body.addProperty("customer-id", str4);
        body.addProperty("mobile", str3);
        enqueue(((CustomerService) this.api).registerMobile(ApiConfig.INSTANCE.headers(), body), callback);
    }

    public static CustomerApi withAccountService() {
        return new CustomerApi(0);
    }

    public static CustomerApi withAddressService() {
        return new CustomerApi(1);
    }

    public static CustomerApi withCustomerAltService() {
        return new CustomerApi(2);
    }

    public static CustomerApi withCustomerService() {
        return new CustomerApi(3);
    }

    /**
     * Unlike the other methods, it passes no header map and assigns call itself instead of using
     * enqueue. It hands the result to PlainJsonHandler, which parses like BaseCallback but does no
     * logging.
     */
    public final void fetchProfile(String str, ApiCallback callback) {
        call = ((CustomerService) this.api).getProfile(str);
        call.enqueue(new PlainJsonHandler(callback));
    }

}
