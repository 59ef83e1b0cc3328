/*
 * Vertical linear layout manager that refuses vertical scrolling, so the list lays out its rows
 * but does not scroll them itself.
 */
package app.soltania;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollingLayoutManager extends LinearLayoutManager {

    public NonScrollingLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
