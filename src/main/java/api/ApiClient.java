package api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.api.BaseCallback;
import app.api.CustomerApi;

import com.chuckerteam.chucker.api.RetentionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import service.ApiService;
import service.CampaignService;
import service.CmsService;
import service.DeviceService;
import service.NotificationApi;
import service.OrderChatService;
import mh.AddressService;
import service.RatingService;
import services.OrderService;

import app.cache.AuthState;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;

/**
 * The app's entry to its backend: init points it at a base URL and an application key, create
 * builds the Retrofit services, and the fetch methods run the requests the screens make.
 */
public final class ApiClient {
    public static ApiClient INSTANCE = new ApiClient(null);
    public static ApiClient instance = INSTANCE;
    public static Retrofit client;
    public static OkHttpClient httpClient;
    public static final List<Interceptor> interceptors = new ArrayList<>();
    public static RetentionManager.Period retentionPeriod = RetentionManager.Period.ONE_WEEK;
    public static String baseUrl = "";
    public static String applicationKey = "";
    public static String conceptKey;

    /** The backend's requests (ApiService), built with the current client. */
    public ApiService service;

    /** The Retrofit service this instance was built for, cast by the caller. */
    public Object apiService;

    public ApiClient(Class<?> service) {
        this.apiService = service == null || client == null ? null : client.create(service);
    }

    public static void init(Context context, String baseUrl, String applicationKey) {
        init(context, baseUrl, applicationKey, conceptKey);
    }

    public static void init(Context context, String baseUrl, String applicationKey, String conceptKey) {
        ApiClient.baseUrl = baseUrl;
        ApiClient.applicationKey = applicationKey;
        ApiClient.conceptKey = conceptKey;
        ApiConfig.INSTANCE.appId = applicationKey;
        rebuild();
    }

    public static void setRetentionPeriod(RetentionManager.Period period) {
        retentionPeriod = period;
    }

