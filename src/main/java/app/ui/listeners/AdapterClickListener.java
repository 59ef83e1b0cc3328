/*
 * A single click listener class is reused by five adapters: kind picks the branch, and adapter and
 * item are cast to that branch's types. Position is captured when the listener is built, so it
 * names the row as bound, not the adapter's current position. Kinds 0 to 3 cover the image picker,
 * customer cars, delivery times and meal times; any other value handles filter options.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.adapter.ImagePickerAdapter;
import com.ixravel.elvetro.adapter.CustomerCarAdapter;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;
import com.ixravel.subscription.premade.adapter.DeliveryTimeAdapter;
import com.ixravel.subscription.premade.adapter.MealTimeAdapter;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.subscription.subhome.adapter.FilterOptionsAdapter;
import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment;

import model.MealPlanSelection;

import homedata.FilterOption;

public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final int position;

    public AdapterClickListener(RecyclerView.Adapter adapter, Object item, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (kind){
            case 0:{
                ImagePickerAdapter adapter = (ImagePickerAdapter) this.adapter;
                Image image = (Image) item;
                ImagePickerAdapter.c(adapter, image, this.position, view);
                break;
            }
            case 1:{
                CustomerCarAdapter adapter = (CustomerCarAdapter) this.adapter;
                CustomerCar car = (CustomerCar) item;
                // A locked adapter ignores taps. Otherwise the listener gets the car and whether
                // its id equals the already selected id, so a repeat tap can be told apart from a
                // new choice.
                if (!adapter.locked) {
                    adapter.listener.onCarSelected(car, car.id.equals(adapter.selectedCarId));
                }
                break;
            }
            case 2:{
                DeliveryTimeAdapter adapter = (DeliveryTimeAdapter) this.adapter;
                // The change goes through the activity's own adapter reference rather than this
                // one. All rows are then redrawn, so both the previous and the new selection
                // refresh.
                DeliveryTimeAdapter deliveryTimeAdapter = ((PreMadeStep1Activity) adapter.listener).deliveryTimeAdapter;
                deliveryTimeAdapter.selectedPosition = this.position;
                deliveryTimeAdapter.notifyDataSetChanged();
                break;
            }
            case 3:{
                MealTimeAdapter adapter = (MealTimeAdapter) this.adapter;
                MealPlanSelection item = (MealPlanSelection) this.item;
                ((PreMadeStep1Activity) adapter.listener).toggleItemSelection(item, this.position);
                break;
            }
            default:{
                FilterOptionsAdapter adapter = (FilterOptionsAdapter) this.adapter;
                FilterOption item = (FilterOption) this.item;
                FilterOptionsDialogFragment fragment = (FilterOptionsDialogFragment) adapter.listener;
                FilterOption option;
                boolean selected;
                // Flips the stored selection, so a selected option becomes unselected and the
                // reverse. The entry is read from the fragment's list at the captured position,
                // not from the bound item, and only that row is refreshed.
                if (item.selected) {
                    option = (FilterOption) fragment.filterItems.get(this.position);
                    selected = false;
                } else {
                    option = (FilterOption) fragment.filterItems.get(this.position);
                    selected = true;
                }
                option.selected = selected;
                fragment.adapter.notifyItemChanged(this.position);
                break;
            }

        }
    }
}
