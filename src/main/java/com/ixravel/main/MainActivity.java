/*
 * Hosts the nav_main graph in a NavHostFragment and wires the top bar, the bottom navigation and
 * the drawer around it. onCreate picks the start destination from the navigation extra and follows
 * destination changes to keep the tab in step and clear backButtonAction. It also builds the
 * drawer entries, starts an OrderPresenterImpl and opens any pending deep link. As OrderView it
 * receives the presenter's ratings, rating count, calories page and campaign, and other screens
 * drive the top bar through the public setters. Sign-in state is kept in loggedIn, and onResume
 * compares it with AuthState to bring the account entries up to date.
 */
package com.ixravel.main;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import actions.ActionWrapper;

import app.bindings.MainHeaderBinding;
import app.cache.AppCache;
import app.cache.AuthState;
import app.constants.PaymentConstants;
import app.AppHelper;
import app.listeners2.ClickHandler;
import app.listeners2.EnvSwitchTouchListener;
import app.listeners2.MainMenuClickListener;
import app.listeners2.MainSocialClickListener;
import app.listeners2.MainTopClickListener;
import app.listeners2.NavDestinationListener;
import app.listeners2.OrderPresenter;
import app.listeners2.OrderPresenterImpl;
import app.listeners2.OrderView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.ixravel.base.BaseActivity;
import com.ixravel.browser.BrowserActivity;
import com.ixravel.solosdk.api.models.objects.cms.CmsPage;
import api.ApiCallback;
import api.ApiClient;
import api.ApiConfig;
import service.CmsService;
import com.ixravel.chat.ChatActivity;
import com.ixravel.chat.ChatService;
import com.ixravel.ratings.AppRatingBroadcastReceiver;
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.cms.CmsPage;
import com.ixravel.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the top bar, the tabs (home, menu, orders, cart, meal plans) and the navigation
 * graph nav_main that the screens move through; it opens the screen a pending deep link names and
 * restarts through the splash when the country or concept changes.
 */
public class MainActivity extends BaseActivity implements OrderView, images.ImageLoader {
    /** The views of activity_main. */
    public static final class Binding {
        public MainDrawerLayout drawer;
        public MainDrawerLayout drawerLayout;
        /** The top bar's search field (hidden; the drawer's home entry clears it). */
        public SearchBar searchBar;
        /** Holds the top bar; the sign-in and guest screens fold it away (NavDestinationListener). */
        public View coordinatorLayout;
        public MainHeaderBinding mainToolbar;
        public BottomNavigationView bottomNavigation;
        /** The bubble under the top bar that points the cart at scheduling the order. */
        public View bubbleOrderLayout;
        /** The bubble under the top bar under the first commit's name (MainDelayedTask hides it). */
        public View overlay;
    }

    public static final class SearchBar {
        public EditText searchInput;
    }

    /** The cart asked the curbside screen for a car and waits for its answer. */
    public static boolean cartResultPending;
    public static final class Companion {
    }
    public static final Companion companion = new Companion();

    public Binding binding;
    public NavController navController;
    /**
     * Compared with the tapped tab so that tapping the current screen's tab does not navigate; -1
     * matches no tab.
     */
    public int currentDestinationId = -1;
    /**
     * The last destination id onDestination saw; -1 before the first.
     */
    public int currentNavigation = -1;
    /** What the top bar's back button does instead of going back (a screen sets it, null clears). */
    public Runnable backButtonAction;
    /** Follows the customer's latest order: once it is delivered, asks to rate it. */
    public OrderPresenterImpl mainPresenter;
    /** The menu is one of this screen's tabs: a root screen, with the drawer and the menu button. */
    public boolean isMenuEnabled = true;
    /** The application asks for a branch first: its order type screen cannot be left with back. */
    public boolean isOrderTypeEnabled;
    /** Whether a customer is signed in (the drawer's entries follow it). */
    public boolean loggedIn;
    /** The tab the drawer's home entry returns to (0: home). */
    public int currentTab;
    /** The menu is showing (favorites are reached from it by its own action). */
    public boolean inMenuScreen;
    /** When a second finger touched the top bar's logo (the hidden backend switch, EnvSwitchTouchListener). */
    public long lastTouchTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        binding = new Binding();
        // Both field names refer to the same drawer view.
        binding.drawer = binding.drawerLayout = findViewById(R.id.drawer);
        binding.mainToolbar = MainHeaderBinding.bind(findViewById(R.id.main_toolbar));
        binding.coordinatorLayout = findViewById(R.id.coordinator_layout);
        binding.searchBar = new SearchBar();
        binding.searchBar.searchInput = findViewById(R.id.search_input);
        // forceLocation is read twice in onCreate: here into isOrderTypeEnabled, and at the end to
        // open the order type screen.
        isOrderTypeEnabled = getIntent().getBooleanExtra("forceLocation", false);
        binding.bottomNavigation = findViewById(R.id.bottom_navigation);
        // The order bubble, too, is stored under both field names.
        binding.bubbleOrderLayout = binding.overlay = findViewById(R.id.bubble_order_layout);

