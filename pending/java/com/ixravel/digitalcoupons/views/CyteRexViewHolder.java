package com.ixravel.digitalcoupons.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.o_2;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Campaign;

import coupons.DigitalCouponPresenter;
import coupons.DigitalCouponView;
import coupons.DigitalCouponsAdapter;

import java.util.ArrayList;

/**
 * List row for a coupon. Views are bound by ButterKnife, and most view callbacks do nothing for a
 * row.
 */
public class CyteRexViewHolder extends RecyclerView.ViewHolder implements DigitalCouponView {
    /**
     * This id comes from another package's R class; the row layout must still contain a view with
     * that id.
     */
    @BindView(company.tap.gosellapi.R.id.container)
    public LinearLayout container;
    @BindView(R.id.card)
    public MaterialCardView card;
    @BindView(org.koin.android.R.id.image)
    public ImageView image;
    @BindView(R.id.avail)
    public MaterialButton avail;


    public DigitalCouponPresenter presenter;

    public DigitalCouponsAdapter.Listener listener;


    public CyteRexViewHolder(DigitalCouponPresenter presenter, View itemView, DigitalCouponsAdapter.Listener listener) {
        super(itemView);
        // Binding must come before setupTranslations, which writes to avail.
        ButterKnife.bind(this, itemView);

        this.presenter = presenter;
        this.listener = listener;

        // The button text is set once, when the row is created, not on every rebind.
        setupTranslations();
    }

    /**
     * The presenter comes from the constructor; this setter ignores its argument.
     */
    @Override
    public final void setPresenter(Object presenter) {

    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupFonts() {

    }

    @Override
    public final void setupTranslations() {
        o_2.h("avail_now_caps", "AVAIL NOW", avail);
    }

    @Override
    public final void navigateToDestination() {

    }

    @Override
    public final void showError(String error, boolean navigateBackOnDismissal) {

    }

    @Override
    public final void showCoupons(ArrayList<Campaign> rewards) {

    }
}
