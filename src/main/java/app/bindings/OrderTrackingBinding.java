/*
 * Holds final references to the views of an order screen layout. The static bind fills them by
 * calling findViewById on the root for each id, in constructor parameter order, and casts the root
 * itself to ConstraintLayout. bind does no null checks, so an id absent from the layout leaves its
 * field null instead of failing at bind time. The constructor stores each view argument in its
 * field.
 */
package app.bindings;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Field declaration order is unrelated to parameter order. The constructor assigns by name, so
 * rearranging these declarations does not affect behaviour.
 */
public final class OrderTrackingBinding {
    public final LinearLayout headerLayout;
    public final MaterialCardView rateCard;
    public final TextView couponText;
    public final MaterialCardView paymentCard;
    /**
     * bind fills chronometer from the id elapsed_timer. An id lookup under a name matching this
     * field would not reach it.
     */
    public final Chronometer chronometer;
    public final NestedScrollView scrollView;
    public final MaterialCardView deliveryCard;
    public final MaterialButton retryButton;
    public final RecyclerView itemList;
    public final TextView statusText;
    public final TextView phoneText;
    public final RecyclerView stepList;
    public final TextView discountText;
    public final TextView supportText;
    public final TextView courierPhoneText;
    public final TextView feedbackText;
    public final MaterialButton chatButton;
    /**
     * refreshLayout, scrollView and the three RecyclerViews are typed as their specific widget
     * classes. bind's implicit casts throw ClassCastException if the layout puts another view
     * class under their ids.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final TextView totalText;
    public final MaterialCardView summaryCard;
    public final TextView timerText;
    public final TextView etaText;
    public final TextView reviewText;
    public final TextView addressText;
    public final TextView orderIdText;
    public final TextView totalLabel;
    public final MaterialButton callButton;
    public final TextView contactText;
    public final TextView driverText;
    public final TextView ratingText;
    public final TextView trackingText;
    public final LinearLayout progressLayout;
    public final TextView receiptText;
    public final MaterialButton cancelButton;
    public final MaterialCardView helpCard;
    public final TextView deliveryFeeText;
    public final LinearLayout footerLayout;
    public final TextView taxText;
    public final MaterialCardView ratingCard;
    public final TextView subtotalText;
    public final MaterialCardView addressCard;
    public final RecyclerView relatedList;
    public final MaterialCardView couponCard;
    public final LinearLayout bottomLayout;
    public final TextView couponValueText;
    public final TextView etaValueText;
    public final TextView couponCodeText;
    public final TextView dateText;
    public final TextView paymentStatusText;
    public final MaterialCardView statusCard;
    public final TextView courierText;
    public final TextView paymentMethodText;
    public final TextView helpText;
    public final MaterialCardView trackingCard;
    public final TextView trackingStatusText;
    public final TextView notesText;
    public final TextView progressText;
    public final MaterialButton reorderButton;
    public final TextView cardNumberText;

    /**
     * Takes sixty-one arguments by position, and bind passes them in exactly this order. Many are
     * TextView or MaterialCardView, so two swapped arguments still compile and bind each field to
     * the other's view.
     */
    public OrderTrackingBinding(
        ConstraintLayout rootLayout,
        LinearLayout headerLayout,
        TextView orderIdText,
        TextView dateText,
        MaterialButton cancelButton,
        MaterialButton reorderButton,
        TextView statusText,
        MaterialCardView statusCard,
        TextView totalLabel,
        TextView totalText,
        TextView discountText,
        MaterialCardView summaryCard,
        TextView taxText,
        TextView subtotalText,
        MaterialCardView addressCard,
        TextView addressText,
        TextView phoneText,
        TextView driverText,
        MaterialButton callButton,
        TextView etaText,
        MaterialButton chatButton,
        RecyclerView itemList,
        TextView notesText,
        LinearLayout progressLayout,
        TextView progressText,
        NestedScrollView scrollView,
        RecyclerView stepList,
        MaterialCardView paymentCard,
        TextView paymentMethodText,
        TextView cardNumberText,
        TextView paymentStatusText,
        TextView receiptText,
        MaterialCardView rateCard,
        TextView ratingText,
        TextView reviewText,
        TextView feedbackText,
        MaterialCardView helpCard,
        TextView helpText,
        TextView supportText,
        TextView contactText,
        LinearLayout footerLayout,
        MaterialButton retryButton,
        RecyclerView relatedList,
        LinearLayout bottomLayout,
        MaterialCardView couponCard,
        TextView couponText,
        TextView couponCodeText,
        TextView couponValueText,
        SwipeRefreshLayout refreshLayout,
        TextView spareText,
        MaterialCardView deliveryCard,
        TextView deliveryFeeText,
        Chronometer chronometer,
        TextView timerText,
        TextView etaValueText,
        MaterialCardView trackingCard,
        TextView trackingText,
        TextView trackingStatusText,
        TextView courierText,
        TextView courierPhoneText,
        MaterialCardView ratingCard
    ) {
        // Assignments run in parameter order. Each stores the reference as given, including a null
        // from a lookup that found nothing in bind.
        this.headerLayout = headerLayout;
        this.orderIdText = orderIdText;
        this.dateText = dateText;
        this.cancelButton = cancelButton;
        this.reorderButton = reorderButton;
        this.statusText = statusText;
        this.statusCard = statusCard;
        this.totalLabel = totalLabel;
        this.totalText = totalText;
        this.discountText = discountText;
        this.summaryCard = summaryCard;
        this.taxText = taxText;
        this.subtotalText = subtotalText;
        this.addressCard = addressCard;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.driverText = driverText;
        this.callButton = callButton;
        this.etaText = etaText;
        this.chatButton = chatButton;
        this.itemList = itemList;
        this.notesText = notesText;
        this.progressLayout = progressLayout;
        this.progressText = progressText;
        this.scrollView = scrollView;
        this.stepList = stepList;
        this.paymentCard = paymentCard;
        this.paymentMethodText = paymentMethodText;
        this.cardNumberText = cardNumberText;
        this.paymentStatusText = paymentStatusText;
        this.receiptText = receiptText;
        this.rateCard = rateCard;
        this.ratingText = ratingText;
        this.reviewText = reviewText;
        this.feedbackText = feedbackText;
        this.helpCard = helpCard;
        this.helpText = helpText;
        this.supportText = supportText;
        this.contactText = contactText;
        this.footerLayout = footerLayout;
        this.retryButton = retryButton;
        this.relatedList = relatedList;
        this.bottomLayout = bottomLayout;
        this.couponCard = couponCard;
        this.couponText = couponText;
        this.couponCodeText = couponCodeText;
        this.couponValueText = couponValueText;
        this.refreshLayout = refreshLayout;
        this.deliveryCard = deliveryCard;
        this.deliveryFeeText = deliveryFeeText;
        // chronometer holds the view found under elapsed_timer, and timerText the one under
        // countdown_text. This follows from where those lookups sit in bind's argument list.
        this.chronometer = chronometer;
        this.timerText = timerText;
        this.etaValueText = etaValueText;
        this.trackingCard = trackingCard;
        this.trackingText = trackingText;
        this.trackingStatusText = trackingStatusText;
        this.courierText = courierText;
        this.courierPhoneText = courierPhoneText;
        // Every final field must be assigned exactly once here. A new field therefore needs a
        // constructor parameter, an assignment, and a lookup at the matching position in bind.
        this.ratingCard = ratingCard;
    }

