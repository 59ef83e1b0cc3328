/*
 * Presenter for the order screen that turns API, cache and realtime results into calls on its
 * OrderView. checkOrderStatus stores the latest order, which loadRatings and submitRatings read.
 * loadRatings refills the ratings list that EmptyRatingsCallback later hands to the view, and one
 * SoloOrderSubscriber is created lazily and reused. Results arrive in ApiCallbacks, and most parse
 * failures are only printed or logged. submitRatings needs a logged-in customer and a stored
 * order, so checkOrderStatus must have succeeded first.
 */
package app.listeners2;

import android.webkit.URLUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixravel.database.AppDatabase;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.cms.CmsPage;
import com.ixravel.solosdk.api.models.requestbodies.OrderFeedbackBody;

import io.ably.lib.types.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;
import app.api.BaseCallback;
import api.CampaignApi;
import api.OrderApi;
import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.LanguageManager;
import api.ApiCallback;
import api.ApiConfig;
import service.CmsService;
import services.OrderService;
import service.RatingService;
import solo.realtime.OrderStatusListener;
import solo.realtime.SoloOrderSubscriber;

public final class OrderPresenterImpl implements OrderPresenter {

    /**
     * Most recent order from checkOrderStatus, null until a check returns at least one order. It
     * is overwritten on every successful check, even when its sequence leads to no view update.
     */
    public OrderHistory order;
    /**
     * Realtime subscriber, created for the first order still in progress and kept afterwards.
     * Unsubscribing does not clear it, so later checks reuse the same instance.
     */
    public SoloOrderSubscriber subscription = null;
    /**
     * Rating topics for the current order. loadRatings clears and refills this same list in place,
     * while submitRatings replaces the reference with the caller's list.
     */
    public List<Rating> ratings = new ArrayList<>();
    public OrderView view;

    @Override
    public void loadCampaign(final String campaignId) {
        CampaignApi.getInstance().getCampaigns(new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject json = new JSONObject(response.toString());

                    // The CampaignListToken subclass keeps the generic element type for Gson. A
                    // missing data array throws JSONException, which the catch below prints.
                    ArrayList<Campaign> campaigns =
                            AppHelper.createGson().fromJson(json.getJSONArray("data").toString(), new CampaignListToken().getType());
                    if (json.has("included")) {
                        ArrayList<Promotion> promos =
                                AppHelper.createGson().fromJson(json.getJSONArray("included").toString(),
                                new PromotionListToken().getType());
                        // Promotions are keyed by id, and with duplicate ids the later one wins.
                        // If p1 and p2 are included, a campaign pointing at p9 gets a null
                        // promotion.
                        HashMap<String, Promotion> promotionHashMap = new HashMap<String, Promotion>();
                        for (Promotion promotion : promos) {
                            promotionHashMap.put(promotion.getId(), promotion);
                        }
                        for (Campaign campaign : campaigns) {
                            campaign.setPromotion(promotionHashMap.get(campaign.getAttributes().getPromotionId()));
                        }

                        for (Campaign campaign : campaigns) {
                            if (campaign.getId().equalsIgnoreCase(campaignId)) {
                                view.showCampaign(campaign);
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppHelper.logObject("");
                }
            }

            @Override
            public void onError(Object response) {
                AppHelper.logObject(response);
            }
        });
    }

    public OrderPresenterImpl(OrderView orderView) {
        // The view receives this presenter through setPresenter before any other call, so the view
        // must be non-null at construction.
        this.view = orderView;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // Setup runs in this order before the first showPoints, which reads the cart item count
        // from AppCache.
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
        view.showPoints(AppCache.getInstance().getCartItemCount());
    }

    @Override
    public void updatePoints() {
        view.showPoints(AppCache.getInstance().getCartItemCount());
    }

