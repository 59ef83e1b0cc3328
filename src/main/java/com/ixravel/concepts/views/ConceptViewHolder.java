/*
 * Holds one row of the concepts list, binding its views on construction and setting the name font
 * once. It implements ConceptView so it can carry a ConceptPresenter, but every view callback
 * other than setupFonts and setPresenter does nothing. Row selection is handled by
 * ConceptsActivity, which records the selected position on the adapter and refreshes all rows.
 */
package com.ixravel.concepts.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;

import concepts.ConceptPresenter;
import concepts.ConceptView;

import fonts.AppFonts;

public class ConceptViewHolder extends RecyclerView.ViewHolder implements ConceptView {

    @BindView(com.foodbasics.hamburgini.R.id.name)
    public TextView name;
    @BindView(org.koin.android.R.id.image)
    public ImageView image;
    @BindView(org.koin.android.R.id.icon)
    public ImageView icon;
    @BindView(com.foodbasics.hamburgini.R.id.card)
    public MaterialCardView card;
    @BindView(company.tap.gosellapi.R.id.container)
    public ConstraintLayout container;


    public Context context;
    public ConceptPresenter presenter;

    public ConceptViewHolder(Context context, ConceptPresenter presenter, View view) {
        super(view);
        // Binding must come before setupFonts, which reads the name field; the other order would
        // dereference a null field.
        ButterKnife.bind(this, view);

        this.context = context;
        this.presenter = presenter;

        // Runs once per holder, so the typeface persists when RecyclerView reuses this holder for
        // other rows.
        setupFonts();

    }


    @Override
    public final void setItemSelected(int position, boolean selected) {
        // ignore
    }


    @Override
    public final void setupFonts() {
        name.setTypeface(AppFonts.FontFamily.body);

    }

    @Override
    public final void setupTranslations() {
        //ignore
    }

    @Override
    public final void setupViews() {
        //ignore
    }

    @Override
    public final void onConceptChanged() {
        //ignore
    }

    @Override
    public final void showError(String error) {
        //ignore
    }

    @Override
    public final void navigateHome() {
        //ignore
    }

    @Override
    public final void setPresenter(ConceptPresenter presenter) {
        this.presenter = (ConceptPresenter) presenter;
    }
}
