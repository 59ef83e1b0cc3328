/*
 * Fills the details holder's view fields. ButterKnife.bind(target, view) constructs this class,
 * and the constructor looks up each view id in the given root and assigns the view to the matching
 * public field. Utils.findRequiredView throws IllegalStateException naming the field when an id is
 * absent, and Utils.castView throws when the view has a different type. The layout must therefore
 * contain all twelve views with exactly these types.
 */
package com.ixravel.menu.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.foodbasics.hamburgini.R;
import com.nex3z.flowlayout.FlowLayout;

import butterknife.internal.Utils;

public class MenuItemDetailsViewHolder_ViewBinding implements Unbinder {
  /**
   * The lookups do not depend on each other, so their order does not matter. However, the first
   * missing view stops the constructor and leaves every later field unassigned.
   */
  public MenuItemDetailsViewHolder_ViewBinding(MenuItemDetailsViewHolder target, View source) {
    // The quoted field description is used only in the exception message.
    target.nestedScrollView = Utils.castView(Utils.findRequiredView(source,
            R.id.nested_scroll_view, "field 'nestedScrollView'"),
            R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.shimmer = Utils.castView(Utils.findRequiredView(source,
            R.id.shimmer, "field 'shimmer'"),
            R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    target.card = Utils.castView(Utils.findRequiredView(source,
            R.id.card, "field 'card'"),
            R.id.card, "field 'card'", CardView.class);
    target.name = Utils.castView(Utils.findRequiredView(source,
            R.id.name, "field 'name'"),
            R.id.name, "field 'name'", TextView.class);
    target.calories = Utils.castView(Utils.findRequiredView(source,
            R.id.calories, "field 'calories'"),
            R.id.calories, "field 'calories'", TextView.class);
    target.description = Utils.castView(Utils.findRequiredView(source,
            R.id.description, "field 'description'"),
            R.id.description, "field 'description'", TextView.class);
    target.ingredientsLabel = Utils.castView(Utils.findRequiredView(source,
            R.id.ingredients_label, "field 'ingredientsLabel'"),
            R.id.ingredients_label, "field 'ingredientsLabel'", TextView.class);
    target.allergensContainer = Utils.castView(Utils.findRequiredView(source,
            R.id.allergens_container, "field 'allergensContainer'"),
            R.id.allergens_container, "field 'allergensContainer'", FlowLayout.class);
    target.sizesContainer = Utils.castView(Utils.findRequiredView(source,
            R.id.sizes_container, "field 'sizesContainer'"),
            R.id.sizes_container, "field 'sizesContainer'", LinearLayout.class);
    target.sizesRecyclerView = Utils.castView(Utils.findRequiredView(source,
            R.id.sizes_recycler_view, "field 'sizesRecyclerView'"),
            R.id.sizes_recycler_view, "field 'sizesRecyclerView'", RecyclerView.class);
    target.modifierGroupsRecyclerView = Utils.castView(Utils.findRequiredView(source,
            R.id.modifier_groups_recycler_view, "field 'modifierGroupsRecyclerView'"),
            R.id.modifier_groups_recycler_view, "field 'modifierGroupsRecyclerView'", RecyclerView.class);
    target.ingredientsRecyclerView = Utils.castView(Utils.findRequiredView(source,
            R.id.ingredients_recycler_view, "field 'ingredientsRecyclerView'"),
            R.id.ingredients_recycler_view, "field 'ingredientsRecyclerView'", RecyclerView.class);
  }

  /**
   * Does nothing, so the holder keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
