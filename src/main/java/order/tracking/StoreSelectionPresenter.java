/*
 * Drives the store selection, delivery address and order tracking screens, turning view events
 * into requests and pushing results back through OrderStatusView. A location fix is geocoded and,
 * when stores are already listed, reloads them from the local database or a paged server query.
 * Choosing a store or address leads to validateCartItems and then showStoreList, which writes the
 * choice into AppCache. For tracking, setAddressText must run first: it sets orderDetails, which
 * clearStores, hideProgress, loadDriver and showEmptyState read, and it subscribes to realtime
 * order messages. Geocoding yields nothing until resolveAddress supplies a Geocoder.
 */
package order.tracking;

import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.entities.FacilityEntity;
import com.ixravel.database.entities.StoreDb;
import com.ixravel.order.viewholders.AddressViewHolder;
import com.ixravel.order.viewholders.StoreViewHolder;
import com.ixravel.order.viewholders.TimeLineViewHolder;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.kotlin.SoloResponse;
import com.ixravel.solosdk.api.models.objects.DriverData;
import com.ixravel.solosdk.api.models.objects.Employee;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerAddressBody;

import io.ably.lib.types.Message;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import a1.ResultConsumer;

import androidx.core.content.ContextCompat;

import cl.TransformOperator;

import location.LocationTask;

import jl.ErrorHooks;

import api.ApiCallback;
import api.ApiConfig;

import api.ApiClient;
import api.OrderApi;
import app.api.BaseCallback;
import app.api.StoreApi;
import app.api.StoreLocationApi;

import mh.AddressService;
import services.OrderService;

import app.callbacks2.DispatchTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solo.realtime.OrderStatusListener;
import solo.realtime.SoloOrderSubscriber;

import sk.ListSource;
import sk.MenuItemSource;

import app.AppHelper;

import xk.DefaultHandlers;

import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.PriceFormatter2;

import zk.CallbackObserver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter behind the order status and store selection screens. It holds the store lists, the
 * saved address lists, the current selection and the state of a tracked order. Network callbacks
 * write to these fields with no locking. removeAddressAt builds store lists on a background
 * executor and assigns them on the main thread.
 */
public final class StoreSelectionPresenter implements AddressesView, LocationTask.LocationListener {
    /**
     * Stores whose pickup flag equals 1. removeAddressAt replaces this list with a new instance on
     * each first-page or cached load instead of clearing it, so a reference taken earlier keeps
     * the old contents; pages after the first append to the current instance.
     */
    public ArrayList<Store> nearbyStores = new ArrayList<>();
    /**
     * Holds stores with pickup enabled, plus stores with elvetro enabled when the application
     * offers ELVETRO. A pickup store is therefore in both lists.
     */
    public ArrayList<Store> elvetroStores = new ArrayList<>();

    /**
     * Saved addresses whose label is non-null, non-empty and not the text "null" in any case;
     * filled by setLoadingVisible, which first swaps in a new empty list.
     */
    public ArrayList<com.ixravel.solosdk.api.models.objects.Address> deliveryAddresses = new ArrayList<>();
    /**
     * Saved addresses that fail that label test; getAddressAtPosition reads this list, while
     * getCurrentAddressAt and getAddressAt read deliveryAddresses.
     */
    public ArrayList<com.ixravel.solosdk.api.models.objects.Address> otherAddresses = new ArrayList<>();

    public final OrderStatusView view;
    /**
     * Current location source; onOrderTypeChanged stops the previous one before replacing it, and
     * onLocationChanged stops it after the first fix.
     */
    public LocationTask locationTask;
    /**
     * Last fix from onLocationChanged; showOrderOnMap uses it as the route origin for pickup and
     * dine-in orders and leaves the origin null while it is unset.
     */
    public Location lastLocation;
    /**
     * Stays null until resolveAddress is called; while null, getAddressFromLatLng returns an empty
     * string and leaves geocodedAddress untouched.
     */
    public Geocoder geocoder;

    /**
     * Most recent geocoding result. showStoreList matches saved addresses against its coordinates,
     * clearSelection sends them to the store lookup, and saveAddress builds the new address from
     * it.
     */
    public Address geocodedAddress;

    /**
     * Starts as an empty Store rather than null, so requestLocation has something to show before
     * updateOrderTypeView runs; updateOrderTypeView replaces it with a listed store.
     */
    public Store previewStore = new Store();
    /**
     * Store the cart is checked against and that showStoreList commits to AppCache; set by
     * updateStoreSelection, selectAddress and clearSelection.
     */
    public Store selectedStore = null;
    /**
     * Saved address chosen for delivery. selectAddress and replaceAddressAt set it;
     * updateStoreSelection and clearSelection reset it to null, which sends showStoreList into its
     * geocoded-address lookup.
     */
    public com.ixravel.solosdk.api.models.objects.Address selectedAddress = null;
    /**
     * Cart items reported unavailable, keyed by menu item id; reloadData drops cart items whose id
     * is a key here, and getMenuItems and getSelectedAddressText read it.
     */
    public HashMap<String, MenuItem> unavailableItems = new HashMap<>();

    /**
     * Set by setAddressText from the order details response and read by the tracking methods.
     */
    public OrderDetails orderDetails = null;
    /**
     * Latest status of the tracked order, updated by setAddressText and by each realtime status
     * message; its sequence decides whether driver tracking is active.
     */
    public OrderStatus orderStatus = null;
    /**
     * Status history, rebuilt and sorted by sequence on each clearStores response; bindTimeLine
     * reads it by position and getSelectedIndex reports its size.
     */
    public ArrayList<OrderStatus> orderStatuses = new ArrayList<>();
    /**
     * Driver found by loadDriver. While null, realtime location messages are ignored and a status
     * in the delivery range triggers loadDriver.
     */
    public Employee driver = null;
    /**
     * Number of order types the application supports. It is set in start(). bindStoreViewHolder uses it
     * to decide whether a single store should be forced to show as selected.
     */
    public int orderTypeCount = 0;
    /**
     * Created lazily by setAddressText and reused for later subscriptions; showProgress
     * unsubscribes it.
     */
    public SoloOrderSubscriber subscription = null;
    /**
     * Passed to view.showRatings with every realtime status message.
     */
    public ArrayList<Rating> pendingItems =  new ArrayList<>();
    /**
     * Gates writing server store pages to the local database in removeAddressAt; onLocationChanged
     * sets it only when some store list is already non-empty.
     */
    public boolean storesLoaded = false;

    /**
     * The view field is assigned before setPresenter, so the view can call back into the presenter
     * during registration and find its view set.
     */
    public StoreSelectionPresenter(OrderStatusView view) {
        this.view = view;

        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Must run before any store binding, because bindStoreViewHolder reads orderTypeCount.
        orderTypeCount = AppCache.getInstance().getApplication().getAttributes().getOrderTypes().size();

        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }


    /**
     * Attaches this presenter as listener before start() so that a fix delivered by the new task
     * reaches onLocationChanged; any previous task is stopped first.
     */
    @Override
    public void onOrderTypeChanged(LocationTask locationTask) {
        if (this.locationTask != null) {
            this.locationTask.stop();
        }
        this.locationTask = locationTask;
        this.locationTask.listener = this;

        locationTask.start();
    }

