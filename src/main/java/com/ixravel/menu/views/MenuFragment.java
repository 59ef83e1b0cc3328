/*
 * Drives a menu screen with a horizontal category strip, a two-column item grid, an order-type
 * header and an inline search box. A MenuPresenter2 created in onCreate loads data and calls back
 * into this fragment's MenuPresenter methods, which swap adapters, selection and shimmer
 * placeholders. Order type, chosen store, delivery address and a pending favorite item are read
 * from the AppCache singleton. The host must be a MainActivity, which receives analytics, dialogs
 * and cart expiry. Calls run in this order: onCreate builds the presenter, onCreateView binds
 * views, onViewCreated starts the load, onFilterToggled installs the adapters, and every onResume
 * re-syncs the header through update.
 */
package com.ixravel.menu.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.p;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.foodbasics.hamburgini.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.main.MainActivity;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import app.cache.AppCache;
import app.cache.MapMarkers;
import app.constants.PaymentConstants;
import app.menu.MenuPresenter;
import app.menu.MenuPresenter2;
import app.menu.MenuView;

import androidx.core.content.ContextCompat;

import base.BaseFragment;

import fonts.AppFonts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import menu.MenuCategoryAdapter;
import menu.MenuItemAdapter;

import util.ViewHelper;

public class MenuFragment extends BaseFragment implements MenuPresenter {

