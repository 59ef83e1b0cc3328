/*
 * Binds campaigns into promo rows: the name and description always, and the picture through Glide
 * when the campaign has an image URI. The check mark follows selectedPosition, which the adapter's
 * own code never changes. Every bind attaches a new AdapterClickListener carrying that row's
 * campaign and position, so a recycled row never reports its previous campaign. The count treats a
 * null campaign list as empty.
 */
package com.ixravel.cart.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.foodbasics.hamburgini.R;
import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.List;

import cart.adapters.AdapterClickListener;

/**
 * The promo picker's campaigns: each with its picture, name and description, the chosen one
 * (selectedPosition, -1 for none) marked; a tap goes to the selection listener.
 */
public final class CartPromoAdapter extends RecyclerView.Adapter<CartPromoAdapter.PromoViewHolder> {
    public interface PromoSelectionListener {
        void onPromoSelected(Campaign campaign, int position);
    }

    public final Context context;
    /**
     * Not final, so the list can be replaced; a null list gives a count of 0.
     */
    public List<Campaign> campaigns;
    public final PromoSelectionListener selectionListener;
    /**
     * -1 matches no row, so no check mark is visible until another value is set and the rows are
     * rebound.
     */
    public int selectedPosition = -1;

    public CartPromoAdapter(Context context, List<Campaign> campaigns, PromoSelectionListener selectionListener) {
        this.context = context;
        this.campaigns = campaigns;
        this.selectionListener = selectionListener;
    }

    public static final class PromoViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView description;
        final ImageView selected;

        PromoViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            description = view.findViewById(R.id.message);
            selected = view.findViewById(R.id.iv_selected);
        }
    }

    @Override
    public PromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds rows to the parent itself.
        return new PromoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_promo, parent, false));
    }

    @Override
    public void onBindViewHolder(PromoViewHolder holder, int position) {
        Campaign campaign = campaigns.get(position);
        holder.name.setText(campaign.getAttributes().getName());
        holder.description.setText(campaign.getAttributes().getDescription());
        // Glide is called only for a non-null, non-empty URI, so rows without a picture make no
        // load request.
        if (campaign.getAttributes().getImageUri() != null && !campaign.getAttributes().getImageUri().isEmpty()) {
            Glide.with(context).load(campaign.getAttributes().getImageUri()).into(holder.image);
        }
        // INVISIBLE rather than GONE keeps the check mark's space, so selected and unselected rows
        // line up.
        holder.selected.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        // The position is the one at bind time, passed with kind 0.
        holder.itemView.setOnClickListener(new AdapterClickListener(this, campaign, position, 0));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return campaigns == null ? 0 : campaigns.size();
    }
}
