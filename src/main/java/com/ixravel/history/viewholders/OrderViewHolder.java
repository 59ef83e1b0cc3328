/*
 * RecyclerView view holder for one order entry showing status, id, table, date, time and price
 * plus reorder and details buttons. The constructor binds the layout's views into public fields
 * with ButterKnife, keeps the Context and OrderHistoryView it is given, and sets the translated
 * button labels. Apart from setupTranslations, every OrderDetailsPresenter method here is empty,
 * and getStatusLabel returns an empty string.
 */
package com.ixravel.history.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import app.cache.AppCache;
import app.orders.OrderHistoryView;
import app.orders.OrderDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

public class OrderViewHolder extends RecyclerView.ViewHolder implements OrderDetailsPresenter {

    /**
     * The ids here come from several generated R classes; each must stay the same id that
     * OrderViewHolder_ViewBinding looks up for that field, or the lookup throws.
     */
    @BindView(company.tap.gosellapi.R.id.container)
    public ConstraintLayout container;

    @BindView(org.koin.android.R.id.icon)
    public ImageView icon;
    @BindView(R.id.ivTable)
    public ImageView ivTable;

    @BindView(R.id.status)
    public TextView status;

    @BindView(R.id.id)
    public TextView id;
    @BindView(R.id.table_number)
    public TextView tableNumber;

    @BindView(R.id.date)
    public TextView date;

    @BindView(org.koin.android.R.id.time)
    public TextView time;

    @BindView(R.id.price)
    public TextView price;

    @BindView(org.koin.android.R.id.spacer)
    public View spacer;

    @BindView(R.id.price_container)
    public MaterialCardView priceContainer;

    @BindView(R.id.reorder)
    public MaterialButton reorder;
    @BindView(R.id.details)
    public MaterialButton details;

    /**
     * Stored as given by the constructor; neither this nor presenter is read by any method in this
     * class.
     */
    public Context context;

    public OrderHistoryView presenter;

    public OrderViewHolder(Context context, OrderHistoryView presenter, View itemView) {
        super(itemView);

        // Binding must come first because setupTranslations writes to reorder and details, which
        // are null until then.
        ButterKnife.bind(this, itemView);

        this.context = context;
        this.presenter = presenter;

        setupTranslations();
    }

    @Override
    public void setupTranslations() {
        // Each label is looked up in AppCache by key, with an uppercase English default passed
        // alongside it.
        reorder.setText(AppCache.getInstance().translate("reorder_this_caps", "REORDER THIS"));
        details.setText(AppCache.getInstance().translate("more_details_caps", "MORE DETAILS"));
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showError(String string) {

    }

    @Override
    public void selectOrder(int order) {

    }

    @Override
    public void showOrderDetails(OrderDetails orderDetails, Store store) {

    }

    @Override
    public void showItems(OrderDetails orderDetails, ArrayList<MenuItem> menuItems) {

    }

    @Override
    public void showOrderHistory(OrderHistory orderHistory) {

    }

    @Override
    public void showOrderHistories(boolean b, ArrayList<OrderHistory> arrayList) {

    }

    @Override
    public void showStatus(OrderDetails orderDetails, OrderStatus orderStatus) {

    }

    @Override
    public void showStatuses(ArrayList<OrderStatus> arrayList, boolean b) {

    }

    @Override
    public void showRatings(OrderStatus orderStatus, List<Rating> list) {

    }

    @Override
    public void showMarker(LatLng latLng, String string) {

    }

    @Override
    public void showRoute(LatLng latLng, LatLng latLng2) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void hideRefresh() {

    }

    @Override
    public void showTitle(String string) {

    }

    /**
     * Leaves the presenter field unchanged; only the constructor sets it.
     */
    @Override
    public void setPresenter(OrderHistoryView presenter) {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public String getStatusLabel(String statusLabel) {
        // Returns an empty string whatever label is passed in.
        return "";
    }
}
