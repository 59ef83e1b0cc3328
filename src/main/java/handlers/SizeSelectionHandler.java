package handlers;

import app.AppHelper;
import app.startup.SplashPresenter;

import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import functions.ValueConsumer;

/**
 * Handles what several screens hand it, by kind. Kind 26: the splash download failed; the error is
 * logged and the start goes on with the translations stored before, if any.
 */
public final class SizeSelectionHandler implements ValueConsumer, SizeViewHolder.SizeSelectionListener {
    public final Object target;
    public final int kind;

    public SizeSelectionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 26:
            default:
                SplashPresenter presenter = (SplashPresenter) target;
                AppHelper.logObject(value);
                presenter.loadCustomer();
                presenter.getApplication();
                break;
        }
    }

    /** A size tapped in the item screen's size list (kind 22). */
    public void onSizeSelected(ModifierItem size) {
    }
}
