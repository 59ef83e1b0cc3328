package com.ixravel.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import app.bindings.MainHeaderBinding;
import app.cache.AppCache;
import app.constants.PaymentConstants;

import com.foodbasics.hamburgini.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixravel.base.BaseActivity;
import com.ixravel.splash.SplashActivity;

/**
 * The main screen: the top bar, the tabs (home, menu, orders, cart, account) and the navigation
 * graph nav_main that the screens move through; it opens the screen a pending deep link names and
 * restarts through the splash when the country or concept changes.
 */
public class MainActivity extends BaseActivity {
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

        openPendingLink();
        // The application asks for a branch first: the order type screen chooses it.
        if (getIntent().getBooleanExtra("forceLocation", false)) {
            navController.navigate(R.id.nav_order_type);
        }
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

    public void updateCartBadge() {
        showPoints(AppCache.getInstance().getCartItemCount());
    }

    /** The cart badge: the number of items in the cart, hidden at zero. */
    public void showPoints(int points) {
        binding.mainToolbar.cartQuantityText.setText(String.valueOf(points));
        binding.mainToolbar.cartQuantityText.setVisibility(points == 0 ? View.GONE : View.VISIBLE);
    }

    /** Shows an item going into the cart: the top bar's cart bounces (the item's image is not drawn flying). */
    public void animateToCart(ImageView image, String imageUri) {
        View cart = binding.mainToolbar.cartLayout;
        cart.animate().scaleX(1.3f).scaleY(1.3f).setDuration(150)
                .withEndAction(() -> cart.animate().scaleX(1f).scaleY(1f).setDuration(150).start()).start();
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
