/*
 * Shows the user's notifications as a paged, swipeable list and reacts to the presenter's
 * callbacks through the NotificationView methods. onCreate builds a NotificationPresenterImpl,
 * onCreateView binds the required views, setupViews wires the adapter, a SwipeHelper and an
 * end-of-list scroll listener, and onViewCreated requests a page. Each response reaches
 * showNotifications, which advances the shared page counter, clears isLoadingMore and switches
 * between the list and the empty state along with the host's Clear All menu item. A swiped row
 * follows its deeplink and is then deleted, or opens the detail screen when it has no typed
 * deeplink; onDeleteFinished restarts paging from page 1.
 */
package com.ixravel.notification.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import util.NoArgDefault;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.foodbasics.hamburgini.R;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.notification.NotifData;
import com.ixravel.solosdk.api.models.objects.notification.NotifDeeplink;
import com.ixravel.solosdk.api.models.objects.notification.Notification;

import app.cache.AppCache;
import app.cache.LanguageManager;
import app.cache.NavigationHelper;

import handlers.SizeSelectionHandler;

import base.BaseFragment;

import app.bindings.NotificationsBinding;

import dialogs.ClearAllConfirmListener;

import listeners.ClickDispatcher;

import notification.NotificationPresenter;
import notification.NotificationPresenterImpl;
import notification.NotificationView;

import adapters.NotificationsAdapter;
import adapters.SwipeHelper;

import directions.CategoryDirections;
import directions.OrderDirections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as the presenter's view: the presenter calls back into showNotifications, showCampaign and
 * onDeleteFinished, while the fragment reads presenter.getNotifications() by position when a row
 * is swiped.
 */
public final class NotificationsFragment extends BaseFragment implements NotificationView {

    public static final int NONE = 0;

    /**
     * Assigned in onCreateView and unset before it runs, so showNotifications, setupTranslations
     * and setupViews all depend on the view already existing.
     */
    public NotificationsBinding binding;

    @Nullable
    public NotificationPresenter notificationPresenter;
    /**
     * Built in setupViews around the presenter; showNotifications calls notifyDataSetChanged on
     * it, so setupViews must have run before the first response arrives.
     */
    @Nullable
    public NotificationsAdapter adapter;
    /**
     * Set true by the scroll listener when it requests a page and cleared at the start of
     * showNotifications, so scrolling cannot send a second request until the response arrives.
     */
    public boolean isLoadingMore;
    /**
     * Next page to request, starting at 1. It moves forward after each response up to one past
     * the last page, and goes back to 1 on an empty response or after a delete.
     */
    public int page = 1;
    /**
     * Created in setupViews and registered as an item touch listener on rvNotif; null before then.
     */
    @Nullable
    public SwipeHelper swipeHelper;

