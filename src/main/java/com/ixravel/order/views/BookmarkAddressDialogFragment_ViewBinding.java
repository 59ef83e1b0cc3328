/*
 * Butterknife-style view binding: the constructor looks up each of the dialog's views in the
 * source view by id and stores it in the dialog's matching field. Utils.findRequiredViewAsType
 * throws if an id is absent or its view is not of the class given. The quoted field name only
 * feeds that error message. The dialog's code must run this before it reads any of these fields.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foodbasics.hamburgini.R;

/** Binds the bookmark dialog's views by the ids its fields name. */
public class BookmarkAddressDialogFragment_ViewBinding implements Unbinder {
    public BookmarkAddressDialogFragment_ViewBinding(BookmarkAddressDialogFragment target, View source) {
        // Views are looked up only inside source, so the dialog's inflated root must contain every
        // id below.
        target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ConstraintLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", EditText.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
