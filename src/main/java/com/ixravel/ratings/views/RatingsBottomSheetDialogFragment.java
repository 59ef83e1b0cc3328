/*
 * Shows a bottom sheet that lists ratings in a RecyclerView, with a close button and a submit
 * button. Once the view is created, it builds a presenter around itself, passes it the fragment's
 * ratings list and starts it. The setup methods style, translate and wire the views, reading
 * ratings through that presenter. Submitting hands the presenter's ratings to the main screen
 * behind host, which shows a loading dialog and submits them.
 */
package com.ixravel.ratings.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Rating;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ratings.RatingsContract;
import app.ratings.RatingsView;
import app.ratings.RatingsPresenter;
import app.ratings.RatingsAdapter;

import java.util.ArrayList;
import java.util.List;

import actions.ActionWrapper;
import app.cache.AppCache;
import app.cache.MapMarkers;
import fonts.AppFonts;

public class RatingsBottomSheetDialogFragment extends BottomSheetDialogFragment implements RatingsContract {
    public interface DialogHost {
    }

    /**
     * Must be set before submit is tapped, because the submit handler casts it to an ActionWrapper
     * whose target is a MainActivity.
     */
    public DialogHost host;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.close)
    public ImageButton close;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.submit)
    public Button submit;

    public RatingsView presenter;

    /**
     * Whatever this list holds when the view is created is handed, as the same object, to the new
     * presenter.
     */
    public ArrayList<Rating> ratings = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_dialog_ratings, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter field is assigned before start because setupViews reads ratings through it
        // and passes it to the adapter.
        RatingsPresenter ratingsPresenter = new RatingsPresenter(this);
        presenter = ratingsPresenter;
        ratingsPresenter.ratings = ratings;
        ratingsPresenter.start();
    }

    @Override
    public void setPresenter(RatingsView presenter) {
        this.presenter = (RatingsView) presenter;
    }

    @Override
    public void setupFonts() {
        title.setTypeface(AppFonts.instance.bold);
        submit.setTypeface(AppFonts.instance.regular);
    }

    @Override
    public void setupTranslations() {
        title.setText(AppCache.getInstance().translate("rate_your_experience", "Rate your experience"));
        submit.setText(AppCache.getInstance().translate("submit_rating"));
    }

    @Override
    public void setupViews() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RatingsAdapter adapter = new RatingsAdapter(getActivity(), presenter);
        recyclerView.setAdapter(adapter);

        // Submit is hidden when every rating is nonzero and shown as soon as one is zero. For
        // ratings 4 and 0, the loop stops at the second and leaves the button visible, while an
        // empty list keeps allRated true and hides it.
        boolean allRated = true;
        for (Rating rating : presenter.getRatings()) {
            if (rating.getAttributes().getRating() == 0) {
                allRated = false;
                break;
            }
        }

        submit.setVisibility(allRated ? View.GONE : View.VISIBLE);
        submit.setBackgroundColor(MapMarkers.getThemeColor(getActivity()));

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = getDialog();
                // The ratings are read before the dialog is dismissed, and the sheet closes before
                // the loading dialog appears over the main screen.
                List<Rating> ratings = presenter.getRatings();
                // The host wraps the main screen, which submits through its presenter
                MainActivity activity = (MainActivity) ((ActionWrapper) host).target;
                dialog.dismiss();
                activity.showLoadingDialog();
                activity.mainPresenter.submitRatings(ratings);
            }
        });
    }
}
