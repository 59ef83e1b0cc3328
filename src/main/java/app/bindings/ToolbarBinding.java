/*
 * Holds one screen root, a ConstraintLayout, as a final field set at construction.
 */
package app.bindings;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolbarBinding {
    public final ConstraintLayout root;

    public ToolbarBinding(ConstraintLayout root) {
        this.root = root;
    }

}
