package app.callbacks2;

import app.bindings.FavoritesBinding;

import com.ixravel.base.BaseActivity;
import com.ixravel.favorites.FavoritesFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several deferred callbacks; {@code kind} selects which one and how the three stored
 * objects are interpreted. The cases of the first commit's app/callbacks2/DispatchRunnable (which
 * waits in pending/ until all the screens and library internals it serves are built) that the
 * favourites screen uses.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public DispatchRunnable(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                BaseActivity activity = (BaseActivity) target;
                FavoritesFragment fragment = (FavoritesFragment) firstArg;
                String error = (String) secondArg;
                Intrinsics.checkNotNullParameter(activity, "$baseActivity");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(error, "$error");
                // Dialogs are closed and both the progress and error views hidden (8 is View.GONE)
                // before the alert opens, so the error appears only in the dialog.
                activity.dismissDialogs();
                FavoritesBinding binding = fragment.binding;
                if (binding == null) {
                    // An uninitialized binding, for example after the view is destroyed, throws
                    // here instead of updating a dead view.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.progress.setVisibility(8);
                FavoritesBinding emptyBinding = fragment.binding;
                if (emptyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                emptyBinding.errorView.setVisibility(8);
                activity.showAlertDialog("", error);
                break;
            }
        }
    }
}
