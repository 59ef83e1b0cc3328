/*
 * Holds the views of one list row that shows a name and an address, plus a card and a container.
 * The constructor binds the views, keeps the context and presenter, then applies bold and medium
 * fonts. No method in this class writes text into the views, so whatever fills name and address
 * does so through the public fields.
 */
package com.ixravel.addresses.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.foodbasics.hamburgini.R;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Address;

import fonts.AppFonts;

import java.util.ArrayList;

import app.addresses.picker.AddressPresenter;
import app.addresses.picker.AddressesView;

public class PlaceViewHolder extends RecyclerView.ViewHolder implements AddressesView{
    @BindView(R.id.card)
    public MaterialCardView card;

    @BindView(R.id.name) public TextView name;
    @BindView(R.id.address) public TextView address;

    /**
     * Bound from another R class's container id, the same id AddressViewHolder uses.
     */
    @BindView(company.tap.gosellapi.R.id.container)
    public ConstraintLayout container;


    /**
     * Public, so code that builds or binds this row can read or replace these directly.
     */
    public Context context;
    public AddressPresenter presenter;

    @Override
    public final void setupFonts(){
        name.setTypeface(AppFonts.instance.bold);
        address.setTypeface(AppFonts.instance.medium);
    }

    public PlaceViewHolder(Context context, AddressPresenter presenter,View itemView) {
        super(itemView);
        // Views are bound before setupFonts runs, because setupFonts dereferences name and
        // address.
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

    @Override
    public final void setPresenter(AddressPresenter presenter) {
        // Replaces the presenter given to the constructor; the cast is to the parameter's own
        // type.
        this.presenter = (AddressPresenter) presenter;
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
