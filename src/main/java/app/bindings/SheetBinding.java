/*
 * Wraps one MainHeaderBinding as a sheet's content, fixed at construction and read through the
 * final field.
 */
package app.bindings;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SheetBinding {
    public final MainHeaderBinding content;

    public SheetBinding(ConstraintLayout root, MainHeaderBinding content) {
        this.content = content;
    }
}