    /**
     * Treats the first fix as final by stopping the task at once. The same coordinates are cached
     * both as order and as delivery coordinates, and the store reload at page 1 reads the order
     * coordinates back from AppCache when it goes to the server.
     */
    @Override
    public void onLocationChanged(Location location) {
        locationTask.stop();

        //set last location
        lastLocation = location;

        AppCache.getInstance().setOrderLatitude(String.valueOf(location.getLatitude()));
        AppCache.getInstance().setOrderLongitude(String.valueOf(location.getLongitude()));
        AppCache.getInstance().setOrderDeliveryLatitude(String.valueOf(location.getLatitude()));
        AppCache.getInstance().setOrderDeliveryLongitude(String.valueOf(location.getLongitude()));

        // Stores are reloaded only if some list is already filled; setting storesLoaded first
        // means a server load started from here also writes its pages to the local database.
        if (nearbyStores.size() > 0 || elvetroStores.size() > 0) {
            storesLoaded = true;
            removeAddressAt(1);
        }

        //center map on last location
        LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
        // Geocoder.getFromLocation runs on the calling thread, so the marker label is resolved
        // synchronously here, and the call also refreshes geocodedAddress.
        view.showMarker(position, getAddressFromLatLng(position));
    }

    /**
     * Returns the first address line of the first geocoding match, or an empty string when no
     * geocoder is set, no match exists or an IOException occurs. On IOException geocodedAddress
     * keeps its previous value.
     */
    @Override
    public String getAddressFromLatLng(LatLng latLng) {
        String result = "";
        try {
            if (geocoder != null) {
                List<Address> addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);

                // An empty result clears the cache. clearSelection and saveAddress then fall
                // back to empty or zero coordinates.
                geocodedAddress = (addressList == null || addressList.isEmpty()) ? null : addressList.get(0);
                result = geocodedAddress != null ? geocodedAddress.getAddressLine(0) : "";
            }
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        return result;
    }

    /**
     * Loads the status history of orderDetails, which setAddressText must already have set. A
     * realtime status message also calls this, so the timeline is redrawn after every status
     * change.
     */
    @Override
    public void clearStores() {
        //load status history
        OrderApi orderApi = new OrderApi();
        String orderId = orderDetails.getId();

        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof JSONObject) {
                    try {
                        JSONObject jsonObject = (JSONObject) object;
                        JSONArray data = jsonObject.getJSONArray("data");

                        // The list is cleared only once the response has its data array, so a
                        // reply without it leaves the previous history in place.
                        orderStatuses.clear();

                        for (int i = 0; i < data.length(); i++) {
                            OrderStatus orderStatus = OrderStatus.parse(data.getJSONObject(i));
                            orderStatuses.add(orderStatus);
                        }

                        // Sorted ascending by sequence; for example statuses with sequences 3, 1,
                        // 2 are shown in the order 1, 2, 3.
                        Collections.sort(orderStatuses, new OrderStatusComparator());

                        view.showStatusHistory(orderStatuses);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Message choice: an error object shows its detail, an error array shows the detail of
            // its first element, and any other error value shows the translated default. A missing
            // error key or detail field throws JSONException and also ends in the default.
            @Override
            public void onError(Object object) {
                AppHelper.logObject(object);
                if (object instanceof JSONObject) {
                    try {
                        JSONObject jsonObject = (JSONObject) object;
                        Object error = jsonObject.get("error");

                        String message = AppCache.getInstance().translate("an_error_occurred");
                        if (error instanceof JSONObject) {
                            JSONObject detail = (JSONObject) error;
                            message = detail.getString("detail");
                        } else if (error instanceof JSONArray) {
                            JSONArray errors = (JSONArray) error;
                            JSONObject detail = errors.getJSONObject(0);
                            message = detail.getString("detail");
                        }
                        view.showTitle(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showTitle(AppCache.getInstance().translate("an_error_occurred"));
                    }
                } else {
                    view.showTitle(AppCache.getInstance().translate("an_error_occurred"));
                }
            }
        };
        orderApi.enqueue(orderApi.service.getOrderStatuses(ApiConfig.INSTANCE.getAuthorization(), orderId, "1"), callback);
    }

    /**
     * Checks the cart against selectedStore. With an empty cart or no store, it skips the check
     * and goes straight to showStoreList. Otherwise unavailable items are collected through the
     * filter chain and a background task.
     */
    public void validateCartItems() {
        // Cleared first so unavailable items found for a previous store do not carry over to this
        // check.
        unavailableItems.clear();
        ArrayList<MenuItem> cartMenuItems = AppCache.getInstance().getCartMenuItems();

        if (cartMenuItems.isEmpty() || selectedStore == null) {
            showStoreList();
        } else {
            String storeId = selectedStore.getId();
            //check the cart items against the selected store
            MenuItemSource source = ListSource.fromList(cartMenuItems);
            ModifierGroupFilter filter = new ModifierGroupFilter(storeId, 0);
            ResultConsumer consumer = new ResultConsumer(this, 25);
            DefaultHandlers.MissingErrorHandler errorHandler = DefaultHandlers.ERROR_MISSING;
            CallbackObserver observer = new CallbackObserver<>(consumer, errorHandler);
            try {
                // Any throwable other than NullPointerException goes to rethrowFatal, then to
                // ErrorHooks.onError, and is rethrown wrapped as the cause of a
                // NullPointerException, so callers see only that unchecked type.
                source.subscribeActual(new TransformOperator.TransformObserver<>(observer, filter));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                AppHelper.rethrowFatal(e);
                ErrorHooks.onError(e);
                NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                npe.initCause(e);
                throw npe;
            }

            // Starts after the subscription above returns, on a new single-thread executor created
            // per call, and receives this presenter, the cart list and the store id.
            Executors.newSingleThreadExecutor().execute(new DispatchTask(this, cartMenuItems, storeId, 7));
        }
    }

    /**
     * Commits selectedStore to AppCache and shows the outcome for the current order type. When
     * reached from validateCartItems because selectedStore is null, it stores null.
     */
    @Override
    public void showStoreList() {

        AppCache.getInstance().setOrderStore(selectedStore);

        // The table number is kept only for dine-in orders at a store whose
        // hasPromptForTableNumber is nonzero; through the short-circuit, the store's attributes
        // are read only for dine-in orders.
        if (AppCache.getInstance().getOrderType() != OrderType.DINE_IN || selectedStore.getAttributes().hasPromptForTableNumber == 0)
            AppCache.getInstance().setDineInTableNumber("");

        if (AppCache.getInstance().getOrderType() == OrderType.DELIVERY) {
            // An explicitly chosen saved address wins and replaces any free-text delivery address
            // in AppCache.
            if (selectedAddress != null) {
                AppCache.getInstance().setOrderAddress(selectedAddress);
                AppCache.getInstance().setOrderDeliveryAddress(null);
                view.showChosenAddress(selectedAddress.getAttributes().getLine1());
            } else {
                com.ixravel.solosdk.api.models.objects.Address currentAddress = null;

                //get last address
                if (AuthState.INSTANCE.isLoggedIn()) {
                    for (com.ixravel.solosdk.api.models.objects.Address address : deliveryAddresses) {
                        if (geocodedAddress != null && address.getAttributes().getLat().equals(String.valueOf(geocodedAddress.getLatitude())) && address.getAttributes().getLongt().equals(String.valueOf(geocodedAddress.getLongitude()))) {
                            currentAddress = address;
                            break;
                        }
                    }
                    //still not found ?
                    if (currentAddress == null) {
                        for (com.ixravel.solosdk.api.models.objects.Address address : otherAddresses) {
                            if (geocodedAddress != null && address.getAttributes().getLat().equals(String.valueOf(geocodedAddress.getLatitude())) && address.getAttributes().getLongt().equals(String.valueOf(geocodedAddress.getLongitude()))) {
                                currentAddress = address;
                                break;
                            }
                        }
                    }
                }
                // A null argument tells the view to clear the shown address.
                if (currentAddress != null)
                    view.showDeliveryAddress(currentAddress);
                else
                    //clear
                    view.showDeliveryAddress(null);
            }
        } else {
            // Pickup, dine-in and every other non-delivery type show the store with the translated
            // an_error_occurred text as its note.
            view.showStoreWithNote(selectedStore, AppCache.getInstance().translate("an_error_occurred"));
        }
    }

    /**
     * Cancels the tracked order and does nothing until setAddressText has set orderDetails.
     * Failures show the server's detail or the translated cancel_order_not_allowed text, using the
     * same error parsing as clearStores.
     */
    @Override
    public void hideProgress() {
        if (orderDetails == null) {
            return;
        }

        OrderApi orderApi = new OrderApi();
        String orderId = orderDetails.getId();

        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                view.showSubtitle(AppCache.getInstance().translate("order_cancelled"));
                view.hideStatusMessage();
            }

            @Override
            public void onError(Object object) {
                AppHelper.logObject(object);
                if (object instanceof JSONObject) {
                    try {
                        JSONObject jsonObject = (JSONObject) object;
                        Object error = jsonObject.get("error");

                        String message = AppCache.getInstance().translate("cancel_order_not_allowed");
                        if (error instanceof JSONObject) {
                            JSONObject detail = (JSONObject) error;
                            message = detail.getString("detail");
                        } else if (error instanceof JSONArray) {
                            JSONArray errors = (JSONArray) error;
                            JSONObject detail = errors.getJSONObject(0);
                            message = detail.getString("detail");
                        }
                        view.showSubtitle(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showSubtitle(AppCache.getInstance().translate("cancel_order_not_allowed"));
                    }
                } else {
                    view.showSubtitle(AppCache.getInstance().translate("cancel_order_not_allowed"));
                }
            }
        };
        orderApi.enqueue(orderApi.service.cancelOrder(ApiConfig.INSTANCE.getAuthorization(), orderId), callback);
    }

