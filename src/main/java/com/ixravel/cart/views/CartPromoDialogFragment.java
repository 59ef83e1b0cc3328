/*
 * Shows a dialog that lists cart promo campaigns and lets the user pick one, apply it, remove the
 * applied one, or skip. A CartPromoAdapter fills the list and reports row taps to onPromoSelected,
 * which toggles the adapter's selectedPosition and switches among the skip, avail and remove
 * buttons. updatePromoState resets those buttons, the empty state and the loading overlay from
 * outside input. Which button shows depends on the campaign that AppCache holds as applied. Button
 * taps and dismissal are forwarded to the CartPromoCallback in listener, which must be non-null by
 * the time a button is tapped or the dialog is dismissed.
 */
package com.ixravel.cart.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.o_2;
import androidx.activity.p;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.ixravel.cart.adapters.CartPromoAdapter;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.cache.AppCache;
import app.cart.CartPresenter;
import app.cart.CartView;

public class CartPromoDialogFragment extends DialogFragment implements CartView, CartPromoAdapter.PromoSelectionListener {

    /**
     * Initial selection index, where 0 is the first campaign in the list.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * Handed to the adapter only when the adapter is first built in onCreateView; later lists
     * reach the adapter only through updatePromoState.
     */
    public List<Campaign> campaigns;
    public CartPromoCallback listener;
    /**
     * Kept across view recreation, so a rebuilt view reuses the same adapter with its current list
     * and selection.
     */
    public CartPromoAdapter promoAdapter;
    /**
     * When true, onDismiss does not report a close to listener.
     */
    public boolean isClosed;
    /**
     * Seeds the adapter's selection when the adapter is created; the adapter itself uses -1 to
     * mean no selection.
     */
    public int selectedPosition = DEFAULT_POSITION;

    public LinearLayout emptyView;
    public ConstraintLayout progressContainer;
    /**
     * Remembered so that onCreateView can show the progress overlay correctly if loading began
     * before the view existed.
     */
    public boolean isLoading;
    public TextView headerText;
    public RecyclerView promoList;
    public MaterialButton skipButton, availButton, removeButton;

    /**
     * First sets the buttons from the applied campaign in AppCache: with none, only skip shows;
     * with one, only remove shows. An empty list then overrides that with skip only. A null list
     * does not count as empty, so the header and list stay visible. Pass isNewAdapter as true when
     * the adapter was just bound to the current data, as onCreateView does, so the adapter is not
     * refreshed a second time.
     */
    public void updatePromoState(boolean isLoading, boolean isNewAdapter, int selectedPosition, List<Campaign> campaignList) {

       Campaign selectedCampaign = AppCache.getInstance().getCampaign();
        if (selectedCampaign == null) {
            skipButton.setVisibility(View.VISIBLE);
            availButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
        } else {
            skipButton.setVisibility(View.GONE);
            availButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.VISIBLE);
        }

