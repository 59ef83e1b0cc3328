/*
 * Fills the five view fields of a SavedCardsAdapter row holder from the row's view, matching each
 * field to its view id and expected widget class. ButterKnife.bind in the holder's constructor
 * finds this class by the holder's name and runs it.
 */
package com.ixravel.payment.savedcards.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;

import butterknife.internal.Utils;

public class SavedCardsAdapter$ViewHolderData_ViewBinding implements Unbinder {
    /**
     * findRequiredView throws if the id is missing from the row layout, and castView throws if the
     * view is not of the named class; the quoted field name goes into that error message.
     */
    public SavedCardsAdapter$ViewHolderData_ViewBinding(SavedCardsAdapter.ViewHolderData viewHolderData, View view) {
        viewHolderData.ivCard = Utils.castView(Utils.findRequiredView(view, R.id.iv_card, "field 'ivCard'"), R.id.iv_card, "field 'ivCard'", ImageView.class);
        viewHolderData.number = Utils.castView(Utils.findRequiredView(view, R.id.tv_number, "field 'number'"), R.id.tv_number, "field 'number'", TextView.class);
        viewHolderData.ivSelected = Utils.castView(Utils.findRequiredView(view, R.id.iv_selected, "field 'ivSelected'"), R.id.iv_selected, "field 'ivSelected'", ImageView.class);
        viewHolderData.main = Utils.castView(Utils.findRequiredView(view, R.id.main, "field 'main'"), R.id.main, "field 'main'", ConstraintLayout.class);
        viewHolderData.btnDelete = Utils.castView(Utils.findRequiredView(view, R.id.btn_delete, "field 'btnDelete'"), R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    }

    /**
     * Empty, so the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
