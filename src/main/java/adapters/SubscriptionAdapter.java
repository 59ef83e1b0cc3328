package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.ixravel.subscription.subhome.viewholder.SubHomeViewHolder;

import java.util.List;

import presenters.SubscriptionHomePresenter;

/** The subscription home's plan rows, one per plan the presenter handed over. */
public class SubscriptionAdapter extends RecyclerView.Adapter<SubHomeViewHolder> {
    public final Context context;
    public final SubscriptionHomePresenter presenter;
    public final List<Integer> subscriptions;

    public SubscriptionAdapter(Context context, SubscriptionHomePresenter presenter, List<Integer> subscriptions) {
        this.context = context;
        this.presenter = presenter;
        this.subscriptions = subscriptions;
    }

    @Override
    public SubHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubHomeViewHolder(context, presenter,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_home, parent, false));
    }

    @Override
    public void onBindViewHolder(SubHomeViewHolder holder, int position) {
        holder.bindMeal(subscriptions.get(position));
    }

    @Override
    public int getItemCount() {
        return subscriptions.size();
    }
}
