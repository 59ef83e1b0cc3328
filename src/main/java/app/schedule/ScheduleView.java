/*
 * View contract the schedule presenter drives: it receives time slots, meal plan options and
 * addresses once the presenter has built or fetched them.
 */
package app.schedule;

import com.ixravel.solosdk.api.models.objects.Address;

import base.BasePresenterContract;

import java.util.List;

import model.DeliveryTimeItem;
import model.MealPlanSelection;

public interface ScheduleView extends BasePresenterContract<SchedulePresenter> {
    void showTimeSlots(List<DeliveryTimeItem> timeSlots);
    void showDeliveryOptions(List<MealPlanSelection> options);
    void showAddresses(List<Address> addresses);
}
