/*
 * Fills the seven view fields of a NotificationViewHolder from a row view. The constructor looks
 * each one up by id and casts it to its field's type. The binding keeps no state.
 */
package com.ixravel.notification.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

import company.tap.gosellapi.R;

import butterknife.internal.Utils;

public class NotificationViewHolder_ViewBinding implements Unbinder {
    public NotificationViewHolder_ViewBinding(NotificationViewHolder notificationViewHolder, View view) {
        // A missing id or a view of the wrong class throws here, and the message names the field
        // that failed.
        notificationViewHolder.notifContainer = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'notifContainer'"), R.id.container, "field 'notifContainer'", ConstraintLayout.class);
        notificationViewHolder.title = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.tvNotifTitle, "field 'title'"), com.foodbasics.hamburgini.R.id.tvNotifTitle, "field 'title'", TextView.class);
        notificationViewHolder.desc = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.tvNotifDesc, "field 'desc'"), com.foodbasics.hamburgini.R.id.tvNotifDesc, "field 'desc'", TextView.class);
        notificationViewHolder.notifBadge = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.ivNewNotif, "field 'notifBadge'"), com.foodbasics.hamburgini.R.id.ivNewNotif, "field 'notifBadge'", ImageView.class);
        notificationViewHolder.foregroundRow = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.foregroundRow, "field 'foregroundRow'"), com.foodbasics.hamburgini.R.id.foregroundRow, "field 'foregroundRow'", MaterialCardView.class);
        notificationViewHolder.clDelete = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.clDelete, "field 'clDelete'"), com.foodbasics.hamburgini.R.id.clDelete, "field 'clDelete'", ConstraintLayout.class);
        // tvDelete is bound to the id textView, not to an id named after the field.
        notificationViewHolder.tvDelete = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.textView, "field 'tvDelete'"), com.foodbasics.hamburgini.R.id.textView, "field 'tvDelete'", TextView.class);
    }

    /**
     * There is nothing to undo, because no listeners were set and the fields are not cleared.
     */
    @Override
    public void unbind() {
    }
}
