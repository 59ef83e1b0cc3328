/*
 * Binds the views of a header whose root is a Toolbar. bind looks up each required child by id in
 * a fixed order and stops at the first lookup that returns null. It then turns that id into its
 * resource name and throws; otherwise it hands every view to the constructor. The root itself is
 * cast to Toolbar and kept as the root. Getter methods expose some of the same final fields under
 * id-style names for callers that read through accessors.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;

import util.NoArgDefault;

public final class MainHeaderBinding {
    public final ConstraintLayout chatLayout;
    public final AppCompatImageView notificationIcon;
    public final MaterialButton backButton;
    public final ImageView topLogo;
    public final TextView cartQuantityText;
    public final ConstraintLayout scheduleLayout;
    public final MaterialButton closeButton;
    public final AppCompatImageView cartIcon;
    public final AppCompatImageButton menuButton;
    public final TextView notifCounterText;
    public final LinearLayout viewOnlyLayout;
    public final TextView viewOnlyLabel;
    public final ConstraintLayout notifLayout;
    public final ConstraintLayout whatsappLayout;
    /**
     * action and customAction are filled from the constructor parameters actionButton and
     * customActionButton. They are the only fields whose names differ from their parameters.
     */
    public final MaterialButton action;
    public final AppCompatImageView scheduleIcon;
    public final TextView titleText;
    public final ConstraintLayout cartLayout;
    public final MaterialButton customAction;
    public final Toolbar toolbar;

    /**
     * Parameters follow the order of the lookups in bind, with toolbar first. Several share the
     * MaterialButton or ConstraintLayout type, so a swapped pair compiles without complaint.
     */
    public MainHeaderBinding(
        Toolbar toolbar,
        MaterialButton actionButton,
        MaterialButton backButton,
        ConstraintLayout cartLayout,
        AppCompatImageView cartIcon,
        TextView cartQuantityText,
        ConstraintLayout chatLayout,
        MaterialButton closeButton,
        MaterialButton customActionButton,
        AppCompatImageButton menuButton,
        ConstraintLayout notifLayout,
        TextView notifCounterText,
        AppCompatImageView notificationIcon,
        ConstraintLayout scheduleLayout,
        AppCompatImageView scheduleIcon,
        TextView titleText,
        ImageView topLogo,
        TextView viewOnlyLabel,
        LinearLayout viewOnlyLayout,
        ConstraintLayout whatsappLayout
    ) {
        // These are plain reference assignments with no lookups or checks. Calling the constructor
        // directly accepts nulls that bind itself would have rejected.
        this.toolbar = toolbar;
        this.action = actionButton;
        this.backButton = backButton;
        this.cartLayout = cartLayout;
        this.cartIcon = cartIcon;
        this.cartQuantityText = cartQuantityText;
        this.chatLayout = chatLayout;
        this.closeButton = closeButton;
        this.customAction = customActionButton;
        this.menuButton = menuButton;
        this.notifLayout = notifLayout;
        this.notifCounterText = notifCounterText;
        this.notificationIcon = notificationIcon;
        this.scheduleLayout = scheduleLayout;
        this.scheduleIcon = scheduleIcon;
        this.titleText = titleText;
        this.topLogo = topLogo;
        this.viewOnlyLabel = viewOnlyLabel;
        this.viewOnlyLayout = viewOnlyLayout;
        this.whatsappLayout = whatsappLayout;
    }

    public static MainHeaderBinding bind(View rootView) {
        // id is declared before the labeled block and overwritten ahead of each lookup, so code
        // after the block can still read it. When every lookup succeeds, the block returns and
        // that code never runs.
        int id;
        // Leaves the block with the id of the first required view that is missing.
        missingId: {
            // Each id is stored before its lookup, and the lookups run in a fixed order. For
            // example, if both back and cart are absent, the exception names back, because it is
            // checked first.
            id = R.id.action;
            // The cast applies to the lookup result. A view of another class under this id throws
            // ClassCastException here rather than the missing-view exception. A null result passes
            // the cast and is caught by the check below.
            MaterialButton actionButton = (MaterialButton) NoArgDefault.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;

            id = R.id.back;
            MaterialButton backButton = (MaterialButton) NoArgDefault.findChildViewById(rootView, id);
            if (backButton == null) break missingId;

            id = R.id.cart;
            ConstraintLayout cartLayout = (ConstraintLayout) NoArgDefault.findChildViewById(rootView, id);
            if (cartLayout == null) break missingId;

            id = R.id.cart_icon;
            AppCompatImageView cartIcon = (AppCompatImageView) NoArgDefault.findChildViewById(rootView, id);
            if (cartIcon == null) break missingId;

            id = R.id.cart_quantity;
            TextView cartQuantityText = (TextView) NoArgDefault.findChildViewById(rootView, id);
            if (cartQuantityText == null) break missingId;

            id = R.id.chat;
            ConstraintLayout chatLayout = (ConstraintLayout) NoArgDefault.findChildViewById(rootView, id);
            if (chatLayout == null) break missingId;

            id = R.id.chat_icon;
            AppCompatImageView chat_icon = (AppCompatImageView) NoArgDefault.findChildViewById(rootView, id);
            if (chat_icon == null) break missingId;

            id = R.id.close;
            MaterialButton closeButton = (MaterialButton) NoArgDefault.findChildViewById(rootView, id);
            if (closeButton == null) break missingId;

            id = R.id.custom_action;
            MaterialButton customActionButton = (MaterialButton) NoArgDefault.findChildViewById(rootView, id);
            if (customActionButton == null) break missingId;

            id = R.id.menu;
            AppCompatImageButton menuButton = (AppCompatImageButton) NoArgDefault.findChildViewById(rootView, id);
            if (menuButton == null) break missingId;

            id = R.id.notif;
            ConstraintLayout notifLayout = (ConstraintLayout) NoArgDefault.findChildViewById(rootView, id);
            if (notifLayout == null) break missingId;

            id = R.id.notif_counter;
            TextView notifCounterText = (TextView) NoArgDefault.findChildViewById(rootView, id);
            if (notifCounterText == null) break missingId;

            id = R.id.notification_icon;
            AppCompatImageView notificationIcon = (AppCompatImageView) NoArgDefault.findChildViewById(rootView, id);
            if (notificationIcon == null) break missingId;

            id = R.id.schedule;
            ConstraintLayout scheduleLayout = (ConstraintLayout) NoArgDefault.findChildViewById(rootView, id);
            if (scheduleLayout == null) break missingId;

            id = R.id.schedule_icon;
            AppCompatImageView scheduleIcon = (AppCompatImageView) NoArgDefault.findChildViewById(rootView, id);
            if (scheduleIcon == null) break missingId;

            // The title id is read from the org.koin.android R class, while the other lookups use
            // the app's R class. It still goes through the same helper and null check.
            id = org.koin.android.R.id.title;
            TextView titleText = (TextView) NoArgDefault.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            // The root cast runs only after the title lookup succeeds, and it has no null check. A
            // root that is not a Toolbar throws ClassCastException at this point.
            Toolbar toolbar = (Toolbar) rootView;

            id = R.id.topLogo;
            ImageView topLogo = (ImageView) NoArgDefault.findChildViewById(rootView, id);
            if (topLogo == null) break missingId;

            id = R.id.viewOnlyLabel;
            TextView viewOnlyLabel = (TextView) NoArgDefault.findChildViewById(rootView, id);
            if (viewOnlyLabel == null) break missingId;

            id = R.id.viewOnlyLayout;
            LinearLayout viewOnlyLayout = (LinearLayout) NoArgDefault.findChildViewById(rootView, id);
            if (viewOnlyLayout == null) break missingId;

            id = R.id.whatsapp;
            ConstraintLayout whatsappLayout = (ConstraintLayout) NoArgDefault.findChildViewById(rootView, id);
            if (whatsappLayout == null) break missingId;
            // Reached only when all required lookups succeeded. Returning from inside the labeled
            // block skips the exception code that follows it.
            return new MainHeaderBinding(
                    toolbar,
                    actionButton,
                    backButton,
                    cartLayout,
                    cartIcon,
                    cartQuantityText,
                    chatLayout,
                    closeButton,
                    customActionButton,
                    menuButton,
                    notifLayout,
                    notifCounterText,
                    notificationIcon,
                    scheduleLayout,
                    scheduleIcon,
                    titleText,
                    topLogo,
                    viewOnlyLabel,
                    viewOnlyLayout,
                    whatsappLayout
            );
        }
        // getResourceName converts the numeric id into its full resource name for the message. It
        // throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined with the name returned above. A missing close
        // view, for instance, produces a message ending in the resource name of R.id.close.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same views under their ids' names, as the Kotlin hosts (NavigationActivity, NavDestinationListener) read them.
    public Toolbar getRoot() { return toolbar; }
    /**
     * Like getRoot, each getter returns its final field unchanged, so repeated calls always yield
     * the same view object. getActionButton and getCustomActionButton read the fields action and
     * customAction.
     */
    public MaterialButton getBack() { return backButton; }
    public MaterialButton getActionButton() { return action; }
    public MaterialButton getCustomActionButton() { return customAction; }
    public ConstraintLayout getCart() { return cartLayout; }
    public TextView getCartQuantity() { return cartQuantityText; }
    public ConstraintLayout getNotif() { return notifLayout; }
    public ConstraintLayout getSchedule() { return scheduleLayout; }
    public ConstraintLayout getChat() { return chatLayout; }
    public ConstraintLayout getWhatsapp() { return whatsappLayout; }
}
