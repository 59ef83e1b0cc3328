package androidx.activity;

import app.menu.adapter.MenuItemAdapter;

/**
 * A deferred step of a screen, picked by kind. The kinds of the first commit's d_2 (which waits in
 * pending/ until all the screens it serves are built) that the menu screens use: 22 redraws a
 * category's items after a favourite changed.
 */
public final class d_2 implements Runnable {
    public final int q;
    public final Object r;

    public d_2(Object target, int kind) {
        q = kind;
        r = target;
    }

    @Override
    public final void run() {
        switch (q) {
            case 22:
                ((MenuItemAdapter) this.r).notifyDataSetChanged();
                return;
        }
    }
}