    @Override
    public void loadRatingsCount() {
        if (AuthState.INSTANCE.isLoggedIn()) {
            ApiClient client = ApiClient.ratingsClient();
            ApiCallback callback = new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        JSONObject object = new JSONObject(response.toString());
                        int totalCount = object.getJSONObject("meta").getJSONObject("pagination").getInt("total");
                        view.showRatingsCount(totalCount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object response) {
                    view.showRatingsCount(0);
                }
            };
            // apiService is cast to RatingService, so ratingsClient must be built with that
            // service.
            client.enqueue(((RatingService) client.apiService).getRatings(ApiConfig.INSTANCE.getToken(), "1"), callback);
        }
    }

    @Override
    public void loadCalories() {
        ApiClient client = ApiClient.cmsClient();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object response) {

                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONArray jsonArray = jsonObject.optJSONArray("data");

                    if (jsonArray != null && jsonArray.length() > 0) {

                        JSONObject jsonArrayObject = jsonArray.getJSONObject(0);
                        // The catch below takes any Exception, so a runtime failure here, such as
                        // null attributes, is printed rather than thrown.
                        CmsPage calorie = new CmsPage().parse(jsonArrayObject);

                        String url = calorie.getAttributes().getUrl();
                        if (url != null && !url.isEmpty() && URLUtil.isValidUrl(url)) {
                            view.showCaloriesPage(calorie);
                        }

                    }
                } catch (Exception je) { je.printStackTrace(); }


            }

            @Override
            public void onError(Object response) {

                AppHelper.logObject(response);
            }
        };
        client.enqueue(((CmsService) client.apiService).getPage("calories", ApiConfig.INSTANCE.getToken()), callback);
    }

    @Override
    public void submitRatings(List<Rating> ratings) {
        // Stored before sending so that EmptyRatingsCallback, if it runs later, shows these
        // ratings.
        this.ratings = ratings;
        Customer customer = AuthState.INSTANCE.getCustomer();
        OrderFeedbackBody body = new OrderFeedbackBody(customer.getAttributes().getFirstName() + " " + customer.getAttributes().getLastName(),
                customer.getAttributes().getEmail(), customer.getAttributes().getMobile(),
                "Order Feedback", "Order Feedback", ratings);

        OrderApi orderApi = new OrderApi();
        String orderId = this.order.getId();

        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // Success reuses showError to display the translated order_rating_sent
                // confirmation.
                view.showError(AppCache.getInstance().translate("order_rating_sent"));
            }

            @Override
            public void onError(Object response) {
                AppHelper.logObject(response);
                if (response instanceof JSONObject) {
                    try {
                        JSONObject json = (JSONObject) response;
                        Object errors = json.get("error");
                        String message = AppCache.getInstance().translate("an_error_occurred");

                        if (errors instanceof JSONObject) {
                            JSONObject error = (JSONObject) errors;
                            message = error.getString("detail");
                        } else if (errors instanceof JSONArray) {
                            JSONArray array = (JSONArray) errors;
                            JSONObject error = array.getJSONObject(0);
                            message = error.getString("detail");
                        }
                        view.showError(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showError(AppCache.getInstance().translate("retrieving_order_details_error"));
                    }
                } else {
                    view.showError(AppCache.getInstance().translate("retrieving_order_details_error"));
                }
            }
        };

        // The request body is rebuilt as a Gson JsonObject from the OrderFeedbackBody, with the
        // customer's mobile sent under telephone.
        JsonObject object = new JsonObject();
        object.addProperty("name", body.getName());
        object.addProperty("email", body.getEmail());
        object.addProperty("telephone", body.getTelephone());
        object.addProperty("subject", body.getSubject());
        object.addProperty("body", body.getBody());
        JsonArray array = new JsonArray();
        // Each rating becomes an object with topic-id and rating. A rating with id 5 and value 4
        // becomes an entry with topic-id 5 and rating 4.
        for (Rating rating : body.getRatings()) {
            JsonObject ratingObject = new JsonObject();
            ratingObject.addProperty("topic-id", rating.getId());
            // Integer.valueOf yields an Integer, so the Number overload of addProperty writes a
            // JSON number.
            ratingObject.addProperty("rating", Integer.valueOf(rating.getAttributes().getRating()));
            array.add(ratingObject);
        }
        object.add("ratings", array);
        orderApi.enqueue(orderApi.service.submitFeedback(ApiConfig.INSTANCE.getToken(), orderId, object), callback);
    }

    /**
     * Loads the rating topics for the stored order and does nothing when no order is stored yet.
     * The list is cleared before parsing so a repeated load does not duplicate entries; a missing
     * data array leaves it empty. With at least one topic, the order's ratings relation is
     * fetched, and EmptyRatingsCallback shows the topics only if that relation is empty.
     */
    public void loadRatings() {
        if (this.order != null) {
            OrderApi orderApi = new OrderApi();
            orderApi.getOrderRatings(this.order.getId(), new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    ratings.clear();
                    try {
                        JSONObject json = new JSONObject(response.toString());
                        JSONArray array = json.optJSONArray("data");
                        if (array != null) {
                            ratings.addAll(AppHelper.createGson().fromJson(array.toString(), new RatingListToken().getType()));
                        }
                        if (ratings.size() > 0 && order != null) {
                            // Ratings are only shown if the order has not been rated yet
                            OrderService orderService = ApiClient.client.create(OrderService.class);
                            String orderId = order.getId();
                            EmptyRatingsCallback emptyRatingsCallback = new EmptyRatingsCallback(OrderPresenterImpl.this);
                            orderService.getOrderRelation(ApiConfig.INSTANCE.getToken(), orderId, "ratings")
                                    .enqueue(new BaseCallback(emptyRatingsCallback));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppHelper.logObject(e.getMessage());
                    }
                }

                @Override
                public void onError(Object response) {
                    AppHelper.logObject(response);
                }
            });
        }
    }

    @Override
    public void checkOrderStatus() {
        if (AuthState.INSTANCE.isLoggedIn()) {
            Customer customer = AuthState.INSTANCE.getCustomer();
            ApiClient.ordersClient().getCustomerOrders(customer.getId(), "1", new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            order = OrderHistory.parse(jsonArray.getJSONObject(0));
                            if (order.getSequence() <= OrderStatusType.FINISHED.getValue()) {
                                if (order.getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue() &&
                                        order.getSequence() <= OrderStatusType.FINISHED.getValue()) {
                                    // The OrderRatings preference defaults to true, so ratings
                                    // load unless it has been stored as false.
                                    if (AppCache.getInstance().prefs.getBoolean("OrderRatings", true)) {
                                        loadRatings();
                                    }
                                    view.showOrderFinished();
                                } else if (order.getSequence() < OrderStatusType.FINISHED.getValue()) {
                                    // The subscriber is created once and reused. subscribe is
                                    // given the current concept's id from AppCache rather than the
                                    // order id, so every status message received there is parsed.
                                    if (subscription == null) subscription = new SoloOrderSubscriber();
                                    subscription.subscribe(AppCache.getInstance().getConcept().getId(), new OrderStatusListener() {
                                        @Override
                                        public void onAttached() {

                                        }

                                        @Override
                                        public void onOrderMessage(Message message) {

                                        }

                                        @Override
                                        public void onStatusMessage(Message message) {
                                            try {
                                                // Each message's data is parsed as JSON and its
                                                // order object read. A malformed message is printed,
                                                // and tracking continues.
                                                OrderData orderUpdate = OrderData.parse(new JSONObject(message.data.toString()).getJSONObject("order"));
                                                // Any update at or past ARRIVED_AT_CUSTOMER ends
                                                // tracking, and only one also at or below FINISHED
                                                // shows the finished state. loadRatings still uses
                                                // the order stored by the initial check, not this
                                                // update.
                                                if (orderUpdate.getOrderStatus().getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                                                    if (orderUpdate.getOrderStatus().getSequence() <= OrderStatusType.FINISHED.getValue()) {
                                                        if (AppCache.getInstance().prefs.getBoolean("OrderRatings", true)) {
                                                            loadRatings();
                                                        }
                                                        view.showOrderFinished();
                                                    }
                                                    if (subscription != null) {
                                                        subscription.unsubscribe();
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure() {

                                        }
                                    });
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppHelper.logObject(e.getMessage());
                    }
                }

                @Override
                public void onError(Object response) {
                    AppHelper.logObject(response);
                }
            });
        }
    }

    @Override
    public void stopTracking() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void clearLocalData() {

        AppDatabase db = AppDatabase.getInstance();

        db.cartDao().deleteAll();
        db.cartItemDao().deleteAll();
        db.favoriteDao().deleteAll();
        db.addressDao().deleteAll();
        db.orderDao().deleteAll();
        db.menuDao().deleteAll();
        db.storeDao().deleteAll();
    }

    @Override
    public void registerDevice() {
        if (!AuthState.INSTANCE.getDeviceId().isEmpty()) {
            ApiClient.devicesClient().updateDeviceLanguage(AuthState.INSTANCE.getDeviceId(), LanguageManager.getInstance().getLanguage(), new ReportErrorCallback());
        } else if(!AuthState.INSTANCE.getPushToken().isEmpty()) {
            String uid = AuthState.INSTANCE.getDeviceUuid();
            // The UUID is generated once and saved in AuthState, so later registrations reuse it.
            if (uid.isEmpty()) {
                uid = UUID.randomUUID().toString();
                AuthState.INSTANCE.setDeviceUuid(uid);
            }

            String mobile = null, userId = null;
            if (AuthState.INSTANCE.isLoggedIn()) {
                userId = AuthState.INSTANCE.getCustomer().getId();
                mobile = AuthState.INSTANCE.getCustomer().getAttributes().getMobile();
            }

            ApiClient.devicesClient().registerDevice(AuthState.INSTANCE.getPushToken(), uid, mobile, userId,
                    new DeviceRegistrationCallback());
        }
    }
}
