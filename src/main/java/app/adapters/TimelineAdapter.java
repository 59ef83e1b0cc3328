/*
 * RecyclerView adapter for the status timeline of one order, with binding and count both delegated
 * to the presenter. The position field selects which order's timeline is shown; it starts at -1
 * and is a public field, so callers set it. getItemViewType picks the TimelineView line type from
 * the row's place in the list, and each holder gets that type when it is created.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.github.vipulasri.timelineview.TimelineView;
import com.ixravel.history.viewholders.TimeLineViewHolder;

import app.orders.OrderHistoryView;

public final class TimelineAdapter extends RecyclerView.Adapter {


    public Context context;
    public boolean animate = true;
    public OrderHistoryView presenter;
    public String title;
    public int position;

    public TimelineAdapter(Context context, OrderHistoryView presenter, String title) {
        this.context = context;
        // -1 means no order selected until a caller assigns one.
        this.position = -1;
        this.presenter = presenter;
        this.title = title;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is passed to the holder so it can draw the matching line for first,
        // last, middle or single rows.
        return (new TimeLineViewHolder(context, presenter, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_timeline, viewGroup, false), i));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TimeLineViewHolder timeLineViewHolder = (TimeLineViewHolder) viewHolder;
        // The presenter gets the order position, the row index and the animate flag along with the
        // holder.
        presenter.bindTimeLine(position, i, timeLineViewHolder, animate);
    }

    @Override
    public final int getItemCount() {
        // The row count comes from the presenter's getItemViewType for the selected order
        // position.
        return presenter.getItemViewType(position);
    }

    // Line type: 3 for a single item, 1 for the first, 2 for the last, 0 otherwise
    @Override
    public final int getItemViewType(int i) {
        // The count is read from the presenter on every call. With 4 rows, row 0 gives 1, row 3
        // gives 2, and rows 1 and 2 give 0.
        int itemCount = getItemCount();
        int i2 = TimelineView.LineType.NORMAL;
        if (itemCount == 1) {
            return 3;
        }
        if (i == 0) {
            return 1;
        }
        return i == itemCount - 1 ? 2 : 0;
    }
}
