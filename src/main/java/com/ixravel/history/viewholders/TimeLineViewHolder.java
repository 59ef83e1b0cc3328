/*
 * Binds one order-status step in a timeline list. It turns the server time into a local clock
 * label and sets the step's description. It hides the driver-chat views and colours the marker,
 * connecting lines and text by whether the step is done and whether the order was cancelled. The
 * constructor binds views, keeps the context and presenter, sets up the timeline line and applies
 * fonts, after which bindStatus is called with each status.
 */
package com.ixravel.history.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import app.orders.OrderHistoryView;
import app.orders.OrderDetailsPresenter;

import androidx.core.content.ContextCompat;

import fonts.AppFonts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.cache.AppCache;

public class TimeLineViewHolder extends RecyclerView.ViewHolder implements OrderDetailsPresenter {

    /**
     * Used by bindStatus to load the marker drawables, so it must be set before any bind.
     */
    public Context context;
    public OrderHistoryView presenter;

    @BindView(R.id.timeline)
    public TimelineView timelineView;
    @BindView(R.id.timelineDummy)
    public TimelineView dummyTimeline;

    //driver
    @BindView(R.id.chatDriverLabel)
    public TextView chatDriverLabel;
    @BindView(R.id.driverChatButton)
    public ConstraintLayout driverChatButton;
    @BindView(R.id.driverChat)
    public ConstraintLayout driverChat;

    // Order
    @BindView(org.koin.android.R.id.time)
    public TextView time;
    @BindView(R.id.description)
    public TextView description;

    /**
     * The cancelled flag only matters for done steps: it swaps the done marker and main colour for
     * the cancelled marker and red. Pending steps look the same either way.
     */
    public void bindStatus(boolean cancelled, OrderStatus orderStatus) {

        // Blank, null and the literal text "null" all leave the time label empty instead of
        // attempting a parse.
        if (orderStatus.getTime() != null && !orderStatus.getTime().equalsIgnoreCase("null") && !orderStatus.getTime().isEmpty()) {

            try {
                //server time
                String server_time = orderStatus.getTime().replace("T", " ") + " GMT";
                SimpleDateFormat serverTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault());
                serverTimeFormatter.setTimeZone(TimeZone.getDefault());
                // Any text that does not match the pattern exactly, such as fractional seconds
                // after the seconds field, throws here, and the catch below blanks the label.
                Date parsedServerTime = serverTimeFormatter.parse(server_time);

                //device time
                SimpleDateFormat displayFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
                displayFormat.setTimeZone(TimeZone.getDefault());
                // Re-renders the instant in the device zone, e.g. 14:05 GMT on a device at GMT+3
                // shows "5:05 PM".
                String deviceTime = displayFormat.format(parsedServerTime);
                time.setText(deviceTime);
            } catch (Exception e) {
                e.printStackTrace();
                time.setText("");
            }

        } else
            time.setText("");
        // The description is set whether or not the time parsed.
        description.setText(orderStatus.getDescription());

        // Both chat views are hidden on every bind, so a recycled holder never keeps them visible.
        driverChat.setVisibility(View.GONE);
        driverChatButton.setVisibility(View.GONE);

        if (orderStatus.isDone()) {
            timelineView.setMarker(ContextCompat.getDrawable(context, !cancelled ? R.drawable.ic_marker_timeline_done : R.drawable.ic_marker_timeline_cancelled));
            // The cached main colour must be a string Color.parseColor accepts, or this throws.
            // The item view type is handed to the timeline view with each line colour.
            timelineView.setStartLineColor(Color.parseColor(!cancelled ? AppCache.getInstance().getColorMain() : "#F22424"), getItemViewType());
            timelineView.setEndLineColor(Color.parseColor(!cancelled ? AppCache.getInstance().getColorMain() : "#F22424"), getItemViewType());
            time.setTextColor(Color.parseColor("#141414"));
            description.setTextColor(Color.parseColor(!cancelled ? AppCache.getInstance().getColorMain() : "#F22424"));
        } else {
            timelineView.setMarker(ContextCompat.getDrawable(context, R.drawable.ic_marker_timeline_pending));
            timelineView.setStartLineColor(Color.parseColor("#B5B5B5"), getItemViewType());
            timelineView.setEndLineColor(Color.parseColor("#B5B5B5"), getItemViewType());
            time.setTextColor(Color.parseColor("#B5B5B5"));
            description.setTextColor(Color.parseColor("#B5B5B5"));
        }
    }

    /**
     * Setup fonts
     */
    @Override
    public void setupFonts() {
        time.setTypeface(AppFonts.instance.bold);
        description.setTypeface(AppFonts.instance.bold);
    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void showOrderDetails(OrderDetails order, Store store) {

    }


    @Override
    public void showTitle(String orderNumber) {

    }

    @Override
    public void showStatus(OrderDetails order, OrderStatus orderStatus) {

    }

    @Override
    public void showStatuses(ArrayList<OrderStatus> statuses, boolean cancelled) {

    }

    @Override
    public void showOrderHistory(OrderHistory previousOrder) {

    }


    @Override
    public void showItems(OrderDetails order, ArrayList<MenuItem> items) {

    }


    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> ratings) {

    }


    @Override
    public void showError(String message) {

    }


    @Override
    public void showToast(String message) {

    }


    @Override
    public void hideRefresh() {

    }


    /**
     * ButterKnife.bind has to run before timelineView is touched and before setupFonts, since both
     * use the bound fields.
     */
    public TimeLineViewHolder(Context context, OrderHistoryView presenter, View itemView, int orientation) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.context = context;
        this.presenter = presenter;

        timelineView.initLine(orientation);

        setupFonts();
    }

    @Override
    public void cancel() {

    }

    @Override
    public void showMarker(LatLng latLng, String s) {

    }

    @Override
    public void showRoute(LatLng latLng, LatLng latLng1) {

    }

    @Override
    public String getStatusLabel(String s) {
        return "";
    }

    @Override
    public void showOrderHistories(boolean b, ArrayList<OrderHistory> arrayList) {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void setPresenter(OrderHistoryView o) {

    }

    @Override
    public void selectOrder(int i) {

    }

    @Override
    public void onRetry() {

    }

}