    /** Binds the views of a layout that has each of them under its id (fragment_order). */
    public static OrderTrackingBinding bind(View root) {
        // Each findViewById call's generic return type is inferred from the matching parameter, so
        // its cast is implicit. A null from a missing id passes straight through into the field. A
        // view of the wrong class throws ClassCastException during bind. The root is cast
        // explicitly and must be a ConstraintLayout, or bind throws before any lookup is passed
        // on.
        return new OrderTrackingBinding(
            (ConstraintLayout) root,
            root.findViewById(R.id.header_layout),
            root.findViewById(R.id.order_id_text),
            root.findViewById(R.id.date_text),
            root.findViewById(R.id.cancel_button),
            root.findViewById(R.id.reorder_button),
            root.findViewById(R.id.status_text),
            root.findViewById(R.id.status_card),
            root.findViewById(R.id.total_label),
            root.findViewById(R.id.total_text),
            root.findViewById(R.id.discount_text),
            root.findViewById(R.id.summary_card),
            root.findViewById(R.id.tax_text),
            root.findViewById(R.id.subtotal_text),
            root.findViewById(R.id.address_card),
            root.findViewById(R.id.address_text),
            root.findViewById(R.id.phone_text),
            root.findViewById(R.id.driver_text),
            root.findViewById(R.id.call_button),
            root.findViewById(R.id.eta_text),
            root.findViewById(R.id.chat_button),
            root.findViewById(R.id.item_list),
            root.findViewById(R.id.notes_text),
            root.findViewById(R.id.progress_layout),
            root.findViewById(R.id.progress_text),
            root.findViewById(R.id.scroll_view),
            root.findViewById(R.id.step_list),
            root.findViewById(R.id.payment_card),
            root.findViewById(R.id.payment_method_text),
            root.findViewById(R.id.card_number_text),
            root.findViewById(R.id.payment_status_text),
            root.findViewById(R.id.receipt_text),
            root.findViewById(R.id.rate_card),
            root.findViewById(R.id.rating_text),
            root.findViewById(R.id.review_text),
            root.findViewById(R.id.feedback_text),
            root.findViewById(R.id.help_card),
            root.findViewById(R.id.help_text),
            root.findViewById(R.id.support_text),
            root.findViewById(R.id.contact_text),
            root.findViewById(R.id.footer_layout),
            root.findViewById(R.id.retry_button),
            root.findViewById(R.id.related_list),
            root.findViewById(R.id.bottom_layout),
            root.findViewById(R.id.coupon_card),
            root.findViewById(R.id.coupon_text),
            root.findViewById(R.id.coupon_code_text),
            root.findViewById(R.id.coupon_value_text),
            root.findViewById(R.id.refresh_layout),
            root.findViewById(R.id.spare_text),
            root.findViewById(R.id.delivery_card),
            root.findViewById(R.id.delivery_fee_text),
            root.findViewById(R.id.elapsed_timer),
            root.findViewById(R.id.countdown_text),
            root.findViewById(R.id.eta_value_text),
            root.findViewById(R.id.tracking_card),
            root.findViewById(R.id.tracking_text),
            root.findViewById(R.id.tracking_status_text),
            root.findViewById(R.id.courier_text),
            root.findViewById(R.id.courier_phone_text),
            root.findViewById(R.id.rating_card));
    }
}
