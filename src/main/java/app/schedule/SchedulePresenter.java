/*
 * Presenter contract for the schedule screen's time slots, delivery options and addresses.
 */
package app.schedule;

import base.BaseView;

public interface SchedulePresenter extends BaseView {
    void loadTimeSlots();
    void loadDeliveryOptions(boolean isEligibleForMealOption);
    void loadAddresses();
}
