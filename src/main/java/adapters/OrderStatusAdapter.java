package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.ixravel.order.viewholders.TimeLineViewHolder;

import order.tracking.AddressesView;

/**
 * The tracked order's status history (OrderTrackActivity): one timeline row per status the
 * presenter holds, which binds each row.
 */
public class OrderStatusAdapter extends RecyclerView.Adapter<TimeLineViewHolder> {
    public final Context context;
    public final AddressesView presenter;

    public OrderStatusAdapter(Context context, AddressesView presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimeLineViewHolder(context, presenter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, int position) {
        presenter.bindTimeLine(position, holder);
    }

    /** The number of statuses (the presenter's getSelectedIndex). */
    @Override
    public int getItemCount() {
        return presenter.getSelectedIndex();
    }

    /** The timeline's line: 3 alone, 1 first, 2 last, 0 between. */
    @Override
    public int getItemViewType(int position) {
        int count = getItemCount();
        return count == 1 ? 3 : position == 0 ? 1 : position == count - 1 ? 2 : 0;
    }
}
