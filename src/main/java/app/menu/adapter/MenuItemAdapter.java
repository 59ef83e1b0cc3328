/*
 * Lists the menu items of one category, chosen by categoryIndex and read from menuSource on every
 * count and bind. When a current store key exists, items excluded for that location are dropped
 * through filterByLocation, which rebuilds the shared filteredItems list each time. While attached
 * to a RecyclerView the adapter listens to shared preferences, and a Favorites change that
 * involves the current item schedules a delayed step.
 */
package app.menu.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.MenuItemBinding;
import app.cache.AppCache;
import app.menu.MenuView;
import app.menu.listeners.MenuItemViewHolder;
import util.NoArgDefault;

import com.foodbasics.hamburgini.R;
import com.haozhang.lib.SlantedTextView;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MenuItemAdapter extends RecyclerView.Adapter implements SharedPreferences.OnSharedPreferenceChangeListener {
	public Context context;
	public int categoryIndex;
	public final MenuView menuSource;

	/**
	 * A single result list reused by filterByLocation. Each call clears it, so a returned list
	 * changes on the next count or bind.
	 */
	public ArrayList<MenuItem> filteredItems;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = this.context;
		MenuView menuSource = this.menuSource;
		View view = com.google.android.material.datepicker.ScreenHelpers.b(parent, R.layout.item_menu_item_new, parent, false);
		// inline view binding; missingId tracks the view looked up last for the error message
		int missingId = R.id.add_to_bag;
		// For example, if add_to_bag, container and discount_indicator are found but favorite_card
		// is absent, missingId holds favorite_card when the chain falls through to the throw.
		AppCompatButton addToBag = (AppCompatButton) NoArgDefault.findChildViewById(view, R.id.add_to_bag);
		if (addToBag != null) {
			missingId = company.tap.gosellapi.R.id.container;
			ConstraintLayout container = (ConstraintLayout) NoArgDefault.findChildViewById(view, company.tap.gosellapi.R.id.container);
			if (container != null) {
				missingId = R.id.discount_indicator;
				ImageView discountIndicator = (ImageView) NoArgDefault.findChildViewById(view, R.id.discount_indicator);
				if (discountIndicator != null) {
					missingId = R.id.favorite_card;
					FrameLayout favoriteCard = (FrameLayout) NoArgDefault.findChildViewById(view, R.id.favorite_card);
					if (favoriteCard != null) {
						missingId = R.id.favorite_container;
						RelativeLayout favoriteContainer = (RelativeLayout) NoArgDefault.findChildViewById(view, R.id.favorite_container);
						if (favoriteContainer != null) {
							missingId = R.id.favorite_icon;
							AppCompatImageView favoriteIcon = (AppCompatImageView) NoArgDefault.findChildViewById(view, R.id.favorite_icon);
							if (favoriteIcon != null) {
								missingId = R.id.image_item;
								AppCompatImageView itemImage = (AppCompatImageView) NoArgDefault.findChildViewById(view, R.id.image_item);
								if (itemImage != null) {
									missingId = R.id.item_description;
									AppCompatTextView itemDescription = (AppCompatTextView) NoArgDefault.findChildViewById(view, R.id.item_description);
									if (itemDescription != null) {
										missingId = R.id.item_name;
										AppCompatTextView itemName = (AppCompatTextView) NoArgDefault.findChildViewById(view, R.id.item_name);
										if (itemName != null) {
											missingId = R.id.item_price;
											AppCompatTextView itemPrice = (AppCompatTextView) NoArgDefault.findChildViewById(view, R.id.item_price);
											if (itemPrice != null) {
												missingId = R.id.old_price;
												AppCompatTextView oldPrice = (AppCompatTextView) NoArgDefault.findChildViewById(view, R.id.old_price);
												if (oldPrice != null) {
													missingId = R.id.stvSoldout;
													SlantedTextView soldOutLabel = (SlantedTextView) NoArgDefault.findChildViewById(view, R.id.stvSoldout);
													if (soldOutLabel != null) {
														// The layout root itself must be a CardView, or this
														// cast throws ClassCastException.
														CardView root = (CardView) view;
														MenuItemBinding binding = new MenuItemBinding(root, addToBag, container, discountIndicator, favoriteCard,
																favoriteContainer, favoriteIcon, itemImage, itemDescription, itemName, itemPrice, oldPrice, soldOutLabel);
														return new MenuItemViewHolder(context, menuSource, binding);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
		throw new NullPointerException(message);
	}

	public MenuItemAdapter(Context context, int categoryIndex, MenuView menuSource) {
		super();
		this.context = context;
		this.categoryIndex = categoryIndex;
		this.menuSource = menuSource;
		filteredItems = new ArrayList<MenuItem>();
	}

	/**
	 * Keeps the items whose excluded locations don't include the current store key. For example,
	 * key "12" with item A excluding "12" and item B excluding nothing yields [B]. With no store
	 * key it returns the cleared, empty list, so callers check the key first.
	 */
	public final List<MenuItem> filterByLocation(List<MenuItem> items) {
		if (!filteredItems.isEmpty()) {
			filteredItems.clear();
		}

		if (AppCache.currentStoreKey() != null) {
			String locationId = AppCache.currentStoreKey();
			//this is for location filtering
			Iterator iterator = ((Iterable) items).iterator();

			while (iterator.hasNext()) {
				MenuItem item = (MenuItem) iterator.next();
				if (!locationId.isEmpty() && !item.getExcludedLocations().contains(locationId)) {
					this.filteredItems.add(item);
				}
			}

			return this.filteredItems;
		} else {
			return (List) filteredItems;
		}
	}

	@Override
	public int getItemCount() {
		// Returns 0 without a category, the full size without a store key, and the filtered size
		// otherwise. The filtered branch also refills filteredItems as a side effect.
		MenuCategory currentCategory= menuSource.getCategoryAt(categoryIndex);
		if (currentCategory != null) {
			String locationId = AppCache.currentStoreKey();
			List menuItems= currentCategory.getMenuItems();
			// The cast holds because filterByLocation returns filteredItems in both branches, and
			// that list is an ArrayList.
			return locationId != null ? ((ArrayList<MenuItem>) this.filterByLocation(menuItems)).size() :  menuItems.size();
		} else {
			return 0;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MenuItemViewHolder viewHolder = (MenuItemViewHolder) holder;

		MenuCategory currentCategory = this.menuSource.getCategoryAt(categoryIndex);
		MenuItem currentMenuItem;
		// The bound check uses the unfiltered size. With a store key, the filtered list is rebuilt
		// here and indexed by the same position.
		if(currentCategory !=null && position < currentCategory.getMenuItems().size()){
			if ( AppCache.currentStoreKey() == null ) {
				currentMenuItem = currentCategory.getMenuItems().get(position);
			} else {
				currentMenuItem = filterByLocation(currentCategory.getMenuItems()).get(position);
			}
			viewHolder.onItemCategoryChanged(currentCategory, currentMenuItem);
		}

	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		// Registration is paired with removal in onDetachedFromRecyclerView, so preference changes
		// reach the adapter only while it is attached.
		AppCache.getInstance().prefs.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		AppCache.getInstance().prefs.unregisterOnSharedPreferenceChangeListener(this);
		super.onDetachedFromRecyclerView(recyclerView);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Reacts only to the Favorites key, compared ignoring case.
		if (key.equalsIgnoreCase("Favorites")) {


			boolean isShowAnimation = false;

			MenuCategory	currentCategory=this.menuSource.getCategoryAt(categoryIndex);
			// Looks for menuSource's current item in this page's category by id. Only a match
			// schedules the step, so other category pages stay quiet.
			if(currentCategory!=null && this.menuSource.getCurrentItem() != null){
				for(MenuItem i:currentCategory.getMenuItems()){
					if(i.getId().equals(this.menuSource.getCurrentItem().getId())){
						isShowAnimation=true;
						break;
					}
				}
			}

			if(isShowAnimation){
				// new Handler() binds to the looper of the thread that delivers the change, and
				// the DeferredStep runs on that thread after 250 ms.
				new Handler().postDelayed(new androidx.activity.DeferredStep(this, 22), (long) 250);

			}
		}
	}
}
