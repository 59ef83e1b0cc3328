/*
 * Shows the user's addresses as checkable rows that read a translated "Deliver to" in the theme
 * color, then the user's first name, "'s " and the address label. Each bind builds that text and
 * attaches an AddressSelectionHandler that carries the adapter, the address, the position and the
 * shown label. It also checks the row whose id equals selectedId. The selection lives only in that
 * public field and is read only while binding, so rows must be rebound after it changes.
 */
package com.ixravel.subscription.premade.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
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
import com.ixravel.solosdk.api.models.objects.Address;

import theme.ColorHelper;
import app.subscription.ui.AddressSelectionHandler;

import app.cache.AppCache;
import app.cache.AuthState;

import java.util.List;

public final class DeliveryAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public List<Address> addresses;
  public Context context;
  public AddressClickListener listener;
  /**
   * Compared with each address id while binding; it must stay non-null because equals is called on
   * it.
   */
  public String selectedId = "";

  public DeliveryAddressAdapter(Context context, List<Address> addresses, AddressClickListener listener) {
    this.addresses = addresses;
    this.context = context;
    this.listener = listener;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ViewHolderData(ScreenHelpers.b(parent, R.layout.item_address_delivery, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    final ViewHolderData viewHolderData = (ViewHolderData) holder;
    final Address address = addresses.get(position);

    String brandColor = ColorHelper.getThemeColor(context);

    String deliverTo = AppCache.getInstance().translate("deliver_to", "Deliver to");
    String label = address.getAttributes().getLabel();
    // A blank label falls back to the translated "Place": first name Sam and an empty label give
    // "Sam's Place" when translate returns its default.
    if (label.isEmpty()) {
      label = AppCache.getInstance().translate("place", "Place");
    }
    label = AuthState.INSTANCE.getUser().getAttributes().getFirstName() + "'s " + label;


    // Only the translated prefix goes through Html.fromHtml to get its font color;
    // TextUtils.concat keeps that span and appends the label as plain text.
    viewHolderData.addressName.setText(TextUtils.concat(Html.fromHtml("<font color=" + brandColor + ">" + deliverTo + "</font>"), " " + label));
    viewHolderData.addressMain.setOnClickListener(new AddressSelectionHandler(this, address, position, label));

    // Both branches set an icon, so a recycled holder never keeps the previous row's check.
    if (selectedId.equals(address.getId())) {
      viewHolderData.checkImage.setImageResource(R.drawable.ic_picked_payment_type_svg);
    } else {
      viewHolderData.checkImage.setImageResource(R.drawable.ic_rectangle_47);
    }
  }


  @Override
  public int getItemCount() {
    return addresses.size();
  }

  public class ViewHolderData extends RecyclerView.ViewHolder {
    @BindView(R.id.address_main)
    public MaterialCardView addressMain;
    @BindView(R.id.check_image)
    public ImageView checkImage;
    @BindView(R.id.address_name)
    public AppCompatTextView addressName;

    public ViewHolderData(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }


  public interface AddressClickListener {
  }


}