    /**
     * Reloads saved addresses. Both lists are replaced with empty ones before the request, so
     * guests and failed requests show empty lists. With useDeliveryAddress true, the first address
     * in response order, labeled or not, becomes the delivery address instead of the lists being
     * shown; saveAddress calls it this way after creating an address.
     */
    @Override
    public void setLoadingVisible(boolean useDeliveryAddress) {
        deliveryAddresses = new ArrayList<>();
        otherAddresses = new ArrayList<>();

        if (AuthState.INSTANCE.isLoggedIn()) {
            ApiClient.getInstance().getAddresses(AuthState.INSTANCE.getUser().getId(), new ApiCallback() {
                @Override
                public void onSuccess(Object object) {
                    try {
                        JSONObject responseJson = new JSONObject(object.toString());
                        JSONArray jsonData = responseJson.getJSONArray("data");

                        com.ixravel.solosdk.api.models.objects.Address firstAddress = null;

                        for (int i = 0; i < jsonData.length(); i++) {
                            com.ixravel.solosdk.api.models.objects.Address address = com.ixravel.solosdk.api.models.objects.Address.parseAddress(jsonData.getJSONObject(i));

                            if (i == 0)
                                firstAddress = address;

                            String tag = address.getAttributes().getLabel();

                            // Labels equal to the text "null" count as missing, matching the rule
                            // in replaceAddressAt.
                            if (tag != null && !tag.equalsIgnoreCase("null") && !tag.isEmpty()) {
                                deliveryAddresses.add(address);
                            } else {
                                otherAddresses.add(address);
                            }
                        }
                        if (!useDeliveryAddress) {
                            view.showAddressLists(deliveryAddresses, otherAddresses);
                        } else if (firstAddress != null) {
                            AppCache.getInstance().setOrderType(OrderType.DELIVERY);
                            AppCache.getInstance().setOrderAddress(firstAddress);
                            view.showPickupAddress(firstAddress);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parse failures fall through to onError, which shows whatever addresses
                        // were parsed before the failure.
                        onError(e);
                    }
                }

                @Override
                public void onError(Object object) {
                    AppHelper.logObject(object);
                    view.showAddressLists(deliveryAddresses, otherAddresses);
                }
            });
        } else {
            view.showAddressLists(deliveryAddresses, otherAddresses);
        }
    }

    /**
     * Removes unavailable items from the cart. The keys are copied into a separate set, so the
     * pass works on a snapshot. For a cart of items A, B, C with B unavailable, the cart becomes
     * A, C; if the cart item count is then zero, setUpsell2(true) is called. notifyDataChanged
     * runs before the cart is written.
     */
    @Override
    public void reloadData() {
        Set<String> unavailableItemKeys = new HashSet<>(unavailableItems.keySet());
        ArrayList<MenuItem> availableItems = new ArrayList<>();
        for (MenuItem menuItem : AppCache.getInstance().getCartMenuItems()) {
            if (!unavailableItemKeys.contains(menuItem.getId())) {
                //add to available items
                availableItems.add(menuItem);
            }
        }
        notifyDataChanged();
        AppCache.getInstance().setCartMenuItems(availableItems);

        if (AppCache.getInstance().getCartItemCount() == 0) {
            AppCache.getInstance().setUpsell2(true);
        }
        view.hideLoading();
    }

    /**
     * Asks the server which store serves a saved address; guests get the no-delivery title without
     * a request. On success the store and address are stored and the cart is checked against that
     * store.
     */
    @Override
    public void selectAddress(com.ixravel.solosdk.api.models.objects.Address address) {
        if (AuthState.INSTANCE.isLoggedIn()) {
            StoreApi storeApi = new StoreApi();
            String userId = AuthState.INSTANCE.getUser().getId();
            String addressId = address.getId();

            ApiCallback callback = new ApiCallback() {
                @Override
                public void onSuccess(Object object) {
                    if (object instanceof JSONObject) {
                        try {
                            JSONObject jsonObject = (JSONObject) object;
                            JSONObject data = jsonObject.getJSONObject("data");
                            selectedStore = Store.parseStore(data);
                            AppCache.getInstance().setOrderStore(selectedStore);
                            selectedAddress = address;

                            validateCartItems();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    } else {
                        // A success body that is not a JSONObject is treated as an error and shows
                        // the no-delivery title.
                        onError(object.toString());
                    }
                }

                @Override
                public void onError(Object object) {
                    AppHelper.logObject(object);
                    view.showTitle(AppCache.getInstance().translate("we_do_not_deliver_to_your_area"));
                }
            };
            storeApi.enqueue(storeApi.service.getStoreForAddress(userId, addressId, ApiConfig.INSTANCE.getApiKey()), callback);
        } else {
            //show error
            view.showTitle(AppCache.getInstance().translate("we_do_not_deliver_to_your_area"));
        }
    }

    /**
     * Finds a store for the geocoded position rather than a saved address. Without a geocoding
     * result both coordinates are sent as empty strings.
     */
    @Override
    public void clearSelection() {
        String latitude = "";
        String longitude;
        if (geocodedAddress != null) {
            latitude = String.valueOf(geocodedAddress.getLatitude());
            longitude = String.valueOf(geocodedAddress.getLongitude());
        } else {
            longitude = "";
        }

        StoreApi storeApi = new StoreApi();

        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                try {
                    Object data = new JSONObject(object.toString()).get("data");
                    // data may be one store object or an array of stores: the first array entry is
                    // taken, an empty array shows the no-delivery title, and any other type
                    // returns without feedback.
                    if (data instanceof JSONObject) {
                        selectedStore = Store.parseStore((JSONObject) data);
                        AppCache.getInstance().setOrderStore(selectedStore);
                    } else {
                        if (!(data instanceof JSONArray)) {
                            return;
                        }
                        JSONArray stores = (JSONArray) data;
                        if (stores.length() <= 0) {
                            view.showTitle(AppCache.getInstance().translate("we_do_not_deliver_to_your_area"));
                            return;
                        }
                        selectedStore = Store.parseStore(stores.getJSONObject(0));
                        AppCache.getInstance().setOrderStore(selectedStore);
                    }
                    // Cleared so showStoreList matches against geocoded coordinates instead of a
                    // previously chosen saved address.
                    selectedAddress = null;
                    validateCartItems();
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showTitle(AppCache.getInstance().translate("we_do_not_deliver_to_your_area"));
                }
            }

            @Override
            public void onError(Object object) {
                AppHelper.logObject(object);
                if (object instanceof JSONObject) {
                    try {
                        JSONObject jsonObject = (JSONObject) object;
                        Object error = jsonObject.get("error");

                        String message = AppCache.getInstance().translate("we_do_not_deliver_to_your_area");
                        if (error instanceof JSONObject) {
                            JSONObject detail = (JSONObject) error;
                            message = detail.getString("detail");
                        } else if (error instanceof JSONArray) {
                            JSONArray errors = (JSONArray) error;
                            JSONObject detail = errors.getJSONObject(0);
                            message = detail.getString("detail");
                        }
                        view.showTitle(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showTitle(AppCache.getInstance().translate("we_do_not_deliver_to_your_area"));
                    }
                } else {
                    view.showTitle(AppCache.getInstance().translate("we_do_not_deliver_to_your_area"));
                }
            }
        };
        storeApi.enqueue(storeApi.service.getStoreForLocation(ApiConfig.INSTANCE.getApiKey(), latitude, longitude), callback);
    }

    /**
     * Logged-in users get a new saved address built from geocodedAddress; without a geocoding
     * result nothing is sent and an error title is shown. On success setLoadingVisible(true)
     * reloads the addresses and makes the first one the order address.
     */
    @Override
    public void saveAddress(String label, String phone, String address) {
        if (AuthState.INSTANCE.isLoggedIn()) {
            CreateCustomerAddressBody body = null;
            if (geocodedAddress != null) {
                body = new CreateCustomerAddressBody("", "", "", "", "", "",
                        "", geocodedAddress.getAddressLine(0), geocodedAddress.getLatitude(), geocodedAddress.getLongitude(),
                        label, address, "");
            }

            if (body != null) {
                ApiClient.getInstance().createAddress(body, AuthState.INSTANCE.getUser().getId(), new ApiCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        setLoadingVisible(true);
                    }

                    @Override
                    public void onError(Object object) {
                        AppHelper.logObject(object);
                        if (object instanceof JSONObject) {
                            try {
                                JSONObject jsonObject = (JSONObject) object;
                                Object error = jsonObject.get("error");

                                String message = AppCache.getInstance().translate("an_error_occurred");
                                if (error instanceof JSONObject) {
                                    JSONObject detail = (JSONObject) error;
                                    message = detail.getString("detail");
                                } else if (error instanceof JSONArray) {
                                    JSONArray errors = (JSONArray) error;
                                    JSONObject detail = errors.getJSONObject(0);
                                    message = detail.getString("detail");
                                }
                                view.showTitle(message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                view.showTitle(AppCache.getInstance().translate("an_error_occurred"));
                            }
                        } else {
                            view.showTitle(AppCache.getInstance().translate("an_error_occurred"));
                        }
                    }
                });
            } else {
                view.showTitle(AppCache.getInstance().translate("an_error_occurred"));
            }
        } else {
            // Guests get a delivery order kept only in AppCache, with coordinates 0 and 0 and an
            // empty address line when nothing is geocoded; the nearby store lookup then runs at
            // those coordinates.
            AppCache.getInstance().setOrderType(OrderType.DELIVERY);
            double lat = 0d;
            double lng = 0d;
            String fullAddress;
            if (geocodedAddress != null) {
                lat = geocodedAddress.getLatitude();
                lng = geocodedAddress.getLongitude();
                fullAddress = geocodedAddress.getAddressLine(0);
            } else {
                fullAddress = "";
            }
            AppCache.getInstance().setOrderDeliveryLatitude(String.valueOf(lat));
            AppCache.getInstance().setOrderDeliveryLongitude(String.valueOf(lng));
            AppCache.getInstance().setOrderDeliveryAddress(fullAddress);
            AppCache.getInstance().setOrderDeliveryTelephone(label);
            AppCache.getInstance().setOrderDeliveryLabel("");
            AppCache.getInstance().setOrderDeliveryInstructions(address);

            StoreLocationApi.service.getNearbyStores(lat, lng).enqueue(new Callback<SoloResponse<Store>>() {
                @Override
                public void onResponse(Call<SoloResponse<Store>> call, Response<SoloResponse<Store>> response) {
                    // The chosen address is shown whether or not a store came back; with an empty
                    // body the cached order store is left as it was.
                    if (response.body() != null)
                        AppCache.getInstance().setOrderStore(response.body().getData());
                    view.showChosenAddress(fullAddress);
                }

                @Override
                public void onFailure(Call<SoloResponse<Store>> call, Throwable t) {
                    AppHelper.logObject(t);
                    view.showChosenAddress(fullAddress);
                }
            });
        }
    }

