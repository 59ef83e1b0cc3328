package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.addresses.picker.AddressPresenter;

import com.foodbasics.hamburgini.R;
import com.ixravel.addresses.viewholders.PlaceViewHolder;

/** The places a search found; the presenter binds each row and the selected row is drawn selected. */
public class SearchedPlacesAdapter extends RecyclerView.Adapter<PlaceViewHolder> {
    public final Context context;
    public final AddressPresenter presenter;
    public int selectedPosition = -1;

    public SearchedPlacesAdapter(Context context, AddressPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaceViewHolder(context, presenter,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searched_place, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        presenter.bindPredictionView(position, holder, position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return presenter.getPredictionCount();
    }
}
