/*
 * Runs step one of a pre-made meal plan: it shows fixed plan details and a list of meal items, and
 * lets the user set an item's delivery address, delivery time or pickup time in a sliding bottom
 * panel. A SchedulePresenterImpl created in onCreate is asked for delivery options, and the
 * ScheduleView callbacks showDeliveryOptions, showAddresses and showTimeSlots refill the lists
 * behind the three adapters. The fields timePickerMode, hasSelection, selectedMealIndex and
 * timeSlotIndex decide which meal item and which field confirmButton writes. After a successful
 * confirm, pendingDialog makes the panel listener open SetDialogFragment once the panel has
 * closed.
 */
package com.ixravel.subscription.premade.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.TaggedRunnable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.foodbasics.hamburgini.R;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.ixravel.base.BaseActivity;
import com.ixravel.order.views.AddressActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.subscription.premade.adapter.DeliveryAddressAdapter;
import com.ixravel.subscription.premade.adapter.DeliveryTimeAdapter;
import com.ixravel.subscription.premade.adapter.MealTimeAdapter;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.suke.widget.SwitchButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import actions.ActionWrapper;
import app.cart.listeners.DatePickerChangeListener;
import app.subscription.listeners.NoOpClickListener;
import app.subscription.listeners.PreMadeClickListener;
import fonts.AppFonts;
import model.DeliveryTimeItem;
import model.MealPlanSelection;
import app.schedule.SchedulePresenter;
import app.schedule.SchedulePresenterImpl;
import app.schedule.ScheduleView;
import theme.ColorHelper;
import app.cache.AppCache;
import app.cache.LanguageManager;
import app.cache.PriceFormatter2;
import app.cache.TransitionAnimations;

/**
 * Acts as the click listener for all three adapters, so taps in any of the lists call back into
 * this activity.
 */
