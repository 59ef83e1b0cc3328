/*
 * RecyclerView view holder for one item line of an order, exposing text views for name, quantity,
 * price, modifier items and ingredients as public fields so whoever binds the holder can set their
 * text. Every OrderDetailsPresenter method here is empty, and getStatusLabel returns an empty
 * string. The views are looked up once in the constructor and reused each time the holder is
 * rebound.
 */
package com.ixravel.history.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import app.orders.OrderHistoryView;
import app.orders.OrderDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

public class OrderMenuItemViewHolder extends RecyclerView.ViewHolder implements OrderDetailsPresenter {

    /**
     * Each bound field is null until ButterKnife.bind runs in the constructor, and its id must
     * exist in the item layout or binding throws.
     */
    @BindView(R.id.name)
    public TextView name;

    @BindView(R.id.quantity)
    public TextView quantity;

    @BindView(R.id.price)
    public TextView price;

    @BindView(R.id.modifier_items)
    public TextView modifierItems;

    @BindView(R.id.ingredients)
    public TextView ingredients;

    /**
     * Set only by the constructor; setPresenter leaves it unchanged.
     */
    public OrderHistoryView presenter;

    public OrderMenuItemViewHolder(OrderHistoryView presenter, View itemView) {
        super(itemView);

        // Must run before any view field is read, because every view field is null until this call
        // fills it.
        ButterKnife.bind(this, itemView);
        this.presenter = presenter;
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupTranslations() {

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
