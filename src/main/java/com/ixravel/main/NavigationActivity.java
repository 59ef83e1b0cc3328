package com.ixravel.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import app.cache.AppCache;

import com.foodbasics.hamburgini.R;
import com.ixravel.base.BaseActivity;

/**
 * The screen that shows one destination of the main navigation graph on its own: the intent's
 * "navigation" extra names it and the extras are its arguments (the menu item screen gets
 * menu_category_id, menu_item_id and cart_menu_item_position; the notification screens use the top
 * bar's menu button). Only what the screens call, until
 * the first commit's NavigationActivity.kt (waiting in pending/ for its order and toolbar classes)
 * is built.
 */
public class NavigationActivity extends BaseActivity {
    public NavController navController;
    public int currentNavigation = -1;
    public View.OnClickListener menuClickListener;
    public boolean menuVisible;
    public String menuText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        TextView back = findViewById(R.id.back);
        back.setText(AppCache.getInstance().translate("back", "Back"));
        back.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_view)).getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.xml.nav_main);
        currentNavigation = getIntent().getIntExtra("navigation", 0);
        if (currentNavigation != 0) {
            graph.setStartDestination(currentNavigation);
        }
        navController.setGraph(graph, getIntent().getExtras());
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> currentNavigation = destination.getId());
    }

    public void setMenuText(String text) {
        menuText = text;
    }

    public void setMenuVisible(boolean visible) {
        menuVisible = visible;
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        menuClickListener = listener;
    }
}
