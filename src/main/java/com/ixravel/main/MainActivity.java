package com.ixravel.main;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import actions.ActionWrapper;

import app.bindings.MainHeaderBinding;
import app.cache.AppCache;
import app.constants.PaymentConstants;
import app.listeners2.OrderPresenter;
import app.listeners2.OrderPresenterImpl;
import app.listeners2.OrderView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixravel.base.BaseActivity;
import com.ixravel.ratings.AppRatingBroadcastReceiver;
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.cms.CmsPage;
import com.ixravel.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the top bar, the tabs (home, menu, orders, cart, account) and the navigation
 * graph nav_main that the screens move through; it opens the screen a pending deep link names and
 * restarts through the splash when the country or concept changes.
 */
public class MainActivity extends BaseActivity implements OrderView {
    /** The views of activity_main. */
    public static final class Binding {
        public DrawerLayout drawer;
        public DrawerLayout drawerLayout;
        public MainHeaderBinding mainToolbar;
        public BottomNavigationView bottomNavigation;
    }

    public Binding binding;
    public NavController navController;
    public int currentDestinationId = -1;
    public int currentNavigation = -1;
    /** What the top bar's back button does instead of going back (a screen sets it, null clears). */
    public Runnable backButtonAction;
    /** Follows the customer's latest order: once it is delivered, asks to rate it. */
    public OrderPresenterImpl mainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        binding = new Binding();
        binding.drawer = binding.drawerLayout = findViewById(R.id.drawer);
        binding.mainToolbar = MainHeaderBinding.bind(findViewById(R.id.main_toolbar));
        binding.bottomNavigation = findViewById(R.id.bottom_navigation);

        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        navController = host.getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.xml.nav_main);
        int navigation = getIntent().getIntExtra("navigation", 0);
        if (navigation != 0) {
            graph.setStartDestination(navigation);
        }
        navController.setGraph(graph, getIntent().getExtras());
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> onDestination(destination.getId(),
                destination.getLabel() == null ? "" : destination.getLabel().toString()));

        // A screen's result with reload=true (a new country or concept was saved) starts the app again.
        host.getChildFragmentManager().setFragmentResultListener("fragmentResult", this, (key, result) -> {
            if (result.getBoolean("reload", false)) {
                restartApp(this);
            }
        });

        binding.bottomNavigation.setOnItemSelectedListener(item -> {
            if (item.getItemId() != currentDestinationId) {
                navController.navigate(item.getItemId(), null, new NavOptions.Builder()
                        .setPopUpTo(R.id.nav_home, false).setLaunchSingleTop(true).build());
            }
            return true;
        });
        binding.mainToolbar.backButton.setText(AppCache.getInstance().translate("back", "Back"));
        binding.mainToolbar.backButton.setOnClickListener(v -> {
            if (backButtonAction != null) {
                backButtonAction.run();
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        binding.mainToolbar.menuButton.setOnClickListener(v -> binding.drawer.openDrawer(GravityCompat.START));
        binding.mainToolbar.cartLayout.setOnClickListener(v -> navController.navigate(R.id.nav_cart));
        TextView country = findViewById(R.id.drawer_country);
        country.setText(AppCache.getInstance().translate("change_country", "Change country"));
        country.setOnClickListener(v -> {
            binding.drawer.closeDrawers();
            navController.navigate(R.id.nav_fragment_countries);
        });

        mainPresenter = new OrderPresenterImpl(this);
        openPendingLink();
        // The application asks for a branch first: the order type screen chooses it.
        if (getIntent().getBooleanExtra("forceLocation", false)) {
            navController.navigate(R.id.nav_order_type);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mainPresenter.checkOrderStatus();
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
        sheet.ratings = new ArrayList<>(orderRatings);
        sheet.host = new ActionWrapper(this, 0);
        sheet.show(getSupportFragmentManager(), "ratings");
    }

    /** The latest order arrived: the store review prompt follows after the concept's delay. */
    @Override
    public void showOrderFinished() {
        int seconds = AppCache.getInstance().getConcept() == null ? 0 : AppCache.getInstance().getConcept().getPromptRatingSeconds();
        if (seconds > 0) {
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
        binding.mainToolbar.notifCounterText.setText(String.valueOf(count));
        binding.mainToolbar.notifCounterText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCaloriesPage(CmsPage page) {
    }

    @Override
    public void showCampaign(Campaign campaign) {
    }

    /** Opens what a deep link left for this screen (RouterActivity and DeepLinkTracker set it). */
    void openPendingLink() {
        String target = PaymentConstants.pendingToken;
        String id = PaymentConstants.pendingCode;
        if (target == null || target.isEmpty()) {
            return;
        }
        Bundle args = PaymentConstants.savedState == null ? new Bundle() : new Bundle(PaymentConstants.savedState);
        int destination;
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
                args.putString("promotion_id", id);
                destination = R.id.nav_digital_coupon;
                break;
            default:
                return;
        }
        PaymentConstants.pendingToken = "";
        PaymentConstants.pendingCode = "";
        navController.navigate(destination, args);
    }

    /** The top bar for a destination: its title (the label is a translation key) and buttons. */
    void onDestination(int id, String label) {
        dismissDialogs();
        backButtonAction = null;
        currentDestinationId = currentNavigation = id;
        boolean tab = binding.bottomNavigation.getMenu().findItem(id) != null;
        if (tab) {
            binding.bottomNavigation.getMenu().findItem(id).setChecked(true);
        }
        binding.mainToolbar.titleText.setText(AppCache.getInstance().translate(label, label));
        binding.mainToolbar.backButton.setVisibility(tab ? View.GONE : View.VISIBLE);
        binding.mainToolbar.menuButton.setVisibility(id == R.id.nav_home ? View.VISIBLE : View.GONE);
        binding.drawer.setDrawerLockMode(id == R.id.nav_home ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.mainToolbar.cartLayout.setVisibility(id == R.id.nav_cart ? View.GONE : View.VISIBLE);
        updateCartBadge();
    }

    public void setBackButtonAction(Runnable action) {
        backButtonAction = action;
    }

    /** What the top bar's back button does on this screen (see setBackButtonAction). */
    public void setLeftButtonClickListener(View.OnClickListener listener) {
        setBackButtonAction(() -> listener.onClick(binding.mainToolbar.backButton));
    }

    public void updateCartBadge() {
        showPoints(AppCache.getInstance().getCartItemCount());
    }

    /** The cart badge: the number of items in the cart, hidden at zero. */
    public void showPoints(int points) {
        binding.mainToolbar.cartQuantityText.setText(String.valueOf(points));
        binding.mainToolbar.cartQuantityText.setVisibility(points == 0 ? View.GONE : View.VISIBLE);
    }

    /** Starts the app again from the splash (which keeps the stored translations), in a new task. */
    public static void restartApp(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("concepts", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
