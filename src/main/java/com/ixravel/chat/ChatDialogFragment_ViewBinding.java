/*
 * Fills the driver message dialog's view fields from an inflated layout. The constructor looks up
 * each id under source and stores the view in the matching field of the ChatDialogFragment, so it
 * must run after the layout exists and before the fragment reads those fields.
 */
package com.ixravel.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** Binds the driver message dialog's views (fragment_dialog_driver_message) by id. */
public class ChatDialogFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup throws IllegalStateException, with the quoted field description in its text,
     * when the id is absent from source or the view has another type, so one missing view fails
     * the whole binding.
     */
    public ChatDialogFragment_ViewBinding(ChatDialogFragment target, View source) {
        target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", MaterialCardView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", ImageButton.class);
        target.descLabel = Utils.findRequiredViewAsType(source, R.id.desc_label, "field 'descLabel'", TextView.class);
        target.titleHeader = Utils.findRequiredViewAsType(source, R.id.title_header, "field 'titleHeader'", TextView.class);
        target.callButton = Utils.findRequiredViewAsType(source, R.id.call_button, "field 'callButton'", MaterialButton.class);
        target.replyButton = Utils.findRequiredViewAsType(source, R.id.reply_button, "field 'replyButton'", MaterialButton.class);
    }

    @Override
    public void unbind() {
    }
}
