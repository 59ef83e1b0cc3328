/*
 * RecyclerView view holder for one cart row. It exposes the row's image, texts, quantity and price
 * views, buttons and notes field as @BindView fields, which ButterKnife fills in the constructor
 * through CartMenuItemViewHolder_ViewBinding. It also keeps the Context and CartPresenter it was
 * built with in public fields, for code that binds data to the row. Its one setup step with a body
 * is setupTranslations, which gives the notes field a translated hint.
 */
package com.ixravel.cart.views;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;

import app.cache.AppCache;
import app.cart.CartPresenter;
import app.cart.CartView;

public class CartMenuItemViewHolder extends RecyclerView.ViewHolder implements CartView {
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.quantity)
    public AppCompatTextView quantity;
    @BindView(R.id.total_price)
    public AppCompatTextView totalPrice;
    @BindView(R.id.name)
    public AppCompatTextView name;
    @BindView(R.id.modifier_items)
    public AppCompatTextView modifierItems;
    @BindView(R.id.ingredients)
    public AppCompatTextView ingredients;
    /**
     * plus and minus are bound as FrameLayouts, so the row layout must use FrameLayout, or a
     * subclass of it, for those ids.
     */
    @BindView(R.id.plus)
    public FrameLayout plus;
    @BindView(R.id.minus)
    public FrameLayout minus;
    @BindView(R.id.delete)
    public AppCompatImageButton delete;
    @BindView(R.id.edit)
    public FloatingActionButton edit;
    @BindView(R.id.notes_container)
    public LinearLayout notesContainer;
    @BindView(R.id.notes)
    public EditText notes;
    @BindView(R.id.old_price_view)
    public AppCompatTextView oldPriceView;
    @BindView(R.id.old_price)
    public AppCompatTextView oldPrice;

    /**
     * Kept from the constructor rather than read from itemView, so it is whatever context the
     * creator passed in.
     */
    public Context context;
    public CartPresenter presenter;

    public CartMenuItemViewHolder(Context context, CartPresenter presenter, View view) {
        // super(view) must run first so that itemView is set. ButterKnife.bind then fills the
        // fields, and only after that can setupTranslations use notes without a
        // NullPointerException.
        super(view);
        ButterKnife.bind(this, view);

        this.context = context;
        this.presenter = presenter;
        this.setupTranslations();
    }

    @Override
    public void resetViews() {
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void dismissLoadingDialogs() {
    }

    @Override
    public void confirmRemoveItem(int position) {
    }

    @Override
    public void bindCartItem(MenuItem item) {
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        // Sets the hint from AppCache.translate, with key "add_note" and "Add note" as the second
        // argument. It runs once from the constructor, so a holder keeps the hint computed then
        // unless setupTranslations is called again.
        this.notes.setHint(AppCache.getInstance().translate("add_note", "Add note"));
    }

    @Override
    public void onCartStart() {

    }

    @Override
    public void hideDiscount() {

    }

    @Override
    public void setServiceChargeVisible(boolean visible, CharSequence text) {

    }

    @Override
    public void updateOrderTypeLabel(Store store) {

    }

    @Override
    public void onItemsChanged(List<? extends MenuItem> items) {

    }

    @Override
    public void setDeliveryAddress(String address) {

    }

    @Override
    public void showErrors(List<String> errors) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorDialog(String message) {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void showSubtotal(double subtotal) {

    }

    @Override
    public void setCampaign(Campaign campaign) {

    }

    @Override
    public void setVatTotal(boolean isVisible, double vat) {

    }

    @Override
    public void setTotalPrice(boolean hasDiscount, double subTotal, double totalCampaigns, double totalPrice, ArrayList promotions, double total) {

    }

    @Override
    public void showCartItems(List<? extends MenuItem> items, boolean isEditable, boolean isCheckoutEnabled) {

    }

    @Override
    public void showCartBadge() {

    }

    @Override
    public void onItemRemoved(int position) {

    }

    @Override
    public void notifyItemAt(int position) {

    }

    @Override
    public void showCouponDialog(boolean hasFreeBie, List<Campaign> campaigns, int result) {

    }

    @Override
    public void showPromoApplied(String message, String promo) {

    }

    @Override
    public void showScheduleDialog(String title) {

    }

    @Override
    public void goToOrderType(boolean addItem) {

    }

    @Override
    public void onEditItem(int position) {

    }

    @Override
    public void refreshCart() {

    }

    @Override
    public void refreshOnUiThread() {

    }

    @Override
    public void logRemoveFromCart(MenuItem item, double subTotal) {

    }

    @Override
    public String translate(String key) {
        return null;
    }
}
