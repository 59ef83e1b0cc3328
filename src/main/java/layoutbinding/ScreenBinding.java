/*
 * Holds one screen's views, set once by the constructor so callers read them without lookups.
 * Every field is final, so a binding never changes its views. root and coordinator are kept as
 * separate fields for callers to use.
 */
package layoutbinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The views of one notification's screen (fragment_notification): its root, which is also the
 * coordinator its snackbars show in, the image, date, message and title.
 */
public final class ScreenBinding {
    public final CoordinatorLayout root;
    public final CoordinatorLayout coordinator;
    public final ImageView image;
    public final TextView date;
    public final TextView description;
    public final TextView title;

    public ScreenBinding(CoordinatorLayout root, CoordinatorLayout coordinator, ImageView image, TextView date,
                         TextView description, TextView title) {
        this.root = root;
        this.coordinator = coordinator;
        this.image = image;
        this.date = date;
        this.description = description;
        this.title = title;
    }
}
