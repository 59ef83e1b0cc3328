/*
 * Shows an order's progress as four ticked steps with their times, plus a rating step. While the
 * order has not reached the customer, it calls presenter.clearStores() again a minute after each
 * history update. onCreate binds the views and creates the presenter. onResume reads the order_id
 * extra and hands it to the presenter, or shows an error and closes the screen when the extra is
 * missing. The OrderStatusView callbacks do the drawing: showOrderDetails fills the order code and
 * calls presenter.clearStores(), and showStatusHistory applies each done status through
 * showCurrentStatus, then schedules the next call on the shared handler field.
 */
package com.ixravel.order.views;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderStatusType;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import app.cache.AppCache;
import app.cache.MapMarkers;
import fonts.AppFonts;
import order.tracking.AddressesView;
import order.tracking.OrderStatusView;
import order.tracking.StoreSelectionPresenter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * showStatusHistory is the only method here that hides progress and shows container and cancel,
 * and it does so even for an empty history.
 */
public class OrderStatusActivity extends BaseActivity implements OrderStatusView {

    /**
     * Assigned in onCreate and again by setPresenter. It is used from onResume, showOrderDetails,
     * the delayed call and the cancel button, so it must be set before onResume runs.
     */
    public AddressesView presenter;
    /**
     * Empty until onResume reads the order_id extra; the track button forwards whatever value it
     * holds at click time.
     */
    public String orderId = "";
    @BindView(R.id.code)
    public TextView code;
    /**
     * Its id comes from another package's R class, the same one the binding class uses, so a
     * change here must be made there too.
     */
    @BindView(org.koin.android.R.id.message)
    public TextView message;
    @BindView(R.id.id_label)
    public TextView idLabel;
    /**
     * Also bound through a non-app R class, matched in OrderStatusActivity_ViewBinding.
     */
    @BindView(company.tap.gosellapi.R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.back)
    public ImageButton back;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.confirmed_time)
    public TextView confirmedTime;
    @BindView(R.id.preparing_time)
    public TextView preparingTime;
    @BindView(R.id.on_the_way_time)
    public TextView onTheWayTime;
    @BindView(R.id.delivered_time)
    public TextView deliveredTime;
    @BindView(R.id.confirmed)
    public MaterialCheckBox confirmed;
    @BindView(R.id.preparing)
    public MaterialCheckBox preparing;
    @BindView(R.id.on_the_way)
    public MaterialCheckBox onTheWay;
    @BindView(R.id.delivered)
    public MaterialCheckBox delivered;
    @BindView(R.id.rating)
    public MaterialCheckBox rating;
    @BindView(R.id.track)
    public MaterialButton track;
    @BindView(R.id.rate)
    public MaterialButton rate;
    @BindView(R.id.cancel)
    public MaterialButton cancel;

    /**
     * Owns the one pending delayed clearStores() call. It is null until showStatusHistory first
     * schedules a call, and is replaced by a fresh Handler on every schedule.
     */
    public Handler handler;

    /**
     * Callbacks with empty bodies, such as this one, ignore what the presenter passes, so store,
     * address, map and rating data has no effect on this screen.
     */
    @Override
    public void showStore(Store store) {

    }

    @Override
    public void showPickupAddress(Address address) {

    }

    @Override
    public void showDeliveryAddress(Address address) {

    }

    @Override
    public void showDropoffAddress(Address address) {

    }

    @Override
    public void setAllowedOrderTypes(Set<OrderType> orderTypes) {

    }

    @Override
    public void showStatusMessage(String statusMessage) {

    }

    @Override
    public void showAddressDetails(Address address) {

    }

    @Override
    public void hideStatusMessage() {

    }

    @Override
    public void showStatusHistory(ArrayList<OrderStatus> history) {
        // An empty history skips ticking and scheduling but still reveals the content below.
        if (history.size() > 0) {
            // Each status reached is applied in list order (the history also lists the steps to
            // come, not done yet). Later steps also tick any earlier step that was never seen, so
            // gaps in the history still show a continuous run of ticks.
            int reached = Integer.MIN_VALUE;
            for (OrderStatus status : history)
                if (status.isDone()) {
                    showCurrentStatus(status);
                    // Tracks the highest sequence among done statuses. If none is done it stays at
                    // Integer.MIN_VALUE, which is below ARRIVED_AT_CUSTOMER, so a call is still
                    // scheduled.
                    reached = Math.max(reached, status.getSequence());
                }
            // Keep polling every minute until the order has reached the customer
            if (reached < OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
                // Dropping callbacks from the previous handler before replacing it keeps at most
                // one pending call from this method; otherwise each history update would add
                // another one-minute timer.
                if (handler != null)
                    handler.removeCallbacksAndMessages(null);
                // The no-argument Handler runs its callback on the looper of the thread that calls
                // this method.
                handler = new Handler();
                // 60 * 1000 ms is 60,000 ms. The callback repeats the clearStores() call that
                // showOrderDetails makes.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.clearStores();
                    }
                }, 60 * 1000);
            }
        }
        // Reached for empty and non-empty history alike, so the cancel button becomes visible on
        // the first history callback.
        progress.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRatings(OrderStatus status, List<Rating> ratings) {

    }

    @Override
    public void showCurrentStatus(OrderStatus status) {
        // Both formats use the default zone, so no zone conversion happens: a time part of
        // 14:05:00 is shown as "2:05 PM". DateFormat.parse(String) ignores text after the seconds,
        // such as fractions or an offset, and throws ParseException only when the text does not
        // start with a match.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        inputFormat.setTimeZone(TimeZone.getDefault());
        DateFormat outputFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        outputFormat.setTimeZone(TimeZone.getDefault());
        Date tempDate;
        // The first three steps match the sequence exactly and the last uses >=, so a sequence
        // above ARRIVED_AT_CUSTOMER counts as arrived. Any other value matches no branch and
        // changes nothing.
        if (status.getSequence() == OrderStatusType.POSTED.getValue()) {
            // Parsing comes first, so a ParseException skips the whole block: the step stays
            // unticked and keeps its placeholder text from setupTranslations.
            try {
                tempDate = inputFormat.parse(status.getTime());
                confirmed.setChecked(true);
                confirmed.setTextColor(MapMarkers.getThemeColor(this));
                confirmedTime.setText(outputFormat.format(tempDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (status.getSequence() == OrderStatusType.IN_KITCHEN.getValue()) {
            // Back-fills an earlier step that was never reported by ticking it with an empty time;
            // an already ticked step keeps the time it was given.
            if (!confirmed.isChecked()) {
                confirmed.setChecked(true);
                confirmed.setTextColor(MapMarkers.getThemeColor(this));
                confirmedTime.setText("");
            }
            try {
                tempDate = inputFormat.parse(status.getTime());
                preparing.setChecked(true);
                preparing.setTextColor(MapMarkers.getThemeColor(this));
                preparingTime.setText(outputFormat.format(tempDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (status.getSequence() == OrderStatusType.DELIVERY_IN_PROGRESS.getValue()) {
            if (!confirmed.isChecked()) {
                confirmed.setChecked(true);
                confirmed.setTextColor(MapMarkers.getThemeColor(this));
                confirmedTime.setText("");
            }
            if (!preparing.isChecked()) {
                preparing.setChecked(true);
                preparing.setTextColor(MapMarkers.getThemeColor(this));
                preparingTime.setText("");
            }
            try {
                tempDate = inputFormat.parse(status.getTime());
                onTheWay.setChecked(true);
                onTheWay.setTextColor(MapMarkers.getThemeColor(this));
                onTheWayTime.setText(outputFormat.format(tempDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Arrival ticks every earlier step the same way, then unlocks rating.
        if (status.getSequence() >= OrderStatusType.ARRIVED_AT_CUSTOMER.getValue()) {
            if (!confirmed.isChecked()) {
                confirmed.setChecked(true);
                confirmed.setTextColor(MapMarkers.getThemeColor(this));
                confirmedTime.setText("");
            }
            if (!preparing.isChecked()) {
                preparing.setChecked(true);
                preparing.setTextColor(MapMarkers.getThemeColor(this));
                preparingTime.setText("");
            }
            if (!onTheWay.isChecked()) {
                onTheWay.setChecked(true);
                onTheWay.setTextColor(MapMarkers.getThemeColor(this));
                onTheWayTime.setText("");
            }
            try {
                tempDate = inputFormat.parse(status.getTime());
                delivered.setChecked(true);
                delivered.setTextColor(MapMarkers.getThemeColor(this));
                deliveredTime.setText(outputFormat.format(tempDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The rating step is ticked and the rate button gets the theme-coloured filled style
            // even if the arrival time fails to parse.
            rating.setChecked(true);
            rating.setTextColor(MapMarkers.getThemeColor(this));
            rate.setTextColor(ContextCompat.getColor(this, R.color.white));
            rate.setBackgroundColor(MapMarkers.getThemeColor(this));
            // The unpressed and pressed states map to the same theme colour, so the stroke does
            // not change on press.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]
                            {
                                    new int[]{-android.R.attr.state_pressed},
                                    new int[]{android.R.attr.state_pressed}
                            },
                    new int[]
                            {
                                    MapMarkers.getThemeColor(this)
                                    , MapMarkers.getThemeColor(this)
                            }
            );
            rate.setStrokeColor(colorStateList);
            rate.setClickable(true);
            cancel.setBackgroundColor(ContextCompat.getColor(this, R.color.secondary_text));
            // View.setOnClickListener makes a view clickable again, so this lasts only until a
            // click listener is set on cancel again.
            cancel.setClickable(false);
        }
    }

    @Override
    public void moveCamera(LatLng coordinates) {

    }

    @Override
    public void showRoute(OrderType orderType, LatLng origin, LatLng destination, LatLngBounds bounds) {

    }

    @Override
    public void showOrderDetails(OrderDetails details) {
        dismissDialogs();
        // An empty code falls back to the order id.
        if (!details.getCode().isEmpty())
            code.setText(details.getCode());
        else
            code.setText(details.getId());
        // The one-minute timer in showStatusHistory repeats this same call.
        presenter.clearStores();
    }

    @Override
    public void showChosenAddress(String title) {

    }

    /**
     * Serves as the error path from onResume: it shows the text as a short toast and leaves the
     * screen, and onBackPressed also removes the pending delayed call.
     */
    @Override
    public void showTitle(String title) {
        dismissDialogs();
        Toast.makeText(this, title, Toast.LENGTH_SHORT).show();
        onBackPressed();
        finish();
    }

    @Override
    public void showSubtitle(String subtitle) {

    }

    @Override
    public void showPhone(String phone) {

    }

    @Override
    public void showStoreWithNote(Store store, String note) {

    }

    @Override
    public void updateStore(int statusCode, Store store, boolean success) {

    }

    @Override
    public void showRatingPrompt() {

    }

    @Override
    public void showStoreLists(ArrayList<Store> openStoreList, ArrayList<Store> closedStoreList) {

    }

    @Override
    public void showAddressLists(ArrayList<Address> openStoreList, ArrayList<Address> closedStoreList) {

    }

    @Override
    public void showMarker(LatLng coordinates, String title) {

    }

    @Override
    public void showStoreLocation(LatLng coordinates) {

    }

    @Override
    public void showEta(String message) {

    }

    /**
     * Empty: the loading state is instead ended by showStatusHistory, which hides progress and
     * shows container.
     */
    @Override
    public void hideLoading() {

    }

    /**
     * Removing the callbacks first stops a scheduled clearStores() from firing after the screen is
     * left.
     */
    @Override
    public void onBackPressed() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds the views in the window's
        // decor view.
        setContentView(R.layout.activity_order_status);
        ButterKnife.bind(this);
        // Created after binding, so the presenter can call back into views that are already
        // assigned.
        presenter = new StoreSelectionPresenter(this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets the onResume that follows read its order_id instead of the
        // one the screen was opened with.
        setIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen restarts the presenter and passes the
        // order id to it again.
        presenter.start();
        Bundle bundle = getIntent().getExtras();
        // Without the order_id extra there is nothing to load, so showTitle shows the translated
        // error and closes the screen.
        if (bundle != null && bundle.containsKey("order_id")) {
            orderId = bundle.getString("order_id");
            presenter.setAddressText(orderId);
        } else {
            showTitle(AppCache.getInstance().getTranslation("retrieving_order_details_error"));
        }
    }


    @Override
    public void setupViews() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order id under the same order_id key that onResume reads.
                Intent intent = new Intent(OrderStatusActivity.this, OrderTrackActivity.class);
                intent.putExtra("order_id", orderId);
                startActivity(intent);
            }
        });
        rate.setOnClickListener(new RateClickListener());
        cancel.setOnClickListener(new CancelClickListener());
    }

    @Override
    public void setupFonts() {
        message.setTypeface(AppFonts.FontFamily.heading);
        code.setTypeface(AppFonts.FontFamily.body);
        confirmed.setTypeface(AppFonts.FontFamily.body);
        preparing.setTypeface(AppFonts.FontFamily.body);
        onTheWay.setTypeface(AppFonts.FontFamily.body);
        delivered.setTypeface(AppFonts.FontFamily.body);
        rating.setTypeface(AppFonts.FontFamily.body);
    }

    @Override
    public void setupTranslations() {
        // The four time views start with the on_progress text, which stays for steps not yet
        // reached. showCurrentStatus replaces it with a time or, for back-filled steps, with empty
        // text.
        message.setText(AppCache.getInstance().getTranslation("order_status_caps"));
        idLabel.setText(AppCache.getInstance().getTranslation("your_order_id"));
        track.setText(AppCache.getInstance().getTranslation("live_tracking"));
        confirmed.setText(AppCache.getInstance().getTranslation("order_confirmed"));
        confirmedTime.setText(AppCache.getInstance().getTranslation("on_progress"));
        preparing.setText(AppCache.getInstance().getTranslation("preparing_food"));
        preparingTime.setText(AppCache.getInstance().getTranslation("on_progress"));
        onTheWay.setText(AppCache.getInstance().getTranslation("food_on_the_way"));
        onTheWayTime.setText(AppCache.getInstance().getTranslation("on_progress"));
        delivered.setText(AppCache.getInstance().getTranslation("delivered_to_you"));
        deliveredTime.setText(AppCache.getInstance().getTranslation("on_progress"));
        rating.setText(AppCache.getInstance().getTranslation("rating"));
        rate.setText(AppCache.getInstance().getTranslation("rate_now"));
        cancel.setText(AppCache.getInstance().getTranslation("cancel_order"));
    }

    @Override
    public void setPresenter(AddressesView presenter) {
        // Replaces the presenter created in onCreate, so every later call goes to the new one.
        this.presenter = (AddressesView) presenter;
    }

    /** The rate button (clickable once delivered): back to the main screen, which asks to rate the delivered order. */
    class RateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
            // CLEAR_TOP with SINGLE_TOP pops the activities above an existing MainActivity and
            // hands it the intent through onNewIntent instead of creating a new one. The pending
            // delayed call is dropped first so it cannot fire after finish().
            startActivity(new Intent(OrderStatusActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }
    }

    /** The cancel button: the presenter cancels the order (the server refuses once it may not be). */
    class CancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tap only calls presenter.hideProgress() and leaves any pending one-minute call
            // in place.
            presenter.hideProgress();
        }
    }
}