        //configure empty state
        if (campaignList != null && campaignList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            headerText.setVisibility(View.GONE);
            promoList.setVisibility(View.GONE);
            skipButton.setVisibility(View.VISIBLE);
            availButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);

        } else {
            emptyView.setVisibility(View.GONE);
            headerText.setVisibility(View.VISIBLE);
            promoList.setVisibility(View.VISIBLE);
        }

        // Pushes the new selection and list into the existing adapter and refreshes all rows,
        // since the whole list may have changed.
        if (!isNewAdapter) {
            promoAdapter.selectedPosition = selectedPosition;
            promoAdapter.campaigns = campaignList;
            promoAdapter.notifyDataSetChanged();
        }

        //handle loading views
        this.isLoading = isLoading;
        progressContainer.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fragment_cart_promo, container, false);
        AppCompatImageButton closeButton = view.findViewById(R.id.close);
        TextView title = view.findViewById(R.id.title);
        //handle loading view
        progressContainer = view.findViewById(R.id.progressContainer);
        // Restores the overlay from the stored flag so a recreated view matches the last loading
        // state.
        progressContainer.setVisibility(isLoading ? View.VISIBLE : View.GONE);


        emptyView = view.findViewById(R.id.empty);
        TextView emptyViewTitle = view.findViewById(R.id.search_empty_promotions);
        TextView emptyViewSubtitle = view.findViewById(R.id.search_empty_text_desc);

        headerText = view.findViewById(R.id.select_promo);
        skipButton = view.findViewById(R.id.skip);
        availButton = view.findViewById(R.id.avail);
        removeButton = view.findViewById(R.id.remove);

        //set labels
        title.setText(AppCache.getInstance().translate("promos", "PROMOS").toUpperCase());
        o_2.h("skip", "SKIP", skipButton);
        o_2.h("avail_this_promo_caps", "AVAIL THIS PROMO", availButton);
        removeButton.setText(AppCache.getInstance().translate("remove_promo_caps", "REMOVE PROMO"));

        emptyViewTitle.setText(AppCache.getInstance().translate("no_promo_is_available", "No promo is available"));
        emptyViewSubtitle.setText(AppCache.getInstance().translate("no_promo_available_message", "Sorry, there is no promo available right now, try checking next time."));
        headerText.setText(AppCache.getInstance().translate("promo_header", "You can choose one of the following items at a discounted price"));
        //handle promos view
        promoList = view.findViewById(R.id.recyclerView);
        // Only the first creation builds the adapter; on recreation the existing adapter keeps its
        // list and selection.
        if (promoAdapter == null) {
            promoAdapter = new CartPromoAdapter(getActivity(), campaigns, this);
            promoAdapter.selectedPosition = selectedPosition;

        }

        promoList.setAdapter(promoAdapter);

        // The close button reports onClose but does not dismiss the dialog here.
        closeButton.setOnClickListener(v -> listener.onClose());

        // Skip behaves exactly like close.
        skipButton.setOnClickListener(v -> closeButton.performClick());


        // Passes requiresTiming as false along with the current selection. Only onPromoSelected's
        // selection branch makes avail visible, so a row is always selected when this button can
        // be tapped.
        availButton.setOnClickListener(v -> listener.onPromoSelected(false, promoAdapter.selectedPosition));

        // Clears the selection and shows skip before calling the listener, so the dialog already
        // looks unselected whatever the listener does next.
        removeButton.setOnClickListener((v) -> {
            //reset selected position
            promoAdapter.selectedPosition = -1;
            promoAdapter.notifyDataSetChanged();
            skipButton.setVisibility(View.VISIBLE);
            availButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
            listener.onPromoRemoved();
        });

        // isNewAdapter is true because setAdapter above has already bound the adapter's current
        // data.
        updatePromoState(isLoading, true, selectedPosition, campaigns);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full screen width, with the height following the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // A transparent window background lets only the inflated layout's own background show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window pans instead of resizing when the soft keyboard opens.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            //set status bar color
            TypedValue typedValue = new TypedValue();
            Window window = p.a(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(typedValue.data);
        }
    }

    /**
     * The CartView methods from here on do nothing, and getTranslation returns null. The dialog's
     * state changes only through updatePromoState and the adapter callback onPromoSelected.
     */
    @Override
    public void updateCartItems(List<MenuItem> cartItems, boolean isEmpty, boolean disableChange) {

    }

    @Override
    public void setAmount(double amount) {

    }

    @Override
    public void onCartEmpty() {

    }

    @Override
    public void onItemCount(int count) {

    }

    @Override
    public void showLoader() {

    }

    @Override
    public void hideLoader() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void setTabPosition(int position) {

    }

    @Override
    public String getTranslation(String key) {
        return null;
    }

    @Override
    public void showHint(boolean display, CharSequence hint) {

    }

    @Override
    public void showCampaign(Campaign campaign) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showToast(String message) {

    }

    /**
     * Tapping the row that is already selected clears the selection to -1 and shows skip. Tapping
     * another row selects it. It shows remove if that row's campaign id matches the applied
     * campaign's id, ignoring case, and shows avail otherwise. For example, with applied id
     * "ab12", a tapped row with id "AB12" shows remove, and one with id "cd34" shows avail.
     */
    @Override
    public void onPromoSelected(Campaign campaign, int position) {
        if (promoAdapter.selectedPosition == position) {
            //set position to none
            promoAdapter.selectedPosition = -1;
            skipButton.setVisibility(View.VISIBLE);
            availButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);

        } else {
            skipButton.setVisibility(View.GONE);
            //check selected campaign
            Campaign selectedCampaign = AppCache.getInstance().getCampaign();
            // With no applied campaign this is false, so avail shows.
            boolean sameAsSelected = selectedCampaign != null && selectedCampaign.getId().equalsIgnoreCase(campaign.getId());
            if (sameAsSelected) {
                availButton.setVisibility(View.GONE);
                removeButton.setVisibility(View.VISIBLE);
            } else {
                availButton.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.GONE);
            }
            //set position of the current item
            promoAdapter.selectedPosition = position;
        }

        // Refreshes every row so that both the previously selected row and the newly selected row
        // redraw.
        promoAdapter.notifyDataSetChanged();

    }

    @Override
    public void updatePromos(boolean isLoading, List<Campaign> campaignList, int position) {

    }

    @Override
    public void showTags(List<String> dateTimeTags) {

    }

    @Override
    public void showTotals(boolean showServiceCharges, double subTotal, double total, double subTotalInclusive, ArrayList feesList, double taxPercentage) {

    }

    @Override
    public void setDiscount(boolean couponApplied, double discount) {

    }

    @Override
    public void setLabel(String key, String value) {

    }

    @Override
    public void onCheckoutStart() {

    }

    @Override
    public void setDeliveryOption(int deliveryOption) {

    }

    @Override
    public void setStore(Store store) {

    }

    @Override
    public void setCount(int cartCount) {

    }

    @Override
    public void addItem(MenuItem menuItem, double itemCount) {

    }

    @Override
    public void removeItem(MenuItem menuItem) {

    }

    @Override
    public void resetState() {

    }

    @Override
    public void onError(String desc) {

    }

    @Override
    public void setEnabled(boolean enable) {

    }

    @Override
    public void setPresenter(CartPresenter cartPresenter) {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void showMenuItems(List<MenuItem> menuItems) {

    }

    @Override
    public void clearCartItems() {

    }

    /**
     * Cancel (back press or outside tap) is reported as a close by onDismiss, which follows it.
     */
    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Setting isClosed beforehand suppresses this onClose call.
        if (!isClosed) {
            listener.onClose();
        }

    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void setupViews() {

    }

    /**
     * Receives the dialog's user actions. The dialog applies or removes no promo itself; it only
     * forwards these events.
     */
    public interface CartPromoCallback {
        void onClose();

        /**
         * position is the adapter's selected index at the moment avail is tapped.
         */
        void onPromoSelected(boolean requiresTiming, int position);

        void onPromoRemoved();

        /** The picker closed with its campaign kept: it stays applied, so by default nothing changes. */
        default void onPromoConfirmed() {
        }
    }


}