    public static void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        rebuild();
    }

    /** Builds the HTTP client and Retrofit again, so they carry the current URL and interceptors. */
    private static synchronized void rebuild() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(ApiClient::applyHeaders)
                .addInterceptor(HostMap::redirect);
        for (Interceptor interceptor : new ArrayList<>(interceptors)) {
            builder.addInterceptor(interceptor);
        }
        httpClient = builder.build();
        client = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(httpClient)
                // Callbacks reach the screens on the main thread, as on a device.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create(util.GsonFactory.createGson()))
                .build();
        INSTANCE.service = client.create(ApiService.class);
    }

    /** Adds the configured headers that a request doesn't set itself. */
    private static okhttp3.Response applyHeaders(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : ApiConfig.INSTANCE.headers().entrySet()) {
            if (request.header(header.getKey()) == null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return chain.proceed(builder.build());
    }

    public <T> T create(Class<T> service) {
        if (client == null) {
            rebuild();
        }
        return client.create(service);
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public static ApiClient getApi() {
        return INSTANCE;
    }

    public static ApiClient getDefaultInstance() {
        return new ApiClient(ApiService.class);
    }

    public static ApiClient getCustomerApi() {
        return INSTANCE;
    }

    /** Runs a request, handing its parsed body to the callback. */
    public void execute(Call<ResponseBody> call, ApiCallback callback) {
        call.enqueue(new BaseCallback(callback));
    }

    public void fetchCustomer(String token, String languageCode, ApiCallback callback) {
        execute(create(ApiService.class).getCustomer("Bearer " + token, languageCode), callback);
    }

    /** Registers this device (its push token and id) for the customer, or for a guest. */
    public void registerCustomer(String pushToken, String deviceId, String mobile, String customerId, ApiCallback callback) {
        CustomerApi.withCustomerService().registerMobile(pushToken, deviceId, mobile, customerId, callback);
    }

    public void fetchMenu(String menuRef, ApiCallback callback) {
        execute(create(ApiService.class).getMenu(menuRef, ApiConfig.INSTANCE.headers()), callback);
    }

    public void fetchCustomerSettings(String customerId, ApiCallback callback) {
        execute(create(ApiService.class).getCustomerSettings(customerId, ApiConfig.INSTANCE.headers()), callback);
    }

    public void enqueue(Call<ResponseBody> call, ApiCallback callback) {
        execute(call, callback);
    }

    /** Sends the language the device's notifications come in. */
    public void updateDeviceLanguage(String deviceId, String language, ApiCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("language", language);
        execute(create(DeviceService.class).updateDevice(deviceId, ApiConfig.INSTANCE.headers(), body), callback);
    }

    public void registerDevice(String pushToken, String deviceId, String mobile, String customerId, ApiCallback callback) {
        registerCustomer(pushToken, deviceId, mobile, customerId, callback);
    }

    // The sign-in screens' requests (they name this client getClient, getPushClient, getDeviceClient).
    public static ApiClient getClient() {
        return INSTANCE;
    }

    public static ApiClient getPushClient() {
        return INSTANCE;
    }

    public static ApiClient getDeviceClient() {
        return INSTANCE;
    }

    /** The customer with this id (the signed-in one). */
    public void fetchCustomer(String customerId, ApiCallback callback) {
        execute(service.getCustomer(ApiConfig.INSTANCE.headers(), customerId), callback);
    }

    public void getCustomer(String customerId, ApiCallback callback) {
        fetchCustomer(customerId, callback);
    }

    /** The customer's settings (their loyalty) that the app keeps once they sign in. */
    public void loadCustomerData(String customerId, ApiCallback callback) {
        fetchCustomerSettings(customerId, callback);
    }

    public void createAddress(CreateCustomerAddressBody body, String customerId, ApiCallback callback) {
        CustomerApi.withAddressService().createAddress(body, customerId, callback);
    }

    public void fetchAddresses(String customerId, ApiCallback callback) {
        CustomerApi.withAddressService().fetchSummary(customerId, callback);
    }

    public void getAddresses(String customerId, ApiCallback callback) {
        fetchAddresses(customerId, callback);
    }

    /** The push token of this device, with the language its notifications come in. */
    public void sendPushToken(String pushToken, String language, ApiCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("token", pushToken);
        body.addProperty("language", language);
        execute(create(DeviceService.class).updateDevice(AuthState.instance.getDeviceId(), ApiConfig.INSTANCE.headers(), body), callback);
    }

    /** A page of the customer's favourite items. */
    public void fetchFavorites(String customerId, String page, ApiCallback callback) {
        execute(service.getFavorites(ApiConfig.INSTANCE.headers(), customerId, page), callback);
    }

    public void getFavorites(String customerId, String page, ApiCallback callback) {
        fetchFavorites(customerId, page, callback);
    }

    public static ApiClient getLoyaltyInstance() {
        return INSTANCE;
    }

    public static ApiClient getMenuInstance() {
        return INSTANCE;
    }

    public static ApiClient getService() {
        return INSTANCE;
    }

    /** The payment gateway's settings (its keys) for this application. */
    public void fetchIntegration(String gateway, ApiCallback callback) {
        execute(create(DeviceService.class).getIntegration(gateway, ApiConfig.INSTANCE.headers()), callback);
    }

    public void fetchLoyalty(String customerId, ApiCallback callback) {
        fetchCustomerSettings(customerId, callback);
    }

    public void registerDevice(String deviceId, String language, ApiCallback callback) {
        updateDeviceLanguage(deviceId, language, callback);
    }

    public void updateUser(String pushToken, String deviceId, String mobile, String customerId, ApiCallback callback) {
        registerCustomer(pushToken, deviceId, mobile, customerId, callback);
    }


    /** Drops a cart kept on the server. */
    public void deleteCart(String cartId, ApiCallback callback) {
        execute(create(services.UserService.class).deleteCart(ApiConfig.INSTANCE.headers(), cartId), callback);
    }

    /** The meal subscription plans on offer. */
    public void getSubscriptionPlans(ApiCallback callback) {
        execute(create(service.SubscriptionService.class).getPlans(), callback);
    }

    // The account screens: the customer, saved cards, the notification center, digital coupons
    // and content pages.
    /** The customer's saved cards, of every gateway. */
    public void fetchCustomerCards(String customerId, ApiCallback callback) {
        execute(create(AddressService.class).getByGateway(ApiConfig.INSTANCE.headers(), null, customerId), callback);
    }

    public void sendMukafaaTransaction(String transactionId, ApiCallback callback) {
        execute(create(AddressService.class).reverseMukafaaTransaction(transactionId), callback);
    }

    /** A client whose apiService is the notification center's. */
    public static ApiClient createVariantTwo() {
        return new ApiClient(NotificationApi.class);
    }

    /** A client whose apiService is the content pages'. */
    public static ApiClient cmsClient() {
        return new ApiClient(CmsService.class);
    }

    public void fetchCampaigns(ApiCallback callback) {
        execute(create(CampaignService.class).getCampaigns(ApiConfig.INSTANCE.headers()), callback);
    }

    public void claimCampaign(String campaignId, ApiCallback callback) {
        execute(create(CampaignService.class).claimCampaign(ApiConfig.INSTANCE.headers(), campaignId), callback);
    }

    public void fetchChatMessages(String orderId, ApiCallback callback) {
        execute(create(OrderChatService.class).getMessages(ApiConfig.INSTANCE.headers(), orderId), callback);
    }

    /** Sends the customer's message (its title and text) to the order's chat. */
    public void sendChatMessage(String orderId, String title, String text, ApiCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("title", title);
        body.addProperty("message", text);
        execute(create(OrderChatService.class).sendMessage(ApiConfig.INSTANCE.headers(), orderId, body), callback);
    }

    /** A client whose apiService gives the main screen's notification count. */
    public static ApiClient ratingsClient() {
        return new ApiClient(RatingService.class);
    }

    public static ApiClient ordersClient() {
        return INSTANCE;
    }

    public static ApiClient devicesClient() {
        return INSTANCE;
    }

    /** A page ("1", "2"...) of the customer's orders, newest first, with meta.pagination. */
    public void getCustomerOrders(String customerId, String page, ApiCallback callback) {
        execute(create(OrderService.class).getCustomerOrders(ApiConfig.INSTANCE.getAuthorization(), customerId, page), callback);
    }

    /** The customer's latest orders, newest first, at most limit of them. */
    public void getOrderHistory(String customerId, String limit, ApiCallback callback) {
        execute(create(OrderService.class).getOrderHistory(ApiConfig.INSTANCE.getAuthorization(), customerId, limit), callback);
    }

    public void getOrderDetails(String orderId, ApiCallback callback) {
        execute(create(OrderService.class).getOrderDetails(ApiConfig.INSTANCE.getAuthorization(), orderId, "items"), callback);
    }

    public void getOrderStatuses(String orderId, ApiCallback callback) {
        execute(create(OrderService.class).getOrderStatuses(ApiConfig.INSTANCE.getAuthorization(), orderId), callback);
    }

    public void cancelOrder(String orderId, String reason, ApiCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("reason", reason);
        execute(create(OrderService.class).cancelOrder(ApiConfig.INSTANCE.getAuthorization(), orderId, body), callback);
    }

    /** The order's items that the menu still has, to put into the cart again. */
    public void getReorderItems(String orderId, ApiCallback callback) {
        execute(create(OrderService.class).getReorderItems(ApiConfig.INSTANCE.getAuthorization(), orderId), callback);
    }

    /** The topics an order is rated on. */
    public void getRatingTopics(String orderId, ApiCallback callback) {
        execute(create(OrderService.class).getRatingTopics(ApiConfig.INSTANCE.getAuthorization(), orderId), callback);
    }

    /** Settles a loyalty (Mukafaa) transaction that a payment left open. */
    public void checkTransaction(String transactionId, ApiCallback callback) {
        execute(create(services.OrderService.class).checkTransaction(ApiConfig.INSTANCE.headers(), transactionId), callback);
    }

    // The cart's names for the customer's addresses and cards, and its loyalty (Mukafaa) redemption.
    public void createCustomerAddress(CreateCustomerAddressBody body, String customerId, ApiCallback callback) {
        createAddress(body, customerId, callback);
    }

    public void getCustomerAddresses(String customerId, ApiCallback callback) {
        getAddresses(customerId, callback);
    }

    public void getCustomerCards(String customerId, ApiCallback callback) {
        fetchCustomerCards(customerId, callback);
    }

    public void removeCoupon(String transactionId, ApiCallback callback) {
        cancelMukafaaTransaction(transactionId, callback);
    }

    /** Gives back the points a Mukafaa redemption held for an order that was not placed. */
    public void cancelMukafaaTransaction(String transactionId, ApiCallback callback) {
        execute(create(services.OrderService.class).cancelTransaction(ApiConfig.INSTANCE.headers(), transactionId), callback);
    }

    /**
     * Sends requests for the hosts that the app's URLs name to the servers a setting gives:
     * the system property app.host.map, "host=http://server:port,..." .
     */
    static final class HostMap {
        static okhttp3.Response redirect(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            String map = System.getProperty("app.host.map", "");
            for (String entry : map.split(",")) {
                int eq = entry.indexOf('=');
                if (eq <= 0 || !entry.substring(0, eq).trim().equalsIgnoreCase(request.url().host())) {
                    continue;
                }
                HttpUrl target = HttpUrl.get(entry.substring(eq + 1).trim());
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }
            return chain.proceed(request);
        }
    }
}
