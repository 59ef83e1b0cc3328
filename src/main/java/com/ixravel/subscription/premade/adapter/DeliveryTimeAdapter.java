/*
 * Lists delivery time slots as rows whose text color, indicator and clickability depend on each
 * slot's available flag, with one row checked by position. An available slot gets the theme color,
 * a green indicator and an AdapterClickListener that carries the adapter, the slot, the position
 * and the number 2. An unavailable slot is grayed, marked red and made unclickable.
 * selectedPosition is the only selection state and is read only during binding, so rows must be
 * rebound after it changes.
 */
package com.ixravel.subscription.premade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.datepicker.ScreenHelpers;

import app.ui.listeners.AdapterClickListener;
import theme.ColorHelper;
import model.DeliveryTimeItem;

import java.util.List;

public final class DeliveryTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public List<DeliveryTimeItem> times;
  public Context context;
  public TimeClickListener listener;
  /**
   * Adapter positions start at 0, so -1 matches no row and nothing is checked until a position is
   * stored.
   */
  public int selectedPosition = -1;

  public DeliveryTimeAdapter(Context context, List<DeliveryTimeItem> times, TimeClickListener listener) {
    this.times = times;
    this.context = context;
    this.listener = listener;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolderData(ScreenHelpers.b(parent, R.layout.item_time_delivery, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    final ViewHolderData viewHolderData = (ViewHolderData) holder;
    final DeliveryTimeItem deliveryTimeItem = times.get(position);
    viewHolderData.time.setText(deliveryTimeItem.timeSlot);
    if (deliveryTimeItem.available) {
      String brandColor = ColorHelper.getThemeColor(context);
      // Color.parseColor throws IllegalArgumentException if the theme color string is not in a
      // form it accepts, such as "#RRGGBB".
      viewHolderData.time.setTextColor(Color.parseColor(brandColor));
      viewHolderData.indicatorImage.setImageResource(R.drawable.ic_ellipse_green);
      viewHolderData.timeMain.setOnClickListener(new AdapterClickListener(this, deliveryTimeItem, position, 2));
    } else {
      viewHolderData.time.setTextColor(context.getResources().getColor(company.tap.gosellapi.R.color.silver));
      viewHolderData.indicatorImage.setImageResource(R.drawable.ic_ellipse_red);
      // Clearing the listener matters: a recycled holder that last showed an available slot would
      // otherwise still respond to taps.
      viewHolderData.timeMain.setOnClickListener(null);
    }
    // The selection is by index, so if times is reordered the check stays at the same position
    // instead of following the slot.
    if (selectedPosition == position) {
      viewHolderData.checkImage.setImageResource(R.drawable.ic_picked_payment_type_svg);
    } else {
      viewHolderData.checkImage.setImageResource(R.drawable.ic_rectangle_47);
    }
  }


  @Override
  public int getItemCount() {
    return times.size();
  }

  public class ViewHolderData extends RecyclerView.ViewHolder {
    @BindView(R.id.time_main)
    public MaterialCardView timeMain;
    @BindView(R.id.check_image)
    public ImageView checkImage;
    @BindView(org.koin.android.R.id.time)
    public AppCompatTextView time;
    @BindView(R.id.indicator_image)
    public ImageView indicatorImage;

    public ViewHolderData(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface TimeClickListener {
  }

}
