/*
 * The caller sets the public fields and the callback before showing the dialog, and onCreateView
 * reads them once to build the view. The title depends on the order type. The ready time and
 * button labels are translated, with English fallbacks. Each button passes the dialog itself to
 * the callback, so the callback can dismiss it. The callback must be set before a button can be
 * tapped.
 */
package ordertype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.foodbasics.hamburgini.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.OrderType;

import app.cache.AppCache;

/**
 * Asks, before checkout, to confirm the store a pickup, dine-in or curbside order is placed with:
 * its name, picture and how soon the order is ready; the answer goes to the callback.
 */
public final class OrderTypeDialogFragment extends DialogFragment {
    /** What the customer answers: go on with this store, or choose another. */
    public interface Callback {
        void onConfirm(OrderTypeDialogFragment dialog);

        void onChange(OrderTypeDialogFragment dialog);
    }

    public Callback callback;
    public OrderType orderType;
    public LatLng storeLocation;
    public int promisedTime;
    public String storeName;
    public String storeImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm_store, container, false);
        // DINE_IN and ELVETRO have their own keys; every other type, null included, falls back to
        // the pickup title.
        String label = orderType == OrderType.DINE_IN ? "dine_in_at_caps" : orderType == OrderType.ELVETRO ? "elvetro_pickup_from_caps" : "pickup_from_caps";
        ((TextView) view.findViewById(R.id.title)).setText(AppCache.getInstance().translate(label));
        ((TextView) view.findViewById(R.id.store_name)).setText(storeName);
        ((TextView) view.findViewById(R.id.promised_time)).setText(AppCache.getInstance().translate("ready_in", "Ready in (x) min").replace("(x)", String.valueOf(promisedTime)));
        // With no image URL nothing is loaded, and the view keeps whatever the layout gives it.
        if (storeImage != null && !storeImage.isEmpty()) {
            Glide.with(this).load(storeImage).into((ImageView) view.findViewById(R.id.store_image));
        }
        MaterialButton confirm = view.findViewById(R.id.confirm);
        confirm.setText(AppCache.getInstance().translate("confirm_caps", "CONFIRM"));
        confirm.setOnClickListener(v -> callback.onConfirm(this));
        MaterialButton change = view.findViewById(R.id.change_store);
        change.setText(AppCache.getInstance().translate("change_caps", "CHANGE"));
        change.setOnClickListener(v -> callback.onChange(this));
        return view;
    }
}
