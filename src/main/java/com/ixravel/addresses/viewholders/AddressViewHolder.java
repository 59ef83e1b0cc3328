/*
 * Shows one Address as a card row in a RecyclerView and passes taps on it to an AddressPresenter.
 * The constructor binds the row's views, stores the context and presenter, then applies fonts.
 * bind is called each time the row is reused for a different address. It resets stroke, icon, text
 * and visibility so nothing carries over from the previous item. A tap reports the row's current
 * adapter position together with the address that was bound.
 */
package com.ixravel.addresses.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Address;

import fonts.AppFonts;

import java.util.ArrayList;

import app.addresses.picker.AddressPresenter;
import app.addresses.picker.AddressesView;

import app.cache.MapMarkers;

public class AddressViewHolder extends RecyclerView.ViewHolder implements AddressesView{
    /**
     * The card whose stroke color and width show whether the row is selected.
     */
    @BindView(R.id.card)
    public MaterialCardView card;

    @BindView(R.id.line) public TextView line;
    @BindView(R.id.instructions) public TextView instructions;

    /**
     * The tap target; its click listener is replaced on every bind.
     */
    @BindView(company.tap.gosellapi.R.id.container)
    public ConstraintLayout container;

    /**
     * bind uses this to get the primary color and to convert dp to pixels.
     */
    public Context context;
    public AddressPresenter presenter;
    @BindView(org.koin.android.R.id.icon)
    public ImageView icon;

    @Override
    public final void setupFonts(){
        line.setTypeface(AppFonts.instance.medium);
        instructions.setTypeface(AppFonts.instance.regular);
    }

    public AddressViewHolder(Context context, AddressPresenter presenter,View itemView) {
        super(itemView);
        // Binding must come before setupFonts, which calls setTypeface on line and instructions
        // and would hit null fields otherwise.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.presenter = presenter;
        setupFonts();
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupTranslations() {

    }

    /**
     * Sets the row's style from isSelected. A selected row gets a 2dp stroke in the primary color
     * and the selected icon. An unselected row gets a 1dp grey stroke and an icon chosen from its
     * label. A null label matches neither known label, so the row shows no icon.
     */
    public final void bind(final Address address, boolean isSelected){
        // Read up front but checked only when the row is not selected; a selected row shows the
        // selected icon whatever its label.
        String label = address.getAttributes().getLabel();

        if(isSelected){
            card.setStrokeColor(MapMarkers.getPrimaryColor(this.context));
            card.setStrokeWidth(MapMarkers.dpToPx(this.context, 2));
            icon.setImageResource(R.drawable.address_selected);
            icon.setVisibility(View.VISIBLE);
        } else {
            card.setStrokeColor(Color.parseColor("#BEBEBE"));
            card.setStrokeWidth(MapMarkers.dpToPx(this.context, 1));
            // Labels are matched in English and Arabic
            if("Home".equalsIgnoreCase(label) || "الصفحة الرئيسية".equalsIgnoreCase(label)){
                icon.setImageResource(R.drawable.address_home);
                icon.setVisibility(View.VISIBLE);
            } else if("Work".equalsIgnoreCase(label) || "عمل".equalsIgnoreCase(label)){
                icon.setImageResource(R.drawable.address_work);
                icon.setVisibility(View.VISIBLE);
            } else {
                // Hiding the icon matters because a recycled row may still hold the home or work
                // image from an earlier address.
                icon.setVisibility(View.GONE);
            }
        }

        // A new listener is set on each bind so it captures this call's address;
        // getAdapterPosition is read at tap time, not bind time, and gives
        // RecyclerView.NO_POSITION if the row is no longer tied to adapter data.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                presenter.onAddressTapped(getAdapterPosition(), address);
            }
        });
        line.setText(address.getAttributes().getLine1());
        String ins = address.getAttributes().getInstructions();
        // Null or empty instructions hide the view; for example, an address whose instructions are
        // "" collapses to its single line of text.
        if(ins != null && !ins.isEmpty()){
            instructions.setText(ins);
            instructions.setVisibility(View.VISIBLE);
        } else {
            instructions.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setPresenter(AddressPresenter presenter) {
    }

    @Override
    public final void showAddresses(ArrayList<Address> addresses, ArrayList<Address> places, ArrayList<Address> predictions) {

    }

    @Override
    public final void showHomeAddress(int index) {

    }

    @Override
    public final void showPlace(Place place) {

    }

    @Override
    public final void onAddressResolved(Place place, Address address) {

    }

    @Override
    public final void showPredictions(ArrayList<AutocompletePrediction> predictions) {

    }

    @Override
    public final void showLocation(LatLng location) {

    }

    @Override
    public final void showError(String q) {

    }

    @Override
    public final void onLocationResolved(Place place, android.location.Address address) {

    }

    @Override
    public final void onAddressSelected(Address address) {

    }

    @Override
    public final void showWorkAddress(int position) {

    }

    @Override
    public final void showOtherAddress(int index) {

    }

    @Override
    public final void onPredictionSelected(int index) {

    }
}
