/*
 * Shows the options of one combo component as cards sized from the screen width. Each bind sizes
 * the card and its image and sets the localized name. A selected option also gets a colored
 * surcharge and a check mark. The image is loaded through Glide, and a ComboItemClickListener is
 * attached that reads this adapter's listener and position fields.
 */
package com.ixravel.menu.adapters;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.app.Activity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppCache;
import app.cache.LanguageManager;
import app.cache.PriceFormatter2;
import app.menu.MenuView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Translated;

import java.util.List;

public final class ComboItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Options of one combo component; their selected flags decide the check mark and price text on
     * each bind.
     */
    public List<ComponentModifierItem> items;
    public Activity activity;
    public MenuView listener;
    /**
     * Index of this component in the combo list; ComboItemClickListener sends it to
     * MenuView.updateComponent.
     */
    public int position;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ScreenHelpers.b(parent, R.layout.item_common_item, parent, false);
        return new ViewHolderData(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderData viewHolder = (ViewHolderData) holder;
        ComponentModifierItem item = (ComponentModifierItem) items.get(position);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (activity != null) {
            try {
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Three cards fit across the width left after subtracting R.dimen.pixel_40, and the height
        // is about one seventh more, both by integer division. For example, a 1080 px screen with
        // a 120 px dimension gives a width of (1080 - 120) / 3 = 320 and a height of 320 + 45 =
        // 365.
        int horPadding = (displayMetrics.widthPixels - activity.getResources().getDimensionPixelSize(R.dimen.pixel_40)) / 3;
        int verPadding = horPadding + (horPadding / 7);
        viewHolder.mainCard.getLayoutParams().width = horPadding;
        viewHolder.mainCard.getLayoutParams().height = verPadding;
        viewHolder.imageModifierItem.getLayoutParams().width = horPadding;
        // The image takes 60% of the card height, truncated, so a 365 px card gives a 219 px
        // image.
        viewHolder.imageModifierItem.getLayoutParams().height = (int) (verPadding * 0.6d);
        if (item.selected) {
            // A nonzero price becomes an HTML font tag in the app's main color, such as (+price).
            // A zero price adds nothing, leaving only the name and a trailing space.
            CharSequence priceHtml = item.price != 0.0d ? "(<font color='" + AppCache.getInstance().getColorMain() + "'>+" + PriceFormatter2.format(item.price) + "</font>)" : "";
            viewHolder.mealSizeLabel.setText(Html.fromHtml(new StringBuilder().append(getLocalizedName(LanguageManager.getInstance().getLanguage(), item.name)).append(" ").append(priceHtml).toString()), TextView.BufferType.SPANNABLE);
            viewHolder.checkSelected.setVisibility(View.VISIBLE);
        } else {
            // An unselected option shows only its plain localized name and hides the check mark.
            viewHolder.mealSizeLabel.setText(getLocalizedName(LanguageManager.getInstance().getLanguage(), item.name));
            viewHolder.checkSelected.setVisibility(View.GONE);
        }
        // A missing image, or one whose path contains default-image.png, uses the local
        // placeholder without any network load.
        if (item.image == null || item.image.contains("default-image.png")) {
            viewHolder.imageModifierItem.setImageResource(R.drawable.imagepicker_image_placeholder);
        } else {
            // Glide caches both the source and the transformed image on disk and center-crops the
            // result. It shows the placeholder while loading and on error, and
            // ModifierImageListener makes the view visible in either case.
            Glide.with(this.activity).load(PriceFormatter2.getImageUrl(item.image)).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.centerCropTransform())
                    .placeholder(R.drawable.imagepicker_image_placeholder).error(R.drawable.imagepicker_image_placeholder)
                    .listener(new ModifierImageListener(viewHolder))
                    .into(viewHolder.imageModifierItem);
        }
        // A new listener is made on each bind and captures this row's item and position, so a
        // recycled holder never acts on a previous item.
        viewHolder.mainCard.setOnClickListener(new ComboItemClickListener(this, item, position));
    }

    public class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.mainCard)
        public CardView mainCard;
        @BindView(R.id.imageModifierItem)
        public ImageView imageModifierItem;
        @BindView(R.id.mealSizeLabel)
        public TextView mealSizeLabel;
        @BindView(R.id.checkSelected)
        public ImageView checkSelected;

        public ViewHolderData(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ComboItemListAdapter(Activity activity, List<ComponentModifierItem> items, MenuView listener, int position) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
        this.position = position;
    }

    /**
     * Only "en" and "fr" (the stored language codes) are matched, ignoring case. Every other
     * language falls back to Arabic.
     */
    public final String getLocalizedName(String lang, Translated translated) {
        if (lang.equalsIgnoreCase("en"))
            return translated.getEnglish();
        else if (lang.equalsIgnoreCase("fr"))
            return translated.getFrench();
        else
            return translated.getArabic();
    }
}
