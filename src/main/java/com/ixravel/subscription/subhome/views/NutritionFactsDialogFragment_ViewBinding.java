/*
 * Connects each view field of NutritionFactsDialogFragment to the view with the matching id inside
 * the given source view. For each field the constructor finds the view, checks that it is of the
 * field's class, and assigns it. Butterknife's Utils.findRequiredView throws if no view has the
 * id, and castView throws if the view has the wrong class. The quoted strings name the field in
 * those error messages. No click listeners are set here; the fragment attaches the container's
 * listener itself in onViewCreated.
 */
package com.ixravel.subscription.subhome.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;

import butterknife.internal.Utils;

public class NutritionFactsDialogFragment_ViewBinding implements Unbinder {
  /**
   * source is the root view inflated in onCreateView, and every lookup searches source and its
   * descendants.
   */
  public NutritionFactsDialogFragment_ViewBinding(NutritionFactsDialogFragment target,
      View source) {
    target.card = Utils.castView(
        Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", CardView.class);
    // This id comes from the company.tap.gosellapi R class, which matches the annotation on the
    // fragment's container field. The lookup fails if the layout has no view with this id.
    target.container = Utils.castView(
        Utils.findRequiredView(source, company.tap.gosellapi.R.id.container, "field 'container'"), company.tap.gosellapi.R.id.container, "field 'container'", ConstraintLayout.class);
    target.carbsValue = Utils.castView(
        Utils.findRequiredView(source, R.id.carbs_value, "field 'carbsValue'"), R.id.carbs_value, "field 'carbsValue'", AppCompatTextView.class);
    target.carbsLabel = Utils.castView(
        Utils.findRequiredView(source, R.id.carbs_label, "field 'carbsLabel'"), R.id.carbs_label, "field 'carbsLabel'", AppCompatTextView.class);
    target.fatsValue = Utils.castView(
        Utils.findRequiredView(source, R.id.fats_value, "field 'fatsValue'"), R.id.fats_value, "field 'fatsValue'", AppCompatTextView.class);
    target.fatsLabel = Utils.castView(
        Utils.findRequiredView(source, R.id.fats_label, "field 'fatsLabel'"), R.id.fats_label, "field 'fatsLabel'", AppCompatTextView.class);
    target.proteinValue = Utils.castView(
        Utils.findRequiredView(source, R.id.protein_value, "field 'proteinValue'"), R.id.protein_value, "field 'proteinValue'", AppCompatTextView.class);
    target.proteinLabel = Utils.castView(
        Utils.findRequiredView(source, R.id.protein_label, "field 'proteinLabel'"), R.id.protein_label, "field 'proteinLabel'", AppCompatTextView.class);
    target.caloriesValue = Utils.castView(
        Utils.findRequiredView(source, R.id.calories_value, "field 'caloriesValue'"), R.id.calories_value, "field 'caloriesValue'", AppCompatTextView.class);
    target.caloriesLabel = Utils.castView(
        Utils.findRequiredView(source, R.id.calories_label, "field 'caloriesLabel'"), R.id.calories_label, "field 'caloriesLabel'", AppCompatTextView.class);
    target.titleNutrition = Utils.castView(
        Utils.findRequiredView(source, R.id.title_nutrition, "field 'titleNutrition'"), R.id.title_nutrition, "field 'titleNutrition'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
  }
}
