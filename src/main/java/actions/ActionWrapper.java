package actions;

import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.suke.widget.SwitchButton;

import vk.d_2;

/**
 * Handles what several screens hand it, by kind (an R8 merged lambda of the first commit). Kind 19:
 * the pre-made plan's "get all deliveries together" switch; the delivery options are loaded again,
 * one together or one per meal time. As a ratings sheet's host it only carries the screen that
 * opened the sheet (target). Kind 16 tests whether a value, as text, is the target text (a store id
 * among a modifier's excluded stores).
 */
public final class ActionWrapper implements SwitchButton.OnCheckedChangeListener,
        RatingsBottomSheetDialogFragment.DialogHost, d_2 {
    public final Object target;
    public final int kind;

    public ActionWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (kind) {
            case 19:
            default:
                ((PreMadeStep1Activity) target).presenter.loadDeliveryOptions(isChecked);
                break;
        }
    }

    @Override
    public boolean g(Object value) {
        switch (kind) {
            case 16:
                return String.valueOf(value).equals(target);
            default:
                throw new IllegalStateException("no test of kind " + kind);
        }
    }
}