    /**
     * Shows the store at position in the chosen list without selecting it, so requestLocation can
     * show it again later; position must be a valid index of that list.
     */
    @Override
    public void updateOrderTypeView(boolean nearby, int position) {

        previewStore = null;
        previewStore = nearby ? nearbyStores.get(position) : elvetroStores.get(position);

        if (previewStore != null)
            view.showStore(previewStore);
    }

    /**
     * A position of -1 is read as the first store.
     */
    @Override
    public void updateStoreSelection(boolean nearby, int position) {
        selectedAddress = null;

        if (position == -1)
            position = 0;

        // If nearby is true but the position is past the nearby list, the elvetro list is tried
        // next.
        if (nearby && position < nearbyStores.size()) {
            selectedStore = nearbyStores.get(position);
        } else if (position < elvetroStores.size()) {
            selectedStore = elvetroStores.get(position);
        }

        // If position is past both lists, selectedStore keeps its earlier value and the cart is
        // checked against that store.
        if (selectedStore != null)
            validateCartItems();
    }

    /**
     * Refreshes one store row; negative or out-of-range positions are ignored, and the row is
     * always redrawn as not selected.
     */
    @Override
    public void updateStoreStatus(boolean nearby, int position) {
        if (position < 0)
            return;

        if (nearby) {
            if (position >= nearbyStores.size())
                return;
            view.updateStore(position, nearbyStores.get(position), false);
        } else {
            if (position >= elvetroStores.size())
                return;
            view.updateStore(position, elvetroStores.get(position), false);
        }
    }

