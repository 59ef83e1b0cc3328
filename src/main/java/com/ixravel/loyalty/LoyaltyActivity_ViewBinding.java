/*
 * Fills each of LoyaltyActivity's bound view fields from the inflated view, using one
 * findRequiredView and castView pair per field, with the field's name in the error message.
 * findRequiredView throws if the id is missing from the view tree. castView throws if the view
 * found is not the given class. So a layout change that drops or retypes one of these views fails
 * at bind time rather than later in a setter.
 */
package com.ixravel.loyalty;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import butterknife.internal.Utils;

public class LoyaltyActivity_ViewBinding implements Unbinder {
  /**
   * ButterKnife.bind(this) in LoyaltyActivity.onCreate reaches this constructor with the
   * activity's decor view. Each lookup is independent, so the order of the assignments does not
   * matter.
   */
  public LoyaltyActivity_ViewBinding(LoyaltyActivity loyaltyActivity, View view) {
    loyaltyActivity.back = Utils.castView(Utils.findRequiredView(view, R.id.back, "field 'back'"), R.id.back, "field 'back'", MaterialButton.class);
    loyaltyActivity.btnHistory = Utils.castView(Utils.findRequiredView(view, R.id.btnHistory, "field 'btnHistory'"), R.id.btnHistory, "field 'btnHistory'", MaterialButton.class);
    loyaltyActivity.btnLearnMore = Utils.castView(Utils.findRequiredView(view, R.id.btnLearnMore, "field 'btnLearnMore'"), R.id.btnLearnMore, "field 'btnLearnMore'", MaterialButton.class);
    loyaltyActivity.tierCard = Utils.castView(Utils.findRequiredView(view, R.id.v_tier_card, "field 'tierCard'"), R.id.v_tier_card, "field 'tierCard'", MaterialCardView.class);
       loyaltyActivity.card = Utils.castView(Utils.findRequiredView(view, R.id.iv_card, "field 'card'"), R.id.iv_card, "field 'card'", ImageView.class);
    loyaltyActivity.tier = Utils.castView(Utils.findRequiredView(view, R.id.tv_tier, "field 'tier'"), R.id.tv_tier, "field 'tier'", TextView.class);
    loyaltyActivity.cardNumberLabel = Utils.castView(Utils.findRequiredView(view, R.id.tv_card_number_label, "field 'cardNumberLabel'"), R.id.tv_card_number_label, "field 'cardNumberLabel'", TextView.class);
    loyaltyActivity.ivDefaultArt = Utils.castView(Utils.findRequiredView(view, R.id.iv_default_art, "field 'ivDefaultArt'"), R.id.iv_default_art, "field 'ivDefaultArt'", ImageView.class);
    loyaltyActivity.cardNumber = Utils.castView(Utils.findRequiredView(view, R.id.tv_card_number, "field 'cardNumber'"), R.id.tv_card_number, "field 'cardNumber'", TextView.class);
    loyaltyActivity.customerName = Utils.castView(Utils.findRequiredView(view, R.id.tv_customer_name, "field 'customerName'"), R.id.tv_customer_name, "field 'customerName'", TextView.class);
    // title's id comes from org.koin.android.R, as in the field's @BindView, so the layout's title
    // view must carry that id.
    loyaltyActivity.title = Utils.castView(Utils.findRequiredView(view, org.koin.android.R.id.title, "field 'title'"), org.koin.android.R.id.title, "field 'title'", TextView.class);
    loyaltyActivity.tvPoints = Utils.castView(Utils.findRequiredView(view, R.id.points, "field 'tvPoints'"), R.id.points, "field 'tvPoints'", TextView.class);
    loyaltyActivity.tvPointsLabel = Utils.castView(Utils.findRequiredView(view, R.id.points_currency, "field 'tvPointsLabel'"), R.id.points_currency, "field 'tvPointsLabel'", TextView.class);
    loyaltyActivity.tvTotalPoints = Utils.castView(Utils.findRequiredView(view, R.id.total_points, "field 'tvTotalPoints'"), R.id.total_points, "field 'tvTotalPoints'", TextView.class);
    // tvSarValue binds to the amount id and tvSarLabel to amount_currency. Field names and ids
    // differ, so search by id when renaming either one.
    loyaltyActivity.tvSarValue = Utils.castView(Utils.findRequiredView(view, R.id.amount, "field 'tvSarValue'"), R.id.amount, "field 'tvSarValue'", TextView.class);
    loyaltyActivity.tvSarLabel = Utils.castView(Utils.findRequiredView(view, R.id.amount_currency, "field 'tvSarLabel'"), R.id.amount_currency, "field 'tvSarLabel'", TextView.class);
    // tvCurrencyEquivalence binds to amount_label, and tvPointsLabel above binds to
    // points_currency.
    loyaltyActivity.tvCurrencyEquivalence = Utils.castView(Utils.findRequiredView(view, R.id.amount_label, "field 'tvCurrencyEquivalence'"), R.id.amount_label, "field 'tvCurrencyEquivalence'", TextView.class);
    loyaltyActivity.progressLabel = Utils.castView(Utils.findRequiredView(view, R.id.progress_label, "field 'progressLabel'"), R.id.progress_label, "field 'progressLabel'", TextView.class);
    // cart must exist in the layout even though setupViews hides it, because a missing required
    // view throws here.
    loyaltyActivity.cart = Utils.castView(Utils.findRequiredView(view, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
    loyaltyActivity.progress = Utils.castView(Utils.findRequiredView(view, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", ProgressBar.class);
    // mainLayout, like every view here, must be present in the layout or binding throws.
    loyaltyActivity.mainLayout = Utils.castView(Utils.findRequiredView(view, R.id.main_layout, "field 'mainLayout'"), R.id.main_layout, "field 'mainLayout'", ConstraintLayout.class);
  }

  /**
   * Nothing is cleared, so the activity keeps its view references after unbind.
   */
  public
  void unbind() {
  }
}
