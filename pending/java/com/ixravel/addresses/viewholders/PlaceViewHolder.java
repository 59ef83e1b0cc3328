package com.ixravel.addresses.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Address;

import fonts.AppFonts;

import java.util.ArrayList;

import addresscontract.AddressPresenter;
import addresscontract.AddressesView;

/**
 * Holds one place row, showing a name and an address. It implements AddressesView only to satisfy
 * the contract, and every listener callback is empty.
 */
public class PlaceViewHolder extends RecyclerView.ViewHolder implements AddressesView{
    @BindView
    public MaterialCardView card;

    @BindView public TextView name,address;

    @BindView
    public ConstraintLayout container;


    public Context context;
    public AddressPresenter presenter;

    @Override
    public final void setupFonts(){
        name.setTypeface(AppFonts.FontFamily.bold);
        address.setTypeface(AppFonts.FontFamily.medium);
    }

    /**
     * The views have to be bound before setupFonts runs, because setupFonts dereferences name and
     * address.
     */
    public PlaceViewHolder(Context context, AddressPresenter presenter,View itemView) {
        super(itemView);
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
     * Unlike AddressViewHolder, this holder does store the presenter passed in. The argument is
     * cast to AddressPresenter, so any other type throws ClassCastException.
     */
    @Override
    public final void setPresenter(Object presenter) {
        this.presenter = (AddressPresenter) presenter;
    }

    @Override
    public final void onAddressesLoaded(ArrayList<Address> addresses, ArrayList<Address> places, ArrayList<Address> predictions) {
    }

    @Override
    public final void onIndexChanged(int index) {

    }

    @Override
    public final void onPlaceSelected(Place place) {

    }

    @Override
    public final void onPlaceAddressSelected(Place place, Address address) {

    }

    @Override
    public final void onPredictionsLoaded(ArrayList<AutocompletePrediction> predictions) {

    }

    @Override
    public final void onLocationChanged(LatLng location) {

    }

    @Override
    public final void onQueryChanged(String q) {

    }

    @Override
    public final void onGeocodedPlace(Place place, android.location.Address address) {

    }

    @Override
    public final void onAddressSelected(Address address) {

    }

    @Override
    public final void onItemRemoved(int position) {

    }

    @Override
    public final void onPositionChanged(int index) {

    }

    @Override
    public final void onSelectionChanged(int index) {

    }
}