public class PreMadeStep1Activity
      extends BaseActivity
      implements ScheduleView,
                 MealTimeAdapter.MealClickListener,
                 DeliveryTimeAdapter.TimeClickListener,
                 DeliveryAddressAdapter.AddressClickListener
{
   /**
    * The show methods refill the lists below in place instead of assigning new lists, then notify
    * the matching adapter.
    */
   public MealTimeAdapter mealTimeAdapter;
   public DeliveryTimeAdapter deliveryTimeAdapter;
   public DeliveryAddressAdapter deliveryAddressAdapter;

   public SchedulePresenter presenter;
   /**
    * Empty means no address is chosen; showAddresses copies it into the address adapter's
    * selectedId to restore the highlight after a reload.
    */
   public String selectedAddressId = "";
   public String selectedAddressName = "";
   /**
    * Filled from the extras of request 103, then copied onto the meal item at pendingBranchIndex.
    */
   public String selectedBranchId = "";
   public String selectedBranchName = "";
   /**
    * Starts as the opening time in yyyy-MM-dd HH:mm:ss form; a confirm in time picker mode
    * replaces it with the shorter hh:mm a form.
    */
   public String selectedTime;
   /**
    * Set to true only at the end of a confirm that stored a value; the panel listener reads it
    * when the panel hides or collapses, shows SetDialogFragment and clears it.
    */
   public boolean pendingDialog;
   /**
    * Both flags are cleared at the start of every confirm and passed to SetDialogFragment to say
    * whether a time or an address was just set.
    */
   public boolean timeConfirmed;
   public boolean addressConfirmed;
   /**
    * When true, confirm stores a pickup time from the date picker on the item at timeSlotIndex;
    * showDeliveryOptions resets it to false.
    */
   public boolean timePickerMode;
   /**
    * -1 means no meal item is selected; cancelButton and showDeliveryOptions both reset it to -1.
    */
   public int selectedMealIndex;
   /**
    * Outside time picker mode, true sends confirm to the delivery-time branch and false to the
    * address branch; in time picker mode false makes confirm do nothing.
    */
   public boolean hasSelection;
   /**
    * Index of the meal item that receives the branch returned by request 103.
    */
   public int pendingBranchIndex;
   public int timeSlotIndex;

   public final ArrayList<MealPlanSelection> mealPlans = new ArrayList<>();
   public final ArrayList<Address> addresses = new ArrayList<>();
   public final ArrayList<DeliveryTimeItem> deliveryTimes = new ArrayList<>();
   public Date selectedDate;
   public Date maxDate;
   public Date minDate;
   /**
    * Its deliveryTimeSet and deliveryTime decide which slot showTimeSlots preselects.
    */
   public MealPlanSelection selection = new MealPlanSelection();
   public static final int DEFAULT_POSITION = 0;

   @BindView(R.id.sliding_panel_main) public SlidingUpPanelLayout slidingPanelMain;

   @BindView(R.id.left_label) public AppCompatTextView leftLabel;

   @BindView(R.id.left_layout) public LinearLayout leftLayout;

   @BindView(R.id.options) public AppCompatTextView options;

   @BindView(org.koin.android.R.id.title) public AppCompatTextView title;

   @BindView(R.id.plan_avg_cal) public AppCompatTextView planAverageCal;
   @BindView(R.id.plan_days) public AppCompatTextView planDays;

   @BindView(R.id.plan_image) public ImageView planImage;
   @BindView(R.id.plan_name) public AppCompatTextView planName;
   @BindView(R.id.plan_calories) public AppCompatTextView planCalories;
   @BindView(R.id.plan_description) public AppCompatTextView planDescription;
   @BindView(R.id.hdyw_label) public AppCompatTextView hdywLabel;

   @BindView(R.id.total_label) public AppCompatTextView totalLabel;
   @BindView(R.id.total_price) public AppCompatTextView totalPrice;
   @BindView(R.id.total_vat_label) public AppCompatTextView totalVatLabel;

   @BindView(R.id.see_meals) public AppCompatTextView seeMeals;
   @BindView(R.id.exception_label) public AppCompatTextView exceptionLabel;

   @BindView(R.id.deliveries_together_label) public AppCompatTextView deliveriesTogetherLabel;
   @BindView(R.id.switch_button_dt) public SwitchButton switchButton;
   @BindView(R.id.sliding_title) public AppCompatTextView slidingTitle;
   @BindView(R.id.bottom_sliding_layout) public LinearLayout bottomSlidingLayout;
   @BindView(company.tap.gosellapi.R.id.cancel_button) public AppCompatTextView cancelButton;
   @BindView(company.tap.gosellapi.R.id.confirm_button) public AppCompatTextView confirmButon;
   @BindView(R.id.delivery_address_layout) public LinearLayout deliveryAddressLayout;
   @BindView(R.id.pickup_time_layout) public FrameLayout pickupTimeLayout;

   @BindView(R.id.add_address_from_delivery_label) public AppCompatTextView addAddressFromDeliveryLabel;
   @BindView(R.id.delivery_time_list) public RecyclerView deliveryTimeList;
   @BindView(R.id.delivery_address_list) public RecyclerView deliveryAddressList;
   @BindView(R.id.list_meal_plan) public RecyclerView mealPlanList;
   @BindView(R.id.date_picker) public SingleDateAndTimePicker datePicker;

   @OnClick(R.id.add_address_from_delivery)
   public void addAddressFrom()
   {
      Intent i = new Intent(PreMadeStep1Activity.this, AddressActivity.class);
      i.putExtra("fromSubs", true);
      startActivityForResult(i, 102);
      overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
   }

   @OnClick(company.tap.gosellapi.R.id.cancel_button)
   public void cancelButton()
   {
      // Clearing both fields leaves the next confirm with no selected item until a new one is
      // chosen.
      selectedMealIndex = -1;
      hasSelection = false;
      this.hideBottomLayout();
   }

   @OnClick(company.tap.gosellapi.R.id.confirm_button)
   public void confirmButton()
   {

      // Flags are cleared first so an early return leaves no stale values; pendingDialog is not
      // set on those returns, so no dialog follows.
      timeConfirmed = false;
      addressConfirmed = false;
      // Three cases: time picker mode stores a pickup time at timeSlotIndex, no selection stores
      // an address at selectedMealIndex, otherwise the chosen delivery slot goes to
      // selectedMealIndex.
      if (timePickerMode) {
         // Nothing is stored without both a selection and a picked date, and the panel stays open.
         if (!hasSelection || selectedDate == null) return;

         // Format the selected time
         SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
         selectedTime = dateFormat.format(selectedDate);

         // Link the selected time to the specific meal item
         mealPlans.get(timeSlotIndex).pickupTimeSet = true;
         mealPlans.get(timeSlotIndex).pickupTime = selectedTime;
         mealTimeAdapter.notifyDataSetChanged();

         this.hideBottomLayout();
         timeConfirmed = true;
         addressConfirmed = false;
      } else if (!hasSelection) {
         // An empty selectedId in the address adapter means no address was tapped, so the panel
         // stays open.
         if (deliveryAddressAdapter.selectedId.isEmpty()) return;

         // selectedMealIndex must index mealPlans here; the address name, not its id, is stored on
         // the item.
         mealPlans.get(selectedMealIndex).deliveryAddress = selectedAddressName;
         mealPlans.get(selectedMealIndex).deliveryAddressSet = true;
         mealTimeAdapter.notifyDataSetChanged();

         this.hideBottomLayout();
         timeConfirmed = false;
         addressConfirmed = true;
      } else {
         // -1 means no slot is highlighted, which also happens when showTimeSlots found no match
         // for the earlier choice.
         int pos = deliveryTimeAdapter.selectedPosition;
         if (pos == -1) return;

         // Store the chosen delivery slot on the selected meal item
         mealPlans.get(selectedMealIndex).deliveryTime = deliveryTimes.get(pos).timeSlot;
         mealPlans.get(selectedMealIndex).deliveryTimeSet = true;
         mealTimeAdapter.notifyDataSetChanged();

         this.hideBottomLayout();
         timeConfirmed = true;
         addressConfirmed = false;
      }

      // Reached only after one branch stored a value; the dialog itself waits for the panel
      // listener.
      pendingDialog = true;
   }

   public final void showBottomLayout()
   {
      bottomSlidingLayout.setVisibility(View.VISIBLE);
      slidingPanelMain.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
   }

   /**
    * Moving the panel to HIDDEN is what lets the listener set up in setupViews show a pending
    * dialog.
    */
   public final void hideBottomLayout()
   {
      bottomSlidingLayout.setVisibility(View.GONE);
      slidingPanelMain.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
   }

   @Override
   public final void setPresenter(SchedulePresenter presenter)
   {
      this.presenter = presenter;
   }

   @Override
   public final void setupViews()
   {
      // Hex colour string, placed into the font tag of the plan name below.
      String color = ColorHelper.getColorHex(this);

      leftLayout.setOnClickListener(new PreMadeClickListener(this, 0));

      switchButton.setOnCheckedChangeListener(new ActionWrapper(this, 19));
      options.setOnClickListener(NoOpClickListener.INSTANCE);
      planAverageCal.setOnClickListener(new PreMadeClickListener(this, 1));

      // HIDDEN and COLLAPSED share one case, so either way of closing the panel hides its content
      // and consumes pendingDialog.
      slidingPanelMain.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener()
      {
         @Override
         public final void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState)
         {
            switch (newState) {
               case HIDDEN:
               case COLLAPSED:
                  bottomSlidingLayout.setVisibility(View.GONE);
                  // The dialog opens only after the panel has closed, using the flags captured at
                  // confirm time.
                  if (pendingDialog) {
                     new SetDialogFragment(timeConfirmed, addressConfirmed).show(getSupportFragmentManager(), "SetDialogFragment");
                  }
                  // Cleared even when no dialog was shown, so a later close, such as after cancel,
                  // opens nothing.
                  pendingDialog = false;
                  break;
               default:
                  break;
            }
         }

         @Override
         public final void onPanelSlide(View panel, float slideOffset)
         {

         }
      });

      // Plan details are fixed text here, not taken from loaded data.
      planAverageCal.setText("3200 avg cal/meal");
      planDays.setText("20 days");
      planCalories.setText("(1654 avg. calories per meal)");
      planDescription.setText(
            "2x meals per day  •  4x weeks  •  for 1x person" + "Effective Weight Loss Meals. Order tasty Keto or easy Low Carb meals. Effective for weight loss.");
      totalPrice.setText(PriceFormatter2.format(6051.99, true));
      // Html.fromHtml renders the meal count in the colour read at the start of this method.
      planName.setText(Html.fromHtml(
            "Keto Breakfast and Lunch Plan Lite <font color=" + color + ">(40 meals)</font>"));

   }

   /**
    * The new pickup value is the negation of the passed selection's flag, written to mealPlans at
    * position; when selection is that same item this flips it, false to true or true to false.
    */
   public final void toggleItemSelection(MealPlanSelection selection, int position)
   {
      boolean currentlySelected = selection.pickup;
      mealPlans.get(position).pickup = !currentlySelected;
      mealTimeAdapter.notifyDataSetChanged();
   }

   @Override
   public final void showDeliveryOptions(List<MealPlanSelection> deliveryOptions)
   {
      // Selection indices refer to the old list, so they are reset before the list is replaced.
      timePickerMode = false;
      selectedMealIndex = -1;
      hasSelection = false;
      mealPlans.clear();
      mealPlans.addAll(deliveryOptions);
      mealTimeAdapter.notifyDataSetChanged();
   }

   @Override
   public final void showAddresses(List<Address> addressList)
   {
      addresses.clear();
      addresses.addAll(addressList);
      // Reapplies the remembered id after the refill so the highlight survives a reload, such as
      // the one after adding an address.
      deliveryAddressAdapter.selectedId = selectedAddressId;
      deliveryAddressAdapter.notifyDataSetChanged();
   }

   @Override
   public final void showTimeSlots(List<DeliveryTimeItem> timeSlots)
   {
      deliveryTimes.clear();
      deliveryTimes.addAll(timeSlots);
      // Without an earlier delivery time the adapter's current selectedPosition is left as it is.
      if (selection.deliveryTimeSet) {
         // Preselect the previously chosen slot, or none if it is not in the list
         String selectedTimeId = selection.deliveryTime;
         int position = -1;
         for (int i = 0; i < deliveryTimes.size(); i++) {
            if (deliveryTimes.get(i).timeSlot.equals(selectedTimeId)) {
               position = i;
               break;
            }
         }
         deliveryTimeAdapter.selectedPosition = position;
      }
      deliveryTimeAdapter.notifyDataSetChanged();
      // new Handler() binds to the calling thread's looper; the task runs 300 ms after the list
      // refresh.
      new Handler().postDelayed(new TaggedRunnable(this, 22), 300);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      super.onActivityResult(requestCode, resultCode, data);

      // Results other than RESULT_OK change nothing, so a screen the user backs out of leaves the
      // data as it was.
      if (resultCode == RESULT_OK) {
         // 102 is the request code addAddressFrom uses; the presenter is asked to reload addresses
         // so the new one can appear.
         if (requestCode == 102) {
            presenter.loadAddresses();
         } else if (requestCode == 103) {
            // data is read only on the 103 path; its extras hold the chosen branch id and name.
            this.selectedBranchId = data.getStringExtra("selectedId");
            this.selectedBranchName = data.getStringExtra("branchName");

            // This dialog opens at once with both flags false, unlike confirm, which waits for the
            // panel to close.
            SetDialogFragment setDialogFragment = new SetDialogFragment(false, false);
            setDialogFragment.show(getSupportFragmentManager(), "SetDialogFragment");

            // pendingBranchIndex must index mealPlans when this result arrives.
            mealPlans.get(pendingBranchIndex).pickupBranchSet = true;
            mealPlans.get(pendingBranchIndex).pickupBranch = selectedBranchName;
            mealPlans.get(pendingBranchIndex).branchId = selectedBranchId;
            mealTimeAdapter.notifyDataSetChanged();

         }
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_premade_step1);
      // Binding needs the content view set first; every @BindView field is null before this call.
      ButterKnife.bind(this);

      // Each RecyclerView gets its own manager because one LayoutManager cannot be attached to two
      // RecyclerViews at once.
      LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this);
      verticalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      LinearLayoutManager verticalLayoutManager1 = new LinearLayoutManager(this);
      verticalLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
      LinearLayoutManager verticalLayoutManager2 = new LinearLayoutManager(this);
      verticalLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

      mealPlanList.setLayoutManager(verticalLayoutManager);
      deliveryTimeList.setLayoutManager(verticalLayoutManager1);
      deliveryAddressList.setLayoutManager(verticalLayoutManager2);

      // The adapters must exist before the presenter starts, since the show methods call
      // notifyDataSetChanged on them.
      if (mealTimeAdapter == null) {
         mealTimeAdapter = new MealTimeAdapter(this, mealPlans, this);
      }
      if (deliveryTimeAdapter==null){
         deliveryTimeAdapter = new DeliveryTimeAdapter(this, deliveryTimes, this);
      }
      if (deliveryAddressAdapter == null) {
         deliveryAddressAdapter = new DeliveryAddressAdapter(this, addresses, this);
      }
      deliveryTimeList.setAdapter(deliveryTimeAdapter);
      mealPlanList.setAdapter(mealTimeAdapter);
      deliveryAddressList.setAdapter(deliveryAddressAdapter);

      // maxDate is today at 23:59:59 and minDate is now, so the picker offers only the rest of
      // today; opened at 18:30 it spans 18:30 to 23:59.
      Calendar calendar = new GregorianCalendar();
      calendar.set(Calendar.HOUR_OF_DAY, 23);
      calendar.set(Calendar.MINUTE, 59);
      calendar.set(Calendar.SECOND, 59);
      maxDate = calendar.getTime();
      minDate = Calendar.getInstance().getTime();
      selectedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(minDate);
      // A date that is already set is kept; otherwise picking starts from now.
      selectedDate = (selectedDate == null) ? minDate : selectedDate;

      datePicker.addOnDateChangedListener(new DatePickerChangeListener(this, 1));
      datePicker.setCustomLocale(new Locale(LanguageManager.getInstance().getLanguageCode()));
      // Only hours and minutes with AM/PM are shown, because days, months and years are switched
      // off below.
      datePicker.setIsAmPm(true);
      datePicker.setDisplayDays(false);
      datePicker.setSelectorColor(android.R.color.white);
      datePicker.setDisplayYears(false);
      datePicker.setDefaultDate(minDate);
      datePicker.setTextSize(getResources().getDimensionPixelSize(company.tap.gosellapi.R.dimen.font_size_16sp));
      datePicker.setDisplayMonths(false);
      datePicker.setTextColor(getResources().getColor(R.color.silver_chalice));
      datePicker.setSelectedTextColor(Color.parseColor(AppCache.getInstance().getColorMain()));
      datePicker.setTypeface(AppFonts.instance.regular);
      datePicker.setMaxDate(maxDate);
      datePicker.setMinDate(minDate);

      // The presenter is started before the first load request is sent.
      SchedulePresenterImpl presenterImpl = new SchedulePresenterImpl(this);
      presenter = presenterImpl;
      presenterImpl.start();
      presenter.loadDeliveryOptions(true);
   }

   @Override
   public final void setupFonts()
   {

   }

   @Override public final void setupTranslations() {
      com.google.android.material.datepicker.ScreenHelpers.i("back", "Back", leftLabel);

      com.google.android.material.datepicker.ScreenHelpers.i("you_can_make_exceptions_for_this_later_in_step_2", "You can make exceptions for this later in step 2", exceptionLabel);
      // The colon is stripped so the options label never ends with one.
      options.setText(AppCache.getInstance().translate("options", "OPTIONS").replace(":", ""));
      com.google.android.material.datepicker.ScreenHelpers.i("plan_details", "PLAN DETAILS", title);
      com.google.android.material.datepicker.ScreenHelpers.i("how_do_you_want_to_get_your_food", "HOW DO YOU WANT TO GET YOUR FOOD?", hdywLabel);

      com.google.android.material.datepicker.ScreenHelpers.i("get_all_deliveries_together", "Get all deliveries together", deliveriesTogetherLabel);
      com.google.android.material.datepicker.ScreenHelpers.i("see_meals", "SEE MEALS", seeMeals);

      // Every colon is removed and exactly one appended, so both Total: and Total show as Total:.
      totalLabel.setText(AppCache.getInstance().translate("total_label", "Total:").replace(":", "") + ":");
      com.google.android.material.datepicker.ScreenHelpers.i("total_inclusive_vat", "Total is inclusive of VAT", totalVatLabel);

      // Upper-casing makes the button text look the same whatever case a translation uses.
      cancelButton.setText(AppCache.getInstance().translate("cancel", "CANCEL").toUpperCase());
      confirmButon.setText(AppCache.getInstance().translate("confirm_caps", "CONFIRM").toUpperCase());

      addAddressFromDeliveryLabel.setText(
            AppCache.getInstance().translate("add_a_new_address_plus", "+ ADD A NEW ADDRESS").toUpperCase());

   }

}
