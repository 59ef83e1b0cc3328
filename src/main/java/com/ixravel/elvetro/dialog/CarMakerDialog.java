/*
 * A dialog fragment that lists car makers through CarMakerListAdapter and has a search field and a
 * Done button for a typed maker name. The maker list and the listener are set only by newInstance,
 * as plain fields rather than arguments, so the dialog has makers to show only when it is built
 * through that factory. The adapter gets the dialog itself. Cancel switches the header out and the
 * list back in.
 */
package com.ixravel.elvetro.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppCache;

import base.BaseDialogFragment;

import com.foodbasics.hamburgini.R;
import com.ixravel.elvetro.adapter.CarMakerListAdapter;
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;

import java.util.List;

/**
 * Picks the car's maker from the list, or, through "Other", takes a maker's name typed in (also
 * called the car entry and elvetro dialog in the first commit).
 */
public class CarMakerDialog extends BaseDialogFragment {
    /** Hears the choice: a listed maker, or none and the typed name. */
    public interface Listener {
        void select(CarMaker maker, String name);
    }

    /**
     * Set by newInstance only; onCreateView hands this same list to the adapter, so it has to be
     * set before the view is created.
     */
    public List<CarMaker> carMakers;
    public Listener presenter;
    /**
     * The header that cancel hides while it shows the list again, so the two take turns on screen.
     */
    public View headerView;
    public RecyclerView listView;
    public TextView cancelView;
    public EditText searchView;
    public TextView doneButton;

    public static CarMakerDialog newInstance(List<CarMaker> carMakers, Listener listener) {
        CarMakerDialog dialog = new CarMakerDialog();
        dialog.carMakers = carMakers;
        dialog.presenter = listener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_car_maker, container, false);
        TextView title = view.findViewById(R.id.title);
        headerView = view.findViewById(R.id.header);
        listView = view.findViewById(R.id.list);
        cancelView = view.findViewById(R.id.cancel);
        searchView = view.findViewById(R.id.search);
        doneButton = view.findViewById(R.id.done);
        title.setText(AppCache.getInstance().translate("car_maker", "Car maker"));
        searchView.setHint(AppCache.getInstance().translate("type_car_maker", "Type the car's maker"));
        cancelView.setText(AppCache.getInstance().translate("cancel", "CANCEL"));
        doneButton.setText(AppCache.getInstance().translate("done", "DONE"));
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps a reference to this dialog, and that reference is how its rows get
        // back to the dialog.
        listView.setAdapter(new CarMakerListAdapter(carMakers, this));
        // Cancel does not dismiss the dialog: it only hides the header and shows the maker list
        // again.
        cancelView.setOnClickListener(v -> {
            headerView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        });
        return view;
    }
}