    @BindView(R.id.empty)
    public TextView empty;
    @BindView(R.id.order_type)
    public CardView orderType;
    @BindView(R.id.store_message)
    public TextView storeMessage;
    @BindView(R.id.open_closed)
    public TextView openClosed;
    @BindView(R.id.open_closed_icon)
    public ImageView openClosedIcon;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.menu_categories_shimmer)
    public ShimmerFrameLayout menuCategoriesShimmer;
    @BindView(R.id.menu_items_shimmer)
    public ShimmerFrameLayout menuItemsShimmer;
    @BindView(R.id.menu_categories_recyclerview)
    public RecyclerView menuCategoriesRecyclerView;
    @BindView(R.id.menu_items_recyclerview)
    public RecyclerView menuItemsRecyclerView;
    /**
     * Not bound by ButterKnife: onCreate assigns a MenuPresenter2, and setPresenter can replace
     * it. Every user action and load request goes through this field.
     */
    public MenuView presenter;
    @BindView(R.id.close)
    public TextView close;
    @BindView(R.id.order_type_icon)
    public ImageView orderTypeIcon;
    @BindView(R.id.order_type_label)
    public TextView orderTypeLabel;
    @BindView(R.id.search_icon)
    public ImageButton searchIcon;
    @BindView(R.id.search_container)
    public CardView searchContainer;
    @BindView(R.id.search)
    public EditText search;
    @BindView(R.id.store_container)
    public ConstraintLayout storeContainer;
    /**
     * Both adapters stay null until onFilterToggled first runs with isFilterToggled false.
     * Callbacks that touch them, such as onItemsLoaded or the search watcher, assume that load has
     * already finished.
     */
    public MenuCategoryAdapter menuCategoriesAdapter;
    public MenuItemAdapter menuItemsAdapter;
    /**
     * Kept as a field because onCategoryChanged needs scrollToPositionWithOffset, which the plain
     * RecyclerView does not offer. setupViews assigns it.
     */
    public LinearLayoutManager menuCategoriesLayoutManager;

    @Override
    public void addItemToCart(MenuItem item) {

    }

    @Override
    public void onItemMoved(MenuCategory category, MenuItem item) {
        // Moves are only reported while the search box is open. Category browsing does not produce
        // an ItemSearch event.
        if (searchContainer.getVisibility() == View.VISIBLE) {
            HashMap<String, String> eventParams = new HashMap<>();
            eventParams.put("Item ID", item.getId());
            eventParams.put("Item Name", item.getAttributes().getName());
            logEvent("ItemSearch", eventParams, null, 0);
        }
    }

    @Override
    public void onItemCategoryChanged(MenuCategory category, MenuItem item) {

    }

    @Override
    public void onItemViewed(MenuItem item) {
        // Gives haptic feedback, closes any open dialogs and shows the translated
        // item_added_to_cart toast. The cast requires the fragment to be attached to a
        // MainActivity.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 500 milliseconds
        if (vibrator != null) {
            // VibrationEffect exists only from API 26. Older releases fall back to the long-based
            // vibrate call, which here lasts 100 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        }
        ((MainActivity) getActivity()).dismissDialogs();
        Toast.makeText(getActivity(), AppCache.getInstance().translate("item_added_to_cart"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemImageClicked(MenuItem item, ImageView itemImage) {

    }

    @Override
    public void onFavoritesToggled(boolean isFavoritesToggled, ArrayList<Favorite> favorites) {

    }

    @Override
    public void onSearchResult(boolean isOpen, String storeMessage) {

        // An empty message resets the header to the plain title. Any other text switches to the
        // store banner. storeMessage must be non-null, since isEmpty is called on it directly.
        if (storeMessage.isEmpty()) {
            title.setVisibility(View.VISIBLE);
            storeContainer.setVisibility(View.GONE);
        } else {
            if (isOpen) {
                openClosedIcon.setColorFilter(Color.parseColor("#227D26"));
                androidx.activity.result.d_2.i("open_caps", "OPEN", openClosed);
                openClosed.setTextColor(Color.parseColor("#227D26"));
                // The parameter shadows the field of the same name, so the view is reached through
                // this.
                this.storeMessage.setText(storeMessage);
                this.storeMessage.setVisibility(View.VISIBLE);
            } else {
                openClosedIcon.setColorFilter(Color.parseColor("#EC0E00"));
                androidx.activity.result.d_2.i("closed_caps", "CLOSED", openClosed);
                openClosed.setTextColor(Color.parseColor("#EC0E00"));
                // A closed store shows only the closed label and colour; the message text is
                // hidden.
                this.storeMessage.setVisibility(View.GONE);
            }
            title.setVisibility(View.GONE);
            storeContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String address) {
        if (orderType != null) {
            // Only the DELIVERY and NONE order types change the header here. Every other type
            // returns at once and leaves the label unchanged.
            switch (AppCache.getInstance().getOrderType()) {
                case DELIVERY:
                    if (getActivity() != null) {
                        orderTypeIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.order_type_delivery));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        orderTypeLabel.setText(address);
                        // Returning skips the shared hide-icon step below. A DELIVERY call made
                        // while detached breaks out of the switch instead and ends up at that
                        // step.
                        return;
                    }
                    break;
                case NONE:
                    break;
                default:
                    return;
            }
            orderTypeIcon.setVisibility(View.GONE);
            androidx.activity.result.d_2.h("select_order_type", orderTypeLabel);
        }
    }

    @Override
    public void onItemsLoaded(ArrayList<MenuItem> items) {
        // A -1 selection means no category chip is highlighted, because the loaded items are a
        // flat list rather than one category. For example, after a search returns 0 items the
        // empty text is shown and the grid is hidden.
        menuCategoriesAdapter.setSelectedPosition(-1);
        menuItemsAdapter.setCategory(null);
        menuItemsShimmer.setVisibility(View.GONE);
        if (items.size() > 0) {
            empty.setVisibility(View.GONE);
            menuItemsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.VISIBLE);
            menuItemsRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFavoritesLoaded(ArrayList<MenuItem> items) {

    }

    @Override
    public void onCampaignsLoaded(List<Campaign> campaigns) {

    }

    @Override
    public void onCategoryChanged(int categoryPosition, MenuCategory category) {
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("Category ID", category.getId());
        eventParams.put("Category Name", category.getAttributes().getName());
        // Logs the tap before any view changes, so the event is recorded even if a later step
        // throws.
        logEvent("CategoryTap", eventParams, null, 0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        menuCategoriesAdapter.setSelectedPosition(categoryPosition);
        // The offset puts the selected chip near the middle of the screen. For example, with a
        // 1080 px screen and dpToPx returning 360 for 120 dp, the chip's left edge lands at 540 −
        // 180 = 360 px.
        menuCategoriesLayoutManager.scrollToPositionWithOffset(categoryPosition,
                width / 2 - MapMarkers.dpToPx(getActivity(), 120) / 2);
        menuItemsRecyclerView.setVisibility(View.VISIBLE);
        menuItemsAdapter.setCategory(category);

    }

    @Override
    public void onCategoryClicked(MenuCategory category) {
        // Resets the strip to its first chip and scrolls to the start, shows the clicked
        // category's items, then asks the presenter to refresh the menu.
        menuCategoriesAdapter.setSelectedPosition(0);
        menuCategoriesRecyclerView.scrollToPosition(0);
        menuItemsRecyclerView.setVisibility(View.VISIBLE);
        menuItemsAdapter.setCategory(category);
        menuItemsShimmer.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        presenter.refreshMenu();
    }

    @Override
    public void onPopularLoaded(ArrayList<MenuItem> items) {

    }

    @Override
    public void onItemClicked(MenuItem item) {

    }

    @Override
    public void onItemLongClicked(MenuItem item) {
        if (menuItemsAdapter != null) {
            // Rebinds every item row, since a long click can change state that is drawn on more
            // than one row.
            menuItemsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCampaignSelected(Campaign campaign) {

    }

    @Override
    public void onComponentsChanged(int itemPosition, List<ComponentModifierItem> components, int selectedOptionIndex) {

    }

    @Override
    public void onModifiersChanged(int groupPosition, List<ComponentModifierItem> modifiers, int componentPosition, int selectedOptionIndex) {

    }

    @Override
    public void onAmountChanged(double amount) {

    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> parameters, String FBEventsParameters, double FBTotalAmount) {
        // Analytics are dropped silently while detached, because getActivity returns null then.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).logEventAttributesMetric(eventName, parameters, FBEventsParameters, FBTotalAmount);
        }
    }

    @Override
    public void setPresenter(Object view) {
        // The argument must be a MenuView, or the cast throws ClassCastException.
        presenter = (MenuView) view;
    }

    @Override
    public void onItemAddedToCategory(MenuItem menuItem, MenuCategory menuCategory, double itemTotal) {

    }

    @Override
    public void onSelectionChanged(boolean isSelectionToggled, int selectionsCount) {

    }

    @Override
    public void onFilterToggled(boolean isFilterToggled, List filtered) {
        // The presenter's menu loaders call this from their worker thread: the views are set on the main one.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            android.app.Activity activity = getActivity();
            if (activity != null) {
                // Re-posts the same call with the same arguments. On the main thread the looper
                // check passes and the body runs, so each call updates the views exactly once.
                activity.runOnUiThread(() -> onFilterToggled(isFilterToggled, filtered));
            }
            return;
        }
        // Unchecked conversion: the raw list is assumed to hold MenuCategory objects.
        List<MenuCategory> categories = filtered;

        // The false branch is the first or full load, which creates new adapters around the
        // presenter. filtered must hold at least one category, because get(0) seeds the item grid.
        if (!isFilterToggled) {
            menuCategoriesAdapter = new MenuCategoryAdapter(getActivity(), presenter);
            menuCategoriesRecyclerView.setAdapter(menuCategoriesAdapter);
            menuItemsAdapter = new MenuItemAdapter(getActivity(), categories.get(0), presenter);
            menuItemsRecyclerView.setAdapter(menuItemsAdapter);

        } else {
            menuCategoriesAdapter.notifyDataSetChanged();
            // A stale selection falls back to the first category. For example, selectedPosition 5
            // with 3 categories, or -1 after a search, shows categories.get(0).
            if (menuCategoriesAdapter.selectedPosition == -1 || menuCategoriesAdapter.selectedPosition >= categories.size()) {
                menuItemsAdapter.setCategory(categories.get(0));
            } else {
                menuItemsAdapter.setCategory(categories.get(menuCategoriesAdapter.selectedPosition));
            }
        }

        // INVISIBLE keeps the category shimmer's space in the layout. GONE on the item shimmer
        // lets the grid take its place.
        menuCategoriesShimmer.setVisibility(View.INVISIBLE);
        menuItemsShimmer.setVisibility(View.GONE);

        // Type 1 is ViewCompat.TYPE_NON_TOUCH and axis 2 is SCROLL_AXIS_VERTICAL. A non-touch
        // vertical nested scroll is started only when none is already running, so repeated loads
        // do not restart it.
        if (!menuItemsRecyclerView.hasNestedScrollingParent(1)) {
            menuItemsRecyclerView.startNestedScroll(2, 1);
        }

        // A non-empty SliderMenuCategory in AppCache is handed to the presenter's setTitle after
        // the categories are in place.
        if (!AppCache.getInstance().getSliderMenuCategory().isEmpty()) {
            presenter.setTitle(AppCache.getInstance().getSliderMenuCategory());
            p.j(AppCache.getInstance().prefs, "SliderMenuCategory", "");
        }
    }

    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void onOptionSelected(String cookie, String message) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        ViewHelper.store(requireContext(),cookie,message);

    }

    @Override
    public void onSearchChanged(String word) {

    }

    @Override
    public void onCouponApplied(String responseString) {
        ((MainActivity) getActivity()).dismissDialogs();
        ((MainActivity) getActivity()).showAlertDialog("", responseString);
    }

    @Override
    public void onCouponRemoved(String responseString) {
        ((MainActivity) getActivity()).dismissDialogs();
        // A removal is reported with a short toast rather than the alert used when a coupon is
        // applied.
        Toast.makeText(getActivity(), responseString, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCartUpdated() {

        // Log Firebase Cart Event.
        if (PaymentConstants.savedState != null) {
            // Any analytics exception is caught and printed so that a cart update never fails
            // because of logging.
            try {
                if (getActivity() != null) {
                    FirebaseAnalytics.getInstance(getActivity()).logEvent("add_to_cart_event",
                            PaymentConstants.savedState);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void setCartExpiry() {

        // Forwarded to the host only while attached.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setCartExpiry();
        }
    }

    @Override
    public String translateText(String toBeTranslated) {
        // Translation goes through ViewHelper with the current context, so the fragment must be
        // attached when this is called.
        return ViewHelper.translate(requireContext(),toBeTranslated);

    }

    @Override
    public void update() {
        super.update();

        // The null checks cover calls made before ButterKnife has bound the views in onCreateView.
        if (storeContainer != null) {
            storeContainer.setVisibility(View.GONE);
        }
        if (title != null) {
            title.setVisibility(View.VISIBLE);
        }
        // Each re-sync clears any active search. The header then shows an icon with the store name
        // or address, or the select_order_type prompt when the cache has no matching data.
        if (orderType != null) {
            presenter.clearSearch();
            switch (AppCache.getInstance().getOrderType()) {
                case NONE:
                    orderTypeIcon.setVisibility(View.GONE);
                    orderTypeLabel.setText(AppCache.getInstance().translate("select_order_type"));
                    break;
                case PICKUP:
                    if (getActivity() != null) {
                        // PICKUP and DINE_IN show a loading state and label the header with the
                        // order store's name.
                        presenter.showLoading();
                        orderTypeIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.order_type_pickup));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        if (AppCache.getInstance().getOrderStore() != null)
                            orderTypeLabel.setText(AppCache.getInstance().getOrderStore().getAttributes().getName());
                        else {
                            orderTypeIcon.setVisibility(View.GONE);
                            orderTypeLabel.setText(AppCache.getInstance().translate("select_order_type"));
                        }
                    }
                    break;
                case DINE_IN:
                    if (getActivity() != null) {
                        presenter.showLoading();
                        orderTypeIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.order_type_dine_in));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        if (AppCache.getInstance().getOrderStore() != null) {
                            orderTypeLabel.setText(AppCache.getInstance().getOrderStore().getAttributes().getName());
                        } else {
                            orderTypeIcon.setVisibility(View.GONE);
                            orderTypeLabel.setText(AppCache.getInstance().translate("select_order_type"));
                        }
                    }
                    break;
                case DELIVERY:
                    if (getActivity() != null) {
                        // DELIVERY prefers the structured order address's line1, then the plain
                        // delivery address string, then the prompt. It calls notifyDataChanged
                        // rather than showLoading.
                        presenter.notifyDataChanged();
                        orderTypeIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.order_type_delivery));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        if (AppCache.getInstance().getOrderAddress() != null)
                            orderTypeLabel.setText(AppCache.getInstance().getOrderAddress().getAttributes().getLine1());
                        else {
                            if (AppCache.getInstance().getOrderDeliveryAddress() != null) {
                                orderTypeLabel.setText(AppCache.getInstance().getOrderDeliveryAddress());
                            } else {
                                orderTypeIcon.setVisibility(View.GONE);
                                orderTypeLabel.setText(AppCache.getInstance().translate("select_order_type"));
                            }
                        }
                    }
                    break;
            }
        }

        // A pending favorite needs both the category and the item. The presenter opens the
        // category and adds the item, and both cache entries are cleared so the next resume does
        // not repeat the action.
        if (AppCache.getInstance().getFavoriteMenuCategory() != null && AppCache.getInstance().getFavoriteMenuItem() != null) {
            presenter.showCategory(AppCache.getInstance().getFavoriteMenuCategory());
            presenter.addItem(AppCache.getInstance().getFavoriteMenuItem());
            presenter.getCurrentCategory();
            presenter.getCurrentItem();
            AppCache.getInstance().setFavoriteMenuCategory(null);
            AppCache.getInstance().setFavoriteMenuItem(null);
            ((MainActivity) getActivity()).showLoadingDialog();
            presenter.setLoadingVisible(true);
        }
    }

    @Override
    public void onStoreChanged(Store newStore) {

        // The label reads store data from AppCache rather than from newStore. DELIVERY and other
        // types fall through the switch and leave the header as it is.
        if (orderType != null) {
            switch (AppCache.getInstance().getOrderType()) {
                case NONE:
                    orderTypeIcon.setVisibility(View.GONE);
                    orderTypeLabel.setText(AppCache.getInstance().translate("select_order_type"));
                    break;
                case PICKUP:
                    // With no activity or no cached store, the header falls back to the prompt
                    // without an icon.
                    if (getActivity() != null && AppCache.getInstance().getOrderStore() != null) {
                        orderTypeIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.order_type_pickup));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        orderTypeLabel.setText(AppCache.getInstance().getOrderStore().getAttributes().getName());

                    } else {
                        orderTypeIcon.setVisibility(View.GONE);
                        orderTypeLabel.setText(AppCache.getInstance().translate("select_order_type"));

                    }
                    break;
                case DINE_IN:
                    if (getActivity() != null && AppCache.getInstance().getOrderStore() != null) {
                        orderTypeIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.order_type_dine_in));
                        orderTypeIcon.setVisibility(View.VISIBLE);
                        orderTypeLabel.setText(AppCache.getInstance().getOrderStore().getAttributes().getName());
                    } else {
                        orderTypeIcon.setVisibility(View.GONE);
                        orderTypeLabel.setText(AppCache.getInstance().translate("select_order_type"));
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume2() {
    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //noinspection deprecation
        setRetainInstance(true);
        presenter = new MenuPresenter2(this);

    }

    @Override
    public void onSearchQueryChanged(String oldQuery, String newQuery) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is started only after the views exist, since its callbacks write to the
        // bound views.
        presenter.start();
        presenter.loadMenu(false, false, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        // Binds every @BindView field to this inflated view. Until this call those fields are
        // null.
        ButterKnife.bind(this, view);
        //noinspection deprecation
        setRetainInstance(true);
        return view;
    }

    public void onResume() {
        super.onResume();
        // Re-syncs the header and any pending favorite each time the screen returns to the
        // foreground.
        update();
    }

    @Override
    public void setupFonts() {
        orderTypeLabel.setTypeface(AppFonts.typefaces.medium);
        close.setTypeface(AppFonts.typefaces.medium);
        openClosed.setTypeface(AppFonts.typefaces.medium);
        storeMessage.setTypeface(AppFonts.typefaces.regular);
        title.setTypeface(AppFonts.typefaces.bold);
        search.setTypeface(AppFonts.typefaces.light);
    }

    @Override
    public void setupTranslations() {
        androidx.activity.result.d_2.h("select_order_type", orderTypeLabel);
        androidx.activity.result.d_2.h("close", close);
        androidx.activity.result.d_2.h("what_would_you_like_to_eat", title);
        androidx.activity.result.d_2.i("zero_results", "0 results", empty);
        search.setHint(AppCache.getInstance().translate("search_here"));
    }

    @Override
    public void setupViews() {

        orderType.setRadius(MapMarkers.dpToPx(getActivity(), 10));
        // Keeps the primary colour's RGB and replaces its alpha with 0x33. For example, a primary
        // colour of 0xFF112233 becomes "#33112233", a translucent tint of the same colour.
        orderType.setCardBackgroundColor(Color.parseColor(String.format("#33%06X", (0xFFFFFF & MapMarkers.getPrimaryColor(getActivity())))));
        orderType.setOnClickListener(v -> {

            // Opens order-type selection, flagged as coming from the menu.
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance forward instead of
            // stacking a new one.
            Intent i = new Intent(getActivity(), OrderTypeActivity.class);
            i.putExtra("home", false);
            i.putExtra("menu", true);
            i.putExtra("cart", false);
            i.putExtra("payment", false);
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(i);
        });
        orderTypeIcon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.primary_text));
        // Enters search mode: hides the order-type card and the store banner, shows the title, and
        // swaps the search icon for the search box and close button.
        searchIcon.setOnClickListener(v -> {
            orderType.setVisibility(View.INVISIBLE);
            storeContainer.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.INVISIBLE);
            searchContainer.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so clearing the box, including search.setText("") in the
                // close handler, starts no search. Non-empty text deselects the category, empties
                // the grid and shows the shimmer until a callback such as onItemsLoaded or
                // onFilterToggled hides it.
                if (s.length() > 0) {
                    menuItemsRecyclerView.setVisibility(View.GONE);
                    menuCategoriesAdapter.setSelectedPosition(-1);
                    presenter.showCart();
                    menuItemsAdapter.setCategory(null);
                    menuItemsShimmer.setVisibility(View.VISIBLE);
                    presenter.setSearchText(s.toString());
                }
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action hides the keyboard and consumes the event. Any other
                // action returns false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
        // Leaves search mode. The presenter's search and selection are cleared around the
        // setText(""), which the watcher ignores because it is empty.
        close.setOnClickListener(v -> {
            orderType.setVisibility(View.VISIBLE);
            presenter.clearSearch();
            searchIcon.setVisibility(View.VISIBLE);
            search.setText("");
            searchContainer.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
            presenter.clearSelection();
        });
        // Orientation 0 is RecyclerView.HORIZONTAL, used for the category strip. Items use a
        // two-column grid. onFilterToggled and onCategoryChanged both depend on these managers
        // being set.
        menuCategoriesLayoutManager = new LinearLayoutManager(getActivity(), 0, false);
        menuCategoriesRecyclerView.setLayoutManager(menuCategoriesLayoutManager);
        menuItemsRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    public void onRefresh() {

    }
}
