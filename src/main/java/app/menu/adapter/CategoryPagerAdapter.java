/*
 * Feeds a ViewPager2 with one MenuItemsFragment per menu category and builds the matching tab
 * views. The page count and each tab's name and image come from menuSource, which no constructor
 * sets, so the owner must assign it before the pager asks for items. Fragments are kept in
 * fragmentCache by position and rewired on every createFragment call. setCategories only tracks
 * the list it is given and calls notifyDataSetChanged when it sees a change, while the count still
 * comes from menuSource.
 */
package app.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.cache.AppCache;
import app.cache.LanguageManager;
import app.cache.PriceFormatter2;
import app.constants.PaymentConstants;
import app.menu.MenuView;
import listener.MenuItemsListener;
import app.menu.home.MenuItemsFragment;
import app.ui.DataBundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.foodbasics.hamburgini.R;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.HashMap;
import java.util.List;


public final class CategoryPagerAdapter extends FragmentStateAdapter {
	public Context context;
	public MenuItemsListener callback;
	public MenuView menuSource;
	/**
	 * Maps a page position to the fragment made for it, so a position that is asked for again gets
	 * the same instance instead of a new one.
	 */
	public HashMap<Integer , MenuItemsFragment>  fragmentCache = new HashMap<>();
	/**
	 * Last list accepted by setCategories and compared against on the next call; it is null until
	 * the first update.
	 */
	public List<MenuCategory> categories;

	public int currentPosition = 0;

	public CategoryPagerAdapter(Fragment frag, Context context, MenuItemsListener callback) {
		// Uses the host fragment's child manager and lifecycle, so the page fragments are nested
		// under that fragment and not under the activity.
		super(frag.getChildFragmentManager(), frag.getLifecycle());
		this.context = context;
		this.callback = callback;
	}

	/**
	 * The layout depends on the categoryDisplay setting: tab_category_old is inflated only when
	 * the setting matches imageTextType, ignoring case, and any other value gets the text layout.
	 * Both layouts must contain the card, title and image ids looked up below.
	 */
	public final DataBundle createTabView(int position, boolean isActiveTab) {
		View tabView;
		if (!AppCache.getInstance().getApplication().getAttributes().getSettings().categoryDisplay.equalsIgnoreCase(PaymentConstants.imageTextType)) {
			 tabView = LayoutInflater.from(this.context).inflate(R.layout.tab_category_old_text, null);
		} else {
			tabView = LayoutInflater.from(this.context).inflate(R.layout.tab_category_old, null);

			}
		CardView Imagecard = tabView.findViewById(R.id.category_image_card);
		// Tags the card with its position as a string, e.g. position 3 becomes "3".
		Imagecard.setTag("" + position);
		TextView text1 = tabView.findViewById(R.id.tab_title);


		String image = null;
		MenuCategory currentCategory = menuSource.getCategoryAt(position);
		// A null category leaves the title as inflated and the image null, so the transparent
		// placeholder loads below.
		if (currentCategory != null) {
			 image = currentCategory.getImage();
			 text1.setText(currentCategory.getName(LanguageManager.getInstance().getLanguage()));

		}

		text1.setTextColor( this.context.getResources().getColor(isActiveTab ? R.color.cod_gray : R.color.silver_chalice));
		ImageView img = tabView.findViewById(R.id.tab_image);
		RequestBuilder rBuilder;
		// Treats null, the literal text "null" in any case, an empty string and any URL containing
		// default-image.png as having no image. For example, ".../default-image.png" falls to the
		// else branch.
		if (image != null && !image.equalsIgnoreCase("null") && !image.isEmpty() && !image.toLowerCase().contains("default-image.png") ) {
			String image2Load = PriceFormatter2.getImageUrl(image);
			rBuilder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(image2Load).skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.ALL)).transform(new CenterCrop(), new RoundedCorners(this.context.getResources().getDimensionPixelSize(R.dimen.category_icon_rounded_corner)));
		}else{
			// Loads a transparent color resource with the same crop and corner transform, so a tab
			// without an image keeps the same rounded slot.
			Integer defaultCategoryImageId = company.tap.gosellapi.R.color.transparent;
			rBuilder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(defaultCategoryImageId).skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.ALL)).transform(new CenterCrop(), new RoundedCorners(this.context.getResources().getDimensionPixelSize(R.dimen.category_icon_rounded_corner)));
		}
		rBuilder.into(img);
		DataBundle bundle = new DataBundle();
		bundle.card = Imagecard;
		bundle.view = tabView;
		return bundle;
	}

	public CategoryPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, Context context, MenuItemsListener callback) {
		super(fragmentManager, lifecycle);
		this.context = context;
		this.callback = callback;
	}

	@Override
	public Fragment createFragment(int position) {
		MenuItemsFragment fragment = this.fragmentCache.get(position);
		if(fragment == null) {
			fragment = new MenuItemsFragment();
			fragmentCache.put(position, fragment);
		}
		// These are set on every call, not only on creation, so a cached fragment picks up a
		// menuSource or callback that was assigned after the fragment was first made.
		fragment.categoryPosition = position;
		fragment.menuProvider = menuSource;
		fragment.adapterListener = callback;
		return fragment;

	}

	@Override
	public int getItemCount() {
		return this.menuSource.getCategoryCount();
	}

	/**
	 * Updates only when it detects a change: the old list is missing or shorter, an id differs at
	 * the same index, or the non-empty old list doesn't contain a new element. An empty new list,
	 * or one that keeps the old leading ids while dropping later ones (old A,B,C, new A,B),
	 * changes nothing.
	 */
	public final void setCategories(List<MenuCategory> newCategories) {
		boolean shouldUpdate = false;

		for(int i = 0; i < newCategories.size(); ++i) {
			if (categories == null || categories.size() <= i || !categories.get(i).getId().equals(newCategories.get(i).getId())) {
				shouldUpdate = true;
			}
			if(categories != null && !categories.isEmpty() && !categories.contains(newCategories.get(i))){
				shouldUpdate = true;
				break;
			}
		}

		if (shouldUpdate) {
			// An existing list is refilled in place, so its object stays the same. Otherwise the
			// caller's list itself is kept.
			if (categories != null) {
				categories.clear();
				categories.addAll(newCategories);
			} else {
				categories = newCategories;
			}
			notifyDataSetChanged();
		}
	}
}
