/*
 * Shows a promo picker dialog: a list of campaigns backed by CartPromoAdapter, plus three buttons
 * that are never shown together, for skipping, availing the selected promo or removing the one
 * already applied. onCreateView takes the labels from cached translations, wires the buttons and
 * sets the first button state from whether AppCache holds a campaign. onPromoSelected then
 * switches the buttons as rows are tapped. The adapter's selectedPosition is the shared selection,
 * read by these handlers and by PromoDialogCancelListener, where -1 means no row is selected. The
 * CartView callbacks with empty bodies leave the dialog unchanged.
 */
package app.cart.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.ixravel.cart.adapters.CartPromoAdapter;
import com.ixravel.cart.views.CartPromoDialogFragment;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.cache.AppCache;
import app.cart.CartPresenter;
import app.cart.CartView;
import listeners.ClickDispatcher;
import listeners.ClickDispatcher;

public class CartPromoDialog extends DialogFragment implements CartView, CartPromoAdapter.PromoSelectionListener {
    public final static int DEFAULT_POSITION = 0;
    public LinearLayout emptyView;
    public RecyclerView promoList;
    public CartPromoAdapter adapter;
    public TextView promoHeader;
    public MaterialButton skipButton;
    public MaterialButton availButton;
    public MaterialButton removeButton;
    /**
     * Cleared by the skip button's listener before it clicks the close button.
     */
    public boolean hasPendingChange;
    /** Must be set before the dialog is shown: the promo choices are handed to it. */
    public CartPromoDialogFragment.CartPromoCallback listener;

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before the dialog's content
        // is set, which is why it comes first in onCreateView.
        getDialog().requestWindowFeature(1);
        View view = inflater.inflate(R.layout.dialog_fragment_cart_promo, group, false);
        View closeButton = (AppCompatImageButton) view.findViewById(R.id.close);
        TextView titleView = (TextView) view.findViewById(org.koin.android.R.id.title);
        emptyView = (LinearLayout) view.findViewById(R.id.empty);
        TextView emptyTitle = (TextView) view.findViewById(R.id.search_empty_promotions);
        TextView emptyDescription = (TextView) view.findViewById(R.id.search_empty_text_desc);
        promoHeader = (TextView) view.findViewById(R.id.select_promo);
        skipButton = (MaterialButton) view.findViewById(R.id.skip);
        availButton = (MaterialButton) view.findViewById(R.id.avail);
        removeButton = (MaterialButton) view.findViewById(R.id.remove);
        // Each label comes from AppCache translations, with the English text as the fallback
        // argument. The title is upper-cased after the lookup.
        titleView.setText(AppCache.getInstance().getTranslation("promos", "PROMOS").toUpperCase());
        androidx.activity.o_2.h("skip", "SKIP", skipButton);
        androidx.activity.o_2.h("avail_this_promo_caps", "AVAIL THIS PROMO", availButton);
        removeButton.setText(AppCache.getInstance().getTranslation("remove_promo_caps", "REMOVE PROMO"));
        emptyTitle.setText(AppCache.getInstance().getTranslation("no_promo_is_available", "No promo is available"));
        emptyDescription.setText(AppCache.getInstance()
                .getTranslation("no_promo_available_message",
                "Sorry, there is no promo available right now, try checking next time."));
        promoHeader.setText(AppCache.getInstance().getTranslation("promo_header", "You can choose one of the following items at a discounted price"));
        promoList = (RecyclerView) view.findViewById(R.id.recyclerView);
        // An existing adapter is kept when the view is recreated, so its selection carries over. A
        // new adapter starts with row 0 selected and null as its second argument.
        if (adapter == null) {
            (adapter = new CartPromoAdapter(getActivity(), null, this)).selectedPosition = 0;
        }
        promoList.setAdapter(adapter);
        closeButton.setOnClickListener(new ClickDispatcher(this, 4));
        // Skip clicks the close button itself (ActionClickListener kind 0), so skipping runs the
        // same close handling, then confirms the promo when a campaign is cached.
        skipButton.setOnClickListener(new ActionClickListener(this, closeButton, 0));
        availButton.setOnClickListener(new app.ui.click.ClickDispatcher(this, 6));
        // Remove only clears the list selection and brings back the skip button. It does not
        // change the campaign held in AppCache.
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CartPromoAdapter adapter = CartPromoDialog.this.adapter;
                adapter.selectedPosition = -1;
                adapter.notifyDataSetChanged();
                CartPromoDialog.this.skipButton.setVisibility(0);
                CartPromoDialog.this.availButton.setVisibility(8);
                CartPromoDialog.this.removeButton.setVisibility(8);
                Objects.requireNonNull(CartPromoDialog.this);
            }
        });
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. With no cached campaign only skip
        // shows; with one, only remove shows. Avail stays hidden until onPromoSelected picks a
        // row.
        if (AppCache.getInstance().getCampaign() == null) {
            skipButton.setVisibility(0);
            availButton.setVisibility(8);
            removeButton.setVisibility(8);
        } else {
            skipButton.setVisibility(8);
            availButton.setVisibility(8);
            removeButton.setVisibility(0);
        }
        // The empty-state view is hidden and the header and list are shown, whatever the adapter
        // holds.
        emptyView.setVisibility(8);
        promoHeader.setVisibility(0);
        promoList.setVisibility(0);
        return view;
    }

    @Override
    public final void onStart() {
        // The dialog window exists by onStart, so its background is set to ColorDrawable(0), which
        // is transparent. Soft input mode 32 is SOFT_INPUT_ADJUST_PAN, which pans the window for
        // the keyboard instead of resizing it.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            android.support.v4.media.a_2.a(dialog, -1, -2).setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setSoftInputMode(32);
            TypedValue value = new TypedValue();
            // value is a new TypedValue with nothing resolved into it, so its data, and the status
            // bar color passed here, is 0.
            androidx.activity.p.a(dialog, Integer.MIN_VALUE).setStatusBarColor(value.data);
        }
    }

    @Override
    public final void setupTranslations() {
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void setupFonts() {
    }

    @Override
    public final void goToOrderType(boolean z) {
    }

    @Override
    public final void showError(String message) {
    }

    @Override
    public final void showPromoCode(String promoCode) {
    }

    @Override
    public final void showNoNetwork() {
    }

    @Override
    public final void showRetry() {
    }

    @Override
    public final void showPromos(boolean load, List<Campaign> campaigns, int itemsCount) {
    }

    @Override
    public final void onPromoLoadFailed(int position) {
    }

    @Override
    public final void onPromoCountChanged(int total) {
    }

    @Override
    public final void onItemCountChanged(int count) {
    }

    @Override
    public final void showPromoDetails(String promoDescription, String promoTitle) {
    }

    @Override
    public final String getPromoText(String promo) {
        return null;
    }

    @Override
    public final void showTotals(boolean promoCode, double subTotal, double taxFee, double totalFee,
                                 ArrayList message, double messageTotal) {
    }

    @Override
    public final void showFilteredItems(List<MenuItem> items, boolean isLe, boolean loadMore) {
    }

    @Override
    public final void showItemPrice(MenuItem item, double price) {
    }

    @Override
    public final void showDiscount(double discount) {
    }

    @Override
    public final void setCampaign(Campaign campaign) {
    }

    @Override
    public final void clearSelection() {
    }

    @Override
    public final void showPromoTitle(String promoTitle) {
    }

    @Override
    public final void showMessage(String message) {
    }

    @Override
    public final void onItemRemoved(int id) {
    }

    @Override
    public final void onItemSelected(MenuItem item) {
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void showMenuItems(List<MenuItem> items) {
    }

    @Override
    public final void showEmptyState() {
    }

    @Override
    public final void showErrors(List<String> errors) {
    }

    @Override
    public final void setButtonState(boolean enable, CharSequence text) {
    }

    @Override
    public final void updateDiscount(boolean charge, double discount) {
    }

    @Override
    public final void setStore(Store store) {
    }

    @Override
    public final void hideProgress() {
    }

    @Override
    public final void showNoPromos() {
    }

    /**
     * Tapping the selected row deselects it and leaves only skip. Any other row becomes selected
     * and shows avail, or remove when its id matches the cached campaign's id, ignoring case.
     * Example: with row 2 selected, tapping 2 gives -1 and skip; tapping 3 with no cached campaign
     * selects 3 and shows avail. Every row is then redrawn, so both the old and the new highlight
     * update.
     */
    @Override
    public final void onPromoSelected(Campaign campaign, int position) {
        CartPromoAdapter adapter = this.adapter;
        if (adapter.selectedPosition == position) {
            adapter.selectedPosition = -1;
            skipButton.setVisibility(0);
            availButton.setVisibility(8);
            removeButton.setVisibility(8);
        } else {
            skipButton.setVisibility(8);
            if (AppCache.getInstance().getCampaign() != null
                    && AppCache.getInstance().getCampaign().getId().equalsIgnoreCase(campaign.getId())) {
                availButton.setVisibility(8);
                removeButton.setVisibility(0);
            } else {
                availButton.setVisibility(0);
                removeButton.setVisibility(8);
            }
            this.adapter.selectedPosition = position;
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void setPresenter(Object presenter) {
        CartPresenter cartPresenter = (CartPresenter) presenter;
    }

    @Override
    public final void showCodeError(String message) {
    }

    @Override
    public final void onCancel(@NotNull DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

}
