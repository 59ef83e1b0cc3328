/*
 * Holds a target, two arguments and an integer kind, and when run casts those objects according to
 * the kind and performs one deferred action. The actions are binding and executing a database
 * query, forwarding an event or intent, sending an order message, reporting an error on the
 * favourites or menu screen, opening a menu item from the home or popular-now screen, and
 * refreshing the order-type screen's store list and map markers. The caller must pass objects of
 * the types the chosen case casts to, or run throws ClassCastException. Kinds 0 to 11 each have a
 * case, and any other value delivers an API response.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.FavoritesBinding;
import app.bindings.OrderTypeBinding;
import app.cache.AppCache;
import app.cache.MapMarkers;
import app.query.QueryDispatcher;
import auth.phone.NestedCallback;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.ixravel.base.BaseActivity;
import com.ixravel.favorites.FavoritesFragment;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.newmenu.views.PopularNowFragment;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import database.SqlQuery;
import intents.IntentHandler;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import mapicons.IntConstant;
import mapmarkers.MapMarker;
import mapmarkers.MapMarkerOptions;
import mapview.GoogleMapWrapper;
import navhost.NavControllerFinder;
import navigation.NavAction;
import navigation.NavController;
import navigation.NavDestination;
import navigation.NavGraph;
import order.tracking.AddressesView;
import ordermodel.OrderContext;
import ordermodel.OrderDetail;
import ordermodel.OrderMessage;
import orders.OrderRepository;
import perf.session.PerfSession;
import tasks.IntentCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import api.ApiCall;
import api.ApiCallbackHandler;
import api.ApiResponse;
import api.CallFailureHandler;

/**
 * Runs one of several deferred callbacks; {@code kind} selects which one and
 * how the three stored objects are interpreted.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run; any value outside 0 to 11 falls into the API-response branch.
     */
    public final int kind;
    /**
     * The object the action works on, cast to a type that depends on kind, for example the
     * fragment in kinds 7 to 10 and the activity in kind 6.
     */
    public final Object target;
    /**
     * First captured value; its type also depends on kind, so the same slot holds a query, an
     * intent, a fragment or a store list.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The kind comes last in the argument list even though it decides how the three objects before
     * it are read.
     */
    public DispatchRunnable(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Shared by kinds 8 and 9; it stays 0 when the navigation action has no destination, and 0
        // blocks the navigate call.
        int destinationId = 0;
        // Used only by kind 10; it stays null when the cached order store is not found among the
        // nearby stores.
        Store store = null;
        switch (kind) {
            case 0: {
                QueryDaoImpl dao = (QueryDaoImpl) target;
                SqlQuery query = (SqlQuery) firstArg;
                QueryInterceptorImpl interceptor = (QueryInterceptorImpl) secondArg;
                Intrinsics.checkNotNullParameter(dao, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(interceptor, "$queryInterceptorProgram");
                NewMenuFragmentBinding.RoomDatabaseCore executor = dao.executor;
                // The query is bound before the executor runs, so execution sees the bound query.
                query.bind();
                executor.execute();
                break;
            }
            case 1: {
                QueryDispatcher dispatcher = (QueryDispatcher) target;
                Object key = firstArg;
                com.google.firebase.firestore.c_2 event = (com.google.firebase.firestore.c_2) secondArg;
                // The cancel flag is read when the runnable runs, not when it was posted, so a
                // cancel in between stops the event from reaching the handler.
                if (!dispatcher.cancelled) {
                    dispatcher.handler.dispatch(key, event);
                }
                break;
            }
            case 2: {
                IntentHandler handler = (IntentHandler) target;
                Intent intent = (Intent) firstArg;
                IntentCallback callback = (IntentCallback) secondArg;
                int requestCode = IntentHandler.REQUEST_CODE;
                Objects.requireNonNull(handler);
                // The finally block reports a null result to the callback even when handleIntent
                // throws, so the callback is always completed; the exception still propagates
                // afterwards.
                try {
                    handler.handleIntent(intent);
                    break;
                } finally {
                    callback.onResult(null);
                }
            }
            case 3:
                // Hands all three objects unchanged to the static helper on SessionManager.
                SessionManager.b((SessionManager) target,
                        (Context) firstArg,
                        (PerfSession) secondArg);
                break;
            case 4:
                // Hands all three objects unchanged to the static helper on GaugeManager.
                GaugeManager.c((GaugeManager) target,
                        (String) firstArg,
                        (OrderContext) secondArg);
                break;
            case 5: {
                OrderRepository repository = (OrderRepository) target;
                OrderDetail detail = (OrderDetail) firstArg;
                OrderContext context = (OrderContext) secondArg;
                Logger2 logger = OrderRepository.logger;
                Objects.requireNonNull(repository);
                // A new builder is created and reset for each run, so only the given detail goes
                // into the message sent with the context.
                OrderMessage.OrderMessageBuilder builder = OrderMessage.newBuilder();
                builder.reset();
                OrderMessage.setDetail(builder.message, detail);
                repository.send(builder, context);
                break;
            }
            case 6: {
                BaseActivity activity = (BaseActivity) target;
                FavoritesFragment fragment = (FavoritesFragment) firstArg;
                String error = (String) secondArg;
                int defaultPosition = FavoritesFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "$baseActivity");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(error, "$error");
                // Dismisses dialogs first, then hides the progress indicator and the error view,
                // so the alert is left as the only error display.
                activity.dismissDialogs();
                FavoritesBinding binding = fragment.binding;
                // The binding is read and null-checked each time it is used; a null binding throws
                // UninitializedPropertyAccessException before any view changes.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 8 is View.GONE, so the views are removed from layout, not just made invisible.
                binding.progress.setVisibility(8);
                FavoritesBinding emptyBinding = fragment.binding;
                if (emptyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                emptyBinding.errorView.setVisibility(8);
                // The alert has an empty title and the error string as its message.
                activity.showAlertDialog("", error);
                break;
            }
            case 7: {
                NewMenuFragment fragment = (NewMenuFragment) target;
                BaseActivity activity = (BaseActivity) firstArg;
                String error = (String) secondArg;
                int defaultIndex = NewMenuFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(error, "$error");
                // A refresh is scheduled before the dialogs are dismissed and the alert is shown.
                fragment.scheduleRefresh();
                activity.dismissDialogs();
                activity.showAlertDialog("", error);
                break;
            }
            case 8: {
                NewMenuHomePageFragment fragment = (NewMenuHomePageFragment) target;
                String categoryId = (String) firstArg;
                String menuItemId = (String) secondArg;
                int initialPosition = NewMenuHomePageFragment.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(categoryId, "$categoryId");
                Intrinsics.checkNotNullParameter(menuItemId, "$menuItemId");
                NavController navController = NavControllerFinder.findNavController(fragment);
                NavDestination currentDestination = navController.getCurrentDestination();
                // Navigation runs only when the current destination defines the home-to-menu-item
                // action, that action has a non-zero destination, and the enclosing graph can find
                // that destination; otherwise the runnable does nothing.
                if (currentDestination != null) {
                    NavAction action = currentDestination.getAction(R.id.action_home_to_menu_item);
                    if (action != null) {
                        Integer boxedId = action.destinationId;
                        if (boxedId != null) {
                            destinationId = boxedId;
                        }
                        NavGraph graph;
                        // A destination that is itself a graph is searched directly; any other
                        // destination is looked up in its parent graph.
                        if (currentDestination instanceof NavGraph) {
                            graph = (NavGraph) currentDestination;
                        } else {
                            graph = currentDestination.parent;
                        }
                        if (destinationId != 0 && graph != null && graph.findNode(destinationId, true) != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("menu_category_id", categoryId);
                            bundle.putString("menu_item_id", menuItemId);
                            // The bundle carries the category and item ids, with -1 as the cart
                            // position.
                            bundle.putInt("cart_menu_item_position", -1);
                            navController.navigate(R.id.action_home_to_menu_item, bundle, null);
                        }
                    }
                }
                break;
            }
            case 9: {
                PopularNowFragment fragment = (PopularNowFragment) target;
                String categoryId = (String) firstArg;
                String menuItemId = (String) secondArg;
                int defaultIndex = PopularNowFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(categoryId, "$categoryId");
                Intrinsics.checkNotNullParameter(menuItemId, "$menuItemId");
                NavController navController = NavControllerFinder.findNavController(fragment);
                NavDestination currentDestination = navController.getCurrentDestination();
                if (currentDestination != null) {
                    // Same guarded navigation as kind 8, but through the popular-now-to-menu-item
                    // action.
                    NavAction action = currentDestination.getAction(R.id.action_popular_now_to_menu_item);
                    if (action != null) {
                        Integer boxedId = action.destinationId;
                        if (boxedId != null) {
                            destinationId = boxedId;
                        }
                        NavGraph graph;
                        if (currentDestination instanceof NavGraph) {
                            graph = (NavGraph) currentDestination;
                        } else {
                            graph = currentDestination.parent;
                        }
                        if (destinationId != 0 && graph != null && graph.findNode(destinationId, true) != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("menu_category_id", categoryId);
                            bundle.putString("menu_item_id", menuItemId);
                            bundle.putInt("cart_menu_item_position", -1);
                            navController.navigate(R.id.action_popular_now_to_menu_item, bundle, null);
                        }
                    }
                }
                break;
            }
            case 10: {
                OrderTypeFragment fragment = (OrderTypeFragment) target;
                ArrayList stores = (ArrayList) firstArg;
                ArrayList elvetroStores = (ArrayList) secondArg;
                int resultNone = OrderTypeFragment.RESULT_NONE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(stores, "$pickupStores");
                Intrinsics.checkNotNullParameter(elvetroStores, "$elvetroStores");
                // The list view always gets the adapter that matches the markers built below: the
                // pickup list when the fragment is not in pickup mode, otherwise the elvetro list.
                if (!fragment.isPickupMode) {
                    RecyclerView.Adapter adapter = fragment.pickupStoresAdapter;
                    // The chosen adapter must already exist; checkNotNull throws if it is null.
                    Intrinsics.checkNotNull(adapter);
                    adapter.notifyDataSetChanged();
                    OrderTypeBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.storesList.setAdapter(fragment.pickupStoresAdapter);
                } else {
                    RecyclerView.Adapter adapter = fragment.elvetroStoresAdapter;
                    Intrinsics.checkNotNull(adapter);
                    adapter.notifyDataSetChanged();
                    OrderTypeBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.storesList.setAdapter(fragment.elvetroStoresAdapter);
                    // In elvetro mode the markers are built from the elvetro list, so the store
                    // index used in marker titles and tags refers to that list rather than the
                    // pickup list.
                    stores = elvetroStores;
                }
                // Markers are rebuilt only when a map is present, and all earlier markers are
                // removed first so each store appears once.
                if (fragment.googleMap != null) {
                    if (!fragment.markers.isEmpty()) {
                        for (MapMarker marker : fragment.markers) {
                            Intrinsics.checkNotNull(marker);
                            marker.remove();
                        }
                        fragment.markers.clear();
                    }
                    int size = stores.size();
                    // Each store gets a marker whose title and tag are its index as a string; for
                    // three stores these are "0", "1" and "2".
                    for (int index = 0; index < size; index++) {
                        Object item = stores.get(index);
                        Intrinsics.checkNotNullExpressionValue(item, "stores[i]");
                        Store storeItem = (Store) item;
                        MapMarkerOptions options = new MapMarkerOptions();
                        options.title = String.valueOf(index);
                        Number lat = storeItem.getAttributes().getLat();
                        Intrinsics.checkNotNullExpressionValue(lat, "store.attributes.lat");
                        double latitude = lat.doubleValue();
                        Number lng = storeItem.getAttributes().getLng();
                        Intrinsics.checkNotNullExpressionValue(lng, "store.attributes.lng");
                        double longitude = lng.doubleValue();
                        options.position(new LatLng(latitude, longitude));
                        // Any failure while loading the icon is printed and skipped, so the marker
                        // is still added with the default icon.
                        try {
                            FragmentActivity activity = fragment.getActivity();
                            if (activity != null) {
                                IntConstant markerIcon = MapMarkers.getIcon(activity, R.drawable.marker_store_unselected);
                                if (markerIcon != null) {
                                    options.icon = markerIcon;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // With anchor fractions 0.5 and 1.0, the middle of the icon's bottom edge
                        // sits on the store's coordinates.
                        options.anchorU = 0.5F;
                        options.anchorV = 1.0F;
                        GoogleMapWrapper mapWrapper = fragment.googleMap;
                        Intrinsics.checkNotNull(mapWrapper);
                        MapMarker marker = mapWrapper.addMarker(options);
                        Intrinsics.checkNotNull(marker);
                        // Markers can be tapped for every order type except DELIVERY.
                        marker.setClickable(AppCache.getInstance().getOrderType() != OrderType.DELIVERY);
                        marker.setTag(String.valueOf(index));
                        fragment.markers.add(marker);
                    }
                }
                // && binds tighter than ||, so the delivery-mode flag only gates PICKUP; DINE_IN
                // and ELVETRO pass on order type alone, and every path still needs a non-null
                // order store.
                if ((!fragment.isDeliveryMode && AppCache.getInstance().getOrderType() == OrderType.PICKUP || AppCache.getInstance().getOrderType() == OrderType.DINE_IN
                        || AppCache.getInstance().getOrderType() == OrderType.ELVETRO) && AppCache.getInstance().getOrderStore() != null) {
                    AddressesView presenter = fragment.orderPresenter;
                    if (presenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("orderPresenter");
                        throw null;
                    }
                    // If the order store's id is found, its index picks the store from the nearby
                    // list; for example, index 2 selects the third nearby store.
                    int storeIndex = presenter.indexOfAddress(AppCache.getInstance().getOrderStore().getId());
                    if (storeIndex != -1) {
                        AddressesView nearbyPresenter = fragment.orderPresenter;
                        if (nearbyPresenter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("orderPresenter");
                            throw null;
                        }
                        store = (Store) nearbyPresenter.getNearbyStores().get(storeIndex);
                    }
                    // When the id is not found, storeIndex is -1 and store is still null, so this
                    // check throws before selectStore runs.
                    Intrinsics.checkNotNull(store);
                    fragment.selectStore(storeIndex, store, true);
                }
                break;
            }
            case 11: {
                NestedCallback callback = (NestedCallback) target;
                String first = (String) firstArg;
                String second = (String) secondArg;
                // Passes both strings on to the outer callback's handleResult.
                callback.outer.handleResult(first, second);
                break;
            }
            default: {
                CallFailureHandler failureHandler = (CallFailureHandler) target;
                ApiCallbackHandler callback = (ApiCallbackHandler) firstArg;
                ApiResponse response = (ApiResponse) secondArg;
                // A cancelled call is reported as a failure with an IOException reading
                // "Canceled", even when a response exists; otherwise the response goes to
                // onResponse.
                boolean canceled = failureHandler.outer.call.isCanceled();
                ApiCall.Call outerCall = failureHandler.outer;
                if (canceled) {
                    callback.onFailure(outerCall,
                            new IOException("Canceled"));
                } else {
                    callback.onResponse(outerCall, response);
                }
                break;
            }
        }
    }
}
