/*
 * Lets one object stand in for many listener interfaces, each call routed by the target and kind
 * given at construction. Each method casts target to the screen or presenter its kind belongs to,
 * so a wrapper built with the wrong target for the interface it is used through fails with a
 * ClassCastException. Only g and onCheckedChanged look at kind; the other methods act the same
 * whatever kind is set.
 */
package actions;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.ixravel.account.views.AccountActivity;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.solosdk.api.models.objects.CustomerCard;
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.suke.widget.SwitchButton;

import app.payment.dialogs.DeleteCardDialog;
import app.views.callbacks.CardDeleteListener;
import functions.ValueConsumer;
import handles.SubscriptionHandle;
import loyalty.LoyaltyPresenterImpl;
import tasks.OnSuccessListener;
import vk.Predicate;

/**
 * Handles what several screens hand it, by kind (an R8 merged lambda of the first commit). 9: the
 * remote settings were fetched on the account screen, which then loads the reward points. 10: a
 * saved card's delete button on the profile screen (the card and its position) asks to confirm
 * deleting it. 13: the loyalty load subscribed; its handle is kept with the presenter's
 * subscriptions. 19: the pre-made plan's "get all deliveries together" switch; the delivery options
 * are loaded again, one together or one per meal time. As a ratings sheet's host it only carries the
 * screen that opened the sheet (target). 16: tests whether a value, as text, is the target text (a
 * store id among a modifier's excluded stores). 15: the item screen's meal-deal choice changed; the
 * whole meal or the sandwich only is shown (mirrored in right-to-left layouts). 18: the pickup
 * branch screen's location settings check; when they are met its location is asked for, when the
 * user can fix them the system asks.
 */
public final class ActionWrapper implements SwitchButton.OnCheckedChangeListener,
        RatingsBottomSheetDialogFragment.DialogHost, OnSuccessListener, ValueConsumer, Predicate,
        SegmentedButtonGroup.OnPositionChangedListener,
        com.google.android.gms.tasks.OnCompleteListener<com.google.android.gms.location.LocationSettingsResponse> {
    /**
     * The screen, presenter or compared text each method works on; its type depends on kind.
     */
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
    public void onPositionChanged(int position) {
        MenuItemFragment fragment = (MenuItemFragment) target;
        // Changes made while the screen sets the choice up are not the customer's.
        if (fragment.isLoaded) {
            // Which segment means the sandwich only depends on the layout direction: in a
            // left-to-right layout position 1 gives true and position 0 false, and in a
            // right-to-left layout the same two taps give the reverse.
            fragment.applySandwichOnly(position == (app.cache.LanguageManager.getInstance().isRtl() ? 0 : 1));
        }
    }

    @Override
    public void onSuccess(Object result) {
        ((AccountActivity) target).presenter.loadRewardPoints();
    }

    @Override
    public void accept(Object value) {
        ((LoyaltyPresenterImpl) target).subscriptions.add((SubscriptionHandle) value);
    }

    /** Kind 10: the delete button of the card at this position. */
    public void onCardDelete(CustomerCard card, int position) {
        EditProfileActivity activity = (EditProfileActivity) target;
        DeleteCardDialog dialog = new DeleteCardDialog();
        // The listener is handed the activity, the card and its position, so a confirmed delete
        // knows which row it concerns.
        dialog.listener = new CardDeleteListener(activity, card, position);
        // Kept on the activity, replacing any dialog stored there before.
        activity.deleteCardDialog = dialog;
        // The class's toString, for example "class app.payment.dialogs.DeleteCardDialog", serves
        // as the fragment tag.
        dialog.show(activity.getSupportFragmentManager(), DeleteCardDialog.class.toString());
    }

    @Override
    public boolean g(Object value) {
        switch (kind) {
            case 16:
                // String.valueOf turns null into "null", so a null value never throws and matches
                // only the target text "null". For example, value 42 becomes "42" and matches
                // target "42", while a target held as an Integer never matches.
                return String.valueOf(value).equals(target);
            default:
                throw new IllegalStateException("no test of kind " + kind);
        }
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> task) {
        com.ixravel.subscription.branch.PickupBranchActivity activity = (com.ixravel.subscription.branch.PickupBranchActivity) target;
        try {
            // getResult rethrows the task's failure as an ApiException when it is one, so reaching
            // the next line means the settings check passed.
            task.getResult(com.google.android.gms.common.api.ApiException.class);
            activity.checkLocationPermission();
        } catch (com.google.android.gms.common.api.ApiException exception) {
            // Only status 6 is cast to a resolvable exception; any other failure leaves the screen
            // without asking for a location.
            if (exception.getStatusCode() == 6) {
                try {
                    ((com.google.android.gms.common.api.ResolvableApiException) exception).startResolutionForResult(activity, 1);
                } catch (android.content.IntentSender.SendIntentException e) {
                    // A failure to start the system dialog is only printed.
                    e.printStackTrace();
                }
            }
        }
    }
}
