package actions;

import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.suke.widget.SwitchButton;

/**
 * Handles what several screens hand it, by kind. Kind 19: the pre-made plan's "get all deliveries
 * together" switch; the delivery options are loaded again, one together or one per meal time.
 */
public final class ActionWrapper implements SwitchButton.OnCheckedChangeListener {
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
}
