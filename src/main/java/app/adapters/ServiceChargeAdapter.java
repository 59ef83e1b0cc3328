/*
 * Shows a list of service charges, one row per charge, with the charge name in a label and its
 * amount formatted by PriceFormatter2. The list given to the constructor is kept and indexed by
 * row position, so its size is the row count. The inner holder finds both text views once when a
 * row is created, so binding only sets text.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.ixravel.solosdk.api.models.objects.ServiceCharge;

import java.util.List;

import app.cache.PriceFormatter2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ServiceChargeAdapter extends RecyclerView.Adapter {
    @NotNull
    public final List<ServiceCharge> charges;

    public ServiceChargeAdapter(@NotNull List<? extends ServiceCharge> list) {
        super();
        // Fails at once when given a null list instead of failing later during layout.
        Intrinsics.checkNotNullParameter(list, "charges");
        // The list is stored as given, so changes the caller makes later show up here, but only
        // after the adapter is told to refresh.
        this.charges = (List<ServiceCharge>) list;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_charge, parent, false);
        // A null inflate result fails here rather than in the holder constructor.
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026ce_charge, parent, false)");
        return (this.new ServiceChargeViewHolder(view));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ServiceChargeViewHolder serviceChargeViewHolder = (ServiceChargeViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(serviceChargeViewHolder, "holder");
        serviceChargeViewHolder.label.setText(charges.get(i).getName());
        TextView amount = serviceChargeViewHolder.amount;
        // getAmount returns a Number, which is turned into a double before formatting; a null
        // amount fails the check below.
        Number amount2 = charges.get(i).getAmount();
        Intrinsics.checkNotNullExpressionValue(amount2, "charges[position].amount");
        amount.setText(PriceFormatter2.formatPrice(amount2.doubleValue()));
    }

    @Override
    public final int getItemCount() {
        return charges.size();
    }

    /**
     * Inner, not static, so it is created through this.new and holds a reference to the adapter.
     */
    public final /* inner */ class ServiceChargeViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public TextView amount;
        @NotNull
        public TextView label;

        public ServiceChargeViewHolder(@NotNull View view) {
            super(view);
            // Each lookup is checked for null so a layout without the expected id fails when the
            // row is created.
            View findViewById = view.findViewById(R.id.service_charge_label);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.service_charge_label)");
            this.label = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.service_charge);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.service_charge)");
            this.amount = (TextView) findViewById2;
        }
    }
}
