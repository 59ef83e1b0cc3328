/*
 * Shows a filter dialog whose card grows and fades in, listing five filter options that all start
 * selected. onCreate makes the option list, onCreateView inflates and binds the layout, and
 * onViewCreated sets up the list, fills it, wires the clicks and starts the enter animation. These
 * steps rely on running in that order. Leaving by back press or by a direct onDismiss call plays
 * the reverse animation and closes the window only when it ends.
 */
package com.ixravel.subscription.subhome.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.media.a_2;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.activity.p;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppCache;
import app.ui.click.ClickDispatcher;
import app.views.callbacks.DialogDismissListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.subscription.subhome.adapter.FilterOptionsAdapter;

import base.BaseDialogFragment;

import homedata.FilterOption;

import animation.FilterDialogAnimationListener;
import animation.HideViewsListener;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class FilterOptionsDialogFragment extends BaseDialogFragment implements FilterOptionsAdapter.OnFilterSelectedListener {

    @BindView(company.tap.gosellapi.R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.category_image_card)
    public CardView card;
    @BindView(R.id.apply)
    public AppCompatTextView apply;
    @BindView(R.id.list_filters)
    public RecyclerView filtersList;
    @BindView(R.id.show_following)
    public AppCompatTextView showFollowing;
    @BindView(R.id.list_layout)
    public CardView listLayout;
    @BindView(R.id.polygon)
    public ImageView polygon;

    /**
     * Created in onCreate and handed to the adapter by reference; refilling this list changes
     * which options are shown.
     */
    public ArrayList filterItems;
    /**
     * Kept across view recreation, and it still points at the list onCreate made.
     */
    public FilterOptionsAdapter adapter;
    public LinearLayoutManager layoutManager;

    public static final int DEFAULT_INT = 0;

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A transparent window background means only the layout's own container and card are
            // drawn.
            a_2.a(dialog, -1, -1).setBackgroundDrawable(new ColorDrawable(0));

            // The data field of a new TypedValue is 0, so the status bar is set to color 0, which
            // is transparent.
            TypedValue typedValue = new TypedValue();
            p.a(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        filtersList.setLayoutManager(layoutManager);

        // Built once per fragment instance; if only the view is recreated, the same adapter and
        // list are reused.
        if (adapter == null) {
            adapter = new FilterOptionsAdapter(filterItems, FilterOptionsDialogFragment.this);
        }
        filtersList.setAdapter(adapter);
        // Cleared before adding, so a second view creation shows 5 options, not 10.
        filterItems.clear();

        FilterOption ketogenic = new FilterOption();
        ketogenic.selected = true;
        ketogenic.name = "Ketogenic Plans";
        filterItems.add(ketogenic);

        FilterOption glutenFree = new FilterOption();
        glutenFree.selected = true;
        glutenFree.name = "Gluten-free Plans";
        filterItems.add(glutenFree);

        FilterOption lactoseFree = new FilterOption();
        lactoseFree.selected = true;
        lactoseFree.name = "Lactose-free Plans";
        filterItems.add(lactoseFree);

        FilterOption vegetarian = new FilterOption();
        vegetarian.selected = true;
        vegetarian.name = "Vegetarian Plans";
        filterItems.add(vegetarian);

        FilterOption vegan = new FilterOption();
        vegan.selected = true;
        vegan.name = "Vegan Plans";
        filterItems.add(vegan);
        // One full refresh after all five adds, because the adapter was attached before the list
        // was filled.
        adapter.notifyDataSetChanged();

        container.setOnClickListener(new DialogDismissListener(this, 12));
        apply.setOnClickListener(new ClickDispatcher(FilterOptionsDialogFragment.this,17));
        // Passing true makes the scale and the fade share one interpolator, so they move in step.
        AnimationSet s = new AnimationSet(true);

        //Scaling
        Animation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // The scale runs from 0 to full size around the card's center (pivot at 0.5 of its own
        // width and height). Fill before and fill after hold the start state until it begins and
        // the end state after its 300 ms.
        scale.setDuration(300);
        scale.setFillBefore(true);
        scale.setFillAfter(true);

        s.addAnimation(scale);

        //Fade in
        Animation fadein = new AlphaAnimation(0.0f, 1.0f);
        // Uses the same 300 ms as the scale, so the card reaches full size and full opacity
        // together.
        fadein.setDuration(300);
        fadein.setFillBefore(true);
        fadein.setFillAfter(true);

        s.addAnimation(fadein);
        s.setAnimationListener(new FilterDialogAnimationListener(FilterOptionsDialogFragment.this));

        card.startAnimation(s);

        ScreenHelpers.i("show_the_following", "Show the following:", showFollowing);
        apply.setText(AppCache.getInstance().translate("apply", "APPLY").toUpperCase());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which clears and fills this list; if it were null, that
        // call would throw.
        filterItems = new ArrayList();
    }

    @NotNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public final void onBackPressed() {
                // A back press runs the animated exit in onDismiss instead of the default
                // immediate cancel.
                onDismiss(getDialog());
            }
        };
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_filter_home, container, false);
        // Binding here ensures onViewCreated sees non-null view fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {

        // Mirrors the enter animation: scale from 1 to 0 and fade from 1 to 0 around the center
        // over 300 ms, with fill after keeping the card hidden once done.
        AnimationSet s = new AnimationSet(true);

        //Scaling
        Animation scale = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        scale.setFillBefore(true);
        scale.setFillAfter(true);

        s.addAnimation(scale);

        //Fade out
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(300);
        fadeOut.setFillBefore(true);
        fadeOut.setFillAfter(true);

        s.addAnimation(fadeOut);

        s.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {

                // As the card's exit starts, the list layout slides up over 200 ms, with a
                // listener given the polygon and the list layout.
                YoYo.with(Techniques.SlideOutUp)
                        .duration(200)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .withListener(new HideViewsListener(polygon, listLayout))
                        .playOn(listLayout);
            }

            @Override
            public final void onAnimationEnd(Animation animation) {

                // Closes the window only after the exit animation, then removes the fragment from
                // its manager. Calling dismiss here does not run this method again, so it does not
                // loop.
                dialogInterface.dismiss();
                // The superclass onDismiss runs only here, after the exit animation ends, not when
                // onDismiss is first called.
                FilterOptionsDialogFragment.super.onDismiss(dialogInterface);

            }

            @Override
            public final void onAnimationRepeat(Animation animation) {

            }
        });

        card.startAnimation(s);
    }
}
