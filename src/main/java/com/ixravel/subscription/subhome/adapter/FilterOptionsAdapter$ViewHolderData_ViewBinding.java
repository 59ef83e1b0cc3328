/*
 * Fills the three view fields of a filter option row holder from the row view by id, with type
 * checks; unbind releases nothing.
 */
package com.ixravel.subscription.subhome.adapter;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;

import butterknife.internal.Utils;

public class FilterOptionsAdapter$ViewHolderData_ViewBinding implements Unbinder {

    public FilterOptionsAdapter$ViewHolderData_ViewBinding(FilterOptionsAdapter.ViewHolderData viewHolderData, View view) {

        // Each lookup throws if its id is missing from the row layout or its view is not of the
        // named class, so the row layout must contain all three ids.
        viewHolderData.checkBox = Utils.castView(Utils.findRequiredView(view, R.id.item_check, "field 'checkBox'"), R.id.item_check, "field 'checkBox'", ImageButton.class);
        viewHolderData.filterName = Utils.castView(Utils.findRequiredView(view, R.id.filter_name, "field 'filterName'"), R.id.filter_name, "field 'filterName'", AppCompatTextView.class);
        viewHolderData.containerItem = Utils.castView(Utils.findRequiredView(view, R.id.item_container, "field 'containerItem'"), R.id.item_container, "field 'containerItem'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
    }
}
