/*
 * Defines one Runnable that does one of two jobs, chosen by which constructor built it. Kind 0
 * takes freshly loaded menu categories into the menu fragment: it restores the previous category
 * when the list looks unchanged, sizes the app bar from half the screen width, and applies a
 * pending category or item selection. Kind 1 finishes a store choice on the order type fragment:
 * it settles the order type in AppCache, logs the choice, and stores the store, or shows a store
 * alert instead. The fields hold untyped values that run() casts back according to kind.
 */
package app.menu.home;

import kotlin.text.StringsKt;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.order.listeners.StoreAlertAction;
import app.menu.adapter.CategoryPagerAdapter;
import app.bindings.HomeScreenBinding;
import app.bindings.OrderTypeBinding;
import app.cache.AppCache;
import app.constants.PaymentConstants;
import com.foodbasics.hamburgini.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import kotlin.jvm.internal.Intrinsics;
import app.menu.MenuView;
import tasks.MenuScrollTask;

import java.util.HashMap;
import java.util.List;

public final class MenuCallbackRunnable
        implements Runnable {

    /**
     * Stores the primary handler type for this listener instance.
     */
    public final int kind;
    /**
     * The activity or order type fragment the callback works on.
     */
    public final Object first;
    /**
     * The menu fragment or the selected store.
     */
    public final Object second;
    /**
     * The menu categories or the store error message.
     */
    public final Object third;
    /**
     * Whether the tab scroll is skipped, or whether the store is accepted.
     */
    public final boolean flag;

    /**
     * Builds the category callback (kind 0). When flag is true, the delayed scroll to the restored
     * tab is left out.
     */
    public MenuCallbackRunnable(BaseActivity baseActivity, NewMenuFragment newMenuFragment, List menuCategories, boolean flag) {
        this.kind = 0;
        this.first = baseActivity;
        this.second = newMenuFragment;
        this.third = menuCategories;
        this.flag = flag;
    }

    /**
     * Builds the store callback (kind 1), with flag set to true.
     */
    public MenuCallbackRunnable(OrderTypeFragment orderTypeFragment, Store store, String error) {
        this.kind = 1;
        this.flag = true;
        this.first = orderTypeFragment;
        this.second = store;
        this.third = error;
    }

    /**
     * Runs the callback work scheduled by this Runnable.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                BaseActivity baseActivity = (BaseActivity) this.first;
                NewMenuFragment fragment = (NewMenuFragment) this.second;
                List<MenuCategory> menuCategories = (List<MenuCategory>) this.third;
                boolean flag = this.flag;
                int defaultIndex = NewMenuFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(menuCategories, "$menuCategories");
                // Dialogs are dismissed before any state changes, so they close even if a later
                // step throws.
                baseActivity.dismissDialogs();
                // Seeding an empty list here makes the size check below match, so the previous
                // position gets restored on this first fill.
                if (fragment.swipeEnabled && fragment.categories.isEmpty()) {
                    fragment.categories.addAll(menuCategories);
                }
                CategoryPagerAdapter pagerAdapter = fragment.pagerAdapter;
                Intrinsics.checkNotNull(pagerAdapter);
                pagerAdapter.setCategories(menuCategories);
                // An equal count is treated as the same menu. lastCategoryPosition becomes
                // pendingPosition, and that category's id becomes currentCategoryId. An
                // out-of-range position, such as -1, sets the id to empty. A different count
                // replaces the fragment's list with the new one.
                if (fragment.categories.size() == menuCategories.size()) {
                    int position = fragment.lastCategoryPosition;
                    fragment.pendingPosition = position;
                    if (position >= 0 && position < fragment.categories.size()) {
                        String id = fragment.categories.get(fragment.pendingPosition).getId();
                        Intrinsics.checkNotNullExpressionValue(id, "previousMenuCategories[oldPosition].id");
                        fragment.currentCategoryId = id;
                        // This only checks that the category's en-us name is non-null; the value
                        // is not kept.
                        Intrinsics.checkNotNullExpressionValue(fragment.categories.get(fragment.pendingPosition).getName("en-us"),
                                "previousMenuCategories[o\u2026osition].getName(\"en-us\")");
                    } else {
                        fragment.currentCategoryId = "";
                    }
                } else {
                    fragment.categories.clear();
                    fragment.categories.addAll(menuCategories);
                }
                // Looks up the current id in the new list, and the first match sets
                // lastTabPosition. With no match, lastTabPosition keeps its earlier value.
                for (MenuCategory category : menuCategories) {
                    if (Intrinsics.areEqual(category.getId(), fragment.currentCategoryId)) {
                        fragment.lastTabPosition = menuCategories.indexOf(category);
                        break;
                    }
                }
                // Unless flag is set, the scroll to lastTabPosition is posted on the main looper
                // 60 ms later, after the adapter has received the new categories.
                if (!flag) {
                    int tabPosition = fragment.lastTabPosition;
                    new Handler(Looper.getMainLooper()).postDelayed(new MenuScrollTask(fragment, tabPosition, 1), 60L);
                }
                String sliderMenuCategory = AppCache.getInstance().getSliderMenuCategory();
                Intrinsics.checkNotNullExpressionValue(sliderMenuCategory, "getInstance().sliderMenuCategory");
                // A non-empty slider menu category becomes the presenter's title.
                if (sliderMenuCategory.length() != 0) {
                    MenuView menuPresenter = fragment.menuPresenter;
                    if (menuPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                        throw null;
                    }
                    menuPresenter.setTitle(AppCache.getInstance().getSliderMenuCategory());
                    androidx.activity.p.j(AppCache.getInstance().prefs, "SliderMenuCategory", "");
                }
                DisplayMetrics metrics = new DisplayMetrics();
                baseActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // This is integer half of the display width; for example, 1080 px gives 540.
                fragment.halfWidth = metrics.widthPixels / 2;
                // Text-only display subtracts seventy_dp from the no-slider height, while
                // image-and-text does not. Both add halfWidth. Example: 200 px height, 70 px and
                // halfWidth 540 give 670 versus 740.
                if (!StringsKt.equals(AppCache.getInstance().getApplication().getAttributes().getSettings().categoryDisplay, PaymentConstants.imageTextType, true)) {
                    HomeScreenBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewGroup.LayoutParams layoutParams = binding.collapsingLayout.getLayoutParams();
                    int halfWidth = fragment.halfWidth;
                    layoutParams.height = baseActivity.getResources().getDimensionPixelSize(R.dimen.menu_appbar_height_no_slider)
                            - baseActivity.getResources().getDimensionPixelSize(R.dimen.seventy_dp) + halfWidth;
                } else {
                    HomeScreenBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewGroup.LayoutParams layoutParams = binding.collapsingLayout.getLayoutParams();
                    int halfWidth = fragment.halfWidth;
                    layoutParams.height = baseActivity.getResources().getDimensionPixelSize(R.dimen.menu_appbar_height_no_slider) + halfWidth;
                }
                fragment.scheduleRefresh();
                String deepLink = PaymentConstants.pendingToken;
                Intrinsics.checkNotNullExpressionValue(deepLink, "sDeepLink");
                // With no pending token, a stored selectedCategoryId is applied once and then
                // reset to empty.
                if (deepLink.length() == 0) {
                    if (!Intrinsics.areEqual(fragment.selectedCategoryId, "")) {
                        fragment.selectCategory(fragment.selectedCategoryId);
                        fragment.selectedCategoryId = "";
                    }
                } else {
                    boolean handled = false;
                    String deepLinkType = PaymentConstants.pendingToken;
                    Intrinsics.checkNotNullExpressionValue(deepLinkType, "sDeepLink");
                    // The token is matched case-sensitively as a substring, and "categories" is
                    // tested first, so a token containing both words selects the category. Pending
                    // values are cleared only when one of the two matched; any other token stays
                    // pending.
                    if (StringsKt.contains(deepLinkType, "categories", false)) {
                        String deepLinkId = PaymentConstants.pendingCode;
                        Intrinsics.checkNotNullExpressionValue(deepLinkId, "sDeepLinkId");
                        fragment.selectCategory(deepLinkId);
                        handled = true;
                    } else {
                        deepLinkType = PaymentConstants.pendingToken;
                        Intrinsics.checkNotNullExpressionValue(deepLinkType, "sDeepLink");
                        if (StringsKt.contains(deepLinkType, "items", false)) {
                            String deepLinkId = PaymentConstants.pendingCode;
                            Intrinsics.checkNotNullExpressionValue(deepLinkId, "sDeepLinkId");
                            fragment.selectMenuItem(deepLinkId);
                            handled = true;
                        }
                    }
                    if (handled) {
                        PaymentConstants.pendingToken = "";
                        PaymentConstants.pendingCode = "";
                    }
                }
                return;
            }
            default: {
                boolean flag = this.flag;
                OrderTypeFragment orderTypeFragment = (OrderTypeFragment) this.first;
                Store store = (Store) this.second;
                String error = (String) this.third;
                int result = OrderTypeFragment.RESULT_NONE;
                Intrinsics.checkNotNullParameter(orderTypeFragment, "this$0");
                Intrinsics.checkNotNullParameter(store, "$store");
                Intrinsics.checkNotNullParameter(error, "$error");
                // Outside dine-in mode the order type is set here. In dine-in mode only the stored
                // car is cleared, and the order type already in AppCache is kept.
                if (flag) {
                    // Elvetro applies only when its layout is visible and a car is stored;
                    // otherwise pickup is set and the car cleared. Dine-in always clears the car.
                    if (!orderTypeFragment.isDineInMode()) {
                        OrderTypeBinding binding = orderTypeFragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View elvetroLayout = binding.elvetroLayout;
                        Intrinsics.checkNotNullExpressionValue(elvetroLayout, "binding.elvetroLayout");
                        if (elvetroLayout.getVisibility() == View.VISIBLE && AppCache.getInstance().getElvetroCar() != null) {
                            AppCache.getInstance().setOrderType(OrderType.ELVETRO);
                        } else {
                            AppCache.getInstance().setOrderType(OrderType.PICKUP);
                            AppCache.getInstance().setElvetroCar(null);
                        }
                    } else {
                        AppCache.getInstance().setElvetroCar(null);
                    }
                    // The order type is read back after the update above. Only PICKUP and DINE_IN
                    // add an entry, so for other types the map stays empty and no event is logged.
                    HashMap<String, String> map = new HashMap<>();
                    if (AppCache.getInstance().getOrderType() == OrderType.PICKUP) {
                        String name = store.getAttributes().getName();
                        Intrinsics.checkNotNullExpressionValue(name, "store.attributes.name");
                        map.put("Pickup", name);
                    } else if (AppCache.getInstance().getOrderType() == OrderType.DINE_IN) {
                        String name = store.getAttributes().getName();
                        Intrinsics.checkNotNullExpressionValue(name, "store.attributes.name");
                        map.put("DineIn", name);
                    }
                    if (!map.isEmpty()) {
                        orderTypeFragment.logEvent("OrderTypeSelection", map, "", 0.0);
                    }
                    // The store is saved after the order type is settled, and only then are the
                    // activity callbacks applied.
                    AppCache.getInstance().setOrderStore(store);
                    orderTypeFragment.applyActivityCallbacks();
                } else {
                    // The alert is shown only when the hosting activity is a BaseActivity. Without
                    // an activity, or with any other activity type, nothing happens.
                    FragmentActivity activity = orderTypeFragment.getActivity();
                    if (activity != null) {
                        BaseActivity baseActivity = activity instanceof BaseActivity ? (BaseActivity) activity : null;
                        StoreAlertAction storeAlertAction = new StoreAlertAction(store, error);
                        if (baseActivity != null) {
                            storeAlertAction.invoke(baseActivity);
                        }
                    }
                }
                return;
            }
        }
    }
}
