/*
 * Click listener that acts only for kind 2. It passes the item's id to the showToast method of the
 * popular menu adapter's listener; other kinds ignore the tap.
 */
package itemclicks;

import android.view.View;

import com.ixravel.newmenu.adapter.PopularMenuItemAdapter;
import com.ixravel.solosdk.api.models.objects.MenuItem;

/** A menu item card's tap, picked by kind: 2 opens the popular-now list's item (the presenter finds its category). */
public final class MenuItemClickHandler implements View.OnClickListener {
    public final Object target;
    public final MenuItem item;
    public final int kind;

    public MenuItemClickHandler(Object target, MenuItem item, int kind) {
        this.target = target;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((PopularMenuItemAdapter) target).listener.showToast(item.getId());
                break;
            default:
                break;
        }
    }
}
