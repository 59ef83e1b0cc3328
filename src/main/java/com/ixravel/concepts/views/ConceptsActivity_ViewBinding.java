/*
 * Assigns the back button, label, list and save button of ConceptsActivity from its inflated
 * layout; this is the binding ButterKnife.bind(this) uses for that activity. Each id must exist
 * and hold the expected widget type, or findRequiredView or castView fails, naming the quoted
 * field.
 */
package com.ixravel.concepts.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import butterknife.internal.Utils;

public class ConceptsActivity_ViewBinding implements Unbinder {
    public ConceptsActivity_ViewBinding(ConceptsActivity conceptsActivity, View view) {

        conceptsActivity.back = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.back, "field 'back'"), com.foodbasics.hamburgini.R.id.back, "field 'back'", ImageButton.class);
        conceptsActivity.selectStoreLabel = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.select_store_label, "field 'selectStoreLabel'"), com.foodbasics.hamburgini.R.id.select_store_label, "field 'selectStoreLabel'", TextView.class);
        conceptsActivity.stores = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.stores, "field 'stores'"), com.foodbasics.hamburgini.R.id.stores, "field 'stores'", RecyclerView.class);
        conceptsActivity.save = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.save, "field 'save'"), com.foodbasics.hamburgini.R.id.save, "field 'save'", MaterialButton.class);
    }

    /**
     * ConceptsActivity does not keep the Unbinder from bind, so this is never called there.
     */
    @Override
    public void unbind() {
    }
}
