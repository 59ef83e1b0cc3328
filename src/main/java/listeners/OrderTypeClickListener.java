/*
 * On a tap, highlights the card with a stroke of width 2 and the primary colour and stores the
 * container's tag as the cached order type. It then closes the dialog. The tag must be an
 * OrderType or null, or the cast fails.
 */
package listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.cache.AppCache;
import app.cache.MapMarkers;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.OrderType;

/**
 * An order type's card in the order type dialog was tapped: the card is marked, the type (the
 * container's tag) becomes the order's, and the dialog closes.
 */
public final class OrderTypeClickListener implements View.OnClickListener {
    public final MaterialCardView card;
    public final DialogFragment dialog;
    public final View container;

    public OrderTypeClickListener(MaterialCardView card, DialogFragment dialog, View container) {
        this.card = card;
        this.dialog = dialog;
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        card.setStrokeWidth(MapMarkers.dpToPx(view.getContext(), 2));
        card.setStrokeColor(MapMarkers.getPrimaryColor(view.getContext()));
        AppCache.getInstance().setOrderType((OrderType) container.getTag());
        // The dialog closes only after the order type has been stored.
        dialog.dismiss();
    }
}
