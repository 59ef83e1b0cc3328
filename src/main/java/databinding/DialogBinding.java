/*
 * A plain holder for a dialog's root, title and content views plus an int kind. All of them are
 * fixed at construction, and getRoot returns the root.
 */
package databinding;

import android.view.View;

/** The views of a simple dialog layout: its root, its title and the container of its content. */
public final class DialogBinding {
    public final View root;
    public final View contentView;
    public final View titleView;
    public final int kind;

    public DialogBinding(View root, View contentView, View titleView, int kind) {
        this.root = root;
        this.contentView = contentView;
        this.titleView = titleView;
        this.kind = kind;
    }

    public View getRoot() {
        return root;
    }
}
