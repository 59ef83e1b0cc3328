/*
 * Holds the views of one notification list row and the NotificationPresenter passed in.
 * ButterKnife binds the views in the constructor. The class implements NotificationView, but every
 * callback in it is empty, so presenter results reaching it change nothing on screen.
 */
package com.ixravel.notification.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.notification.NotifData;
import com.ixravel.solosdk.api.models.objects.notification.Notification;

import java.util.LinkedList;

import notification.NotificationPresenter;
import notification.NotificationView;

public class NotificationViewHolder extends RecyclerView.ViewHolder implements NotificationView {
    @BindView(com.foodbasics.hamburgini.R.id.clDelete)
    public ConstraintLayout clDelete;

    /**
     * The container id is taken from company.tap.gosellapi.R; the other ids come from the app's
     * resources.
     */
    @BindView(company.tap.gosellapi.R.id.container)
    public ConstraintLayout notifContainer;

    @BindView(com.foodbasics.hamburgini.R.id.tvNotifDesc)
    public TextView desc;

    @BindView(com.foodbasics.hamburgini.R.id.foregroundRow)
    public MaterialCardView foregroundRow;

    @BindView(com.foodbasics.hamburgini.R.id.ivNewNotif)
    public ImageView notifBadge;
    /**
     * Supplied by the constructor.
     */
    public NotificationPresenter presenter;

    @BindView(com.foodbasics.hamburgini.R.id.textView)
    public TextView tvDelete;

    @BindView(com.foodbasics.hamburgini.R.id.tvNotifTitle)
    public TextView title;
    /**
     * These NotificationView callbacks, like the ones below, do nothing.
     */
    @Override
    public void setupTranslations() {
    }

    @Override
    public void setupViews() {
    }


    public NotificationViewHolder(NotificationPresenter presenter, View view) {
        super(view);
        // This fills every @BindView field from view and throws if a required id is missing. A row
        // layout without ivNewNotif, for example, fails when the holder is created.
        ButterKnife.bind(this, view);
        this.presenter = presenter;
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setPresenter(NotificationPresenter obj) {
        NotificationPresenter notificationPresenter = (NotificationPresenter) obj;
    }

    @Override
    public void showNotifications(LinkedList<Notification> linkedList, int i) {
    }

    @Override
    public void showNotificationDetail(NotifData notifData) {
    }

    @Override
    public void showCampaignError() {
    }

    @Override
    public void onDeleteFinished() {

    }

    @Override
    public void showCampaign(Campaign campaign) {

    }
}
