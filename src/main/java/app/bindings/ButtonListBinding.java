/*
 * Groups a screen's material button with its recycler list, so callers reach both through one
 * holder whose final fields the constructor sets.
 */
package app.bindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ButtonListBinding {
    public final MaterialButton button;
    public final RecyclerView list;

    public ButtonListBinding(ConstraintLayout root, MaterialButton button, RecyclerView list) {
        this.button = button;
        this.list = list;
    }

}
