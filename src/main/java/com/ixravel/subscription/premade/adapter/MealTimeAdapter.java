/*
 * Renders each MealPlanSelection as a row where the user chooses store pickup or delivery and sets
 * a time and a branch or address for it. Binding reads only the selection's flags and strings.
 * fullDay picks between one combined surcharge and a per-meal heading with its own surcharge.
 * pickup picks which tab is highlighted and which time and place fields are shown, and the *Set
 * flags pick between a prompt and "SET TO" text. Four click handlers get the adapter, the
 * selection and the position on every bind; they differ only in handler class and a trailing
 * number.
 */
package com.ixravel.subscription.premade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.datepicker.ScreenHelpers;

import java.util.List;

import app.cache.AppCache;
import app.cache.PriceFormatter2;
import app.ui.listeners.AdapterClickListener;
import theme.ColorHelper;
import app.subscription.ui.SelectionClickListener;
import callbacks.AddressClickHandler;
import model.MealPlanSelection;

public final class MealTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public List<MealPlanSelection> meals;
  public Context context;
  public MealClickListener listener;

  public MealTimeAdapter(Context context, List<MealPlanSelection> meals, MealClickListener listener) {
    this.meals = meals;
    this.context = context;
    this.listener = listener;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolderData(ScreenHelpers.b(parent, R.layout.item_meal_plan, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    final ViewHolderData viewHolderData = (ViewHolderData) holder;
    final MealPlanSelection mealPlanSelection = meals.get(position);
    // A full-day row hides the per-meal heading and shows one combined surcharge instead, but only
    // for delivery; a pickup row shows no price.
    if (mealPlanSelection.fullDay) {
      viewHolderData.topLayout.setVisibility(View.GONE);
      if (!mealPlanSelection.pickup) {
        viewHolderData.togetherPrice.setVisibility(View.VISIBLE);
        // If formatPrice returns "15.00" the text becomes "+15.00 sr/delivery"; the unit text is
        // fixed and not translated.
        viewHolderData.togetherPrice.setText("+" + PriceFormatter2.formatPrice(mealPlanSelection.fullDayPrice) + " sr/delivery");
      } else {
        viewHolderData.togetherPrice.setVisibility(View.GONE);
      }
    } else {
      // A per-meal row shows its category, plus that meal's own price for delivery only.
      viewHolderData.mealTime.setText(mealPlanSelection.mealCategory);
      if (mealPlanSelection.pickup) {
        viewHolderData.priceMealTime.setVisibility(View.GONE);
      } else {
        viewHolderData.priceMealTime.setVisibility(View.VISIBLE);
        viewHolderData.priceMealTime.setText("+" + PriceFormatter2.formatPrice(mealPlanSelection.price) + " sr/delivery");
      }
      // Both visibilities are reset here because this holder may last have shown a full-day row,
      // which hid topLayout and may have shown togetherPrice.
      viewHolderData.topLayout.setVisibility(View.VISIBLE);
      viewHolderData.togetherPrice.setVisibility(View.GONE);
    }

    ScreenHelpers.i("store_pickup", "STORE PICKUP", viewHolderData.pickupLabel);
    ScreenHelpers.i("delivery", "DELIVERY", viewHolderData.deliveryLabel);

    // The active tab gets the theme color and a visible marker, while the other tab is dimmed to
    // silver and its marker hidden; every bind sets both tabs, so a recycled holder carries
    // nothing over.
    String brandColor = ColorHelper.getThemeColor(context);
    if (mealPlanSelection.pickup) {
      viewHolderData.pickupLabelSelection.setVisibility(View.VISIBLE);
      viewHolderData.pickupLabel.setTextColor(Color.parseColor(brandColor));
      viewHolderData.deliveryLabelSelection.setVisibility(View.GONE);
      viewHolderData.deliveryLabel.setTextColor(context.getResources().getColor(company.tap.gosellapi.R.color.silver));
      // With pickupTimeSet the card shows the already-set icon and "SET TO" plus the time, e.g.
      // "SET TO 12:30"; otherwise it shows the add icon and a prompt.
      if (mealPlanSelection.pickupTimeSet) {
        viewHolderData.typeTimeLabelImage.setImageResource(R.drawable.ic_order_type_time_and_location_already_set_svg);
        viewHolderData.typeTimeLabel.setText(AppCache.getInstance().translate("set_to", "SET TO") + " " + mealPlanSelection.pickupTime);
      } else {
        viewHolderData.typeTimeLabelImage.setImageResource(R.drawable.ic_add_main_dish_snack_drink_svg);
        viewHolderData.typeTimeLabel.setText(AppCache.getInstance().translate("set_pickup_time", "SET PICKUP TIME"));
      }

      // Tested negatively, unlike the time check above, so the prompt branch comes first; the set
      // branch quotes the branch name, e.g. SET TO "North".
      if (!mealPlanSelection.pickupBranchSet) {
        viewHolderData.typeAddressLabelImage.setImageResource(R.drawable.ic_add_main_dish_snack_drink_svg);
        viewHolderData.typeAddressLabel.setText(AppCache.getInstance().translate("set_pickup_branch", "SET PICKUP BRANCH"));
      } else {
        viewHolderData.typeAddressLabelImage.setImageResource(R.drawable.ic_order_type_time_and_location_already_set_svg);
        viewHolderData.typeAddressLabel.setText(AppCache.getInstance().translate("set_to", "SET TO") + " \"" + mealPlanSelection.pickupBranch + "\"");
      }

    } else {
      viewHolderData.deliveryLabelSelection.setVisibility(View.VISIBLE);
      viewHolderData.deliveryLabel.setTextColor(Color.parseColor(brandColor));
      viewHolderData.pickupLabelSelection.setVisibility(View.GONE);
      viewHolderData.pickupLabel.setTextColor(context.getResources().getColor(company.tap.gosellapi.R.color.silver));
      // Mirrors the pickup branch using deliveryTimeSet, deliveryTime, deliveryAddressSet and
      // deliveryAddress; the pickup fields are ignored here even when set.
      if (mealPlanSelection.deliveryTimeSet) {
        viewHolderData.typeTimeLabelImage.setImageResource(R.drawable.ic_order_type_time_and_location_already_set_svg);
        viewHolderData.typeTimeLabel.setText(AppCache.getInstance().translate("set_to", "SET TO") + " " + mealPlanSelection.deliveryTime);
      } else {
        viewHolderData.typeTimeLabelImage.setImageResource(R.drawable.ic_add_main_dish_snack_drink_svg);
        viewHolderData.typeTimeLabel.setText(AppCache.getInstance().translate("set_delivery_time", "SET DELIVERY TIME"));
      }

      if (!mealPlanSelection.deliveryAddressSet) {
        viewHolderData.typeAddressLabelImage.setImageResource(R.drawable.ic_add_main_dish_snack_drink_svg);
        viewHolderData.typeAddressLabel.setText(AppCache.getInstance().translate("set_delivery_address", "SET DELIVERY ADDRESS"));
      } else {
        viewHolderData.typeAddressLabelImage.setImageResource(R.drawable.ic_order_type_time_and_location_already_set_svg);
        viewHolderData.typeAddressLabel.setText(AppCache.getInstance().translate("set_to", "SET TO") + " \"" + mealPlanSelection.deliveryAddress + "\"");
      }
    }

    // Listeners are replaced on every bind, so each one carries this row's selection and position.
    // typeTime and deliveryLabel both use SelectionClickListener with the same arguments except
    // the trailing 0 or 1, which alone tells them apart. typeAddress and pickupLabel use other
    // handler classes, with 2 and 3.
    viewHolderData.typeTime.setOnClickListener(new SelectionClickListener(this, mealPlanSelection, position, 0));
    viewHolderData.typeAddress.setOnClickListener(new AddressClickHandler(this, mealPlanSelection, position, 2));
    viewHolderData.pickupLabel.setOnClickListener(new AdapterClickListener(this, mealPlanSelection, position, 3));
    viewHolderData.deliveryLabel.setOnClickListener(new SelectionClickListener(this, mealPlanSelection, position, 1));

  }


  @Override
  public int getItemCount() {
    // The row count reads meals directly, so changes to that list need a notify call on this
    // adapter before RecyclerView sees them.
    return meals.size();
  }

  /**
   * ButterKnife.bind in the constructor fills these fields through
   * MealTimeAdapter$ViewHolderData_ViewBinding, which looks each id up again, so an id changed
   * here must also change there.
   */
  public class ViewHolderData extends RecyclerView.ViewHolder {
    @BindView(R.id.meal_time)
    public AppCompatTextView mealTime;
    @BindView(R.id.price_meal_time)
    public AppCompatTextView priceMealTime;
    @BindView(R.id.top_layout)
    public ConstraintLayout topLayout;
    @BindView(R.id.pickup_label)
    public AppCompatTextView pickupLabel;
    @BindView(R.id.delivery_label)
    public AppCompatTextView deliveryLabel;
    @BindView(R.id.type_time)
    public MaterialCardView typeTime;
    @BindView(R.id.type_time_label)
    public AppCompatTextView typeTimeLabel;
    @BindView(R.id.type_time_label_image)
    public ImageView typeTimeLabelImage;
    @BindView(R.id.type_address)
    public MaterialCardView typeAddress;
    @BindView(R.id.type_address_label)
    public AppCompatTextView typeAddressLabel;
    @BindView(R.id.type_address_label_image)
    public ImageView typeAddressLabelImage;
    @BindView(R.id.together_price)
    public AppCompatTextView togetherPrice;
    @BindView(R.id.pickup_label_selection)
    public View pickupLabelSelection;
    @BindView(R.id.delivery_label_selection)
    public View deliveryLabelSelection;

    public ViewHolderData(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface MealClickListener {
  }

}
