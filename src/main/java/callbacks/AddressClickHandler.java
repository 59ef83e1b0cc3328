/*
 * One listener class chosen by kind; case 2 shares its body with default, so every kind runs the
 * meal plan branch. The adapter must be a MealTimeAdapter whose listener is a
 * PreMadeStep1Activity, and item a MealPlanSelection, or the casts throw. The handler only sets
 * the activity's fields and views and starts its requests; the activity and its presenter finish
 * the choice.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppCache;
import app.cache.TransitionAnimations;
import model.MealPlanSelection;

import com.ixravel.subscription.premade.adapter.MealTimeAdapter;
import com.ixravel.subscription.branch.PickupBranchActivity;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

/**
 * A row's click, by kind. Kind 2: a meal plan's place card. For pickup the branch screen opens
 * (its result, request 103, sets the meal's branch); for delivery the panel lists the customer's
 * addresses for this meal.
 */
public final class AddressClickHandler implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final int position;
    public final int kind;

    public AddressClickHandler(RecyclerView.Adapter adapter, Object item, int position, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
            default:
                MealPlanSelection meal = (MealPlanSelection) item;
                PreMadeStep1Activity host = (PreMadeStep1Activity) ((MealTimeAdapter) adapter).listener;
                if (meal.pickup) {
                    // The row index goes on the activity because the branch result returns to the
                    // activity, not to this handler.
                    host.pendingBranchIndex = position;
                    Intent intent = new Intent(host, PickupBranchActivity.class);
                    intent.putExtra("selectedId", meal.branchId);
                    host.startActivityForResult(intent, 103);
                    // overridePendingTransition has to follow the start call for these animations
                    // to apply.
                    host.overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
                    return;
                }
                // These flags put the panel into address mode for the row at position.
                host.timePickerMode = false;
                host.hasSelection = false;
                host.selectedMealIndex = position;
                String title = AppCache.getInstance().translate("set_delivery_address", "SET DELIVERY ADDRESS").toUpperCase();
                // For example a meal that is not fullDay with mealCategory "lunch" shows SET
                // DELIVERY ADDRESS FOR LUNCH, while a full-day meal shows only the first part.
                host.slidingTitle.setText(meal.fullDay ? title : title + " "
                        + AppCache.getInstance().translate("for", "FOR").toUpperCase() + " " + meal.mealCategory.toUpperCase());
                host.deliveryTimeList.setVisibility(View.GONE);
                host.pickupTimeLayout.setVisibility(View.GONE);
                host.deliveryAddressLayout.setVisibility(View.VISIBLE);
                host.presenter.loadAddresses();
                host.showBottomLayout();
                break;
        }
    }
}
