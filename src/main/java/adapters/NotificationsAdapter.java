/*
 * Binds the notification list to a RecyclerView without holding the notifications itself: the
 * count and each row's content are read from the presenter on every call. The presenter's list
 * must therefore change before the adapter is told to redraw, or the count and rows disagree. Each
 * new row holder receives the same presenter.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.ixravel.notification.views.NotificationViewHolder;

import notification.NotificationPresenter;

/**
 * The notification list's rows: their number and content come from the presenter's list.
 */
public final class NotificationsAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
    public final Context context;
    public final NotificationPresenter presenter;

    public NotificationsAdapter(Context context, NotificationPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return presenter.getNotificationCount();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself, while parent
        // still supplies the layout parameters.
        return new NotificationViewHolder(presenter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        presenter.bindViewHolder(position, holder);
    }
}
