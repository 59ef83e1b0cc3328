/*
 * Attaches a back-press dispatcher owner to a view as a tag, so it can be read back later under
 * the same tag id.
 */
package androidx.activity;

import android.view.View;

import com.foodbasics.hamburgini.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ViewTreeOnBackPressedDispatcherOwner {

    /**
     * Both arguments must be non-null or a check throws; an owner already stored under this tag is
     * replaced.
     */
    public static final void set(@NotNull View view, @NotNull OnBackPressedDispatcherOwner onBackPressedDispatcherOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(onBackPressedDispatcherOwner, "onBackPressedDispatcherOwner");
        view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner);
    }
}
