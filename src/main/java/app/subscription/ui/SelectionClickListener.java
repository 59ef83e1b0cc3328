/*
 * Handles taps on meal-time rows, and type chooses the behaviour. Type 0 selects the row on the
 * PreMadeStep1Activity host and opens either the pickup-time panel or the delivery-time panel,
 * while any other type toggles the item's selection through the host. The host is reached by
 * casting the adapter's listener, so it must be a PreMadeStep1Activity.
 */
package app.subscription.ui;

import android.os.Handler;
import android.view.View;

import androidx.activity.UiThreadStep;

import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.subscription.premade.adapter.MealTimeAdapter;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

import app.cache.AppCache;
import model.MealPlanSelection;

public final class SelectionClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final MealTimeAdapter adapter;
    public final MealPlanSelection mealTime;
    public final int position;

    public SelectionClickListener(MealTimeAdapter holder, MealPlanSelection mealTime, int position, int type) {
        this.type = type;
        this.adapter = holder;
        this.mealTime = mealTime;
        this.position = position;
    }

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0: {
				MealTimeAdapter holder = this.adapter;
				MealPlanSelection mealTime = this.mealTime;
				int position = this.position;
				PreMadeStep1Activity host = (PreMadeStep1Activity) holder.listener;

				// Pickup mode comes from the host's own mealPlans entry at position, not from the
				// mealTime captured here, and it is also stored on the host.
				boolean pickup = host.timePickerMode = ((MealPlanSelection) host.mealPlans.get(position)).pickup;
				host.hasSelection = true;
				host.selectedMealIndex = position;
				if (pickup) {
					host.timeSlotIndex = position;
					// Full-day meals get the plain title; other meals have FOR and the upper-cased
					// meal category appended.
					if (!mealTime.fullDay) {
						host.slidingTitle.setText(AppCache.getInstance().translateWithDefault("set_pickup_time", "SET PICKUP TIME").toUpperCase() + " "
								+ AppCache.getInstance().translateWithDefault("for", "FOR").toUpperCase() + " " + mealTime.mealCategory.toUpperCase());
					}
					else {
						ScreenHelpers.i("set_pickup_time", "SET PICKUP TIME", host.slidingTitle);
					}
					host.deliveryTimeList.setVisibility(View.GONE);
					host.deliveryAddressLayout.setVisibility(View.GONE);
					host.pickupTimeLayout.setVisibility(View.VISIBLE);
					// Once the pickup panel is shown, runs a host step after a 300 ms delay on the
					// current thread's looper.
					new Handler().postDelayed(new UiThreadStep(host, 27), 300L);
				}
				else {
					host.deliveryTimeList.setVisibility(View.VISIBLE);
					host.deliveryAddressLayout.setVisibility(View.GONE);
					host.pickupTimeLayout.setVisibility(View.GONE);
					String title;
					if (mealTime.fullDay) {
						title = AppCache.getInstance().translateWithDefault("set_a_delivery_time", "SET A DELIVERY TIME").toUpperCase();
					}
					else {
						title = AppCache.getInstance().translateWithDefault("set_a_delivery_time", "SET A DELIVERY TIME").toUpperCase() + " "
								+ AppCache.getInstance().translateWithDefault("for", "FOR").toUpperCase() + " " + mealTime.mealCategory.toUpperCase();
					}
					host.slidingTitle.setText(title);
					host.selection = mealTime;
					// Clears the chosen delivery slot before loadTimeSlots fetches slots for the
					// newly stored selection.
					host.deliveryTimeAdapter.selectedPosition = -1;
					host.presenter.loadTimeSlots();
				}
				break;
			}
			default: {
				MealTimeAdapter adapter = this.adapter;
				MealPlanSelection mealTime1 = this.mealTime;
				int position1 = this.position;

				((PreMadeStep1Activity) adapter.listener).toggleItemSelection(mealTime1, position1);
				break;
			}
		}
	}
}
