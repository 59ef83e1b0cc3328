package company.tap.gosellapi.internal.viewholders;

import android.view.View;

/**
 * goSell's payment options group row, plain stand-in: the SDK's own click handlers for the row's
 * views (the real SDK opens or closes its group); nothing in the app depends on their effect.
 */
public final class GroupViewHolder {
    private GroupViewHolder() {
    }

    public static void s(GroupViewHolder holder, View view) {
    }

    public static void E(GroupViewHolder holder, View view) {
    }
}
