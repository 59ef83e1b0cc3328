/*
 * RecyclerView row holder for one campaign card. The constructor binds the row's views with
 * ButterKnife, stores the presenter and the adapter's CouponListener, and then sets the translated
 * button label. It implements DigitalCouponsView, but setupTranslations is the only callback with
 * a body; the rest do nothing.
 */
package com.ixravel.digitalcoupons.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppCache;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Campaign;

import app.promotions.CyteRexAdapter;
import promotions.DigitalCouponsPresenter;
import promotions.DigitalCouponsView;

import java.util.ArrayList;

public class CyteRexViewHolder extends RecyclerView.ViewHolder implements DigitalCouponsView {
    /**
     * These four fields are null until ButterKnife.bind runs in the constructor.
     */
    @BindView(company.tap.gosellapi.R.id.container)
    public LinearLayout container;
    @BindView(R.id.card)
    public MaterialCardView card;
    @BindView(org.koin.android.R.id.image)
    public ImageView image;
    @BindView(R.id.avail)
    public MaterialButton avail;


    public DigitalCouponsPresenter presenter;

    public CyteRexAdapter.CouponListener listener;


    public CyteRexViewHolder(DigitalCouponsPresenter presenter, View itemView, CyteRexAdapter.CouponListener listener) {
        super(itemView);
        // Binding must happen before setupTranslations, which calls setText on avail.
        ButterKnife.bind(this, itemView);

        this.presenter = presenter;
        this.listener = listener;

        setupTranslations();
    }

    @Override
    public final void setPresenter(DigitalCouponsPresenter presenter) {

    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupFonts() {

    }

    @Override
    public final void setupTranslations() {
        // Uses the same translation key and fallback as the detail fragment's button.
        avail.setText(AppCache.getInstance().translate("avail_now_caps", "AVAIL NOW"));
    }

    @Override
    public final void openHome() {

    }

    @Override
    public final void showError(String error, boolean navigateBackOnDismissal) {

    }

    @Override
    public final void showDigitalCoupons(ArrayList<Campaign> rewards) {

    }
}
