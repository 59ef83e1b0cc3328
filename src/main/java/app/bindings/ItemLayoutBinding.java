package app.bindings;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of a list item layout plus its layout type and tag.
 */
public final class ItemLayoutBinding {
    public final int layoutType;
    public final ConstraintLayout root;
    public final ViewGroup container;
    /**
     * Stored as a plain Object, so callers cast it to whatever they put in.
     */
    public final Object tag;
    public final View iconView;
    public final View titleView;
    public final View detailView;

    /**
     * The parameter order differs from the field order; tag comes between iconView and titleView.
     */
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

}