        // The cast expects fragment_container_view to hold a NavHostFragment, and its controller
        // has to exist before the graph can be set.
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        navController = host.getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.xml.nav_main);
        // A non-zero navigation extra replaces the graph's start destination, so the activity can
        // open straight on that screen; 0 keeps the graph's own start.
        int navigation = getIntent().getIntExtra("navigation", 0);
        if (navigation != 0) {
            graph.setStartDestination(navigation);
        }
        // All the intent's extras go to the start destination as its arguments.
        navController.setGraph(graph, getIntent().getExtras());
        // The graph is already set, so each listener is called at once with the current
        // destination as it is added, and the start screen gets its top bar and tab state too. The
        // listeners run in the order they were added, so onDestination comes after
        // NavDestinationListener.
        navController.addOnDestinationChangedListener(new NavDestinationListener(this, 0));
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> onDestination(destination.getId()));

        // Tapping the current destination's tab does nothing. Any other tab pops back to nav_home,
        // which stays, and opens single-top, so tabs never pile up on the back stack. Returning
        // true always marks the tapped item as selected.
        binding.bottomNavigation.setOnItemSelectedListener(item -> {
            if (item.getItemId() != currentDestinationId) {
                navController.navigate(item.getItemId(), null, new NavOptions.Builder()
                        .setPopUpTo(R.id.nav_home, false).setLaunchSingleTop(true).build());
            }
            return true;
        });
        binding.mainToolbar.backButton.setText(AppCache.getInstance().translate("back", "Back"));
        // A screen's backButtonAction replaces back entirely; without one, the press goes through
        // the back dispatcher, so registered back callbacks still run.
        binding.mainToolbar.backButton.setOnClickListener(v -> {
            if (backButtonAction != null) {
                backButtonAction.run();
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        // The close button stands in for back on the screens that show it (orders, favorites, countries).
        binding.mainToolbar.closeButton.setOnClickListener(v -> binding.mainToolbar.backButton.performClick());
        binding.mainToolbar.menuButton.setOnClickListener(new MainMenuClickListener(this, 1));
        binding.mainToolbar.whatsappLayout.setOnClickListener(new MainSocialClickListener(this, 2));
        binding.mainToolbar.topLogo.setOnTouchListener(new EnvSwitchTouchListener(this));
        binding.mainToolbar.cartLayout.setOnClickListener(v -> navController.navigate(R.id.nav_cart));
        TextView country = findViewById(R.id.drawer_country);
        country.setText(AppCache.getInstance().translate("change_country", "Change country"));
        country.setOnClickListener(v -> {
            binding.drawer.closeDrawers();
            // The countries screen's result with reload=true (a new country was saved) starts the app again.
            // Registered as it opens, as the home page registers its own before its popup: the last one
            // registered for the key is the one that hears.
            host.getChildFragmentManager().setFragmentResultListener("fragmentResult", this, (key, result) -> {
                if (result.getBoolean("reload", false)) {
                    restartApp(this);
                }
            });
            navController.navigate(R.id.nav_fragment_countries);
        });

        // setupAccountEntries also sets loggedIn, the value onResume compares against.
        setupAccountEntries();
        // The presenter is created before openPendingLink because a promos link calls
        // mainPresenter.loadCampaign.
        mainPresenter = new OrderPresenterImpl(this);
        mainPresenter.loadCalories();
        openPendingLink();
        // The application asks for a branch first: the order type screen chooses it.
        if (getIntent().getBooleanExtra("forceLocation", false)) {
            navController.navigate(R.id.nav_order_type);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the latest order's status is checked each time;
        // onDestroy stops the tracking.
        mainPresenter.checkOrderStatus();
        // Signed in on a screen of its own (the drawer's "Sign in" opens the sign-in activity): the
        // drawer, the bell and the driver's chat follow, as leaving the sign-in destinations does.
        if (loggedIn != AuthState.instance.isLoggedIn()) {
            resetLayout();
            updateToolbarState();
        }
        // Items may have been added on a screen of their own (the menu item screen).
        updateCartBadge();
    }

    @Override
    protected void onDestroy() {
        mainPresenter.stopTracking();
        super.onDestroy();
    }

    @Override
    public void setPresenter(OrderPresenter presenter) {
    }

    /** The latest order's rating topics: a sheet to rate it, which submits through mainPresenter. */
    @Override
    public void showRatings(List<Rating> orderRatings) {
        RatingsBottomSheetDialogFragment sheet = new RatingsBottomSheetDialogFragment();
        // A new ArrayList copies the list, so later changes to the caller's list do not reach the
        // sheet.
        sheet.ratings = new ArrayList<>(orderRatings);
        sheet.host = new ActionWrapper(this, 0);
        sheet.show(getSupportFragmentManager(), "ratings");
    }

    /** The latest order arrived: the store review prompt follows after the concept's delay. */
    @Override
    public void showOrderFinished() {
        // No cached concept counts as 0 seconds, and 0 or less schedules nothing.
        int seconds = AppCache.getInstance().getConcept() == null ? 0 : AppCache.getInstance().getConcept().getPromptRatingSeconds();
        if (seconds > 0) {
            // The same request code and intent give the same PendingIntent, so a later finished
            // order replaces the pending alarm instead of adding one. ELAPSED_REALTIME does not
            // wake the device; 30 seconds fires at elapsedRealtime + 30,000 ms or later.
            PendingIntent prompt = PendingIntent.getBroadcast(this, 0, new Intent(this, AppRatingBroadcastReceiver.class), PendingIntent.FLAG_IMMUTABLE);
            ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + seconds * 1000L, prompt);
        }
    }

    @Override
    public void showError(String message) {
        showAlertDialog("", message);
    }

    @Override
    public void showRatingsCount(int count) {
        // The bell's counter hides at 0 and otherwise shows the count as digits.
        binding.mainToolbar.notifCounterText.setText(String.valueOf(count));
        binding.mainToolbar.notifCounterText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** The concept's calories page: a drawer entry that opens it in the in-app browser. */
    @Override
    public void showCaloriesPage(CmsPage page) {
        String title = AppCache.getInstance().translate("calories", "Calories");
        addDrawerEntry(findViewById(R.id.drawer_menu), R.id.drawer_calories, "calories", "Calories", true, new ClickHandler(this, title, page, 0));
    }

    /** The campaign a promotions link named (mainPresenter.loadCampaign): its coupon screen. */
    @Override
    public void showCampaign(Campaign campaign) {
        Bundle args = new Bundle();
        // The campaign travels as Gson JSON under digital_coupon, and the coupon screen reads it
        // from there.
        args.putString("digital_coupon", new Gson().toJson(campaign));
        navController.navigate(R.id.nav_digital_coupon, args);
    }

    /** Opens what a deep link left for this screen (RouterActivity and DeepLinkTracker set it). */
    void openPendingLink() {
        // pendingToken names the target and pendingCode its id; both are static fields shared with
        // whatever stored the link.
        String target = PaymentConstants.pendingToken;
        String id = PaymentConstants.pendingCode;
        // A null or empty token means no link is waiting.
        if (target == null || target.isEmpty()) {
            return;
        }
        // Copying savedState keeps the ids added below out of the stored bundle; with no saved
        // state the arguments start empty.
        Bundle args = PaymentConstants.savedState == null ? new Bundle() : new Bundle(PaymentConstants.savedState);
        int destination;
        // For example, token "items" with code 42 opens nav_menu_item with menu_item_id "42",
        // while "cart" uses no id.
        switch (target) {
            case "cart":
                destination = R.id.nav_cart;
                break;
            case "categories":
                args.putString("menu_category_id", id);
                destination = R.id.nav_menu;
                break;
            case "items":
                args.putString("menu_item_id", id);
                destination = R.id.nav_menu_item;
                break;
            case "order":
                args.putString("order_id", id);
                destination = R.id.nav_order;
                break;
            case "promos":
                // The coupon screen takes the campaign itself: showCampaign opens it once loaded.
                PaymentConstants.pendingToken = "";
                PaymentConstants.pendingCode = "";
                mainPresenter.loadCampaign(id);
                return;
            // An unknown target opens nothing and leaves both values as they are.
            default:
                return;
        }
        // Cleared before navigating, so the next call does not open the same link again.
        PaymentConstants.pendingToken = "";
        PaymentConstants.pendingCode = "";
        navController.navigate(destination, args);
    }

    /** After NavDestinationListener set the top bar up for a destination: its tab, and back's own action cleared. */
    void onDestination(int id) {
        // Every destination change drops the previous screen's back action, so that action never
        // outlives the screen that set it.
        backButtonAction = null;
        currentNavigation = id;
        inMenuScreen = id == R.id.nav_menu;
        // Only destinations that are tabs have a menu item; any other destination leaves the
        // checked tab as it was.
        if (binding.bottomNavigation.getMenu().findItem(id) != null) {
            binding.bottomNavigation.getMenu().findItem(id).setChecked(true);
        }
    }

    /** Leaving the sign-in or guest screens: the drawer and the driver's chat follow the (maybe new) signed-in state. */
    public void resetLayout() {
        loggedIn = AuthState.instance.isLoggedIn();
        // Signed-in entries show exactly when loggedIn is true, and the sign-in, register and
        // guest entries show exactly when it is false.
        for (int id : new int[]{R.id.drawer_loyalty, R.id.drawer_account, R.id.drawer_favorites, R.id.drawer_digital_coupons, R.id.drawer_chat, R.id.drawer_sign_in, R.id.drawer_register, R.id.drawer_guest}) {
            boolean signedInEntry = id != R.id.drawer_sign_in && id != R.id.drawer_register && id != R.id.drawer_guest;
            findViewById(id).setVisibility(signedInEntry == loggedIn ? View.VISIBLE : View.GONE);
        }
        // The chat service starts only for a signed-in customer with a latest order; starting a
        // service that is already running delivers another start to it, not a second instance.
        if (loggedIn && !AppCache.getInstance().getLatestOrder().isEmpty()) {
            startService(new Intent(this, ChatService.class));
        }
    }

    /** Home and menu: the notifications bell for a signed-in customer. */
    public void updateToolbarState() {
        binding.mainToolbar.notifLayout.setVisibility(AuthState.instance.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    // The top bar's action button, its footer (chat) and top (WhatsApp) entries, as NavigationActivity has them.
    public void setButtonVisible(boolean visible) {
        binding.mainToolbar.action.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setFooterVisible(boolean visible) {
        binding.mainToolbar.chatLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTopBarVisible(boolean visible) {
        binding.mainToolbar.whatsappLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBackButtonAction(Runnable action) {
        backButtonAction = action;
    }

    /** What the top bar's back button does on this screen (see setBackButtonAction). */
    public void setLeftButtonClickListener(View.OnClickListener listener) {
        // The listener is wrapped as the back action and receives the back button as its view;
        // onDestination clears it on the next destination.
        setBackButtonAction(() -> listener.onClick(binding.mainToolbar.backButton));
    }

    public void updateCartBadge() {
        showPoints(AppCache.getInstance().getCartItemCount());
    }

    /** The top bar's title (the order type screen shows the chosen order type there). */
    public void setTitleText(String text) {
        binding.mainToolbar.titleText.setText(text);
    }

    /** The cart badge: the number of items in the cart, hidden at zero. */
    public void showPoints(int points) {
        binding.mainToolbar.cartQuantityText.setText(String.valueOf(points));
        binding.mainToolbar.cartQuantityText.setVisibility(points == 0 ? View.GONE : View.VISIBLE);
    }

    /** Shows an item going into the cart: the top bar's cart bounces (the item's image is not drawn flying). */
    public void animateToCart(ImageView image, String imageUri) {
        View cart = binding.mainToolbar.cartLayout;
        // Scales the cart to 130% over 150 ms, and the end action brings it back to 100% over
        // another 150 ms.
        cart.animate().scaleX(1.3f).scaleY(1.3f).setDuration(150)
                .withEndAction(() -> cart.animate().scaleX(1f).scaleY(1f).setDuration(150).start()).start();
    }

    @Override
    public void animateAddToCart(ImageView image, String imageUri) {
        animateToCart(image, imageUri);
    }

    /** Starts the app again from the splash (which keeps the stored translations), in a new task. */
    public static void restartApp(Activity activity) {
        // The hidden backend switch may have chosen another backend.
        if (!AppHelper.getBaseUrl().equals(ApiClient.baseUrl)) {
            // Initialises the client again on the new base URL, keeping the current application
            // and concept keys.
            ApiClient.init(activity, AppHelper.getBaseUrl(), ApiClient.applicationKey, ApiClient.conceptKey);
        }
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("concepts", true);
        // NEW_TASK with CLEAR_TASK empties the task, so no old screen is left under the splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    // The account's ways in: the notifications bell, and the drawer's account, loyalty, digital
    // coupons and support chat; the top bar's menu button for screens.
    void setupAccountEntries() {
        // loggedIn comes from the same reading that decides each entry's visibility, so onResume
        // and resetLayout compare against the state the drawer was built for.
        boolean signedIn = AuthState.instance.isLoggedIn();
        loggedIn = signedIn;
        binding.mainToolbar.notifLayout.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        binding.mainToolbar.notifLayout.setOnClickListener(v -> navController.navigate(R.id.nav_notifications));
        // Entries are appended in call order, so the order of these calls is the drawer's order
        // from top to bottom.
        android.widget.LinearLayout drawer = findViewById(R.id.drawer_menu);
        Concept concept = AppCache.getInstance().getConcept();
        addDrawerEntry(drawer, R.id.drawer_home, "home", "Home", true, new MainSocialClickListener(this, 4));
        addDrawerEntry(drawer, R.id.drawer_menu_tab, "menu", "Menu", true, new MainTopClickListener(this, 1));
        addDrawerEntry(drawer, R.id.drawer_sign_in, "sign_in", "Sign in", !signedIn, new MainSocialClickListener(this, 0));
        addDrawerEntry(drawer, R.id.drawer_register, "register", "Register", !signedIn, new MainTopClickListener(this, 2));
        addDrawerEntry(drawer, R.id.drawer_guest, "continue_as_guest", "Continue as guest", !signedIn, new MainMenuClickListener(this, 3));
        addDrawerEntry(drawer, R.id.drawer_account, "my_account", "My account", signedIn, new MainTopClickListener(this, 4));
        addDrawerEntry(drawer, R.id.drawer_loyalty, "loyalty_page_caps", "Loyalty", signedIn, new MainTopClickListener(this, 3));
        addDrawerEntry(drawer, R.id.drawer_favorites, "favorites", "Favorites", signedIn, new MainMenuClickListener(this, 5));
        // Zero-argument lambdas go to the Runnable overload, which closes the drawer before
        // running them. The MainMenuClickListener and MainSocialClickListener entries are click
        // listeners, so they go to the other overload without that wrapper.
        addDrawerEntry(drawer, R.id.drawer_digital_coupons, "digital_coupons", "Digital coupons", signedIn, () -> navController.navigate(R.id.nav_digital_coupons));
        addDrawerEntry(drawer, R.id.drawer_chat, "chat_with_driver", "Chat with driver", signedIn, () -> startActivity(new Intent(this, ChatActivity.class)));
        // With an active order, its driver's messages are followed.
        if (signedIn && !AppCache.getInstance().getLatestOrder().isEmpty()) {
            startService(new Intent(this, ChatService.class));
        }
        addDrawerEntry(drawer, R.id.drawer_terms, "terms_and_conditions", "Terms and conditions", true, () -> openCmsPage("terms"));
        addDrawerEntry(drawer, R.id.drawer_privacy, "privacy_policy", "Privacy policy", true, () -> openCmsPage("privacy"));
        addDrawerEntry(drawer, R.id.drawer_feedback, "feedback", "Feedback", true, new MainMenuClickListener(this, 4));
        addDrawerEntry(drawer, R.id.drawer_support, "support", "Support", true, new MainSocialClickListener(this, 3));
        addDrawerEntry(drawer, R.id.drawer_share, "share_app", "Share the app", true, new MainMenuClickListener(this, 7));
        // The concept's own pages, those it has.
        boolean known = concept != null;
        // An empty link keeps its entry hidden; a concept with only an Instagram link shows just
        // that entry.
        addDrawerEntry(drawer, R.id.drawer_facebook, "facebook", "Facebook", known && !concept.getFacebookLink().isEmpty(), new MainSocialClickListener(this, 5));
        addDrawerEntry(drawer, R.id.drawer_twitter, "twitter", "Twitter", known && !concept.getTwitterLink().isEmpty(), new MainTopClickListener(this, 5));
        addDrawerEntry(drawer, R.id.drawer_instagram, "instagram", "Instagram", known && !concept.getInstagramLink().isEmpty(), new MainMenuClickListener(this, 6));
        addDrawerEntry(drawer, R.id.drawer_youtube, "youtube", "YouTube", known && !concept.getYoutubeLink().isEmpty(), new MainSocialClickListener(this, 6));
        addDrawerEntry(drawer, R.id.drawer_website, "website", "Website", known && !concept.getWebsiteLink().isEmpty(), new MainTopClickListener(this, 6));
    }

    /** Opens one of the concept's pages (social, website) outside the app; an empty link is not set up. */
    public void openLink(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // ActivityNotFoundException, thrown when no app can open the URL, becomes the translated
        // error alert.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            showAlertDialog("", AppCache.getInstance().translate("an_error_occurred", "An error occurred"));
        }
    }

    /** The menu tab. */
    public void openMenu() {
        binding.bottomNavigation.setSelectedItemId(R.id.nav_menu);
    }

    /** Back to the home tab, whatever the screens opened over it. */
    public void resetSearch() {
        // popBackStack returns false when nav_home is not on the back stack, and navigating to it
        // is then the fallback.
        if (!navController.popBackStack(R.id.nav_home, false)) {
            navController.navigate(R.id.nav_home);
        }
    }

    /** Support: the concept's WhatsApp chat or the feedback form. */
    public void showSupportDialog() {
        // The two buttons reuse the click listeners of the WhatsApp entry
        // (MainSocialClickListener, 2) and of the feedback entry (MainMenuClickListener, 4),
        // called with a null view.
        new androidx.appcompat.app.AlertDialog.Builder(this).setTitle(AppCache.getInstance().translate("support", "Support"))
                .setPositiveButton("WhatsApp", (d, w) -> new MainSocialClickListener(this, 2).onClick(null))
                .setNegativeButton(AppCache.getInstance().translate("feedback", "Feedback"), (d, w) -> new MainMenuClickListener(this, 4).onClick(null))
                .show();
    }

    /** Opens a content page (its URL from the backend) in the in-app browser, under its title. */
    void openCmsPage(String slug) {
        // Fetches the page by slug with the current auth token; only the first page in data is
        // used, and a missing or empty data array opens nothing.
        ApiClient client = ApiClient.cmsClient();
        client.execute(((CmsService) client.apiService).getPage(slug, ApiConfig.INSTANCE.getAuthToken()), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                org.json.JSONArray pages = ((org.json.JSONObject) response).optJSONArray("data");
                if (pages != null && pages.length() > 0) {
                    CmsPage page = new CmsPage().parse(pages.optJSONObject(0));
                    Intent intent = new Intent(MainActivity.this, BrowserActivity.class);
                    // The title is read from the raw JSON's attributes, while the URL comes from
                    // the parsed CmsPage.
                    intent.putExtra("title", pages.optJSONObject(0).optJSONObject("attributes").optString("title"));
                    intent.putExtra("url", page.getAttributes().getUrl());
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Object error) {
                showAlertDialog("", AppCache.getInstance().translate("an_error_occurred", "An error occurred"));
            }
        });
    }

    private void addDrawerEntry(android.widget.LinearLayout drawer, int id, String key, String text, boolean visible, Runnable open) {
        // Wraps the action so that the drawer closes first and the action runs after.
        addDrawerEntry(drawer, id, key, text, visible, v -> {
            binding.drawer.closeDrawers();
            open.run();
        });
    }

    /** A drawer entry whose listener closes the drawer itself where it should. */
    private void addDrawerEntry(android.widget.LinearLayout drawer, int id, String key, String text, boolean visible, View.OnClickListener listener) {
        TextView entry = new TextView(this);
        entry.setId(id);
        // A 48 dp minimum height, converted with the display density: at density 3.0 it is 144 px.
        entry.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        entry.setGravity(android.view.Gravity.CENTER_VERTICAL);
        entry.setText(AppCache.getInstance().translate(key, text));
        entry.setVisibility(visible ? View.VISIBLE : View.GONE);
        entry.setOnClickListener(listener);
        drawer.addView(entry);
    }

    /** The home tab (MainActivityAction). */
    public void showHome() {
        resetSearch();
    }

    /** The top bar's title, as a screen sets it (the order screen: its number). */
    public void setToolbarTitle(String title) {
        binding.mainToolbar.titleText.setText(title);
    }

    public void setMenuVisible(boolean visible) {
        binding.mainToolbar.customAction.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setMenuText(String text) {
        binding.mainToolbar.customAction.setText(text);
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        binding.mainToolbar.customAction.setOnClickListener(listener);
    }
}
