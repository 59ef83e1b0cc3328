/*
 * Routes one click from a row of one of three list adapters to a handler chosen by an integer type
 * fixed at construction. Type 0 passes a promo campaign and its position to the promo adapter's
 * selection listener, type 1 handles a car-maker row, and every other type marks a saved card as
 * selected in its dialog. Each branch casts target and data to the classes it expects, so a type
 * that does not match the adapter and item it was built with fails with a ClassCastException.
 */
package cart.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.activity.TaggedRunnable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.cart.adapters.CartPromoAdapter;
import com.ixravel.elvetro.adapter.CarMakerListAdapter;
import com.ixravel.elvetro.dialog.CarMakerDialog;
import com.ixravel.payment.savedcards.adapter.SavedCardsAdapter;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.CustomerCard;
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;

import listeners.ClickDispatcher;

import app.payment.dialogs.SavedCardsDialog;

import app.cache.PriceFormatter2;
import app.cache.MapMarkers;

public final class AdapterClickListener implements View.OnClickListener {
    /**
     * Adapter whose row was clicked; its concrete class must agree with type.
     */
    public final RecyclerView.Adapter target;
    public final int type;
    public final int position;
    public final Object data;

    /**
     * Builds a type 1 car-maker listener.
     */
    public AdapterClickListener(CarMakerListAdapter carMakerListAdapter, int position, CarMaker carMaker) {
        this.type = 1;
        this.target = carMakerListAdapter;
        this.position = position;
        this.data = carMaker;
    }

    public AdapterClickListener(RecyclerView.Adapter adapter, Object data, int position, int type) {
        this.type = type;
        this.target = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default: {
                SavedCardsAdapter savedCardsAdapter = (SavedCardsAdapter)this.target;
                CustomerCard cardModel = (CustomerCard)this.data;
                SavedCardsAdapter.CardActionListener listener = savedCardsAdapter.listener;
                // The result is not used.
                cardModel.id.equalsIgnoreCase(savedCardsAdapter.selectedCardId);
                SavedCardsDialog dialog = (SavedCardsDialog)listener;
                SavedCardsAdapter adapter = dialog.adapter;
                adapter.selectedCardId = cardModel.id;
                // Redraws every row so the old selection loses its mark and the new one gains it.
                adapter.notifyDataSetChanged();
                dialog.selectedCard = cardModel;
                // The theme color is turned into a hex string and parsed back to an int before it
                // tints the apply button.
                String color = PriceFormatter2.toHexColor(MapMarkers.getThemeColor(dialog.requireDialog().getContext()));
                dialog.applyButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                return;
            }
            case 1: {
                CarMakerListAdapter carMakerListAdapter = (CarMakerListAdapter)this.target;
                int position = this.position;
                CarMaker carMaker = (CarMaker)this.data;
                // For a list of 5 makers lastIndex is 4, so only the final row reveals the extra
                // dialog views and rows 0 to 3 select their maker directly; an empty list gives
                // -1, which no row position matches.
                int lastIndex = carMakerListAdapter.carMakers.size() - 1;
                CarMakerDialog carMakerDialog = (CarMakerDialog)carMakerListAdapter.listener;
                if (position == lastIndex) {
                    // 0 is View.VISIBLE; the header, list and cancel views are shown together
                    // before the search and done-button setup.
                    carMakerDialog.headerView.setVisibility(0);
                    carMakerDialog.listView.setVisibility(0);
                    carMakerDialog.cancelView.setVisibility(0);
                    carMakerDialog.searchView.post(new TaggedRunnable(carMakerDialog, 16));
                    carMakerDialog.doneButton.setOnClickListener(new ClickDispatcher(carMakerDialog, 10));
                    return;
                }
                carMakerDialog.presenter.select(carMaker, null);
                return;
            }
            case 0: {
                CartPromoAdapter.PromoSelectionListener promoSelectionListener = ((CartPromoAdapter)this.target).selectionListener;
                Campaign campaign = (Campaign)this.data;
                promoSelectionListener.onPromoSelected(campaign, this.position);
                return;
            }
        }
    }
}