    /**
     * Builds the map route from the order's delivery option, compared in lower case; orderDetails
     * must be set. Delivery runs from the store to the customer, while pickup and dine-in run from
     * the last device location to the store. Each case also accepts one escaped string literal. An
     * unknown option keeps OrderType.NONE with no points, and LatLngBounds.Builder.build() needs
     * at least one included point.
     */
    public void showOrderOnMap(Store store) {
        OrderType orderType = OrderType.NONE;
        LatLng origin = null;
        LatLng destination = null;

        switch (orderDetails.getDeliveryOption().toLowerCase()) {
            case "deliver":
            case "\u0627\u064a\u0635\u0627\u0644":
                orderType = OrderType.DELIVERY;

                if (store != null)
                    origin = new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng());
                destination = new LatLng(orderDetails.getCustomerLat(), orderDetails.getCustomerLng());
                break;

            case "to-go":
            case "pickup":
            case "\u0627\u0645\u0633\u0643":
                orderType = OrderType.PICKUP;

                if (lastLocation != null)
                    origin = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                if (store != null)
                    destination = new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng());
                break;

            case "eat-in":
            case "dine-in":
            case "\u0623\u0643\u0644\u062a \u062f\u0627\u062e\u0644":
                orderType = OrderType.DINE_IN;

                if (lastLocation != null)
                    origin = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                if (store != null)
                    destination = new LatLng(store.getAttributes().getLat(), store.getAttributes().getLng());
                break;

