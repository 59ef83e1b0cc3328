package actions;

import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;

/**
 * Handles what several screens hand it, by kind (an R8 merged lambda of the first commit). As a
 * ratings sheet's host it only carries the screen that opened the sheet (target).
 */
public final class ActionWrapper implements RatingsBottomSheetDialogFragment.DialogHost {
    public final Object target;
    public final int kind;

    public ActionWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
