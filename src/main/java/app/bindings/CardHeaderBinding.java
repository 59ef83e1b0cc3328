package app.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * One holder for three header layouts, each built with its own constructor; fields are typed
 * loosely so all three fit.
 */
public final class CardHeaderBinding {
    public final ViewGroup root;
    public final View container;
    public final TextView title;
    public final View subtitle;
    public final View icon;
    public final View action;

    /**
     * Layout with a linear root: subtitle and action are text views.
     */
    public CardHeaderBinding(
            LinearLayoutCompat root,
            View container,
            TextView title,
            TextView subtitle,
            View icon,
            TextView action
    ) {
        this.root = root;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.action = action;
    }

    /**
     * Layout with a card container: the argument order is icon, subtitle, action, title, not the
     * order of the other constructors.
     */
    public CardHeaderBinding(
            ConstraintLayout root, MaterialCardView container, ConstraintLayout icon,
            ConstraintLayout subtitle, ImageView action, TextView title
    ) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.subtitle = subtitle;
        this.action = action;
        this.title = title;
    }

    /**
     * Layout with a coordinator root that serves as container too.
     */
    public CardHeaderBinding(
            CoordinatorLayout root, CoordinatorLayout container, ImageView icon,
            TextView title, TextView subtitle, TextView action
    ) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }
}