            default:
                break;
        }

        //show map route
        LatLngBounds.Builder latLngBounds = new LatLngBounds.Builder();
        if (origin != null)
            latLngBounds.include(origin);

        if (destination != null)
            latLngBounds.include(destination);

        view.showRoute(orderType, origin, destination, latLngBounds.build());
    }

    /**
     * Fetches the order's employees filtered by "driver" and keeps those whose roles contain
     * "driver"; orderDetails must be set. Each match is stored in driver and starts a detail
     * request handled by LatLngCallback, so with several matches the last one stays in driver.
     */
    public void loadDriver() {
        OrderApi orderApi = new OrderApi();
        String orderId = orderDetails.getId();

        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof JSONObject) {
                    try {
                        JSONObject jsonObject = (JSONObject) object;
                        JSONArray data = jsonObject.getJSONArray("data");

                        for (int i = 0; i < data.length(); i++) {
                            Employee employee = Employee.parse(data.getJSONObject(i));

                            if (employee.getRoles().contains("driver")) {
                                driver = employee;

                                //load driver details
                                OrderService orderService = ApiClient.INSTANCE.create(OrderService.class);
                                orderService.getDriver(ApiConfig.INSTANCE.getAuthorization(), driver.getId()).enqueue(new BaseCallback(new LatLngCallback(StoreSelectionPresenter.this)));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Object object) {
                AppHelper.logObject(object);
            }
        };
        orderApi.enqueue(orderApi.service.getEmployees(ApiConfig.INSTANCE.getAuthorization(), orderId, "driver"), callback);
    }

    /**
     * Starts tracking the order with the given id: loads its details including items, subscribes
     * to realtime messages, reloads the status history and ratings, loads the driver when the
     * status is in the delivery range, and shows the details.
     */
    @Override
    public void setAddressText(String orderId) {

        OrderApi orderApi = new OrderApi();

        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof JSONObject) {
                    try {
                        JSONObject jsonObject = (JSONObject) object;
                        JSONObject data = jsonObject.getJSONObject("data");
                        orderDetails = OrderDetails.parse(data);
                        orderStatus = orderDetails.getOrderStatus();

                        //listen to changes
                        if (subscription == null) subscription = new SoloOrderSubscriber();
                        // The subscription is keyed by the concept id, not the order, so messages
                        // are filtered here: a location message counts only when its driver id
                        // matches orderDetails.getDriverId().
                        subscription.subscribe(AppCache.getInstance().getConcept().getId(), new OrderStatusListener() {
                            @Override
                            public void onOrderMessage(Message message) {
                                if (driver == null) {
                                    return;
                                }

                                // Driver positions are used only while the status sequence lies
                                // between DELIVERY_IN_PROGRESS and ARRIVED_AT_CUSTOMER inclusive;
                                // a latitude or longitude of exactly 0.0 is skipped.
                                if (orderStatus != null && orderStatus.getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && orderStatus.getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                                    try {
                                        DriverData driverData = DriverData.parse(new JSONObject(message.data.toString()));
                                        if (String.valueOf(driverData.getId()).equalsIgnoreCase(orderDetails.getDriverId())) {
                                            if (driverData.getLatitude() != 0.0 && driverData.getLongitude() != 0.0) {
                                                view.moveCamera(new LatLng(driverData.getLatitude(), driverData.getLongitude()));
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Each status message reloads the history, shows the new status with
                            // its ratings, and loads the driver once the delivery range is reached
                            // and none is known yet.
                            @Override
                            public void onStatusMessage(Message message) {
                                clearStores();
                                try {
                                    JSONObject jsonObject = new JSONObject(message.data.toString());
                                    OrderData orderData = OrderData.parse(jsonObject.getJSONObject("order"));
                                    orderStatus = orderData.getOrderStatus();
                                    view.showCurrentStatus(orderData.getOrderStatus());
                                    view.showRatings(orderData.getOrderStatus(), pendingItems);

                                    if (driver == null && orderStatus != null) {
                                        if (orderStatus.getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && orderStatus.getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                                            //load driver from order
                                            loadDriver();
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAttached() {
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                        // History, ratings and driver loads all read orderDetails, so they start
                        // only after it is assigned above.
                        clearStores();

                        if (orderDetails != null) {
                            //load ratings
                            OrderService orderService = ApiClient.INSTANCE.create(OrderService.class);
                            orderService.getRatings(ApiConfig.INSTANCE.getAuthorization(), orderDetails.getId()).enqueue(new BaseCallback(new RatingsLoadCallback(StoreSelectionPresenter.this)));
                        }

                        if (driver == null && orderStatus != null) {
                            if (orderStatus.getSequence() >= OrderStatusType.DELIVERY_IN_PROGRESS.getValue() && orderStatus.getSequence() <= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                                //load driver from order
                                loadDriver();
                            }
                        }
                        view.showOrderDetails(orderDetails);
                        // Returns so the retrieval error title below is shown only for a non-JSON
                        // body or a parse failure.
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                view.showTitle(AppCache.getInstance().translate("retrieving_order_details_error"));
            }

            // Same error parsing as clearStores; a reply whose error value is neither object nor
            // array shows an_error_occurred, while a JSONException or non-JSON reply shows
            // retrieving_order_details_error.
            @Override
            public void onError(Object object) {
                AppHelper.logObject(object);
                if (object instanceof JSONObject) {
                    try {
                        JSONObject jsonObject = (JSONObject) object;
                        Object error = jsonObject.get("error");

                        String message = AppCache.getInstance().translate("an_error_occurred");
                        if (error instanceof JSONObject) {
                            JSONObject detail = (JSONObject) error;
                            message = detail.getString("detail");
                        } else if (error instanceof JSONArray) {
                            JSONArray errors = (JSONArray) error;
                            JSONObject detail = errors.getJSONObject(0);
                            message = detail.getString("detail");
                        }
                        view.showTitle(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showTitle(AppCache.getInstance().translate("retrieving_order_details_error"));
                    }
                } else {
                    view.showTitle(AppCache.getInstance().translate("retrieving_order_details_error"));
                }
            }
        };
        orderApi.enqueue(orderApi.service.getOrderDetails(ApiConfig.INSTANCE.getAuthorization(), orderId, "items"), callback);
    }

    /**
     * Looks up the order's store by its location id and draws the route with it; orderDetails must
     * be set. Any failure shows the retrieval error title instead of a map.
     */
    @Override
    public void showEmptyState() {
        StoreApi storeApi = new StoreApi();

        storeApi.fetchByTerm(String.valueOf(orderDetails.getLocationId()), new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object instanceof JSONObject) {
                    try {
                        JSONObject jsonObject = (JSONObject) object;
                        JSONObject data = jsonObject.getJSONObject("data");
                        Store store = Store.parseStore(data);
                        showOrderOnMap(store);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                view.showTitle(AppCache.getInstance().translate("retrieving_order_details_error"));
            }

            @Override
            public void onError(Object object) {
                AppHelper.logObject(object);
                view.showTitle(AppCache.getInstance().translate("retrieving_order_details_error"));
            }
        });
    }

    /**
     * Redraws the store last set by updateOrderTypeView, or the initial empty Store.
     */
    @Override
    public void requestLocation() {
        if (previewStore != null) {
            view.showStore(previewStore);
        }
    }

    @Override
    public void onAddressPicked(com.ixravel.solosdk.api.models.objects.Address address) {
        view.showDeliveryAddress(address);
    }

    /**
     * Supplies the Geocoder that getAddressFromLatLng needs; until then geocoding returns nothing.
     */
    @Override
    public void resolveAddress(Geocoder geocoder) {
        this.geocoder = geocoder;
    }

    /**
     * Ends realtime tracking; the subscriber object stays assigned and setAddressText reuses it.
     */
    @Override
    public void showProgress() {
        if (subscription != null)
            subscription.unsubscribe();
    }

    /**
     * Sends only the label, telephone and instructions of the given address to the server; the
     * result goes to AddressUpdateCallback together with the address. Guests and null addresses
     * get the unable_to_save_address subtitle.
     */
    @Override
    public void editAddress(com.ixravel.solosdk.api.models.objects.Address address) {
        //update
        if (AuthState.INSTANCE.isLoggedIn() && address != null) {
            UpdateCustomerAddressBody body =
                    new UpdateCustomerAddressBody(address.getAttributes().getLabel(), address.getAttributes().getTelephone(),
                            address.getAttributes().getInstructions());
            ApiClient apiClient = ApiClient.getInstance();
            String customerId = AuthState.INSTANCE.getUser().getId();
            String addressId = address.getId();
            apiClient.enqueue(
                    apiClient.create(AddressService.class).updateCustomerAddress(ApiConfig.INSTANCE.getApiKey(),
                            customerId, addressId, body)
                    , new AddressUpdateCallback(this, address));
        } else {

            view.showSubtitle(AppCache.getInstance().translate("unable_to_save_address"));
        }
    }

    /**
     * Loads a page of stores and rebuilds both lists. Page 1 or lower is served from the local
     * database when it holds stores for the application id kept in storeId; otherwise the server
     * is queried for 20 stores per page around the cached order coordinates, and later pages are
     * fetched one after another.
     */
    @Override
    public void removeAddressAt(int page) {

        String storeId = AppCache.getInstance().getApplication().getId();
        AppDatabase dbInstance = AppDatabase.getInstance();

        // The existence check runs on the calling thread; only the reads and parsing move to the
        // executor.
        if (page <= 1 && dbInstance.storeDao().existsForApplication(storeId)) {
            Executors.newSingleThreadExecutor().execute(() -> {

                ArrayList<Store> newNearbyStores = new ArrayList<>();
                ArrayList<Store> newElvetroStores = new ArrayList<>();
                try {
                    // New lists are filled locally and assigned to the fields on the main thread
                    // once complete, so readers never see a list while it is being filled.

                    StoreDb[] storeDbs = dbInstance.storeDao().findByApplicationId(storeId).toArray(new StoreDb[0]);
                    for (StoreDb storeDb : storeDbs) {
                        Store store = Store.parseStore(new JSONObject(storeDb.data));

                        // Same split as the server path: pickup stores go to both lists, and
                        // elvetro-only stores go only to the elvetro list and only when the
                        // application offers ELVETRO.
                        if (store.getAttributes().getPickupEnabled() == 1) {
                            newNearbyStores.add(store);
                        }

                        //if elvetro is enabled, add it to the elvetro stores list
                        boolean enableElvetro = AppCache.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.ELVETRO);
                        if (store.getAttributes().getPickupEnabled() == 1 || (enableElvetro && store.getAttributes().getElvetroEnabled() == 1)) {    //add to carside stores
                            newElvetroStores.add(store);
                        }
                    }

                    ArrayList<Facility> facilities = new ArrayList<>();
                    FacilityEntity[] facilityEntities = dbInstance.facilityDao().findByApplicationId(storeId);
                    for (FacilityEntity facilityEntity : facilityEntities) {
                        // Facilities are parsed with Gson from their stored JSON, which the server
                        // path wrote from its included array.
                        Facility facility = AppHelper.createGson().fromJson(facilityEntity.data, Facility.class);
                        facilities.add(facility);
                    }

                    if (facilities.size() > 0) {
                        //add included facilities for pickup store
                        for (Store store : newNearbyStores) {
                            for (String facilityId : store.getFacilitiesIds()) {
                                for (Facility facility : facilities) {
                                    if (facilityId.equals(facility.getId())) {
                                        if (!store.getFacilities().contains(facility))
                                            store.getFacilities().add(facility);
                                    }
                                }
                            }
                        }
                        //add included facilities for elvetro stores
                        for (Store store : newElvetroStores) {
                            for (String facilityId : store.getFacilitiesIds()) {
                                for (Facility facility : facilities) {
                                    if (facilityId.equals(facility.getId())) {
                                        if (!store.getFacilities().contains(facility))
                                            store.getFacilities().add(facility);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Posted to the main thread, where the view reads the lists.
                new Handler(Looper.getMainLooper()).post(() -> {
                    nearbyStores = newNearbyStores;
                    elvetroStores = newElvetroStores;
                    view.showStoreLists(nearbyStores, elvetroStores);
                });
            });
        } else {
            StoreApi storeApi = new StoreApi();

            //load from server
            ApiCallback callback = new ApiCallback() {
                @Override
                public void onSuccess(Object object) {
                    try {
                        JSONObject responseObject = new JSONObject(object.toString());
                        JSONArray data = responseObject.getJSONArray("data");
                        Pagination pagination = Pagination.parse(responseObject);

                        // Page 1 starts new lists and later pages append to the current ones, so
                        // three pages of 20 stores yield up to 60 entries per list.
                        if (page == 1) {
                            nearbyStores = new ArrayList<>();
                            elvetroStores = new ArrayList<>();
                        }

                        List<StoreDb> storeDbs = new ArrayList<>();
                        List<FacilityEntity> facilityEntities = new ArrayList<>();


                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject = data.getJSONObject(i);

                            // Raw JSON is kept for the database only when storesLoaded is set, so
                            // the cached path can parse it later.
                            if (storesLoaded) {
                                //add to db
                                StoreDb storeDb = new StoreDb();
                                storeDb.id = jsonObject.getString("id");
                                storeDb.applicationId = storeId;
                                storeDb.data = jsonObject.toString();

                                storeDbs.add(storeDb);
                            }
                            Store store = Store.parseStore(jsonObject);

                            if (store.getAttributes().getPickupEnabled() == 1) {
                                nearbyStores.add(store);
                            }

                            //if elvetro is enabled, add it to the elvetro stores list
                            boolean enableElvetro = AppCache.getInstance().getApplication().getAttributes().getOrderTypes().contains(OrderType.ELVETRO);
                            if (store.getAttributes().getPickupEnabled() == 1 || (enableElvetro && store.getAttributes().getElvetroEnabled() == 1)) {    //add to carside stores
                                elvetroStores.add(store);
                            }
                        }

                        // Facilities come in the response's included array; each page attaches its
                        // facilities to every store in the lists, including stores from earlier
                        // pages.
                        if (responseObject.has("included") && !responseObject.isNull("included")) {
                            JSONArray includedArray = responseObject.getJSONArray("included");
                            if (storesLoaded) {
                                for (int i = 0; i < includedArray.length(); i++) {

                                    JSONObject jsonObject = includedArray.getJSONObject(i);

                                    FacilityEntity entity = new FacilityEntity();
                                    entity.id = jsonObject.getString("id");
                                    entity.applicationId = storeId;
                                    entity.data = jsonObject.toString();

                                    facilityEntities.add(entity);
                                }
                            }

                            Type itemsType = new FacilityListType().getType();
                            ArrayList<Facility> facilities = AppHelper.createGson().fromJson(includedArray.toString(), itemsType);

                            if (facilities.size() > 0) {
                                //add included facilities for pickup store
                                for (Store store : nearbyStores) {
                                    for (String facilityId : store.getFacilitiesIds()) {
                                        for (Facility facility : facilities) {
                                            if (facilityId.equals(facility.getId())) {
                                                if (!store.getFacilities().contains(facility))
                                                    store.getFacilities().add(facility);
                                            }
                                        }
                                    }
                                }
                                //add included facilities for elvetro stores
                                for (Store store : elvetroStores) {
                                    for (String facilityId : store.getFacilitiesIds()) {
                                        for (Facility facility : facilities) {
                                            if (facilityId.equals(facility.getId())) {
                                                if (!store.getFacilities().contains(facility))
                                                    store.getFacilities().add(facility);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Database inserts run on their own executor so the callback does not wait
                        // on them; an ArrayIndexOutOfBoundsException from them is dropped.
                        if (storesLoaded) {
                            Executors.newSingleThreadExecutor().execute(() -> {
                                try {
                                    //call async
                                    dbInstance.storeDao().insertAll(storeDbs.toArray(new StoreDb[storeDbs.size()]));
                                    dbInstance.facilityDao().insertAll(facilityEntities.toArray(new FacilityEntity[facilityEntities.size()]));
                                } catch (ArrayIndexOutOfBoundsException ignored) {
                                }
                            });
                        }

                        // Requests the next page before showing this one. With 3 total pages, page
                        // 1 asks for 2 and page 2 asks for 3; page 3 stops. Each page redraws the
                        // lists with everything loaded so far.
                        if (pagination.getTotalPages() > 1) {
                            if (page < pagination.getTotalPages()) {
                                //ask for more pages
                                removeAddressAt(page + 1);
                            }
                        }

                        view.showStoreLists(nearbyStores, elvetroStores);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showTitle(AppCache.getInstance().translate("an_error_occurred"));
                    }
                }

                // Same error parsing as clearStores, with an_error_occurred as the fallback.
                @Override
                public void onError(Object object) {

                    AppHelper.logObject(object);
                    if (object instanceof JSONObject) {
                        try {
                            JSONObject jsonObject = (JSONObject) object;
                            Object error = jsonObject.get("error");

                            String message = AppCache.getInstance().translate("an_error_occurred");
                            if (error instanceof JSONObject) {
                                JSONObject detail = (JSONObject) error;
                                message = detail.getString("detail");
                            } else if (error instanceof JSONArray) {
                                JSONArray errors = (JSONArray) error;
                                JSONObject detail = errors.getJSONObject(0);
                                message = detail.getString("detail");
                            }
                            view.showTitle(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showTitle(AppCache.getInstance().translate("an_error_occurred"));
                        }
                    } else {
                        view.showTitle(AppCache.getInstance().translate("an_error_occurred"));
                    }
                }
            };
            storeApi.enqueue(storeApi.service.getStores(ApiConfig.INSTANCE.getApiKey(), String.valueOf(page), AppCache.getInstance().getOrderLatitude(), AppCache.getInstance().getOrderLongitude(),
                    "20", "facilities"), callback);
        }
    }

    /**
     * Makes the given address the delivery address and opens the detail view for labeled addresses
     * or the drop-off view for unlabeled ones, using the label rule of setLoadingVisible.
     */
    @Override
    public void replaceAddressAt(int position, com.ixravel.solosdk.api.models.objects.Address address) {
        AppCache.getInstance().setOrderType(OrderType.DELIVERY);
        selectedAddress = address;

        String tag = address.getAttributes().getLabel();
        if (tag != null && !tag.equalsIgnoreCase("null") && !tag.isEmpty()) {
            view.showAddressDetails(address);
        } else {
            view.showDropoffAddress(address);
        }
    }

    /**
     * Either flag being true selects the labeled list; only when both are false is the unlabeled
     * list counted.
     */
    @Override
    public int countAddresses(boolean delivery, boolean current) {
        if (delivery || current) {
            return deliveryAddresses.size();
        }
        return otherAddresses.size();
    }

    /**
     * Searches only nearbyStores by store id and returns the index of the first match, or -1 when
     * none matches.
     */
    @Override
    public int indexOfAddress(String storeId) {
        //find store
        for (Store store : nearbyStores) {
            if (store.getId().equals(storeId)) {
                return nearbyStores.indexOf(store);
            }
        }
        return -1;
    }

    /**
     * Validates a phone number and shows the matching message; an accepted number clears any
     * earlier message.
     */
    @Override
    public boolean isValidAddress(String phone) {
        if (phone.isEmpty()) {
            view.showStatusMessage(AppCache.getInstance().translate("phone_number_required"));
            return false;
        } else if (!PriceFormatter2.isValidPhone(phone)) {
            view.showStatusMessage(AppCache.getInstance().translate("phone_number_invalid"));
            return false;
        } else {
            view.showStatusMessage("");
            return true;
        }
    }

    /**
     * Reads the labeled list; positions at or past its size give null.
     */
    @Override
    public com.ixravel.solosdk.api.models.objects.Address getCurrentAddressAt(int position) {
        if (position < deliveryAddresses.size()) {
            return deliveryAddresses.get(position);
        }
        return null;
    }

    /**
     * Same lookup in the labeled list as getCurrentAddressAt.
     */
    @Override
    public com.ixravel.solosdk.api.models.objects.Address getAddressAt(int position) {
        if (position < deliveryAddresses.size()) {
            return deliveryAddresses.get(position);
        }
        return null;
    }


    /**
     * Reads the unlabeled list; positions at or past its size give null.
     */
    @Override
    public com.ixravel.solosdk.api.models.objects.Address getAddressAtPosition(int position) {
        if (position < otherAddresses.size()) {
            return otherAddresses.get(position);
        }
        return null;
    }

    @Override
    public void showAddressList() {
        Set<OrderType> supportedOrderTypes = AppCache.getInstance().getApplication().getAttributes().getOrderTypes();
        // Removes ELVETRO from the set the application returned. If that set is the cached
        // instance rather than a copy, the removal also changes what later callers read.
        supportedOrderTypes.remove(OrderType.ELVETRO);
        view.setAllowedOrderTypes(supportedOrderTypes);
    }

    /**
     * Counts both saved address lists together.
     */
    @Override
    public int getSavedAddressCount() {
        return deliveryAddresses.size() + otherAddresses.size();
    }

    /**
     * If a transaction id is cached, it is cleared before the check is sent, so a second call does
     * not send it again; the check's outcome is discarded by EmptyApiCallback.
     */
    @Override
    public void notifyDataChanged() {
        String mukafaaId = AppCache.getInstance().getMukafaaTransactionId();
        if (mukafaaId != null && !mukafaaId.isEmpty()) {
            //clear id
            AppCache.getInstance().clearMukafaaTransaction();

            ApiClient.getInstance().checkTransaction(mukafaaId, new EmptyApiCallback());
        }
    }

    /**
     * Clears the cached elvetro car by setting it to null.
     */
    @Override
    public void refreshAddresses() {
        AppCache.getInstance().setElvetroCar(null);
    }

    /**
     * Returns the live elvetro list; once a reload assigns new lists, a reference taken earlier no
     * longer follows the presenter's state.
     */
    @Override
    public ArrayList<Store> getStores() {
        return elvetroStores;
    }

    /**
     * Returns the live nearby list, which a reload also replaces with a new instance.
     */
    @Override
    public ArrayList<Store> getNearbyStores() {
        return nearbyStores;
    }

    /**
     * Picks from nearbyStores when delivery is true, otherwise from elvetroStores; out-of-range
     * positions return null.
     */
    @Override
    public Store getStoreAt(boolean delivery, int position) {
        if (delivery) {
            if (position < nearbyStores.size()) {
                return nearbyStores.get(position);
            }
        } else if (position < elvetroStores.size()) {
            return elvetroStores.get(position);
        }
        return null;
    }

    /**
     * Returns the size of the chosen list, not a position within it.
     */
    @Override
    public int findStoreIndex(boolean nearby) {
        if (nearby) {
            return nearbyStores.size();
        }
        return elvetroStores.size();
    }

    /**
     * Returns the number of loaded status entries.
     */
    @Override
    public int getSelectedIndex() {
        return orderStatuses.size();
    }

    /**
     * Formats the status time for display. A time in yyyy-MM-ddTHH:mm:ss form has its T replaced
     * by a space and " GMT" appended, so the z token makes the parse read it as GMT; it is then
     * printed as h:mm a in the device zone, so 14:30:00 shows as 4:30 PM on a device at GMT+2.
     */
    @Override
    public void bindTimeLine(int position, TimeLineViewHolder viewHolder) {
        OrderStatus orderStatus = orderStatuses.get(position);

        try {
            // A null time or the text "null" leaves the time empty, as does any parse failure.
            if (orderStatus.getTime() != null && !orderStatus.getTime().equalsIgnoreCase("null")) {
                String time = orderStatus.getTime().replace("T", " ") + " GMT";
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault());
                dateFormat.setTimeZone(TimeZone.getDefault());
                Date date = dateFormat.parse(time);
                dateFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
                dateFormat.setTimeZone(TimeZone.getDefault());
                time = dateFormat.format(date);
                viewHolder.time.setText(time);
            } else {
                viewHolder.time.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.time.setText("");
        }

        viewHolder.description.setText(orderStatus.getDescription());

        // Done statuses get a green line and marker with black time text; pending ones stay grey
        // throughout. The description always takes the line colour.
        String color = "#C6C6C6";
        if (orderStatus.isDone()) {
            color = "#12C735";
            viewHolder.timelineView.setMarker(ContextCompat.getDrawable(viewHolder.context, R.drawable.marker_timeline_done));
            viewHolder.timelineView.setStartLineColor(Color.parseColor(color), viewHolder.getItemViewType());
            viewHolder.timelineView.setEndLineColor(Color.parseColor(color), viewHolder.getItemViewType());
            viewHolder.time.setTextColor(Color.parseColor("#000000"));
        } else {
            viewHolder.timelineView.setMarker(ContextCompat.getDrawable(viewHolder.context, R.drawable.marker_timeline_pending));
            viewHolder.timelineView.setStartLineColor(Color.parseColor(color), viewHolder.getItemViewType());
            viewHolder.timelineView.setEndLineColor(Color.parseColor(color), viewHolder.getItemViewType());
            viewHolder.time.setTextColor(Color.parseColor(color));
        }
        viewHolder.description.setTextColor(Color.parseColor(color));
    }

    /**
     * Binds one store row from the nearby or the elvetro list; positions past that list bind null
     * as unselected.
     */
    @Override
    public void bindStoreViewHolder(boolean nearby, int position, StoreViewHolder viewHolder, boolean isSelected) {

        if (nearby) {
            if (position < nearbyStores.size()) {

                // When exactly one elvetro store exists and more than one order type is offered,
                // every row shows that first store as selected. This check looks at the elvetro
                // list even for nearby rows.
                if (elvetroStores.size() == 1 && orderTypeCount > 1) {
                    Store store = nearbyStores.get(0);

                    viewHolder.bind(store, true);
                    view.showEta(nearbyStores.get(0).getAttributes().getName());
                } else {
                    Store store = nearbyStores.get(position);

                    viewHolder.bind(store, isSelected);
                }
            } else {
                viewHolder.bind(null, false);
            }
        } else {
            if (position < elvetroStores.size()) {

                // Same single-store rule as the nearby branch: with one elvetro store and several
                // order types, that store is bound as selected and its name goes to showEta on
                // every bind.
                if (elvetroStores.size() == 1 && orderTypeCount > 1) {
                    Store store = elvetroStores.get(0);

                    viewHolder.bind(store, true);
                    view.showEta(elvetroStores.get(0).getAttributes().getName());
                } else {
                    Store store = elvetroStores.get(position);

                    viewHolder.bind(store, isSelected);
                }
            } else {
                viewHolder.bind(null, false);
            }
        }
    }

    /**
     * Returns a copy of the unavailable items, so callers can change it without touching the map.
     */
    @Override
    public ArrayList<MenuItem> getMenuItems() {
        return new ArrayList<>(unavailableItems.values());
    }

    /**
     * With any unavailable item, the generic disabled_items text wins, with an English fallback;
     * otherwise the delivery or pickup warning is chosen by order type.
     */
    @Override
    public String getSelectedAddressText() {
        String warningFormatText = AppCache.getInstance().translate("disabled_items_delivery");
        if (AppCache.getInstance().getOrderType() != OrderType.DELIVERY) {
            warningFormatText = AppCache.getInstance().translate("disabled_items_pickup");
        }
        if (unavailableItems.size() > 0) {
            return AppCache.getInstance().translate("disabled_items", "Sorry, the items listed below are no longer available. Kindly remove them to proceed to checkout.");
        } else {
            return warningFormatText;
        }
    }

    /**
     * The labeled list is used whenever either flag is true; only when both are false does
     * position index the unlabeled list.
     */
    @Override
    public void bindAddressViewHolder(int position, AddressViewHolder viewHolder, boolean hasDeliveryAddresses, boolean hasOtherAddresses, boolean isSelected) {
        com.ixravel.solosdk.api.models.objects.Address address;

        if (hasDeliveryAddresses || hasOtherAddresses) {
            address = deliveryAddresses.get(position);
        } else {
            address = otherAddresses.get(position);
        }
        viewHolder.bind(address, isSelected);
    }
}