    @Override
    public final void showNotifications(@NotNull LinkedList<Notification> list, int lastPage) {
        // Cleared first so that the next scroll to the end of the list can request again.
        isLoadingMore = false;

        // The page moves forward while within lastPage, so after the last page it passes lastPage
        // and the scroll check `page <= lastPage` stops asking for more.
        if (page <= lastPage) {
            // Example with lastPage 2: the first response moves page from 1 to 2, the second moves
            // it from 2 to 3, and any later response leaves it at 3; the scroll listener compares
            // page with presenter.getTotalPages().
            page++;
        }

        binding.loadMoreProgressbar.setVisibility(View.GONE);

        // This runs after the increment, so an empty response always ends with page at 1, e.g.
        // page 2 first becomes 3 and is then reset to 1.
        if (list.isEmpty()) {
            page = 1;
        }
        // The list argument is only checked here for emptiness and size; the adapter was given the
        // presenter in setupViews, not this list.
        adapter.notifyDataSetChanged();
        dismissDialogs();
        // A non-empty page shows the list and installs the Clear All item; the two instanceof
        // checks are independent, and each host type gets its own listener class.
        if (list.size() > 0) {
            binding.layoutEmpty.setVisibility(View.GONE);
            binding.rvNotif.setVisibility(View.VISIBLE);

            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.setMenuVisible(true);
                String clearAllText = AppCache.getInstance().getTranslation("clear_all", "Clear All");
                mainActivity.setMenuText(clearAllText);
                // A new listener holding this fragment is set on every non-empty response and
                // opens showClearAllDialog when tapped.
                mainActivity.setMenuClickListener(new ClearAllClickListener(this));
            }
            FragmentActivity currentActivity = getActivity();
            if (currentActivity instanceof NavigationActivity) {
                NavigationActivity navigationActivity = (NavigationActivity) currentActivity;
                navigationActivity.setMenuVisible(true);
                String clearAllText = AppCache.getInstance().getTranslation("clear_all", "Clear All");
                navigationActivity.setMenuText(clearAllText);
                navigationActivity.setMenuClickListener(new ClearAllNavClickListener(this));
            }
        } else {
            // Empty page: the empty-state layout replaces the list and the host's menu item is
            // hidden, so Clear All cannot be tapped with nothing to clear.
            binding.layoutEmpty.setVisibility(View.VISIBLE);
            binding.rvNotif.setVisibility(View.GONE);

            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.setMenuVisible(false);
            }
            FragmentActivity currentActivity = getActivity();
            if (currentActivity instanceof NavigationActivity) {
                NavigationActivity navigationActivity = (NavigationActivity) currentActivity;
                navigationActivity.setMenuVisible(false);
            }
        }
    }

    @Override
    public final void showCampaign(@NotNull Campaign campaign) {
        // Runs before the navigation checks, so it happens even when navigation is skipped.
        dismissDialogs();
        //Boiler plate code to get the JSONString of the Object
        NavController navController = NavHostFragment.findNavController(this);
        // The whole Campaign is serialized with Gson and passed to the coupon screen as the string
        // argument digital_coupon; the JSON is built even when the guard below skips navigation.
        String jsonString = new Gson().toJson(campaign);

        NavDestination currentDestination = navController.getCurrentDestination();
        if (currentDestination != null) {
            // The action is looked up on the current destination, so if that destination lacks it
            // nothing happens, instead of navigate throwing IllegalArgumentException for an
            // unknown action.
            NavAction action = currentDestination.getAction(R.id.action_notifications_to_digital_coupon);
            if (action != null) {
                int actionId = action.getDestinationId();
                // A destination that is itself a graph is searched directly; otherwise its parent
                // graph is searched.
                NavGraph currentGraph = currentDestination instanceof NavGraph ? (NavGraph) currentDestination : currentDestination.getParent();
                // Navigate only if the action's destination exists in the current graph
                if (actionId != 0 && currentGraph != null && currentGraph.findNode(actionId) != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("digital_coupon", jsonString);
                    navController.navigate(R.id.action_notifications_to_digital_coupon, bundle, null);
                }
            }
        }
    }

    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the root must be a CoordinatorLayout or the
        // cast throws ClassCastException.
        View rootView = inflater.inflate(R.layout.fragment_notifications, container, false);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
        // id always holds the view currently being looked up, so when a lookup returns null the
        // error names the first missing view, e.g. a layout without rvNotif reports the resource
        // name of R.id.rvNotif.
        int id = R.id.layoutEmpty;
        LinearLayout layoutEmpty = (LinearLayout) NoArgDefault.findChildViewById(rootView, R.id.layoutEmpty);
        if (layoutEmpty != null) {
            id = R.id.load_more_progressbar;
            ProgressBar loadMoreProgressbar = (ProgressBar) NoArgDefault.findChildViewById(rootView, R.id.load_more_progressbar);
            if (loadMoreProgressbar != null) {
                id = R.id.rvNotif;
                RecyclerView rvNotif = (RecyclerView) NoArgDefault.findChildViewById(rootView, R.id.rvNotif);
                if (rvNotif != null) {
                    id = R.id.tvNoNotif;
                    TextView tvNoNotif = (TextView) NoArgDefault.findChildViewById(rootView, R.id.tvNoNotif);
                    if (tvNoNotif != null) {
                        id = R.id.tvNoNotifDesc;
                        TextView tvNoNotifDesc = (TextView) NoArgDefault.findChildViewById(rootView, R.id.tvNoNotifDesc);
                        if (tvNoNotifDesc != null) {
                            // Reached only when all five child views were found; the coordinator
                            // layout fills the first two constructor arguments.
                            this.binding = new NotificationsBinding(coordinatorLayout, coordinatorLayout, layoutEmpty, loadMoreProgressbar, rvNotif, tvNoNotif, tvNoNotifDesc);
                            return coordinatorLayout;
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/name form of the id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void setupTranslations() {
        // Each text is looked up by translation key, with an English default passed alongside.
        binding.executorProvider.setText((CharSequence) AppCache.getInstance().getTranslation("no_notifications", "No notifications"));
        binding.sessionProvider.setText((CharSequence) AppCache.getInstance().getTranslation("you_have_no_notifications", "You have no notifications yet."));
    }

    @Override
    public final void setupViews() {
        // The scroll listener below captures this layout manager to find the last visible row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.rvNotif.setLayoutManager(layoutManager);

        Context context = getContext();
        // The adapter receives the presenter held in the field at this moment and is also stored
        // in the adapter field for showNotifications.
        NotificationsAdapter notificationsAdapter = adapter = new NotificationsAdapter(context, notificationPresenter);
        binding.rvNotif.setAdapter(notificationsAdapter);

        SwipeHelper helper = new SwipeHelper(getActivity(), binding.rvNotif, LanguageManager.getInstance().getCurrentLanguage());
        this.swipeHelper = helper;
        // Swiping is enabled here and again before the listener is attached; only views with the
        // container id count as swipeable.
        helper.swipeEnabled = true;
        // This container id comes from a different R class than the app's own, and onSwipeAction
        // compares against that same id.
        helper.swipeableViewIds = new ArrayList<>(Arrays.asList(company.tap.gosellapi.R.id.container));
        SwipeHelper.SwipeActionListener swipeListener = new SwipeHelper.SwipeActionListener() {
            @Override
            public final void onSwipeAction(int viewId, int position) {
                // Only swipes reported for the container view are handled; any other viewId is
                // ignored.
                if (viewId == company.tap.gosellapi.R.id.container) {
                    NotificationPresenter presenter = NotificationsFragment.this.notificationPresenter;
                    // position indexes presenter.getNotifications() directly, so it must match the
                    // adapter's row order, and each notification must carry NotifData.
                    NotifDeeplink deeplink = ((Notification) presenter.getNotifications().get(position)).getNotifData().getDeeplink();
                    // With a typed deeplink the swipe follows the link and then deletes the
                    // notification; without one it opens the detail screen and keeps the
                    // notification.
                    if (deeplink != null && deeplink.getType() != null) {
                        NotificationsFragment fragment = NotificationsFragment.this;
                        String type = deeplink.getType();
                        String value = deeplink.getValue();
                        if (type != null) {
                            // Several aliases share one target, e.g. shopping-cart, shoppingcart
                            // and cart all open the cart; an unknown type reaches default and only
                            // the delete below runs.
                            switch (type) {
                                case "shopping-cart":
                                case "shoppingcart":
                                case "cart": {
                                    NavController navController = NavHostFragment.findNavController(fragment);
                                    NavDestination currentDestination = navController.getCurrentDestination();
                                    if (currentDestination != null) {
                                        NavAction action = currentDestination.getAction(R.id.action_notifications_to_cart);
                                        if (action != null) {
                                            int actionId = action.getDestinationId();
                                            NavGraph currentGraph = currentDestination instanceof NavGraph ? (NavGraph) currentDestination : currentDestination.getParent();
                                            // Same guard as in showCampaign: navigate only when
                                            // the current destination has the action and its
                                            // target node is found in the graph.
                                            if (actionId != 0 && currentGraph != null && currentGraph.findNode(actionId) != null) {
                                                Bundle bundle = new Bundle();
                                                // The cart screen opens with isBranchPreselected set
                                                // to false.
                                                bundle.putBoolean("isBranchPreselected", false);
                                                navController.navigate(R.id.action_notifications_to_cart, bundle, null);
                                            }
                                        }
                                    }
                                    break;
                                }
                                case "digital-coupon":
                                case "promo":
                                case "promotions":
                                    // The loading dialog stays up until openCyteRex
                                    // dismisses it when the promotion arrives.
                                    fragment.showLoadingDialog();
                                    NotificationPresenter promotionPresenter = fragment.notificationPresenter;
                                    // The deeplink value is forwarded to the presenter; no
                                    // navigation happens in this branch.
                                    promotionPresenter.showCampaign(value);
                                    break;
                                case "home":
                                    // home leaves this screen by popping the back stack instead of
                                    // navigating forward.
                                    NavHostFragment.findNavController(fragment).popBackStack();
                                    break;
                                case "item": {
                                    NavController navController = NavHostFragment.findNavController(fragment);
                                    NavDestination currentDestination = navController.getCurrentDestination();
                                    if (currentDestination != null) {
                                        NavAction action = currentDestination.getAction(R.id.action_notifications_to_menu_item);
                                        if (action != null) {
                                            int actionId = action.getDestinationId();
                                            NavGraph currentGraph = currentDestination instanceof NavGraph ? (NavGraph) currentDestination : currentDestination.getParent();
                                            if (actionId != 0 && currentGraph != null && currentGraph.findNode(actionId) != null) {
                                                Bundle bundle = new Bundle();
                                                // The menu item screen gets an empty category id,
                                                // the deeplink value as the item id and -1 as the
                                                // cart position.
                                                bundle.putString("menu_category_id", "");
                                                bundle.putString("menu_item_id", value);
                                                bundle.putInt("cart_menu_item_position", -1);
                                                navController.navigate(R.id.action_notifications_to_menu_item, bundle, null);
                                            }
                                        }
                                    }
                                    break;
                                }
                                case "order":
                                    // order and category go through NavigationHelper with a
                                    // directions object carrying the deeplink value, not through
                                    // the inline guard.
                                    NavigationHelper.INSTANCE.navigate(NavHostFragment.findNavController(fragment), new OrderDirections(value));
                                    break;
                                case "category":
                                case "categories":
                                    NavigationHelper.INSTANCE.navigate(NavHostFragment.findNavController(fragment), new CategoryDirections(value));
                                    break;
                                default:
                                    break;
                            }
                        }

                        // Runs after every typed deeplink, unknown types included; the id is read
                        // again at position from the presenter's list after the navigation above,
                        // and onDeleteFinished handles the result.
                        NotificationPresenter deletePresenter = NotificationsFragment.this.notificationPresenter;
                        NotificationPresenter listPresenter = NotificationsFragment.this.notificationPresenter;
                        deletePresenter.deleteNotification(((Notification) listPresenter.getNotifications().get(position)).getId());
                    } else {
                        // No deeplink or an untyped one: open the detail screen with
                        // notification_id, guarded like the other navigations.
                        NavController navController = NavHostFragment.findNavController(NotificationsFragment.this);
                        NotificationPresenter listPresenter = NotificationsFragment.this.notificationPresenter;
                        String notifId = ((Notification) listPresenter.getNotifications().get(position)).getId();
                        NavDestination currentDestination = navController.getCurrentDestination();
                        if (currentDestination != null) {
                            NavAction action = currentDestination.getAction(R.id.action_notifications_to_notification);
                            if (action != null) {
                                int actionId = action.getDestinationId();
                                NavGraph currentGraph = currentDestination instanceof NavGraph ? (NavGraph) currentDestination : currentDestination.getParent();
                                if (actionId != 0 && currentGraph != null && currentGraph.findNode(actionId) != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("notification_id", notifId);
                                    navController.navigate(R.id.action_notifications_to_notification, bundle, null);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public final void onRowClicked() {
            }
        };
        helper.swipeEnabled = true;
        helper.swipeListener = swipeListener;
        helper.deleteViewIds = new ArrayList<>(Arrays.asList(R.id.clDelete));
        SizeSelectionHandler deleteHandler = new SizeSelectionHandler(this, 24);
        helper.fullSwipeSupport = true;
        int foregroundViewId = helper.foregroundViewId;
        // The foreground id may be set only once: a different non-zero id already on the helper
        // throws IllegalArgumentException, while 0 or foregroundRow itself passes.
        if (foregroundViewId != 0 && R.id.foregroundRow != foregroundViewId) {
            throw new IllegalArgumentException("foregroundID does not match previously set ID");
        }
        helper.foregroundViewId = R.id.foregroundRow;
        helper.backgroundViewId = R.id.rowBG;
        helper.sizeSelectionHandler = deleteHandler;
        Activity helperActivity = helper.activity;
        // The hosting activity is told the helper is attached only when it implements
        // SwipeHelper.ActivityListener.
        if (helperActivity instanceof SwipeHelper.ActivityListener) {
            ((SwipeHelper.ActivityListener) helperActivity).onSwipeHelperAttached();
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        helper.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Registers the helper for rvNotif's touch events; onViewCreated also registers
        // this.swipeHelper.
        binding.rvNotif.addOnItemTouchListener(this.swipeHelper);
        binding.rvNotif.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                NotificationsFragment fragment = NotificationsFragment.this;
                // Load the next page once the last item is reached
                if (!fragment.isLoadingMore) {
                    int currentPage = fragment.page;
                    NotificationPresenter presenter = fragment.notificationPresenter;
                    // Example: with 20 rows, reaching index 19 gives 19 >= 19 and loads page if it
                    // is within getTotalPages(); on an empty list findLastVisibleItemPosition
                    // returns NO_POSITION (-1), and -1 >= -1 also passes.
                    if (currentPage <= presenter.getTotalPages() && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                        fragment.isLoadingMore = true;
                        // The progress bar shown here is hidden again in showNotifications.
                        fragment.binding.loadMoreProgressbar.setVisibility(View.VISIBLE);
                        NotificationPresenter pagePresenter = fragment.notificationPresenter;
                        pagePresenter.loadPage(fragment.page);
                    }
                }
            }
        });
    }

    /**
     * Static so both menu listeners can open it with only a fragment reference; a new dialog is
     * built on each call.
     */
    public static final void showClearAllDialog(NotificationsFragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        View dialogView = fragment.getLayoutInflater().inflate(R.layout.dialog_notif_delete_all, null);
        builder.setView(dialogView);
        TextView heading = dialogView.findViewById(R.id.heading);
        TextView desc = dialogView.findViewById(R.id.label_desc);
        TextView yes = dialogView.findViewById(R.id.btn_yes);
        TextView no = dialogView.findViewById(R.id.btn_no);
        // Each of the four texts is looked up by translation key with an English default.
        heading.setText((CharSequence) AppCache.getInstance().getTranslation("clear_all_notifications", "Clear all notifications?"));
        desc.setText((CharSequence) AppCache.getInstance().getTranslation("are_you_sure_you_want", "Are you sure you want to delete these all these notifications? This can\u2019t be undone."));
        yes.setText((CharSequence) AppCache.getInstance().getTranslation("yes_clear_caps", "YES, CLEAR"));
        no.setText((CharSequence) AppCache.getInstance().getTranslation("no_keep_caps", "NO, KEEP"));
        Dialog dialog = builder.create();
        // Both button listeners are created after create() so they can hold the dialog; Yes also
        // gets the fragment, No gets only the dialog.
        yes.setOnClickListener(new ClearAllConfirmListener(dialog, fragment, 3));
        no.setOnClickListener(new ClickDispatcher(dialog, 19));
        // Touches outside the dialog do not dismiss it; this call does not block the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // getWindow is used after create and show; the transparent window background leaves only
        // the inflated layout's own background drawn.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public final void onDeleteFinished() {
        // Confirms the delete with a Snackbar anchored on binding.entryProvider.
        Snackbar.make(this.binding.entryProvider, AppCache.getInstance().getTranslation("notification_deleted", "Notification Deleted"), Snackbar.LENGTH_SHORT).show();
        // Paging restarts after a delete: loadPage(1) reloads the first page, and its response
        // then advances page to 2 when lastPage is at least 1.
        this.page = 1;
        NotificationPresenter presenter = this.notificationPresenter;
        presenter.loadPage(this.page);
    }

    /**
     * Left empty, so detail data delivered to this view changes nothing here.
     */
    @Override
    public final void showNotificationDetail(@NotNull NotifData data) {
    }

    /**
     * Left empty, so a failed campaign load shows nothing and dismisses no dialog from this
     * method.
     */
    @Override
    public final void showCampaignError() {
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with this fragment as its view before any view exists, so the presenter is set
        // by the time onViewCreated runs.
        this.notificationPresenter = new NotificationPresenterImpl(this);
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.showLoadingDialog();
        NotificationPresenter presenter = this.notificationPresenter;
        // start() is called before the first loadPage.
        presenter.start();
        presenter = this.notificationPresenter;
        // Requests the current page: 1 on first creation, but whatever page holds if this fragment
        // instance survived while its view was recreated.
        presenter.loadPage(this.page);
        this.binding.rvNotif.addOnItemTouchListener(this.swipeHelper);
    }

    @Override
    public final void setPresenter(NotificationPresenter object) {
        // Replaces the presenter reference, so later calls and the listeners that read this field
        // use the new presenter.
        this.notificationPresenter = (NotificationPresenter) object;
    }

    @Override
    public final void setupFonts() {
    }
}
