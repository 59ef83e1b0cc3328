/*
 * Handles four cart-screen click actions, and the classId given at construction picks which one
 * runs. Case 0 asks the user to confirm removing an item. Case 1 refreshes the cart and hides the
 * mukafaa layout. Case 2 closes the sliding panel and checks the picked schedule time, then passes
 * the result to the presenter. Every other value navigates to the menu. The branches read and
 * write the fragment's binding, cartPresenter, selectedDate and selectedDateTime directly.
 */
package app.cart.listeners;

import android.os.Bundle;
import android.view.View;

import app.cache.AppCache;
import app.splitinstall.CartBinding;
import app.AppHelper;
import app.cart.CartPresenter;
import com.foodbasics.hamburgini.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import org.threeten.bp.LocalDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class CartActionClickListener2 implements View.OnClickListener {
    // Selects which of the merged click handlers runs
    public final int classId;
    public final CartFragment cartFragment;

    public CartActionClickListener2(CartFragment cartFragment, int classId) {
        this.classId = classId;
        this.cartFragment = cartFragment;
    }

    @Override
    public final void onClick(View view) {
        NavGraph graph;
        NavDestination it;
        NavAction navAction;
        int classId = this.classId;
        CartFragment fragment = this.cartFragment;
        // Any classId other than 0, 1 and 2 falls to the default branch, so an unexpected value
        // navigates to the menu instead of failing.
        switch (classId) {
            case 0: {
                int defaultPosition = CartFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // An exception here is printed and the click is dropped, for example a
                // ClassCastException when the host activity is not a BaseActivity. A detached
                // fragment with no activity also does nothing.
                try {
                    BaseActivity baseActivity = (BaseActivity) fragment.getActivity();
                    if (baseActivity != null) {
                        // This branch only opens the translated prompt. What happens on yes is
                        // handled by ConfirmDialogListener built for case 0.
                        baseActivity.showDeleteAlertDialog("", AppCache.getInstance().translate("prompt_remove_item"), AppCache.getInstance().translate("yes_caps"), new ConfirmDialogListener(fragment, 0), AppCache.getInstance().translate("no_caps"), DialogDismissListener.CART_DISMISS);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 1: {
                int defaultPosition = CartFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CartPresenter cartPresenter = fragment.cartPresenter;
                // A null cartPresenter or binding means that late-initialised field was never set,
                // so the branch throws UninitializedPropertyAccessException instead of returning.
                if (cartPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                    throw null;
                }
                cartPresenter.refresh();
                CartBinding cartBinding = fragment.binding;
                if (cartBinding != null) {
                    // Visibility 8 is View.GONE, so the mukafaa layout also stops taking up space.
                    cartBinding.main.mukafaaLayout.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 2: {
                int defaultPosition = CartFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CartBinding cartBinding2 = fragment.binding;
                if (cartBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SlidingUpPanelLayout) cartBinding2.slidingPanel).setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                CartPresenter cartPresenter2 = fragment.cartPresenter;
                if (cartPresenter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                    throw null;
                }
                cartPresenter2.refresh();
                // A ParseException from either date parse below is caught and shown as the
                // scheduled_order_minimum message. In that case nothing reaches the presenter.
                try {
                    int defaultScheduleDeliveryTime = AppCache.getInstance().getConcept().getDefaultScheduleDeliveryTime();
                    int maxDaysAllowedInAdvanceOrder = AppCache.getInstance().getConcept().getMaxDaysAllowedInAdvanceOrder();
                    if (defaultScheduleDeliveryTime == 0) {
                        defaultScheduleDeliveryTime = 15;
                    }
                    // A zero limit resets selectedDate to today in the yyyy-MM-dd form that
                    // LocalDate.toString produces, which the parse pattern below expects. It also
                    // sets the limit to 1 so that the roll-forward check further down applies.
                    if (maxDaysAllowedInAdvanceOrder == 0) {
                        fragment.selectedDate = LocalDate.now().toString();
                        maxDaysAllowedInAdvanceOrder = 1;
                    }
                    CartBinding cartBinding3 = fragment.binding;
                    if (cartBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    fragment.selectedDateTime = cartBinding3.paymentSlidingPanel.datePicker.getDate();
                    Calendar currentTimeCalendar = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue(currentTimeCalendar, "getInstance()");
                    Calendar cal = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue(cal, "getInstance()");
                    // selectedDate and the formatted picker time are joined with a space and
                    // parsed with an English h:mm a pattern, so the result is exact only to the
                    // minute. A null selectedDate appends the text null, and the parse then fails.
                    String str = fragment.selectedDate;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH);
                    StringBuilder sb = new StringBuilder();
                    sb.append((Object) str);
                    sb.append(' ');
                    sb.append(AppHelper.formatTime(fragment.selectedDateTime));
                    Date parse = simpleDateFormat.parse(sb.toString());
                    Objects.requireNonNull(parse);
                    cal.setTime(parse);
                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(currentTimeCalendar.getTime());
                    cal2.add(12, defaultScheduleDeliveryTime);
                    cal2.set(13, 59);
                    Calendar maxAllowDate = Calendar.getInstance();
                    maxAllowDate.setTime(currentTimeCalendar.getTime());
                    maxAllowDate.add(5, maxDaysAllowedInAdvanceOrder);
                    maxAllowDate.set(13, 59);
                    // Both calendars get second 59, but cal keeps the zero milliseconds from the
                    // minute-level parse while now keeps its own. So a time in the current minute
                    // still compares as at or before now: 10:30 picked at 10:30:20 counts as past.
                    currentTimeCalendar.set(13, 59);
                    cal.set(13, 59);
                    // Only with a one-day limit, a time at or before now moves to the next day.
                    // cal gains one day of the year, and selectedDate is re-parsed, advanced one
                    // day and re-formatted so the two stay in step. For example, 9:00 AM picked at
                    // 10:30 AM becomes 9:00 AM tomorrow.
                    if (maxDaysAllowedInAdvanceOrder == 1 && cal.compareTo(currentTimeCalendar) <= 0) {
                        cal.add(6, 1);
                        if (fragment.selectedDateTime == null) {
                            fragment.selectedDateTime = cal.getTime();
                        }
                        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        Date parse2 = simpleDateFormat2.parse(fragment.selectedDate);
                        Calendar startCal = Calendar.getInstance();
                        startCal.setTime(parse2);
                        startCal.add(6, 1);
                        fragment.selectedDate = simpleDateFormat2.format(startCal.getTime());
                    }
                    CartPresenter cartPresenter3 = fragment.cartPresenter;
                    if (cartPresenter3 != null) {
                        cartPresenter3.applyScheduleWindow(currentTimeCalendar, cal, true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("cartPresenter");
                        throw null;
                    }
                } catch (ParseException e2) {
                    e2.printStackTrace();
                    fragment.showMessage(AppCache.getInstance().translate("scheduled_order_minimum"));
                    return;
                }
            }
            default: {
                int defaultPosition = CartFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Dialogs are dismissed first, so they close even when a guard below returns
                // early.
                fragment.dismissDialogs();
                NavController controller = NavHostFragment.findNavController(fragment);
                it = controller.getCurrentDestination();
                // Navigation is tried only when the current destination exposes the action to the
                // menu; otherwise the click silently does nothing.
                if (it == null || (navAction = it.getAction(R.id.action_cart_to_menu)) == null) {
                    return;
                }
                Integer num = navAction.getDestinationId();
                int intValue = num != null ? num.intValue() : 0;
                // The target is searched in the current destination when it is a graph, otherwise
                // in its parent. A null parent, or a missing id that has become 0, ends the click.
                if (it instanceof NavGraph) {
                    graph = (NavGraph) it;
                } else {
                    graph = it.getParent();
                }
                if (intValue == 0 || graph == null) {
                    return;
                }
                NavDestination localTopLevelDestination = graph.findNode(intValue);
                if (localTopLevelDestination != null) {
                    Bundle args = new Bundle();
                    args.putString("menu_category_id", "");
                    controller.navigate(R.id.action_cart_to_menu, args, null);
                    return;
                }
                return;
            }
        }
    }
}
