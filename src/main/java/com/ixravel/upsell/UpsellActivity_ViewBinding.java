package com.ixravel.upsell;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds every annotated view of UpsellActivity from the given root; a missing id or wrong view
 * class fails here, at bind time.
 */
public class UpsellActivity_ViewBinding implements Unbinder {

    public UpsellActivity_ViewBinding(UpsellActivity target, View source) {
        target.back = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", MaterialButton.class);
        target.cart = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
        // The title id comes from another library's R class, so the layout must use that same id
        // for the lookup to succeed.
        target.title = ViewFinder.castView(ViewFinder.findRequiredView(source, org.koin.android.R.id.title, "field 'title'"), org.koin.android.R.id.title, "field 'title'", TextView.class);
        target.recyclerView = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.upsell_list, "field 'recyclerView'"), R.id.upsell_list, "field 'recyclerView'", RecyclerView.class);
        target.upsellTitle = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.upsell_title, "field 'upsellTitle'"), R.id.upsell_title, "field 'upsellTitle'", AppCompatTextView.class);
        target.upsellSubTitle = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.upsell_sub_title, "field 'upsellSubTitle'"), R.id.upsell_sub_title, "field 'upsellSubTitle'", AppCompatTextView.class);
        target.placeOrder = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.place_order, "field 'placeOrder'"), R.id.place_order, "field 'placeOrder'", MaterialButton.class);
        target.totalLabel = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.total_label, "field 'totalLabel'"), R.id.total_label, "field 'totalLabel'", TextView.class);
        target.total = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.total_price, "field 'total'"), R.id.total_price, "field 'total'", TextView.class);
        target.vat = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.total_vat_label, "field 'vat'"), R.id.total_vat_label, "field 'vat'", TextView.class);
    }

    /**
     * No references are released here, so the bound views stay on the activity after unbind.
     */
    @Override
    public void unbind() {
    }
}
