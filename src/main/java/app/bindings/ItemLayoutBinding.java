/*
 * Keeps the navigation layout's root together with the three views NavigationActivity reads from
 * it, stored in generic slots. Callers recover the typed toolbar binding from the Object slot.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.foodbasics.hamburgini.R;

public final class ItemLayoutBinding {
    public final int layoutType;
    public final ConstraintLayout root;
    public final ViewGroup container;
    public final Object tag;
    public final View iconView;
    public final View titleView;
    public final View detailView;

    public ItemLayoutBinding(
            ConstraintLayout root,
            ViewGroup container,
            View iconView,
            Object tag,
            View titleView,
            View detailView,
            int layoutType
    ) {
        this.layoutType = layoutType;
        this.root = root;
        this.container = container;
        this.iconView = iconView;
        this.tag = tag;
        this.titleView = titleView;
        this.detailView = detailView;
    }

    /**
     * NavigationActivity's layout (activity_navigation): the top bar in tag, the cart's order bubble in
     * container and the screens' container in iconView.
     */
    public static ItemLayoutBinding inflate(LayoutInflater inflater) {
        // Passing null as the parent means no parent layout params are applied to the root, and
        // the root must be a ConstraintLayout for this cast.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_navigation, null, false);
        return new ItemLayoutBinding(root, root.findViewById(R.id.bubble_order_layout), root.findViewById(R.id.fragment_container_view),
                MainHeaderBinding.bind(root.findViewById(R.id.main_toolbar)), null, null, 0);
    }

    /**
     * Casts tag back. Returns null if tag is null, and throws ClassCastException if a caller of
     * the constructor stored another type there.
     */
    public MainHeaderBinding getMainToolbar() {
        return (MainHeaderBinding) tag;
    }
}
