/*
 * Renders the detail card for one menu item inside a multi-type list. bind takes the MenuItem,
 * hides the loading shimmer, and fills in the name, calories, allergen chips, description, sizes,
 * modifier groups and ingredients. It then shows the card and schedules a delayed scroll. The
 * constructor must bind the views through ButterKnife before setupViews and setupFonts touch them.
 * Sizes go through bindSizes, which picks either a horizontal recycler or a row of fixed cards;
 * clicking a card passes the chosen size id to the shared MenuView presenter. That same presenter
 * drives the modifier and ingredient adapters, which are rebuilt on each bind.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.o_2;
import androidx.activity.result.d_2;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppCache;
import app.cache.LanguageManager;
import app.cache.MapMarkers;
import app.menu.MenuPresenter;
import app.menu.MenuView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;
import com.nex3z.flowlayout.FlowLayout;
import com.ixravel.solosdk.api.models.objects.Allergen;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;

import fonts.AppFonts;

import request.ImageTransformFactory;

import menu.IngredientAdapter;
import menu.ModifierGroupAdapter;
import menu.MultiTypeAdapter;
import menu.SizeAdapter;

import menu2.ImageViewVisibilityListener;
import menu2.MenuItemScrollRunnable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MenuItemDetailsViewHolder extends MultiTypeAdapter.ItemViewHolder<MenuItem> implements MenuPresenter {

  @BindView(R.id.card)
  public CardView card;
  @BindView(R.id.shimmer)
  public ShimmerFrameLayout shimmer;
  @BindView(R.id.nested_scroll_view)
  public NestedScrollView nestedScrollView;
  @BindView(R.id.name)
  public TextView name;
  @BindView(R.id.description)
  public TextView description;

  @BindView(R.id.calories)
  public TextView calories;

  @BindView(R.id.ingredients_label)
  public TextView ingredientsLabel;

  @BindView(R.id.allergens_container)
  public FlowLayout allergensContainer;

  @BindView(R.id.sizes_container)
  public LinearLayout sizesContainer;
  @BindView(R.id.sizes_recycler_view)
  public RecyclerView sizesRecyclerView;
  @BindView(R.id.modifier_groups_recycler_view)
  public RecyclerView modifierGroupsRecyclerView;
  @BindView(R.id.ingredients_recycler_view)
  public RecyclerView ingredientsRecyclerView;

  /**
   * Every bind replaces these adapters, so the fields always point at the ones made by the latest
   * bind. The size click handler reads sizesAdapter through this field at click time, not when the
   * handler is created.
   */
  public SizeAdapter sizesAdapter;
  public ModifierGroupAdapter modifierGroupsAdapter;
  public IngredientAdapter ingredientsAdapter;

  public Context context;
  /**
   * Shared presenter. bind reads the item and selection counts from it, and the adapters and size
   * clicks report back to it.
   */
  public MenuView presenter;

  /**
   * @param itemView view object
   */
  public MenuItemDetailsViewHolder(View itemView, Context context, MenuView presenter) {
    super(itemView);
    // Binding must come first, because setupViews and setupFonts dereference the bound fields and
    // would throw NullPointerException otherwise. ButterKnife.bind fills them by running the
    // constructor of MenuItemDetailsViewHolder_ViewBinding.
    ButterKnife.bind(this, itemView);
    this.context = context;
    this.presenter = presenter;
    this.setupViews();
    this.setupFonts();
  }


  /**
   * Most MenuPresenter callbacks in this class have empty bodies. Only bind, setupViews and
   * setupFonts do work, and translateText returns an empty string for every key.
   */
  @Override
  public final void onError(String message) {

  }

  @Override
  public final void setCartExpiry() {

  }

  @Override
  public final void logEvent(String event, HashMap<String, String> data, String type, double value) {

  }

  @Override
  public final void onItemImageClicked(MenuItem menuItem, ImageView view) {

  }

  @Override
  public final void onOptionSelected(String modifierId, String modifierItemId) {

  }

  @Override
  public final void onComponentsChanged(int componentIndex, List<ComponentModifierItem> modifierItems, int legSelected) {

  }

  @Override
  public final void onModifiersChanged(int groupIndex, List<ComponentModifierItem> modifierItems, int selectedCount, int groupItemsCount) {

  }

  @Override
  public final void bind(Object object) {
    // The cast throws ClassCastException if the adapter passes anything other than a MenuItem.
    MenuItem menuItem = (MenuItem) object;

    // hide shimmer
    this.shimmer.setVisibility(View.GONE);

    // name
    this.name.setText(menuItem.getName(LanguageManager.getInstance().getCurrentLanguage()));

    // calories
    String cal = menuItem.getCalories();
    int calCount = menuItem.getCalorieCount();
    // The calories string is used when it holds a real value. If it is null, empty, or trims to
    // "null" or "0", the integer count is used instead, and a zero count hides the label. Example:
    // cal " 0 " with calCount 250 shows the translated calories label followed by 250, while cal
    // "480" shows 480 whatever the count.
    if ((cal == null || cal.isEmpty() || cal.trim().equals("null") || cal.trim().equals("0"))) {
      if (calCount == 0)
        this.calories.setVisibility(View.GONE);
      else {
        this.calories.setText(AppCache.getInstance().translate("calories") + " " + calCount);
        this.calories.setVisibility(View.VISIBLE);
      }
    } else {
      this.calories.setText(AppCache.getInstance().translate("calories") + " " + cal);
      this.calories.setVisibility(View.VISIBLE);
    }

    // allergens
    this.allergensContainer.setRtl(!LanguageManager.getInstance().isRtl());
    // The chips are cleared first because the holder is reused. Without this, each rebind would
    // append another full set of allergens.
    this.allergensContainer.removeAllViews();
    for (Allergen allergen : menuItem.getAllergens()) {
      View v = LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.item_allergen, this.allergensContainer, false);
      ImageView icon = v.findViewById(org.koin.android.R.id.icon);
      String allergenIcon = allergen.getAttributes().getIcon();
      // Only a usable icon path is loaded. Null, the text "null" in any letter case, an empty
      // string, or any path containing default-image.png takes the else branch.
      if (allergenIcon != null && !allergenIcon.equalsIgnoreCase("null") && !allergenIcon.isEmpty()
          && !allergenIcon.toLowerCase().contains("default-image.png")) {
        Glide
            .with(this.context)
            .load(allergenIcon)
            .apply(ImageTransformFactory.getRequestOptions())
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .listener(new ImageViewVisibilityListener(icon))
            .into(icon);
      } else {
        // The fallback drawable is set but the icon is hidden, so the chip shows only the allergen
        // name.
        icon.setImageResource(R.drawable.allergen);
        icon.setVisibility(View.GONE);
      }

      // This local name is the chip's label inside v; it shadows the holder's name field.
      TextView name = v.findViewById(R.id.value);
      name.setTypeface(AppFonts.FontFamily.regular);
      name.setText(allergen.getAttributes().getName());

      this.allergensContainer.addView(v);
    }

    // description
    String description = menuItem.getAttributes().getDescription();
    // Unlike the calories check, this compares with the exact text "null", so "NULL" is shown as
    // the description.
    if (description != null && !description.isEmpty() && !description.equals("null")) {
      this.description.setText(description);
      this.description.setVisibility(View.VISIBLE);
    } else {
      this.description.setVisibility(View.GONE);
    }

    // Sizes
    this.bindSizes(menuItem);

    // Modifier groups
    if (this.presenter.getItemCount() > 0) {

      // This block runs only when presenter.getItemCount() is positive; otherwise the recycler is
      // hidden and keeps whatever adapter it had. Keys are group positions, and a group starts
      // expanded when it has no free modifiers. Example: free counts [2, 0] give {0: false, 1:
      // true}. indexOf returns the first match, so a group that appears twice writes both results
      // to its first index.
      HashMap<Integer, Boolean> groupExpandedMap = new HashMap<>();
      for (ModifierGroup group : menuItem.getModifierGroups())
        groupExpandedMap.put(menuItem.getModifierGroups().indexOf(group), group.getAttributes().getFreeModifiersCount() == 0);
      this.modifierGroupsAdapter = new ModifierGroupAdapter(context, presenter, groupExpandedMap);

      // The listener receives both this holder and the item being bound.
      this.modifierGroupsAdapter.listener = new MenuItemModifierListener(this, menuItem);
      this.modifierGroupsRecyclerView.setAdapter(this.modifierGroupsAdapter);
      this.modifierGroupsRecyclerView.setVisibility(View.VISIBLE);
    } else
      this.modifierGroupsRecyclerView.setVisibility(View.GONE);

    // Ingredients
    if (this.presenter.getSelectedItemCount() > 0) {
      // ingredients label
      this.ingredientsLabel.setText(AppCache.getInstance().translate("ingredients"));
      // This adapter is created only when the presenter reports selected items. Each such bind
      // gives it a fresh MenuItemIngredientListener tied to this holder.
      this.ingredientsAdapter = new IngredientAdapter(this.context, this.presenter);
      this.ingredientsAdapter.listener = new MenuItemIngredientListener(this);
      this.ingredientsRecyclerView.setAdapter(this.ingredientsAdapter);
      this.ingredientsLabel.setVisibility(View.VISIBLE);
      this.ingredientsRecyclerView.setVisibility(View.VISIBLE);
    } else {
      this.ingredientsLabel.setVisibility(View.GONE);
      this.ingredientsRecyclerView.setVisibility(View.GONE);
    }

    // display main card
    this.card.setVisibility(View.VISIBLE);

    // The handler uses the looper of the thread that calls bind and runs the scroll 200 ms later,
    // after bind has returned and the views above hold their new content. Each bind posts one more
    // run.
    new Handler().postDelayed(
        new MenuItemScrollRunnable(this), 200);
  }

  @Override
  public final void addItemToCart(MenuItem menuItem) {

  }

  @Override
  public final void onSearchChanged(String query) {

  }

  @Override
  public final void onItemClicked(MenuItem menuItem) {

  }

  @Override
  public final void onRefresh() {

  }

  @Override
  public final void setupViews() {
    // Sizes scroll horizontally, while modifier groups and ingredients stack vertically. The
    // layout managers are set once per holder here, whereas the adapters change on every bind.
    this.sizesRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
    this.modifierGroupsRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
    this.ingredientsRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
  }

  @Override
  public final void setupFonts() {
    // Only the item name gets the bold face here. Allergen and size labels get their typefaces as
    // they are inflated.
    this.name.setTypeface(AppFonts.FontFamily.bold);
  }

  @Override
  public final void setupTranslations() {

  }

  @Override
  public final void onCartUpdated() {

  }

  @Override
  public final void onSelectionChanged(boolean ingredient, int index) {

  }

  @Override
  public final void onItemAddedToCategory(MenuItem menuItem, MenuCategory category, double amount) {

  }

  @Override
  public final void onCategoryClicked(MenuCategory menuCategory) {

  }

  @Override
  public final void onAmountChanged(double amount) {

  }

  @Override
  public final void onFilterToggled(boolean showingFilter, List filters) {

  }

  @Override
  public final void onItemMoved(MenuCategory menuCategory, MenuItem menuItem) {

  }

  @Override
  public final void onFavoritesToggled(boolean favoritesShown, ArrayList<Favorite> favoriteItems) {

  }

  @Override
  public final void onCategoryChanged(int newCategoryIndex, MenuCategory category) {

  }

  @Override
  public final void onSearchQueryChanged(String storeId, String searchQuery) {

  }

  @Override
  public final void onSearchResult(boolean canSearch, String query) {

  }

  @Override
  public final void onItemsLoaded(ArrayList<MenuItem> menuItems) {

  }

  @Override
  public final void onResume2() {

  }

  @Override
  public final void onPause2() {

  }

  @Override
  public final void onItemViewed(MenuItem menuItem) {

  }

  @Override
  public final void setPresenter(Object presenter) {

  }

  @Override
  public final String translateText(String key) {
    return "";
  }

  @Override
  public final void onItemCategoryChanged(MenuCategory category, MenuItem item) {

  }

  @Override
  public final void onItemLongClicked(MenuItem menuItem) {

  }

  @Override
  public final void onStoreChanged(Store store) {

  }

  @Override
  public final void onFavoritesLoaded(ArrayList<MenuItem> favorites) {

  }

  @Override
  public final void onCampaignsLoaded(List<Campaign> campaigns) {
  }

  @Override
  public final void onPopularLoaded(ArrayList<MenuItem> popularities) {

  }

  @Override
  public final void onCampaignSelected(Campaign campaign) {

  }

  @Override
  public final void onBackPressed() {

  }

  @Override
  public final void onTabSelected(int tabIndex) {

  }

  @Override
  public final void onCouponApplied(String couponCode) {

  }

  @Override
  public final void onCouponRemoved(String couponCode) {

  }

  public final void bindSizes(MenuItem menuItem) {
    boolean showSizes = true;
    // Sizes are hidden only when a visibility config exists and its initial value is "hidden" in
    // any letter case. A missing config or missing initial value shows them.
    VisibilityConfig config = menuItem.getSizes().getAttributes().getVisibilityConfig();
    if (config != null && config.getInitialValue() != null && config.getInitialValue().equalsIgnoreCase("hidden"))
      showSizes = false;

    if (showSizes) {
      // A new adapter is created on each call, so the click handler's notifyDataSetChanged reaches
      // the adapter of the latest bind.
      this.sizesAdapter = new SizeAdapter(this.context, this.presenter);
      this.sizesRecyclerView.setAdapter(this.sizesAdapter);

      // sizes
      this.sizesContainer.removeAllViews();
      // One size or none needs no picker, so the fixed container is hidden. In this case, and in
      // the hidden-config case, the recycler's visibility is left as it was.
      if (menuItem.getSizes().getModifierItems().size() > 1) {

        // When o_2.c(menuItem) exceeds 3, the horizontal recycler shows the sizes instead of fixed
        // cards. The method returns before any card is inflated.
        if (o_2.c(menuItem) > 3) {
          this.sizesAdapter.notifyDataSetChanged();
          this.sizesContainer.setVisibility(View.GONE);
          this.sizesRecyclerView.setVisibility(View.VISIBLE);
          return;
        }

        // Each element is cast to ModifierItem, and one fixed card is inflated per element.
        Iterator iterator = d_2.g(menuItem);
        while (iterator.hasNext()) {
          ModifierItem size = (ModifierItem) iterator.next();

          View v = LayoutInflater.from(this.context).inflate(R.layout.item_size_fixed, this.sizesContainer, false);
          // The size id goes on both the card root and its inner container. The click handler
          // compares each root's tag with the clicked container's tag, so the two must hold the
          // same id.
          v.setTag(size.getId());

          // toggle item outline
          MaterialCardView card = v.findViewById(R.id.card);
          // The initial outline follows the size's own selected flag. Selected sizes get the
          // MapMarkers stroke color at width 2; the others get a transparent, zero-width stroke.
          if (size.getAttributes().isSelected()) {
            card.setStrokeColor(MapMarkers.getStrokeColor(context));
            card.setStrokeWidth(MapMarkers.getStrokeWidth(context, 2));
          } else {
            card.setStrokeColor(ContextCompat.getColor(context, android.R.color.transparent));
            card.setStrokeWidth(0);
          }

          // bind item data
          ConstraintLayout container = v.findViewById(company.tap.gosellapi.R.id.container);
          container.setTag(size.getId());

          // A click restyles every child of sizesContainer: the tapped card is outlined and all
          // others lose their stroke, whatever the model's selected flags say. Two sizes sharing
          // an id would both be outlined.
          container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

              // toggle all item outline
              for (int i = 0; i < sizesContainer.getChildCount(); i++) {
                View child = sizesContainer.getChildAt(i);
                MaterialCardView card = child.findViewById(R.id.card);
                // After this loop, the presenter receives the tapped id, cast to String, and then
                // sizesAdapter is refreshed.
                if (child.getTag().equals(v.getTag())) {
                  card.setStrokeColor(MapMarkers.getStrokeColor(context));
                  card.setStrokeWidth(MapMarkers.getStrokeWidth(context, 2));
                } else {
                  card.setStrokeColor(ContextCompat.getColor(context, android.R.color.transparent));
                  card.setStrokeWidth(0);
                }
              }

              // notify presenter of the selected size
              presenter.showCategoryName((String) v.getTag());

              // refresh sizes list
              sizesAdapter.notifyDataSetChanged();
            }
          });

          TextView name = v.findViewById(R.id.name);
          name.setTypeface(AppFonts.FontFamily.bold);
          // The label is the size's translated name in the current language.
          name.setText(size.getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getCurrentLanguage()));

          this.sizesContainer.addView(v);
        }
        // The fixed cards and the recycler never show together: showing the container hides the
        // recycler.
        this.sizesContainer.setVisibility(View.VISIBLE);
        this.sizesRecyclerView.setVisibility(View.GONE);
      } else
        this.sizesContainer.setVisibility(View.GONE);
    } else {
      this.sizesContainer.setVisibility(View.GONE);
    }
  }
}
