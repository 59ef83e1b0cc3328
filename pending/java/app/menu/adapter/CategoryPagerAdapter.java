package app.menu.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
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
import app.menu.callback.MenuCallback;
import app.menu.fragment.CategoryItemsFragment;
import app.ui.DataBundle;
import app.util.MessageBuilder;

import com.bumptech.glide.k_2;
import com.foodbasics.hamburgini.R;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import w4.x_2;

/**
 * Pages one CategoryItemsFragment per category; menuSource must be assigned before the pager asks
 * for a count or fragment.
 */
public final class CategoryPagerAdapter extends FragmentStateAdapter {
	public Context context;
	public MenuCallback callback;
	public MenuView menuSource;
	/**
	 * Fragments are kept by position so a page asked for again gets the same instance with
	 * refreshed fields.
	 */
	public HashMap<Integer , CategoryItemsFragment>  fragmentCache = new HashMap<>();
	public List<MenuCategory> categories;

	public int currentPosition = 0;

	public CategoryPagerAdapter(Fragment frag, Context context, MenuCallback callback) {
		super(frag.getChildFragmentManager(), frag.getLifecycle());
		this.context = context;
		this.callback = callback;
	}

	/**
	 * Builds a tab view for one category; the card is tagged with its position as text, e.g. "3"
	 * for position 3.
	 */
	public final DataBundle createTabView(int position, boolean isActiveTab) {
		View tabView;
		if (!AppCache.getInstance().getApplication().getAttributes().getSettings().categoryDisplay.equalsIgnoreCase(PaymentConstants.imageTextType)) {
			 tabView = LayoutInflater.from(this.context).inflate(R.layout.tab_category_old_text, null);
		} else {
			tabView = LayoutInflater.from(this.context).inflate(R.layout.tab_category_old, null);

			}
		CardView Imagecard = tabView.findViewById(R.id.category_image_card);
		Imagecard.setTag("" + position);
		TextView text1 = tabView.findViewById(R.id.tab_title);


		String image = null;
		MenuCategory currentCategory = menuSource.getCategoryAt(position);
		if (currentCategory != null) {
			 image = currentCategory.getImage();
			 text1.setText(currentCategory.getName(LanguageManager.getInstance().getLanguage()));

		}

		text1.setTextColor( this.context.getResources().getColor(isActiveTab ? R.color.cod_gray : R.color.silver_chalice));
		ImageView img = tabView.findViewById(R.id.tab_image);
		e5.a_2 rBuilder;
		// Missing, "null", empty or default-image URLs fall back to a transparent placeholder.
		if (image != null && !image.equalsIgnoreCase("null") && !image.isEmpty() && !image.toLowerCase().contains("default-image.png") ) {
			String image2Load = PriceFormatter2.formatImageUrl(image);
			rBuilder = ((k_2) ((k_2) com.bumptech.glide.b_2.g(this.context).o(image2Load).u(false)).i(p4.l_2.a)).y(new w4.h_2(), new x_2(this.context.getResources().getDimensionPixelSize(R.dimen.category_icon_rounded_corner)));
		}else{
			com.bumptech.glide.l_2 reqMan = com.bumptech.glide.b_2.g(this.context);
			Integer defaultCategoryImageId = company.tap.gosellapi.R.color.transparent;
			k_2 drawableRequest = reqMan.l();
			k_2 placeholderRequest = drawableRequest.I(defaultCategoryImageId);
			// sign the placeholder request with the app version and the current night mode
			Context requestContext = drawableRequest.Q;
			String packageName = requestContext.getPackageName();
			// One version key per package is cached process-wide, so the lookup runs once per
			// package.
			n4.f_2 versionKey = (n4.f_2) h5.b_2.a.get(packageName);
			if (versionKey == null) {
				PackageInfo info = null;
				try {
					info = requestContext.getPackageManager().getPackageInfo(requestContext.getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException ex) {
					Log.e("AppVersionSignature",
							MessageBuilder.of("Cannot resolve info for").append(requestContext.getPackageName()).toString(), ex);
				}
				// Without package info a random UUID is used, so cached images are never reused
				// across such lookups.
				String version = info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
				versionKey = new h5.d_2(version);
				// Another thread may have stored a key first; the stored one wins so every request
				// signs the same way.
				n4.f_2 existingKey = (n4.f_2) h5.b_2.a.putIfAbsent(packageName, versionKey);
				if (existingKey != null) {
					versionKey = existingKey;
				}
			}
			// 0x30 masks the night-mode bits, so light and dark placeholders are cached
			// separately.
			int nightMode = requestContext.getResources().getConfiguration().uiMode & 0x30;
			h5.a_2 signature = new h5.a_2(nightMode, versionKey);
			rBuilder = ((k_2) ((k_2) placeholderRequest.a((e5.h_2) new e5.h_2().t(signature)).u(false)).i(p4.l_2.a)).y(new w4.h_2(), new x_2(this.context.getResources().getDimensionPixelSize(R.dimen.category_icon_rounded_corner)));
		}
		((k_2) rBuilder).G(img);
		DataBundle bundle = new DataBundle();
		bundle.card = Imagecard;
		bundle.view = tabView;
		return bundle;
	}

	public CategoryPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, Context context, MenuCallback callback) {
		super(fragmentManager, lifecycle);
		this.context = context;
		this.callback = callback;
	}

	@Override
	public Fragment createFragment(int position) {
		CategoryItemsFragment fragment = this.fragmentCache.get(position);
		if(fragment == null) {
			fragment = new CategoryItemsFragment();
			fragmentCache.put(position, fragment);
		}
		fragment.position = position;
		fragment.menuSource = menuSource;
		fragment.callback = callback;
		return fragment;

	}

	@Override
	public int getItemCount() {
		return this.menuSource.getCategoryCount();
	}

	/**
	 * Replaces the list only when ids differ by position or a new category is missing from the old
	 * list; a shorter new list alone does not trigger an update.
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
			if (categories != null) {
				// The old list is refilled in place, so any holder of that list sees the new
				// contents.
				categories.clear();
				categories.addAll(newCategories);
			} else {
				categories = newCategories;
			}
			notifyDataSetChanged();
		}
	}
}
