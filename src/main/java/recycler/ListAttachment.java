/*
 * A listener the list calls each time a row is attached to the window.
 */
package recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Makes each row attached to a list as wide as the list (rows keep their own width otherwise). */
public final class ListAttachment implements RecyclerView.OnChildAttachStateChangeListener {
    @Override
    public void onChildViewAttachedToWindow(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Rows without layout params, or already matching the list's width, are left alone.
        if (params != null && params.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Setting the params again applies the change and requests a new layout.
            view.setLayoutParams(params);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
