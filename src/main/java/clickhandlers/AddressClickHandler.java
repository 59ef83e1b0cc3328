/*
 * Dispatches a row tap according to kind, using the target, item and position it was built with.
 * Kind 1 casts the target to NewHomeMenuAdapter and the item to MenuCategory, and reports the
 * category to that adapter's listener. Every other kind does nothing on click.
 */
package clickhandlers;

import android.view.View;

import com.ixravel.newmenu.adapter.NewHomeMenuAdapter;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

/**
 * A row tap, picked by kind (the first commit also names this class callbacks.AddressClickHandler):
 * 1 hands the home page's category list the tapped category.
 */
public final class AddressClickHandler implements View.OnClickListener {
    public final Object target;
    public final Object item;
    public final int position;
    public final int kind;

    public AddressClickHandler(Object target, Object item, int position, int kind) {
        this.target = target;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((NewHomeMenuAdapter) target).listener.onCategorySelected((MenuCategory) item);
                break;
            default:
                break;
        }
    }
}
