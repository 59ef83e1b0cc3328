/*
 * Lists car makers in a RecyclerView for CarMakerDialog, one item_car_maker row each showing the
 * maker's name. The last row always reads the translated "Other", whatever that maker's own name
 * is. Each row's tap is handed to an AdapterClickListener built from this adapter, the row's
 * position and its maker.
 */
package com.ixravel.elvetro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppCache;

import cart.adapters.AdapterClickListener;

import com.foodbasics.hamburgini.R;
import com.ixravel.elvetro.dialog.CarMakerDialog;
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;

import java.util.List;

/**
 * The car makers to pick from; the last entry (the blank maker) is "Other", which opens the
 * dialog's field for typing a maker's name (a row's tap is AdapterClickListener's kind 1).
 */
public class CarMakerListAdapter extends RecyclerView.Adapter<CarMakerListAdapter.Holder> {
    public final List<CarMaker> carMakers;
    /**
     * Kept for whatever handles the row taps through this adapter; this class never calls it.
     */
    public final CarMakerDialog listener;

    public CarMakerListAdapter(List<CarMaker> carMakers, CarMakerDialog listener) {
        this.carMakers = carMakers;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_maker, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CarMaker maker = carMakers.get(position);
        // Position alone decides "Other", not the maker's data: with three makers only index 2
        // qualifies, and a one-maker list shows only "Other".
        boolean other = position == carMakers.size() - 1;
        holder.name.setText(other ? AppCache.getInstance().translate("other", "Other") : maker.attributes.name);
        holder.itemView.setOnClickListener(new AdapterClickListener(this, position, maker));
    }

    @Override
    public int getItemCount() {
        return carMakers.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
        }
    }
}
