/*
 * Shows the subscription list with a loading placeholder and opens the screens and dialogs that
 * the list leads to. onCreate builds the presenter once, and onCreateView inflates the layout and
 * binds the views. onViewCreated shows the blocker and shimmer and posts a DeferredStep to run
 * after 2000 ms. The showSubscriptions callback hides both and installs an adapter for the given
 * items. Other actions open FilterOptionsDialogFragment, PreMadeStep1Activity, or
 * NutritionFactsDialogFragment with fixed figures.
 */
package com.ixravel.subscription.subhome.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.DeferredStep;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

import base.BaseFragment;

import presenters.SubscriptionHomePresenter;

import java.util.ArrayList;

import contracts.SubscriptionHomeView;

import adapters.SubscriptionAdapter;

import app.cache.TransitionAnimations;

public class SubscriptionHomeFragment extends BaseFragment implements SubscriptionHomeView {

    /**
     * Holds the adapter most recently built. showSubscriptions replaces it with a new one on every
     * call.
     */
    public SubscriptionAdapter adapter;

    @BindView(R.id.list_subs)
    public RecyclerView listSubs;

    @BindView(org.koin.android.R.id.title)
    public AppCompatTextView title;

    @BindView(R.id.blocker)
    public View blocker;

    @BindView(R.id.new_sub_home_item_shimmer)
    public ShimmerFrameLayout shimmerFrameLayout;


    /**
     * Built once in onCreate. Because the fragment is retained, the presenter survives
     * configuration changes along with it.
     */
    public SubscriptionHomePresenter presenter;

    @Override
    public void showNutritionFacts()
    {
        // The figures are fixed strings. The keys must match the ones read in
        // NutritionFactsDialogFragment.onCreate, or the values show as empty.
        Bundle bundle = new Bundle();
        bundle.putString("carbs","62g");
        bundle.putString("fats","42g");
        bundle.putString("calories","8310");
        bundle.putString("protein","25g");
        NutritionFactsDialogFragment nutritionFactsDialogFragment = new NutritionFactsDialogFragment();
        nutritionFactsDialogFragment.setArguments(bundle);
        // The child fragment manager ties the dialog to this fragment, and the tag names the
        // dialog inside that manager.
        nutritionFactsDialogFragment.show(getChildFragmentManager(),"NutritionFactsDialogFragment");
    }

    @OnClick
    public void filter()
    {
        FilterOptionsDialogFragment filterOptionsDialogFragment = new FilterOptionsDialogFragment();
        filterOptionsDialogFragment.show(getChildFragmentManager(),"FilterOptionsDialogFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_home, container, false);
        ButterKnife.bind(this, view);
        setRetainInstance(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This adapter starts with an empty list and is not attached to listSubs here, so the list
        // shows nothing until showSubscriptions sets an adapter.
        adapter = new SubscriptionAdapter(getActivity(),presenter,new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        listSubs.setLayoutManager(linearLayoutManager);
        ScreenHelpers.i("filter_options","FILTER OPTIONS",title);
        // The blocker and shimmer cover the list while it loads. showSubscriptions hides both
        // again.
        blocker.setVisibility(View.VISIBLE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);

        // new Handler() binds to the calling thread's looper, here the main thread, so the step
        // runs there after 2000 ms.
        Handler h = new Handler();
        h.postDelayed(new DeferredStep(this, 26), 2000);

    }

    @Override
    public void showSubscriptions(ArrayList<Integer> subscriptionsModels) {
        // Hiding the blocker lets taps reach the list again.
        blocker.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.GONE);
        adapter = new SubscriptionAdapter(getActivity(),presenter,subscriptionsModels);
        listSubs.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * This method does nothing. Because BlockerClickListener is set on the blocker view, that view
     * is clickable and takes the taps that would otherwise reach the views beneath it while it is
     * visible.
     */
    @OnClick
    public void blocker(){}

    @Override
    public void onSubscriptionClicked(Integer subscriptionsModel) {
        // The clicked item is not used; every click opens the same activity.
        startActivity(new Intent(getActivity(),PreMadeStep1Activity.class));
        // overridePendingTransition must follow startActivity so that it replaces that activity's
        // transition with the two animations from TransitionAnimations.
        getActivity().overridePendingTransition(TransitionAnimations.enterAnimation(),TransitionAnimations.exitAnimation());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment does not get onCreate again when its activity is recreated, so the
        // presenter is built only once.
        this.setRetainInstance(true);
        presenter=new SubscriptionHomePresenter(this);
    }
}
