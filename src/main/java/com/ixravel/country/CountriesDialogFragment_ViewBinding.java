/*
 * Binds the country dialog's six views from its inflated layout into the fragment's fields and
 * clears them on unbind. Each lookup throws an exception naming the field if the id is missing or
 * points at a view of another type. unbind works once and throws on any later call.
 */
package com.ixravel.country;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;

public class CountriesDialogFragment_ViewBinding implements Unbinder {
    private CountriesDialogFragment target;

    /**
     * Lookups run in a fixed order, and the first missing or mistyped view stops the constructor,
     * leaving later fields unset.
     */
    public CountriesDialogFragment_ViewBinding(CountriesDialogFragment target, View source) {
        this.target = target;

        target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", ConstraintLayout.class);
        target.leftLayout = Utils.castView(Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout'"), R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
        target.leftLabel = Utils.castView(Utils.findRequiredView(source, R.id.left_label, "field 'leftLabel'"), R.id.left_label, "field 'leftLabel'", TextView.class);
        // The title id comes from the Koin library's R class rather than the app's R; the layout
        // must still hold a TextView with that id.
        target.title = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.title, "field 'title'"), org.koin.android.R.id.title, "field 'title'", TextView.class);
        target.confirm = Utils.castView(Utils.findRequiredView(source, R.id.confirm, "field 'confirm'"), R.id.confirm, "field 'confirm'", MaterialButton.class);
        target.countries = Utils.castView(Utils.findRequiredView(source, R.id.countries, "field 'countries'"), R.id.countries, "field 'countries'", RecyclerView.class);
    }

    public void unbind() {
        CountriesDialogFragment target = this.target;
        // A second call sees target already cleared and throws, so a double unbind is reported
        // rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.card = null;
        target.leftLayout = null;
        target.leftLabel = null;
        target.title = null;
        target.confirm = null;
        target.countries = null;
    }
}
