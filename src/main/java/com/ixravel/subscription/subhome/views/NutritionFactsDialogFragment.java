/*
 * Shows four nutrition figures in a dialog whose card grows and fades in when it opens and shrinks
 * and fades out when it closes. The figures arrive as strings in the fragment arguments. onCreate
 * copies them into fields, onCreateView inflates the layout and binds the views, and onViewCreated
 * writes the figures into those views and starts the opening animation. onStart then adjusts the
 * dialog window. The back key is routed to onDismiss, which plays the reverse animation and passes
 * the dialog to a listener on the fade.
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.activity.p;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;

import listeners.ClickDispatcher;

import base.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

public class NutritionFactsDialogFragment extends BaseDialogFragment {

    @BindView(R.id.card)
    public CardView card;

    /**
     * Unlike the other fields, this id comes from the company.tap.gosellapi R class, so the
     * inflated layout must contain a view with that id.
     */
    @BindView(company.tap.gosellapi.R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.carbs_value)
    public AppCompatTextView carbsValue;
    @BindView(R.id.carbs_label)
    public AppCompatTextView carbsLabel;

    @BindView(R.id.fats_value)
    public AppCompatTextView fatsValue;
    @BindView(R.id.fats_label)
    public AppCompatTextView fatsLabel;

    @BindView(R.id.protein_value)
    public AppCompatTextView proteinValue;
    @BindView(R.id.protein_label)
    public AppCompatTextView proteinLabel;

    @BindView(R.id.calories_value)
    public AppCompatTextView caloriesValue;
    @BindView(R.id.calories_label)
    public AppCompatTextView caloriesLabel;

    @BindView(R.id.title_nutrition)
    public AppCompatTextView titleNutrition;

    /**
     * If a key is missing from the arguments, its field stays null, and setText(null) on a
     * TextView shows empty text.
     */
    public String carbs,fats,calories,protein;

    /**
     * As an ARGB colour, 0 has alpha 0, so the background drawable built from it in onStart draws
     * nothing.
     */
    public static final int DEFAULT_INT = 0;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() can return null, for example when the fragment is not shown as a dialog, so
        // all window setup sits behind this check.
        if (dialog != null) {
            int width = -1;
            int height = -1;
            // Full-size window with a transparent background
            a_2.a(dialog, width, height)
                    .setBackgroundDrawable(new ColorDrawable(DEFAULT_INT));
            TypedValue typedValue = new TypedValue();
            Window window = p.a(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(typedValue.data);

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These fields were filled by ButterKnife.bind in onCreateView, which runs before this
        // method, so they are not null here.
        carbsValue.setText(carbs);
        proteinValue.setText(protein);
        fatsValue.setText(fats);
        caloriesValue.setText(calories);
        container.setOnClickListener(new ClickDispatcher(this,24));
        // With true, both child animations share the set's interpolator, so the scale and the fade
        // stay in step over the same 300 ms.
        AnimationSet s = new AnimationSet(true);
        // Scales both axes from 0 to 1 about the card's centre. RELATIVE_TO_SELF with 0.5 puts the
        // pivot at half the card's size; for a card 400 px wide and 300 px tall, that is (200,
        // 150).
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        // FillBefore holds the card at scale 0 until the animation starts, and FillAfter keeps the
        // final transform, so the full-size card never flashes before growing.
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setFillAfter(true);
        s.addAnimation(scaleAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0f,1f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setFillAfter(true);
        s.addAnimation(alphaAnimation);

        // Only the card is animated, and the rest of the inflated view appears at once.
        card.startAnimation(s);
        ScreenHelpers.i("average_daily_nutrition_facts","Average daily nutrition facts",titleNutrition);
        ScreenHelpers.i("total_carbs","Total Carbs",carbsLabel);
        ScreenHelpers.i("total_fats","Total Fats",fatsLabel);
        ScreenHelpers.i("total_protein","Total Protein",proteinLabel);
        ScreenHelpers.i("total_calories","Total Calories",caloriesLabel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys are the ones SubscriptionHomeFragment.showNutritionFacts writes. With no
        // arguments at all, all four fields stay null.
        Bundle args = getArguments();
        if (args !=null)
        {
            if (args.containsKey("carbs"))
            {
                carbs = args.getString("carbs");
            }
            if (args.containsKey("fats"))
            {
                fats =args.getString("fats");
            }
            if (args.containsKey("calories"))
            {
                calories = args.getString("calories");
            }
            if (args.containsKey("protein"))
                {
                    protein = args.getString("protein");
                }
        }
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog uses this fragment's theme. Overriding onBackPressed without calling super
        // stops the default cancel, so the back key plays the closing animation instead of
        // removing the window at once.
        Dialog dialog = new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                // Dialog has no getDialog or onDismiss method, so both calls resolve to the
                // enclosing fragment, and getDialog() returns this same dialog.
                onDismiss(getDialog());
            }
        };

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view in its dialog
        // itself.
        View view = inflater.inflate(R.layout.fragment_dialog_nutrition_facts, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

            @Override
    public void onDismiss(DialogInterface dialog) {
        // Mirrors the opening animation: the card shrinks from 1 to 0 about its centre and fades
        // from 1 to 0 over 300 ms. FillAfter then leaves it invisible at the end.
        AnimationSet s = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setFillAfter(true);
        s.addAnimation(scaleAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f,0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setFillAfter(true);
        // Only the fade carries the listener, which receives the dialog. No step in this method
        // closes the window itself.
        alphaAnimation.setAnimationListener(new DismissAnimationListener(dialog));
        s.addAnimation(alphaAnimation);

        card.startAnimation(s);
    }



}
