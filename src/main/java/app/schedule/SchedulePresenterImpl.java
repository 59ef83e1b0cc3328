/*
 * Presenter for the schedule screen. The constructor binds it to a fragment that must implement
 * ScheduleView and registers itself with that view. start then asks the view to set up views,
 * fonts and translations, in that order. Time slots and delivery options are built from fixed
 * in-code values. Addresses come from the API for a logged-in user and reach the view through
 * showAddresses on success, on a parse or API error, and when logged out.
 */
package app.schedule;

import com.ixravel.solosdk.api.models.objects.Address;

import app.AppHelper;
import app.cache.AuthState;

import base.BasePresenterContract;

import api.ApiCallback;

import api.ApiClient;

import model.DeliveryTimeItem;
import model.MealPlanSelection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SchedulePresenterImpl implements SchedulePresenter {

    public ScheduleView view;

    public SchedulePresenterImpl(BasePresenterContract fragment) {
        // The cast throws ClassCastException if the fragment does not implement ScheduleView.
        this.view = (ScheduleView) fragment;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
    }

    @Override
    public void loadTimeSlots() {

        // Nine one-hour slots from 9:00 AM to 5:59 PM are built, and only the 10:00 AM slot is
        // marked unavailable.
        List<DeliveryTimeItem> items = new ArrayList<>();

        DeliveryTimeItem item = new DeliveryTimeItem();
        item.timeSlot = "9:00 AM - 9:59 AM";
        item.available = true;
        items.add(item);

        item = new DeliveryTimeItem();
        item.timeSlot = "10:00 AM - 10:59 AM";
        item.available = false;
        items.add(item);

        item = new DeliveryTimeItem();
        item.timeSlot = "11:00 AM - 11:59 AM";
        item.available = true;
        items.add(item);

        item = new DeliveryTimeItem();
        item.timeSlot = "12:00 PM - 12:59 PM";
        item.available = true;
        items.add(item);

        item = new DeliveryTimeItem();
        item.timeSlot = "01:00 PM - 01:59 PM";
        item.available = true;
        items.add(item);

        item = new DeliveryTimeItem();
        item.timeSlot = "02:00 PM - 02:59 PM";
        item.available = true;
        items.add(item);

        item = new DeliveryTimeItem();
        item.timeSlot = "03:00 PM - 03:59 PM";
        item.available = true;
        items.add(item);

        item = new DeliveryTimeItem();
        item.timeSlot = "04:00 PM - 04:59 PM";
        item.available = true;
        items.add(item);

        item = new DeliveryTimeItem();
        item.timeSlot = "05:00 PM - 05:59 PM";
        item.available = true;
        items.add(item);

        view.showTimeSlots(items);

    }

    @Override
    public void loadDeliveryOptions(boolean isEligibleForMealOption) {

        List<MealPlanSelection> selections = new ArrayList<>();

        // Eligible callers get one full-day selection at 24.0; others get separate Breakfast and
        // Lunch selections at 12.0 each.
        MealPlanSelection item = new MealPlanSelection();
        if (isEligibleForMealOption) {
            item.fullDay = true;
            item.fullDayPrice = 24.0;
            selections.add(item);
        } else {
            item.mealCategory = "Breakfast";
            item.price = 12.0;
            selections.add(item);

            item = new MealPlanSelection();
            item.mealCategory = "Lunch";
            item.price = 12.0;
            selections.add(item);
        }

        view.showDeliveryOptions(selections);
    }

    @Override
    public void loadAddresses() {

        // The list is created before the request, so both callbacks fill and show the same
        // instance; when logged out it is shown empty.
        List<Address> addresses = new ArrayList<>();

        if (AuthState.INSTANCE.isLoggedIn()) {

            ApiClient.getInstance().getAddresses(AuthState.INSTANCE.getUser().getId(), new ApiCallback() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject mainObject = new JSONObject(result.toString());
                        JSONArray jsonArray = mainObject.getJSONArray("data");
                        // A parse failure part-way keeps the addresses already added; if the third
                        // entry fails, the first two are still shown.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            Address address = Address.parseAddress(jsonArray.getJSONObject(i));
                            addresses.add(address);
                        }
                        view.showAddresses(addresses);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The exception is routed through onError so it is logged the same way as
                        // an API error.
                        onError(e);
                        view.showAddresses(addresses);
                    }
                }

                @Override
                public void onError(Object result) {
                    AppHelper.logObject(result);
                    view.showAddresses(addresses);
                }
            });

        } else {
            view.showAddresses(addresses);
        }
    }
    
}
