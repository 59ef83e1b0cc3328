/*
 * Binds the customer's saved cars into item_customer_car cards: maker name and logo, plate, and a
 * colour swatch, with a stroked border on the card whose id equals selectedCarId. Row taps go to
 * an AdapterClickListener built from this adapter, the car, its position and 1, while the edit and
 * delete icons call CarListener directly. selectedCarId and locked are public and set from
 * outside; changing them redraws nothing until the rows are bound again.
 */
package com.ixravel.elvetro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.MapMarkers;
import app.ui.listeners.AdapterClickListener;

import com.bumptech.glide.Glide;
import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.util.List;

/**
 * The customer's cars for curbside pickup: maker, plate and colour; the selected car's card is
 * marked. A tap selects (or, on the selected car, unselects) unless the list is locked.
 */
public class CustomerCarAdapter extends RecyclerView.Adapter<CustomerCarAdapter.Holder> {
    /** What the screen does with a car: select it, edit it, delete it. */
    public interface CarListener {
        void onCarSelected(CustomerCar car, boolean selected);

        void onEditCar(CustomerCar car, int position);

        void onDeleteCar(CustomerCar car, int position);
    }

    public final List<CustomerCar> cars;
    public final CarListener listener;
    /**
     * Id of the car drawn as selected; null, or an id that is not in the list, leaves every card
     * without a stroke.
     */
    public String selectedCarId;
    public boolean locked;

    public CustomerCarAdapter(List<CustomerCar> cars, CarListener listener) {
        this.cars = cars;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_car, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CustomerCar car = cars.get(position);
        // Comparing from car.id lets selectedCarId be null, which then matches no car.
        boolean selected = car.id.equals(selectedCarId);
        // A 2 dp stroke marks the selected card and 0 removes it; both widths are set on every
        // bind because a recycled holder keeps the previous row's stroke.
        holder.card.setStrokeWidth(MapMarkers.dpToPx(holder.itemView.getContext(), selected ? 2 : 0));
        holder.card.setStrokeColor(MapMarkers.getPrimaryColor(holder.itemView.getContext()));
        holder.maker.setText(car.attributes.carMakerName);
        holder.plate.setText(car.attributes.plateNumber);
        // The stored colour may come with or without '#': every '#' is stripped and one is put
        // back, so "#FF0000" and "FF0000" both become "#FF0000".
        holder.color.setImageDrawable(MapMarkers.colorDrawable("#" + car.attributes.color.replace("#", "")));
        // An empty image URI hides the logo; the else branch has to make it visible again, since a
        // recycled holder may still be GONE from a car without a logo.
        if (car.attributes.carMakerImageUri.isEmpty()) {
            holder.logo.setVisibility(View.GONE);
        } else {
            holder.logo.setVisibility(View.VISIBLE);
            Glide.with(holder.logo).load(car.attributes.carMakerImageUri).into(holder.logo);
        }
        holder.itemView.setOnClickListener(new AdapterClickListener(this, car, position, 1));
        // Edit and delete read holder.getAdapterPosition() at click time rather than the bound
        // position, so the index stays right after rows above were added or removed without a
        // rebind.
        holder.edit.setOnClickListener(v -> listener.onEditCar(car, holder.getAdapterPosition()));
        holder.delete.setOnClickListener(v -> listener.onDeleteCar(car, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final MaterialCardView card;
        final ImageView logo;
        final ImageView color;
        final TextView maker;
        final TextView plate;
        final View edit;
        final View delete;

        Holder(View view) {
            super(view);
            card = view.findViewById(R.id.card);
            logo = view.findViewById(R.id.maker_image);
            color = view.findViewById(R.id.color);
            maker = view.findViewById(R.id.maker);
            plate = view.findViewById(R.id.plate_number);
            edit = view.findViewById(R.id.edit);
            delete = view.findViewById(R.id.delete);
        }
    }
}
