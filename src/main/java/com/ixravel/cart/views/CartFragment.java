/*
 * Runs the cart screen: it shows the cart items, totals, promo and campaign state, the chosen
 * order type and an optional scheduled time. A CartPresenter is created in onCreate. The presenter
 * loads data and calls back through the CartView methods here, which write to views held by the
 * binding built in onCreateView. Two shared flags, skipRefresh and checkoutPending, link these
 * callbacks: one skips a full reload after returning from another screen, the other keeps loading
 * dialogs up while a resumed checkout runs. Global order state (order type, store, campaign,
 * coupon, notes) is read from and written to AppCache. The schedule panel's calendar and time
 * picker fill the selectedDate and selectedDateTime fields that showScheduleText renders.
 */
package com.ixravel.cart.views;

import util.NoArgDefault;

import kotlin.text.StringsKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResults;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.foodbasics.hamburgini.R;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import app.format.ArrayDayNameProvider;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.payment.views.OrderDialogFragment;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.solosdk.api.models.objects.Translated;
import com.ixravel.solosdk.api.models.objects.VisibilityConfig;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import cart.adapters.CartMenuAdapter;

import base.BaseFragment;

import cartbinding.CartMainBinding;
import cartbinding.PromoItemBinding;
import cartbinding.SchedulePanelBinding;

import app.cart.listeners.CartActionClickListener;
import app.cart.listeners.CartActionClickListener2;
import app.cart.listeners.CartAnalyticsLambda;
import app.cart.listeners.CartMessageRunnable;
import app.cart.listeners.CartOptionClickListener;
import app.cart.listeners.CartSelectDialogListener;
import cartui.CartViewModel;
import app.cart.listeners.DatePickerChangeListener;
import app.cart.listeners.DialogCloseListener;
import app.cart.listeners.MainCartBubbleLambda;
import app.cart.listeners.NavigationCartBubbleLambda;

import app.adapters.ServiceChargeAdapter;

import theme.ColorHelper;

import app.splitinstall.CartBinding;

import app.AppHelper;

import decorators.DefaultDayDecorator;
import decorators.SelectedDateDecorator;
import decorators.UnavailableDatesDecorator;

import app.views.callbacks.DialogDismissListener2;

import extensions.ActivityExtensions;

import fonts.AppFonts;

import androidx.navigation.NavAction;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;

import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import app.auth2.MultiEditorActionListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.threeten.bp.LocalDate;

import ordertype.OrderTypeDialogFragment;

import app.constants.PaymentConstants;

import app.cart.CartPresenter;
import app.cart.CartPresenter2;
import app.cart.CartView;

import runnables.CouponSelectRunnable;

import messaging.MessageBuilder;

import util.ViewHelper;

import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.PriceFormatter;
import app.cache.LanguageManager;
import app.cache.MapMarkers;
import app.cache.PriceFormatter2;

/**
 * Also acts as the schedule calendar's OnDateSelectedListener, which setupViews registers, so
 * onDateSelected below receives the panel's day taps.
 */
public final class CartFragment extends BaseFragment implements CartView, OnDateSelectedListener {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Assigned in onCreateView and read by nearly every method, so any presenter callback that
     * touches views must arrive after the view has been created.
     */
    public CartBinding binding;
    /**
     * Created in onCreate and replaceable through setPresenter. Many methods dereference it
     * without a null check, so it must be set before the view lifecycle begins.
     */
    public CartPresenter cartPresenter;

    /**
     * Stays null until setupViews finds an attached activity. update checks for null, but
     * showCartItems, onItemRemoved, onItemsChanged and notifyItemAt call it directly.
     */
    @Nullable
    public CartMenuAdapter cartAdapter;

    /**
     * The committed schedule, copied from the selected values in showScheduleDialog. When
     * scheduleDate is non-null, setupViews shows the schedule banner again.
     */
    @Nullable
    public String scheduleDate;
    @Nullable
    public String scheduleTime;

    /**
     * The calendar's chosen day as LocalDate text in ISO year-month-day form. setupViews sets it
     * to today, onDateSelected overwrites it, and showScheduleText formats it as the banner's
     * date.
     */
    @Nullable
    public String selectedDate;
    @Nullable
    public Date scheduledDateTime;
    /**
     * Defaults to currentDate inside setupCalendar when still null, and is formatted as the
     * banner's time in showScheduleText.
     */
    @Nullable
    public Date selectedDateTime;
    /**
     * The moment setupCalendar last ran, used as the time picker's default date.
     */
    @Nullable
    public Date currentDate;

    /**
     * dismissDialogs closes this dialog when it is showing. No other code in this class reads it.
     */
    @Nullable
    public OrderTypeDialogFragment orderTypeDialog;
    /**
     * Created in setupViews together with selectedDateDecorator. onDateSelected writes into
     * selectedDateDecorator without a null check, so a calendar tap must not be possible before
     * setupViews has run.
     */
    @Nullable
    public UnavailableDatesDecorator unavailableDatesDecorator;
    @Nullable
    public SelectedDateDecorator selectedDateDecorator;

    /**
     * Kept so that showAvailableCoupons can update an already-visible promo dialog in place
     * instead of stacking a second one. The promo callbacks also dismiss it through this
     * reference.
     */
    @Nullable
    public CartPromoDialogFragment couponDialog;
    /**
     * Kept so that, while one error dialog is visible, a second error is dropped instead of
     * opening another dialog.
     */
    @Nullable
    public AlertDialog errorDialog;
    /**
     * Stores the raw ctaxRate passed to setTotalPrice, before any negative value is clamped to
     * zero.
     */
    public double serviceCharge;
    /**
     * A one-shot switch. The first setTotalPrice call with a positive ctaxRate sets it and runs
     * the analytics lambda, and nothing in this class resets it.
     */
    public boolean promoDialogShown;

    /**
     * Stays true until showScheduleText runs. While it is true, setupCalendar moves the calendar
     * back to today. After a schedule has been shown, reopening the panel keeps the user's chosen
     * day.
     */
    public boolean useTodayAsDefault = true;

    /**
     * A one-shot flag set before actions that come back to this screen: editing an item, choosing
     * or removing a promo, or resuming a checkout. While it is set, showCartItems skips coupon
     * loading and update skips refreshCartItems. showCartItems clears it, and so does
     * showAvailableCoupons when it declines to open the dialog.
     */
    public boolean skipRefresh;
    /**
     * Set from a returned result's "checkout" flag. While it is true, dismissLoadingDialogs does
     * nothing and showCartItems and setCampaign leave the loading dialog up. Errors and order-type
     * navigation clear it.
     */
    public boolean checkoutPending;

    /**
     * Navigation arguments are resolved lazily into a CartViewModel. setupViews reads
     * orderTypeLocked from it.
     */
    @NotNull
    public final NavArgsLazy args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(CartViewModel.class), new ArgumentsGetter(this));

    /**
     * Prepares a checkout through the auth screen. It closes this fragment's dialogs and the
     * activity's loading dialogs, clears any pending checkout, registers a callback for the
     * returned result, clears the stored sign-in username, and navigates to auth with sign-in,
     * guest and checkout flags.
     */
    @Override
    public final void onCartStart() {
        dismissDialogs();
        dismissLoadingDialogs();
        checkoutPending = false;
        // The callback handed to FragmentResults.c reads the "checkout" flag from the returned
        // bundle. When the flag is set, the cart is not empty and the user is logged in, it
        // presses Place order so the checkout continues without another tap.
        FragmentResults.c(this, new Function2<String, Bundle, Unit>() {
            @Override
            public Unit invoke(String key, Bundle bundle) {
                FragmentResults.a(CartFragment.this);
                // A bundle without the "checkout" key counts as false.
                checkoutPending = bundle.containsKey("checkout") ? bundle.getBoolean("checkout", false) : false;
                if (checkoutPending) {
                    // With an empty cart there is nothing to check out, so the flag is dropped.
                    // Loading dialogs can then be dismissed normally.
                    if (!AppCache.getInstance().getCart().isEmpty()) {
                        skipRefresh = true;
                        // When the user is not logged in, checkoutPending and skipRefresh both
                        // stay set, but no click is made.
                        if (AuthState.instance.isLoggedIn()) {
                            binding.main.placeOrder.performClick();
                        }
                    } else {
                        checkoutPending = false;
                    }
                } else {
                    checkoutPending = false;
                }
                return Unit.INSTANCE;
            }
        });
        // The stored sign-in username is reset to an empty string before the auth screen opens.
        AppCache.getInstance().setSigninUsername("");

        // The action is looked up on the current destination, and the navigation happens only when
        // the target node exists in its graph. A stale or unexpected current destination is then
        // skipped instead of making navigate throw IllegalArgumentException.
        NavController navController = NavHostFragment.findNavController(this);
        NavDestination destination = navController.getCurrentDestination();
        if (destination != null) {
            NavAction navAction = destination.getAction(R.id.action_cart_to_auth);
            if (navAction != null) {
                int destId = navAction.getDestinationId();
                // A destination that is itself a graph is searched directly. Any other destination
                // searches its parent graph.
                NavGraph navGraph = destination instanceof NavGraph ? (NavGraph) destination : destination.getParent();
                if (destId != 0 && navGraph != null && navGraph.findNode(destId) != null) {
                    Bundle args = new Bundle();
                    args.putBoolean("sign_in", true);
                    args.putBoolean("guest", true);
                    args.putBoolean("history", false);
                    args.putBoolean("account", false);
                    args.putBoolean("elvetro", false);
                    args.putBoolean("checkout", true);
                    navController.navigate(R.id.action_cart_to_auth, args, null);
                }
            }
        }
    }

    /**
     * The presenter's callback with the current cart items. It refreshes the list and totals and
     * switches the whole screen between the filled layout and the empty layout.
     */
    @Override
    public final void showCartItems(@NotNull List<? extends MenuItem> menuItems, boolean skipCoupons, boolean keepLoading) {
        // Digital coupons are reloaded only when neither the caller's skipCoupons nor the one-shot
        // skipRefresh asks to skip them. skipRefresh is consumed right after this check.
        if (!skipCoupons && !skipRefresh) {
            cartPresenter.loadDigitalCoupons(false);
        }
        skipRefresh = false;
        // The menuItems list is not handed to the adapter. The adapter was built with the
        // presenter and is only told to rebind.
        cartAdapter.notifyDataSetChanged();
        cartPresenter.updateTotals(false);
        // Place order is enabled only when the list has at least one item, for example disabled
        // for 0 items and enabled for 2.
        binding.main.placeOrder.setEnabled(menuItems.size() > 0);
        if (!menuItems.isEmpty()) {
            binding.main.containerDetails.setVisibility(View.VISIBLE);
            binding.main.empty.setVisibility(View.GONE);
            setContentVisibility(View.VISIBLE);
            // The campaign row is filled only when an order type has been chosen and the user is
            // logged in.
            if (AppCache.getInstance().getOrderType() != OrderType.NONE && AuthState.instance.isLoggedIn()) {
                setCampaign(AppCache.getInstance().getCampaign());
            }
            // cart notes
            if (!AppCache.getInstance().getConcept().isCartNotesEnabled()) {
                binding.main.orderNotesLabel.setVisibility(View.GONE);
                binding.main.orderNotesCard.setVisibility(View.GONE);
            } else {
                binding.main.orderNotesLabel.setVisibility(View.VISIBLE);
                binding.main.orderNotesCard.setVisibility(View.VISIBLE);
            }
        } else {
            // On an empty cart, every section that only makes sense with items is hidden. The
            // elvetro spacer copies the elvetro card's visibility so the layout keeps its gap.
            binding.main.tableNumberContainer.setVisibility(View.GONE);
            binding.main.orderNotesLabel.setVisibility(View.GONE);
            binding.main.orderNotesCard.setVisibility(View.GONE);
            binding.main.promotionalItemLayout.setVisibility(View.GONE);
            binding.main.containerDetails.setVisibility(View.GONE);
            binding.main.elvetroSpace.setVisibility(binding.main.elvetroLayout.getVisibility());
            binding.main.empty.setVisibility(View.VISIBLE);
            setContentVisibility(View.GONE);
        }
        // The loading dialog stays up when the caller passes keepLoading or a checkout is pending.
        if (!keepLoading && !checkoutPending) {
            dismissLoadingDialogs();
        }
    }

    /**
     * Ends any pending checkout, re-enables Place order only if items remain, and shows a
     * cancelable alert with the message. Any exception, including a ClassCastException when the
     * host is not a BaseActivity, is printed and swallowed.
     */
    @Override
    public final void showErrorDialog(@NotNull String errorMessage) {
        checkoutPending = false;
        binding.main.placeOrder.setEnabled(cartPresenter.getItemCount() > 0);
        try {
            final BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCancelable(true);
                builder.setTitle("");
                builder.setMessage(errorMessage);

                // A dialog is built and shown only when none is showing. If one is visible, the
                // new message is discarded.
                if (errorDialog == null || !errorDialog.isShowing()) {
                    errorDialog = builder.create();
                    // -1 is DialogInterface.BUTTON_POSITIVE. Its label comes from the "ok"
                    // translation.
                    errorDialog.setButton(-1, AppCache.getInstance().getTranslations("ok"), DialogDismissListener2.DISMISS_CART);
                    // The button is styled in onShow because AlertDialog.getButton returns null
                    // until the dialog has been shown.
                    errorDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public final void onShow(@NotNull DialogInterface dialog) {
                            errorDialog.getButton(-1).setAllCaps(false);
                            errorDialog.getButton(-1).setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
                        }
                    });
                    // The activity's own dialogs are dismissed first so that the error is not
                    // shown on top of a loading dialog.
                    activity.dismissDialogs();
                    errorDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens OrderDialogFragment, then commits the calendar's selection as the schedule:
     * selectedDate and selectedDateTime become scheduleDate and scheduledDateTime, and the passed
     * text becomes scheduleTime. The banner is then redrawn.
     */
    @Override
    public final void showScheduleDialog(@NotNull String currentScheduledDate) {
        try {
            FragmentActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                new OrderDialogFragment(true).show(activity.getSupportFragmentManager(), "OrderDialogFragment");
                showScheduleText();
                scheduleDate = selectedDate;
                scheduledDateTime = selectedDateTime;
                scheduleTime = currentScheduledDate;

                showScheduleText();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the price summary from the presenter's numbers. It sets the subtotal, the
     * alrajhiDiscount row, the discount row, the service-charge list and the total, then hides the
     * loaders that showSubtotal turned on.
     */
    @Override
    public final void setTotalPrice(boolean haveDiscount, double price, double fakePrice, double ctaxRate, @NotNull ArrayList serviceables, double alrajhiDiscount) {
        // The unclamped value is kept here. The clamp further down only affects what is displayed.
        serviceCharge = ctaxRate;

        binding.main.subtotalPrice.setText(PriceFormatter.formatter.formatCurrencySpanned(price, true, haveDiscount));
        // A positive alrajhiDiscount gets a minus sign unless its formatted text is exactly "0" or
        // already contains "-". Zero or a negative amount hides the row.
        if (alrajhiDiscount > 0.0D) {
            String formattedDiscount = PriceFormatter2.getFormattedPrice(alrajhiDiscount).toString();
            if (!Intrinsics.areEqual("0", formattedDiscount) && !StringsKt.contains(formattedDiscount, "-", false)) {
                formattedDiscount = "-" + formattedDiscount;
            }
            binding.main.mukafaaSar.setText(formattedDiscount);
            binding.main.mukafaaLayout.setVisibility(View.VISIBLE);
        } else {
            binding.main.mukafaaLayout.setVisibility(View.GONE);
        }

        // process discount if is there
        final double discount = fakePrice - alrajhiDiscount;
        // discount is fakePrice minus alrajhiDiscount. For example, fakePrice 10 and
        // alrajhiDiscount 3 give 7, shown as "-" plus the formatted 7. A result of -2 is formatted
        // as is, without another minus. Exactly 0 hides the discount row.
        final boolean haveDiscount_1;
        binding.main.dotLoader.setVisibility(View.GONE);
        if (discount == 0.0D) {
            haveDiscount_1 = true;
        } else {
            haveDiscount_1 = false;
        }
        if (!haveDiscount_1) {
            binding.main.discountLayout.setVisibility(View.VISIBLE);
            if (discount < 0.0D) {
                binding.main.discountPrice.setText(PriceFormatter.formatter.formatCurrencySpanned(discount, true, haveDiscount));
            } else {
                binding.main.discountPrice.setText(new StringBuilder().append('-').append((Object) PriceFormatter.formatter.formatCurrencySpanned(discount, true, haveDiscount)).toString());
            }
            binding.main.discountPrice.setVisibility(View.VISIBLE);
        } else {
            binding.main.discountLayout.setVisibility(View.GONE);
        }

        // A non-empty charge list gets a fresh layout manager and ServiceChargeAdapter so the rows
        // match the latest list.
        if (serviceables.size() > 0) {
            FragmentActivity activity = requireActivity();
            final CartFragment$setTotalPrice$linearLayoutManager$1 layoutManager = new CartFragment$setTotalPrice$linearLayoutManager$1(activity);
            binding.main.rvServiceCharge.setLayoutManager(layoutManager);
            final ServiceChargeAdapter adapter = new ServiceChargeAdapter(serviceables);
            binding.main.rvServiceCharge.setAdapter(adapter);
        }

        // The list is made visible only while an activity is attached. An empty list detaches the
        // adapter and hides the list, so old charges do not stay on screen.
        if (serviceables.size() > 0) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                final CartFragment$setTotalPrice$linearLayoutManager$1 layoutManager = new CartFragment$setTotalPrice$linearLayoutManager$1(activity);
                binding.main.rvServiceCharge.setVisibility(View.VISIBLE);
                binding.main.rvServiceCharge.setLayoutManager(layoutManager);
                final ServiceChargeAdapter chargesAdapter = new ServiceChargeAdapter(serviceables);
                binding.main.rvServiceCharge.setAdapter(chargesAdapter);
            }
        } else {
            binding.main.rvServiceCharge.setAdapter(null);
            binding.main.rvServiceCharge.setVisibility(View.GONE);
        }

        // A negative ctaxRate is shown as zero. For example, -1.5 is displayed as the formatted 0.
        if (ctaxRate < 0.0) {
            ctaxRate = 0.0d;
        }
        // With no items, the total is forced to a formatted 0 and the discount row is hidden,
        // whatever the passed amounts are.
        if (cartPresenter.getItemCount() == 0) {
            binding.main.discountLayout.setVisibility(View.GONE);
            binding.main.totalPrice.setText(PriceFormatter2.getFormattedPrice(0.0d));
        } else {
            binding.main.totalPrice.setText(PriceFormatter.formatter.formatCurrencySpanned(ctaxRate, true, haveDiscount));
        }
        binding.main.totalLoader.setVisibility(View.GONE);
        binding.main.totalPrice.setVisibility(View.VISIBLE);

        // Runs CartAnalyticsLambda only once per fragment instance, on the first positive total,
        // and only when the host is a BaseActivity.
        if (!promoDialogShown && ctaxRate > 0.0d) {
            promoDialogShown = true;
            Activity let = getActivity();
            if (let != null) {
                BaseActivity activity = let instanceof BaseActivity ? (BaseActivity) let : null;
                CartAnalyticsLambda cartAnalyticsLambda = new CartAnalyticsLambda(this);
                if (activity != null) {
                    cartAnalyticsLambda.invoke(activity);
                }
            }
        }
    }

    /**
     * Records the tapped day both in the highlight decorator and as ISO text in selectedDate. The
     * selected flag is not checked, so a deselect is handled like a select.
     */
    @Override
    public final void onDateSelected(@NotNull MaterialCalendarView materialCalendarView, @NotNull CalendarDay calendarDay, boolean selected) {
        selectedDateDecorator.selectedDay = CalendarDay.from(calendarDay.getDate());
        selectedDate = calendarDay.getDate().toString();
        // Decorators are only re-evaluated on invalidation, so without this call the highlight
        // would stay on the previous day.
        binding.paymentSlidingPanel.calendarView.invalidateDecorators();
    }

    /**
     * Shows the campaign row. With a campaign, it shows its name, the change label and, for item
     * promotions, the promotional item. Without one, it falls back to the show-promos prompt.
     */
    @Override
    public final void setCampaign(@Nullable Campaign campaign) {
        // Loading dialogs are kept while a checkout is pending so that the resumed checkout stays
        // covered.
        if (!checkoutPending) {
            dismissLoadingDialogs();
        }

        if (campaign != null) {
            binding.main.iconCampaign.setVisibility(View.VISIBLE);
            binding.main.campaignLabel.setText(AppCache.getInstance().getTranslations("change_promo", "Change promo"));
            // A promotion whose type is "item", in any letter case, shows the campaign's
            // promotional menu item from AppCache. Every other type hides the item card.
            if (campaign.getPromotion() != null && StringsKt.equals(campaign.getPromotion().getAttributes().getType(), "item", true)) {
                showCampaignItem(AppCache.getInstance().getCampaignPromotionMenuItem());
            } else {
                binding.main.promotionalItemLayout.setVisibility(View.GONE);
            }
            binding.main.campaignLayout.setVisibility(View.VISIBLE);
            binding.main.campaignName.setText(campaign.getAttributes().getName());
        } else {
            // The discount row is hidden only when no coupon code is stored. The promotional item
            // is hidden only when there is also no coupon menu item, so a coupon's item stays
            // visible after the campaign is cleared.
            if (AppCache.getInstance().getCouponCode() == null) {
                binding.main.discountLayout.setVisibility(View.GONE);
                if (AppCache.getInstance().getCouponMenuItem() == null) {
                    binding.main.promotionalItemLayout.setVisibility(View.GONE);
                }
            }
            binding.main.campaignLayout.setVisibility(View.VISIBLE);
            binding.main.iconCampaign.setVisibility(View.GONE);
            com.google.android.material.datepicker.ScreenHelpers.i("show_promos", "Show promos", binding.main.campaignLabel);
            binding.main.campaignName.setText("");
        }
    }

    /**
     * Opens the menu-item screen to edit the cart entry at position i. skipRefresh is set first so
     * that coming back does not trigger a full cart reload.
     */
    @Override
    public final void onEditItem(int i) {
        dismissDialogs();
        // This must be set before navigating, because returning runs update and showCartItems,
        // which read the flag.
        skipRefresh = true;
        NavController navController = NavHostFragment.findNavController(this);
        NavDestination destination = navController.getCurrentDestination();
        if (destination != null) {
            NavAction action = destination.getAction(R.id.action_cart_to_menu_item);
            if (action != null) {
                Integer destInt = action.getDestinationId();
                // A destination id of 0 means the action has no destination. The navigate call
                // below is then skipped.
                int destIdForDestinationCheck = destInt != null ? destInt : 0;

                NavGraph destinationGraph = destination instanceof NavGraph ? (NavGraph) destination : destination.getParent();

                if (destIdForDestinationCheck != 0 && destinationGraph != null
                        && destinationGraph.findNode(destIdForDestinationCheck) != null) {
                    Bundle bundle = new Bundle();
                    // The category and item ids are empty strings, so the item is identified by
                    // its cart position instead.
                    bundle.putString("menu_category_id", "");
                    bundle.putString("menu_item_id", "");
                    bundle.putInt("cart_menu_item_position", i);
                    navController.navigate(R.id.action_cart_to_menu_item, bundle, null);
                }
            }
        }
    }

    /**
     * Only DELIVERY and NONE change the row. For DELIVERY the label reads "deliver_to" and the
     * location shows the address. For NONE the prompt texts are restored. All other order types
     * leave the row unchanged.
     */
    @Override
    public final void setDeliveryAddress(@NotNull String deliveryAddress) {
        if (binding.main.orderTypeLabel != null) {
            OrderType orderType = AppCache.getInstance().getOrderType();
            // The order type is read from AppCache here, not passed in, so the address is ignored
            // when the type is not DELIVERY.
            if (orderType == OrderType.DELIVERY) {
                androidx.activity.result.d_2.h("deliver_to", binding.main.orderTypeLabel);
                binding.main.orderTypeLocation.setText(deliveryAddress);
            } else if (orderType == OrderType.NONE) {
                androidx.activity.result.d_2.h("select_order_type", binding.main.orderTypeLabel);
                androidx.activity.result.d_2.h("selected_address", binding.main.orderTypeLocation);
            }
        }
    }

    /**
     * Inflates the cart layout and builds CartBinding by hand. Each view is located with
     * findRequiredView, so a layout without one of these ids fails at once with an exception that
     * names the missing resource.
     */
    @Override
    @NotNull
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        ConstraintLayout rootLayout = (ConstraintLayout) view;

        // Lookups are nested: views of the main section are found under "main", and the promo card
        // and schedule panel have their own sub-roots.
        View main = findRequiredView(view, R.id.main);
        MaterialButton applyCode = (MaterialButton) findRequiredView(main, R.id.apply_code);
        // Some results are discarded, but each lookup still throws if the view is absent, so these
        // ids are required as well.
        findRequiredView(main, R.id.bottom_view);
        AppCompatTextView campaignLabel = (AppCompatTextView) findRequiredView(main, R.id.campaign_label);
        ConstraintLayout campaignLayout = (ConstraintLayout) findRequiredView(main, R.id.campaign_layout);
        AppCompatTextView campaignName = (AppCompatTextView) findRequiredView(main, R.id.campaign_name);
        findRequiredView(main, R.id.car_color);
        RecyclerView cartsList = (RecyclerView) findRequiredView(main, R.id.carts_list);
        findRequiredView(main, company.tap.gosellapi.R.id.center);
        TextView changeVehicle = (TextView) findRequiredView(main, R.id.change_vehicle);
        findRequiredView(main, R.id.clock_sched);
        CircleImageView colorImageSelected = (CircleImageView) findRequiredView(main, R.id.color_image_selected);
        CardView containerDetails = (CardView) findRequiredView(main, R.id.container_details);
        findRequiredView(main, R.id.container_order_type);
        LinearLayout containerOrderTypeMain = (LinearLayout) findRequiredView(main, R.id.container_order_type_main);
        LinearLayout couponLayout = (LinearLayout) findRequiredView(main, R.id.coupon_layout);
        AppCompatTextView couponName = (AppCompatTextView) findRequiredView(main, R.id.coupon_name);
        TextView elvetroDesc = (TextView) findRequiredView(main, R.id.elvetro_desc);
        CardView elvetroLayout = (CardView) findRequiredView(main, R.id.elvetro_layout);
        View elvetroSpace = findRequiredView(main, R.id.elvetro_space);
        View dashed = findRequiredView(main, R.id.dashed);
        findRequiredView(main, R.id.delivery_label);
        findRequiredView(main, R.id.delivery_layout);
        findRequiredView(main, R.id.delivery_price);
        AppCompatTextView discountLabel = (AppCompatTextView) findRequiredView(main, R.id.discount_label);
        ConstraintLayout discountLayout = (ConstraintLayout) findRequiredView(main, R.id.discount_layout);
        AppCompatTextView discountPrice = (AppCompatTextView) findRequiredView(main, R.id.discount_price);
        LottieAnimationView dotLoader = (LottieAnimationView) findRequiredView(main, R.id.dot_loader);
        LinearLayout empty = (LinearLayout) findRequiredView(main, R.id.empty);
        AppCompatTextView emptyMessage = (AppCompatTextView) findRequiredView(main, R.id.empty_message);
        AppCompatTextView emptyTitle = (AppCompatTextView) findRequiredView(main, R.id.empty_title);
        findRequiredView(main, R.id.footer);
        MaterialButton goToMenu = (MaterialButton) findRequiredView(main, R.id.go_to_menu);
        FrameLayout iconCampaign = (FrameLayout) findRequiredView(main, R.id.icon_campaign);
        AppCompatTextView itemsInYourCartLabel = (AppCompatTextView) findRequiredView(main, R.id.items_in_your_cart_label);
        ConstraintLayout makerColor = (ConstraintLayout) findRequiredView(main, R.id.maker_color);
        CircleImageView makerImage = (CircleImageView) findRequiredView(main, R.id.maker_image);
        TextView makerOtherText = (TextView) findRequiredView(main, R.id.maker_other_text);
        TextView mukafaaLabel = (TextView) findRequiredView(main, R.id.mukafaa_label);
        LinearLayout mukafaaLayout = (LinearLayout) findRequiredView(main, R.id.mukafaa_layout);
        TextView mukafaaRemove = (TextView) findRequiredView(main, R.id.mukafaa_remove);
        TextView mukafaaSar = (TextView) findRequiredView(main, R.id.mukafaa_sar);
        EditText orderNotes = (EditText) findRequiredView(main, R.id.order_notes);
        CardView orderNotesCard = (CardView) findRequiredView(main, R.id.order_notes_card);
        AppCompatTextView orderNotesLabel = (AppCompatTextView) findRequiredView(main, R.id.order_notes_label);
        TextView orderTypeLabel = (TextView) findRequiredView(main, R.id.order_type_label);
        TextView orderTypeLocation = (TextView) findRequiredView(main, R.id.order_type_location);
        AppCompatTextView originalPrice = (AppCompatTextView) findRequiredView(main, R.id.original_price);
        MaterialButton placeOrder = (MaterialButton) findRequiredView(main, R.id.place_order);
        TextView plateNumber = (TextView) findRequiredView(main, R.id.plate_number);
        AppCompatEditText promoCode = (AppCompatEditText) findRequiredView(main, R.id.promo_code);
        AppCompatTextView promoCodeText = (AppCompatTextView) findRequiredView(main, R.id.promo_code_text);

        // The promotional item card is a sub-layout whose children are grouped into
        // PromoItemBinding.
        View promoItem = findRequiredView(main, R.id.promo_item);
        findRequiredView(promoItem, R.id.container_promotion);
        findRequiredView(promoItem, R.id.guideline2);
        AppCompatImageView imagePromotion = (AppCompatImageView) findRequiredView(promoItem, R.id.image_promotion);
        findRequiredView(promoItem, R.id.ingredients_promotion);
        findRequiredView(promoItem, R.id.minus);
        findRequiredView(promoItem, R.id.modifier_items_ingredients_promotion);
        AppCompatTextView modifierItemsPromotion = (AppCompatTextView) findRequiredView(promoItem, R.id.modifier_items_promotion);
        AppCompatTextView namePromotion = (AppCompatTextView) findRequiredView(promoItem, R.id.name_promotion);
        findRequiredView(promoItem, R.id.plus);
        AppCompatImageButton promotionDelete = (AppCompatImageButton) findRequiredView(promoItem, R.id.promotion_delete);
        EditText promotionNotes = (EditText) findRequiredView(promoItem, R.id.promotion_notes);
        LinearLayout promotionNotesContainer = (LinearLayout) findRequiredView(promoItem, R.id.promotion_notes_container);
        AppCompatTextView promotionQuantity = (AppCompatTextView) findRequiredView(promoItem, R.id.promotion_quantity);
        findRequiredView(promoItem, R.id.quantity_layout_promotion);
        AppCompatTextView totalPricePromotion = (AppCompatTextView) findRequiredView(promoItem, R.id.total_price_promotion);
        CardView promoItemRoot = (CardView) promoItem;
        // Arguments must follow the constructor's parameter order exactly. A swap between two
        // views of the same type would still compile but bind the wrong view.
        PromoItemBinding promoItemBinding = new PromoItemBinding(imagePromotion, modifierItemsPromotion, namePromotion,
                promotionDelete, promotionNotes, promotionNotesContainer, promotionQuantity, totalPricePromotion);

        CardView promoLayout = (CardView) findRequiredView(main, R.id.promo_layout);
        FrameLayout promotionalItemLayout = (FrameLayout) findRequiredView(main, R.id.promotional_item_layout);
        ImageView removeSched = (ImageView) findRequiredView(main, R.id.remove_sched);
        RecyclerView rvServiceCharge = (RecyclerView) findRequiredView(main, R.id.rvServiceCharge);
        AppCompatTextView schedTime = (AppCompatTextView) findRequiredView(main, R.id.sched_time);
        AppCompatTextView subtotalLabel = (AppCompatTextView) findRequiredView(main, R.id.subtotal_label);
        findRequiredView(main, R.id.subtotal_layout);
        AppCompatTextView subtotalPrice = (AppCompatTextView) findRequiredView(main, R.id.subtotal_price);
        AppCompatTextView tableNumber = (AppCompatTextView) findRequiredView(main, R.id.table_number);
        CardView tableNumberContainer = (CardView) findRequiredView(main, R.id.table_number_container);
        AppCompatTextView tableNumberLabel = (AppCompatTextView) findRequiredView(main, R.id.table_number_label);
        findRequiredView(main, R.id.table_number_layout);
        findRequiredView(main, R.id.top_view);
        AppCompatTextView totalLabel = (AppCompatTextView) findRequiredView(main, R.id.total_label);
        LottieAnimationView totalLoader = (LottieAnimationView) findRequiredView(main, R.id.total_loader);
        AppCompatTextView totalPrice = (AppCompatTextView) findRequiredView(main, R.id.total_price);
        AppCompatTextView totalVatLabel = (AppCompatTextView) findRequiredView(main, R.id.total_vat_label);
        findRequiredView(main, R.id.vat_label);
        findRequiredView(main, R.id.vat_layout);
        findRequiredView(main, R.id.vat_price);
        findRequiredView(main, R.id.view_underline);
        CardView withSchedLayout = (CardView) findRequiredView(main, R.id.with_sched_layout);
        ConstraintLayout mainLayout = (ConstraintLayout) main;
        // The same ordering rule applies to this long argument list. Views looked up only for
        // presence are left out.
        CartMainBinding mainBinding = new CartMainBinding(applyCode, campaignLabel, campaignLayout, campaignName,
                cartsList, changeVehicle, colorImageSelected, containerDetails, containerOrderTypeMain,
                couponLayout, couponName, elvetroDesc, elvetroLayout, elvetroSpace,
                dashed, discountLabel, discountLayout, discountPrice, dotLoader,
                empty, emptyMessage, emptyTitle, goToMenu,
                iconCampaign, itemsInYourCartLabel, makerColor, makerImage,
                makerOtherText, mukafaaLabel, mukafaaLayout, mukafaaRemove, mukafaaSar,
                orderNotes, orderNotesCard, orderNotesLabel, orderTypeLabel, orderTypeLocation,
                originalPrice, placeOrder, plateNumber, promoCode, promoCodeText,
                promoItemBinding, promoLayout, promotionalItemLayout, removeSched, rvServiceCharge,
                schedTime, subtotalLabel, subtotalPrice, tableNumber, tableNumberContainer,
                tableNumberLabel, totalLabel, totalLoader, totalPrice, totalVatLabel,
                withSchedLayout);

        CardView panel = (CardView) findRequiredView(view, R.id.panel);

        // The schedule panel's root is a NestedScrollView, and its calendar, time picker, labels
        // and buttons go into SchedulePanelBinding.
        View paymentSlidingPanel = findRequiredView(view, R.id.payment_sliding_panel);
        findRequiredView(paymentSlidingPanel, R.id.bottom_sliding_layout);
        CardView calendarCard = (CardView) findRequiredView(paymentSlidingPanel, R.id.calendar_card);
        MaterialCalendarView calendarView = (MaterialCalendarView) findRequiredView(paymentSlidingPanel, R.id.calendarView);
        AppCompatTextView cancelButton = (AppCompatTextView) findRequiredView(paymentSlidingPanel, company.tap.gosellapi.R.id.cancel_button);
        MaterialButton confirmButton = (MaterialButton) findRequiredView(paymentSlidingPanel, company.tap.gosellapi.R.id.confirm_button);
        findRequiredView(paymentSlidingPanel, R.id.date_card);
        SingleDateAndTimePicker datePicker = (SingleDateAndTimePicker) findRequiredView(paymentSlidingPanel, R.id.date_picker);
        findRequiredView(paymentSlidingPanel, R.id.drag);
        NestedScrollView paymentSlidingScroll = (NestedScrollView) paymentSlidingPanel;
        AppCompatTextView pickADayLabel = (AppCompatTextView) findRequiredView(paymentSlidingPanel, R.id.pick_a_day_label);
        AppCompatTextView pickATimeLabel = (AppCompatTextView) findRequiredView(paymentSlidingPanel, R.id.pick_a_time_label);
        AppCompatTextView slidingTitle = (AppCompatTextView) findRequiredView(paymentSlidingPanel, R.id.sliding_title);
        SchedulePanelBinding schedulePanelBinding = new SchedulePanelBinding(calendarCard, calendarView, cancelButton,
                confirmButton, datePicker, pickADayLabel, pickATimeLabel, slidingTitle);

        SlidingUpPanelLayout slidingPanel = (SlidingUpPanelLayout) findRequiredView(view, R.id.sliding_panel);
        ImageView stubImage = (ImageView) findRequiredView(view, R.id.stubImage);

        // The constructed binding is stored in the field before the root view is returned, so
        // later lifecycle methods can use it.
        binding = new CartBinding(rootLayout, rootLayout, mainBinding, panel, schedulePanelBinding, slidingPanel, stubImage);
        return binding.rootView;
    }

    /** Finds a child view of the inflated layout or fails like a generated view binding. */
    private static View findRequiredView(View parent, int id) {
        // For an id that appears several times, the first match under the parent is used.
        View child = NoArgDefault.findChildViewById(parent, id);
        if (child == null) {
            // getResourceName returns the full "package:type/name" form, which makes the failing
            // id readable in the crash message.
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return child;
    }

    /**
     * Shows the loading dialog, applies the page background, then starts the presenter, loads the
     * cart items and refreshes the screen. The loading dialog is later closed by
     * dismissLoadingDialogs, showCartItems or setCampaign, unless a checkout is pending.
     */
    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            BaseActivity activity = (BaseActivity) getActivity();
            // The cast throws if the host is not a BaseActivity. The catch keeps that from
            // stopping view setup.
            if (activity != null) activity.showLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.container.setBackgroundResource(R.color.page_background_color);

        // The order is start, then loadCartItems, then update. update reads presenter state such
        // as the item count and the amount from getMukafaaAmount.
        cartPresenter.start();
        cartPresenter.loadCartItems();
        update();
    }

    /**
     * Navigates to the order-type screen with the fromCart flag, the caller's checkout flag and
     * the current store key. It registers the same result callback as onCartStart, so a returned
     * "checkout" resumes the order.
     */
    @Override
    public final void goToOrderType(boolean checkout) {
        dismissDialogs();
        int destIdForDestinationCheck = 0;
        checkoutPending = false;
        // Unlike onCartStart, this callback presses Place order without checking login, as long as
        // the cart is not empty.
        FragmentResults.c(this, new Function2<String, Bundle, Unit>() {
            @Override
            public Unit invoke(String key, Bundle bundle) {
                FragmentResults.a(CartFragment.this);
                checkoutPending = bundle.containsKey("checkout") ? bundle.getBoolean("checkout", false) : false;
                if (checkoutPending) {
                    if (!AppCache.getInstance().getCart().isEmpty()) {
                        skipRefresh = true;
                        binding.main.placeOrder.performClick();
                    } else {
                        checkoutPending = false;
                    }
                } else {
                    checkoutPending = false;
                }
                return Unit.INSTANCE;
            }
        });
        // A missing store key is sent as an empty string, so the bundle never contains null for
        // "storeId".
        String storeId = AppCache.getCurrentStoreKey();
        if (storeId == null) {
            storeId = "";
        }
        NavController navController = NavHostFragment.findNavController(this);
        NavDestination destination = navController.getCurrentDestination();
        if (destination != null) {
            NavAction action = destination.getAction(R.id.action_cart_to_order_type);
            if (action != null) {
                Integer destInt = action.getDestinationId();
                if (destInt != null) {
                    destIdForDestinationCheck = destInt;
                }
                NavGraph destinationGraph = destination instanceof NavGraph ? (NavGraph) destination : destination.getParent();

                if (destIdForDestinationCheck != 0 && destinationGraph != null
                        && destinationGraph.findNode(destIdForDestinationCheck) != null) {
                    Bundle bundle = new Bundle();
                    // "fromCart" is always true here, so the order-type screen can tell it was
                    // opened from this screen.
                    bundle.putBoolean("fromCart", true);
                    bundle.putBoolean("checkout", checkout);
                    bundle.putString("storeId", storeId);
                    navController.navigate(R.id.action_cart_to_order_type, bundle, null);
                }
            }
        }
    }

    /**
     * Shows the stored car card: its plate number, the maker logo or maker name, and a color
     * swatch. When AppCache has no car, nothing is changed.
     */
    public final void showCarInfo() {
        final CustomerCar customerCar = AppCache.getInstance().getElvetroCar();
        // A plate number that is null or empty is shown as blank.
        if (customerCar != null) {
            binding.main.elvetroLayout.setVisibility(View.VISIBLE);
            if (customerCar.attributes.plateNumber != null && !customerCar.attributes.plateNumber.isEmpty()) {
                binding.main.plateNumber.setText(customerCar.attributes.plateNumber);
            } else {
                binding.main.plateNumber.setText("");
            }
            // When a maker id exists, the logo is loaded and the maker name is hidden. Without
            // one, only the maker name text is shown.
            if (customerCar.attributes.carMakerId != null && !customerCar.attributes.carMakerId.isEmpty()) {
                binding.main.makerColor.setVisibility(View.VISIBLE);
                binding.main.makerOtherText.setVisibility(View.GONE);
                String imageUrl = customerCar.attributes.carMakerImageUri;
                // A null URL, the text "null" in any case, or an empty string falls back to the
                // fixed default image. So does any URL containing "default-image.png" after
                // lowercasing.
                if (imageUrl != null && !StringsKt.equals(imageUrl, "null", true) && !imageUrl.isEmpty()) {
                    String imageUrlLower = imageUrl.toLowerCase(Locale.getDefault());
                    if (StringsKt.contains(imageUrlLower, "default-image.png", false)) {
                        imageUrl = "https://cdn.menuapp.example/system/default-image.png";
                    }
                } else {
                    imageUrl = "https://cdn.menuapp.example/system/default-image.png";
                }
                try {
                    final FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // The logo is decoded at 80x80, cached on disk for all sources, and
                        // center-cropped into makerImage. Load failures are reported to
                        // ImageLoadListener, and exceptions while the request is built are
                        // printed.
                        RequestBuilder requestBuilder = ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(imageUrl).apply(new RequestOptions().override(80, 80)).skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.ALL))
                                .apply(RequestOptions.centerCropTransform()).listener(new ImageLoadListener());
                        requestBuilder.into(binding.main.makerImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                binding.main.makerColor.setVisibility(View.GONE);
                binding.main.makerOtherText.setVisibility(View.VISIBLE);
                binding.main.makerOtherText.setText(customerCar.attributes.carMakerName);
            }

            // Every "#" is stripped and a single one is put in front, so both "#ff0000" and
            // "ff0000" become "#ff0000" before a drawable is made from it.
            binding.main.colorImageSelected.setImageDrawable(MapMarkers.getColorDrawable("#" + StringsKt.replace(customerCar.attributes.color, "#", "", false)));
        }
    }

    /**
     * Renders the promotional item card. It shows the image, the name, a one-line summary of the
     * selected options, the price or the free label, the quantity and optional notes.
     */
    @Override
    public final void showCampaignItem(@NotNull MenuItem menuItem) {
        binding.main.promotionalItemLayout.setVisibility(View.VISIBLE);
        String itemImageUrl = menuItem.getAttributes().getImage();
        if (itemImageUrl != null && !StringsKt.equals(itemImageUrl, "null", true) && !itemImageUrl.isEmpty()) {
            String itemImageUrlLower = itemImageUrl.toLowerCase(Locale.getDefault());
            if (StringsKt.contains(itemImageUrlLower, "default-image.png", false)) {
                itemImageUrl = "https://cdn.menuapp.example/system/default-image.png";
            }
        } else {
            itemImageUrl = "https://cdn.menuapp.example/system/default-image.png";
        }
        try {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                // Both listener methods return false, so Glide still applies the image or error to
                // the view. The listener only adjusts visibility: hidden on failure, shown on
                // success.
                RequestBuilder requestBuilder = ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(itemImageUrl).skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.ALL)).apply(RequestOptions.centerCropTransform()).listener(new RequestListener() {
                    @Override
                    public final boolean onLoadFailed(@Nullable GlideException exception, @NotNull Object model,
                            @NotNull Target target, boolean isFirstResource) {
                        binding.main.promoItem.imagePromotion.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public final boolean onResourceReady(Object resource, Object model, Target target,
                            DataSource dataSource, boolean isFirstResource) {
                        binding.main.promoItem.imagePromotion.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                requestBuilder.into(binding.main.promoItem.imagePromotion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((AppCompatTextView) binding.main.promoItem.namePromotion).setText(menuItem.getAttributes().getName());
        // Every selected option is added as "name(quantity)". The quantity digits are localized
        // and entries are separated by ", ". isFirstItem is shared by all the loops below, so no
        // separator comes before the first entry. For example, a selected size "Large" with
        // quantity 1 and a drink "Cola" with quantity 2 give "Large(1), Cola(2)".
        StringBuilder stringBuilder = new StringBuilder();
        boolean isFirstItem = true;
        int pos = 0;
        int trueIndex = 0;
        // Sizes are scanned first, and each selected one is added to the summary.
        for (ModifierItem modifierItem : menuItem.getSizes().getModifierItems()) {
            if (modifierItem.getAttributes().isSelected()) {
                if (!isFirstItem) {
                    stringBuilder.append(", ");
                } else {
                    isFirstItem = false;
                }
                stringBuilder.append(modifierItem.getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguageCode()) + "(" + PriceFormatter2.localizeDigits(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");
                // trueIndex keeps the position of the last selected size and later chooses the
                // combo entry. For example, sizes S, M and L with M selected give index 1.
                trueIndex = pos;
            }
            pos++;
        }
        // Drinks and then fries are added with the same format. Unlike modifier groups, these
        // lists are not filtered by store.
        for (ModifierItem modifierItem : menuItem.getDrinks().getModifierItems()) {
            if (modifierItem.getAttributes().isSelected()) {
                if (!isFirstItem) {
                    stringBuilder.append(", ");
                } else {
                    isFirstItem = false;
                }
                stringBuilder.append(modifierItem.getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguageCode()) + "(" + PriceFormatter2.localizeDigits(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");
            }
        }
        for (ModifierItem modifierItem : menuItem.getFries().getModifierItems()) {
            if (modifierItem.getAttributes().isSelected()) {
                if (!isFirstItem) {
                    stringBuilder.append(", ");
                } else {
                    isFirstItem = false;
                }
                stringBuilder.append(modifierItem.getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguageCode()) + "(" + PriceFormatter2.localizeDigits(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");
            }
        }
        boolean isStoreSelected = (AppCache.getInstance().getOrderStore() != null);
        // The store filter only applies when an order store is set. A group is skipped when its
        // locationIds include that store's id.
        for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {
            VisibilityConfig modifierGroupVisibility = modifierGroup.getAttributes().getVisibilityConfig();
            // Because the check is `contains`, a matching id excludes the group. A group is not
            // limited to the listed stores.
            if (isStoreSelected && modifierGroup.getLocationIds().contains(AppCache.getInstance().getOrderStore().getId())) {
                continue;
            }
            // Groups whose visibility config starts as "hidden", in any letter case, are left out
            // of the summary even when their items are selected.
            if (modifierGroupVisibility != null && modifierGroupVisibility.getInitialValue() != null && StringsKt.equals(modifierGroupVisibility.getInitialValue(), "hidden", true)) {
                continue;
            }
            for (ModifierItem modifierItem : modifierGroup.getModifierItems()) {
                // Items inside a group are filtered by the same store-id exclusion as the groups.
                if (isStoreSelected && modifierItem.getLocationIds().contains(AppCache.getInstance().getOrderStore().getId())) {
                    continue;
                }
                if (modifierItem.getAttributes().isSelected()) {
                    if (!isFirstItem) {
                        stringBuilder.append(", ");
                    } else {
                        isFirstItem = false;
                    }
                    stringBuilder.append(modifierItem.getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguageCode()) + "(" + PriceFormatter2.localizeDigits(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");
                }
            }
        }
        for (ModifierItem modifierItem : menuItem.getModifierItems()) {
            if (isStoreSelected && modifierItem.getLocationIds().contains(AppCache.getInstance().getOrderStore().getId())) {
                continue;
            }
            if (modifierItem.getAttributes().isSelected()) {
                if (!isFirstItem) {
                    stringBuilder.append(", ");
                } else {
                    isFirstItem = false;
                }
                stringBuilder.append(modifierItem.getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguageCode()) + "(" + PriceFormatter2.localizeDigits(String.valueOf(modifierItem.getAttributes().getQuantity())) + ")");
            }
        }
        // Combo parts are added in a try block. If trueIndex is out of range or combo data is
        // missing, the exception is printed and the summary keeps what it already has.
        try {
            if (menuItem.isCombo) {
                // Only the combo entry matching the selected size, found through trueIndex, has
                // its components listed.
                for (MenuItemComponents itemComponents : menuItem.combo.get(trueIndex).components) {
                    for (ComponentModifierItem componentModifierItem : itemComponents.items) {
                        if (componentModifierItem.selected) {
                            // For sandwich-only items, the component's own name is skipped, but
                            // its selected nested modifiers are still added.
                            if (!menuItem.isSandwichOnly) {
                                if (!isFirstItem) {
                                    stringBuilder.append(", ");
                                } else {
                                    isFirstItem = false;
                                }
                                String languageCode = LanguageManager.getInstance().getLanguageCode();
                                Translated name = componentModifierItem.name;
                                String itemName;
                                // Only "en" and "fr" map to English and French. Every other
                                // language code uses the Arabic name.
                                if (StringsKt.equals(languageCode, "en", true)) {
                                    itemName = name.getEnglish();
                                } else if (StringsKt.equals(languageCode, "fr", true)) {
                                    itemName = name.getFrench();
                                } else {
                                    itemName = name.getArabic();
                                }
                                // A selected component always counts as quantity 1, so it is shown
                                // as "name(1)" with the digit localized.
                                stringBuilder.append(itemName + "(" + PriceFormatter2.localizeDigits("1") + ")");
                            }
                            // Nested groups of a selected component are scanned by index, and
                            // every selected item is added as "name(quantity)".
                            if (!componentModifierItem.modifierGroups.isEmpty()) {
                                for (ModifierGroup modifierGroup : componentModifierItem.modifierGroups) {
                                    int size = modifierGroup.getModifierItems().size();
                                    for (int i2 = 0; i2 < size; i2++) {
                                        if (modifierGroup.getModifierItems().get(i2).getAttributes().isSelected()) {
                                            if (!isFirstItem) {
                                                stringBuilder.append(", ");
                                            } else {
                                                isFirstItem = false;
                                            }
                                            stringBuilder.append(modifierGroup.getModifierItems().get(i2).getAttributes().getTranslatedName().getValue(LanguageManager.getInstance().getLanguageCode()) + "(" + PriceFormatter2.localizeDigits(String.valueOf(modifierGroup.getModifierItems().get(i2).getAttributes().getQuantity())) + ")");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // An empty summary hides the line so that no blank row is left.
        boolean notEmpty = stringBuilder.toString().length() > 0;
        if (notEmpty) {
            ((AppCompatTextView) binding.main.promoItem.modifierItemsPromotion).setText(stringBuilder.toString());
            ((AppCompatTextView) binding.main.promoItem.modifierItemsPromotion).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatTextView) binding.main.promoItem.modifierItemsPromotion).setVisibility(View.GONE);
        }
        // The price check uses the store id from MessageBuilder when an order store is set, and
        // null otherwise. The displayed amount is read with the current store key. A price of 0 or
        // less shows the "free_caps" translation instead.
        final String storeId = AppCache.getInstance().getOrderStore() != null ? MessageBuilder.getStoreId() : null;
        if (menuItem.getAttributes().getPrice(storeId) > 0.0) {
            ((AppCompatTextView) binding.main.promoItem.totalPricePromotion).setText(PriceFormatter2.formatAmount(menuItem.getAttributes().getPrice(AppCache.getCurrentStoreKey()), false));
        } else {
            ((AppCompatTextView) binding.main.promoItem.totalPricePromotion).setText(AppCache.getInstance().getTranslations("free_caps"));
        }
        // The delete button is wired with CartActionClickListener2 and index 0.
        binding.main.promoItem.promotionDelete.setOnClickListener(new CartActionClickListener2(this, 0));
        ((AppCompatTextView) binding.main.promoItem.promotionQuantity).setText(PriceFormatter2.localizeDigits(String.valueOf(menuItem.getAttributes().getQuantity())));
        // Notes are shown and edited only when the concept enables per-item notes.
        // ItemNotesWatcher receives this menuItem so that typed text goes to it.
        if (!AppCache.getInstance().getConcept().isCartItemsNotesEnabled()) {
            ((LinearLayout) binding.main.promoItem.promotionNotesContainer).setVisibility(View.GONE);
        } else {
            ((LinearLayout) binding.main.promoItem.promotionNotesContainer).setVisibility(View.VISIBLE);
            ((EditText) binding.main.promoItem.promotionNotes).setText(menuItem.getAttributes().getNotes());
            ((EditText) binding.main.promoItem.promotionNotes).addTextChangedListener(new ItemNotesWatcher(menuItem));
        }
    }

    /**
     * Prepares the schedule panel before it opens. It selects today when no schedule has been
     * shown yet, captures the current time, configures the time picker, and hides the day picker
     * when advance orders are limited to one day.
     */
    public final void setupCalendar() {

        // Once showScheduleText has run, this reset is skipped, so the user's chosen day survives
        // when the panel is opened again.
        if (useTodayAsDefault) {
            binding.paymentSlidingPanel.calendarView.setSelectedDate(LocalDate.now());
        }

        Calendar endOfCurrentDay = new GregorianCalendar();
        endOfCurrentDay.set(Calendar.HOUR_OF_DAY, 23);
        endOfCurrentDay.set(Calendar.MINUTE, 59);
        endOfCurrentDay.set(Calendar.SECOND, 59);
        endOfCurrentDay.getTime();
        // currentDate is refreshed on every call. selectedDateTime only takes it when it is still
        // null, so an earlier choice is kept.
        currentDate = Calendar.getInstance().getTime();
        if (selectedDateTime == null) {
            selectedDateTime = currentDate;
        }
        binding.paymentSlidingPanel.datePicker.addOnDateChangedListener(new DatePickerChangeListener(this, 0));
        // The picker's locale follows the app language code, not the device locale.
        binding.paymentSlidingPanel.datePicker.setCustomLocale(new Locale(LanguageManager.getInstance().getLanguageCode()));
        // The picker shows only the time, in 12-hour AM/PM form. Day, month and year columns are
        // turned off, and the day comes from the calendar.
        binding.paymentSlidingPanel.datePicker.setIsAmPm(true);
        binding.paymentSlidingPanel.datePicker.setDisplayDays(false);
        binding.paymentSlidingPanel.datePicker.setSelectorColor(android.R.color.white);
        binding.paymentSlidingPanel.datePicker.setDisplayYears(false);
        binding.paymentSlidingPanel.datePicker.setDefaultDate(currentDate);
        binding.paymentSlidingPanel.datePicker.setTextSize(this.getResources().getDimensionPixelSize(company.tap.gosellapi.R.dimen.font_size_16sp));
        binding.paymentSlidingPanel.datePicker.setDisplayMonths(false);
        binding.paymentSlidingPanel.datePicker.setTextColor(this.getResources().getColor(R.color.silver_chalice));
        // The selected-text color is parsed from the concept's main color. Color.parseColor throws
        // IllegalArgumentException on a malformed value.
        binding.paymentSlidingPanel.datePicker.setSelectedTextColor(Color.parseColor(AppCache.getInstance().getColorMain()));
        binding.paymentSlidingPanel.datePicker.setTypeface(AppFonts.fontFamily.typeface);

        // make it 1 day order
        int maxDaysAllowedInAdvance = AppCache.getInstance().getConcept().getMaxDaysAllowedInAdvanceOrder();
        // A concept value of 0 is treated as 1 day. For example, 0 becomes 1, and 1 hides the
        // calendar card and the day label, leaving only the time for today.
        if (maxDaysAllowedInAdvance == 0) {
            maxDaysAllowedInAdvance = 1; // one day by default
        }
        if (maxDaysAllowedInAdvance == 1) {
            // hide calendar date view
            binding.paymentSlidingPanel.calendarCard.setVisibility(View.GONE);
            binding.paymentSlidingPanel.pickADayLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Fills every static label, hint and button text from translations, each with an English
     * fallback. Several labels are upper-cased with the device default locale after lookup.
     */
    @Override
    public final void setupTranslations() {
        // The third argument is a fixed text passed along with the key and fallback. The returned
        // label is upper-cased before use.
        String changeVehicle = androidx.activity.result.d_2.d("change_vehicle", "CHANGE VEHICLE",
                "getInstance()\n          \u2026EHICLE, \"CHANGE VEHICLE\")");
        binding.main.changeVehicle.setText(changeVehicle.toUpperCase(Locale.getDefault()));
        androidx.activity.result.d_2.i("your_order_will_be_delivered_to_this_car",
                "Your order will be delivered to this car:", binding.main.elvetroDesc);
        String pickADay = androidx.activity.result.d_2.d("pick_a_day", "PICK A DAY",
                "getInstance()\n          \u2026PICK_A_DAY, \"PICK A DAY\")");
        binding.paymentSlidingPanel.pickADayLabel.setText(pickADay.toUpperCase(Locale.getDefault()));
        String pickATime = androidx.activity.result.d_2.d("pick_a_time", "PICK A TIME",
                "getInstance()\n          \u2026CK_A_TIME, \"PICK A TIME\")");
        binding.paymentSlidingPanel.pickATimeLabel.setText(pickATime.toUpperCase(Locale.getDefault()));
        com.google.android.material.datepicker.ScreenHelpers.i("total_label", "Total:", binding.main.totalLabel);
        com.google.android.material.datepicker.ScreenHelpers.i("subtotal", "Subtotal", binding.main.subtotalLabel);
        com.google.android.material.datepicker.ScreenHelpers.i("discount", "Discount", binding.main.discountLabel);
        androidx.activity.o_2.h("apply_code", "APPLY CODE", binding.main.applyCode);
        binding.main.promoCode.setHint(AppCache.getInstance().getTranslations("enter_promo_code", "Enter Promo Code"));
        com.google.android.material.datepicker.ScreenHelpers.i("items_in_your_cart", "ITEMS IN YOUR CART", binding.main.itemsInYourCartLabel);
        com.google.android.material.datepicker.ScreenHelpers.i("no_order_found", "No order found", binding.main.emptyTitle);
        // The empty-cart message joins two translated lines with a newline.
        binding.main.emptyMessage.setText(AppCache.getInstance().getTranslations("you_can_check_out_our_discounted", "You can check out our discounted") + "\n" + AppCache.getInstance().getTranslations("items_by_pressing_on_the_button_below", "items by pressing on the button below"));
        androidx.activity.o_2.h("go_to_menu", "GO TO MENU", binding.main.goToMenu);
        com.google.android.material.datepicker.ScreenHelpers.i("total_label", "Total:", binding.main.totalLabel);
        com.google.android.material.datepicker.ScreenHelpers.i("total_inclusive_vat", "(Total is inclusive of VAT)", binding.main.totalVatLabel);

        androidx.activity.o_2.h("place_order_caps", "PLACE ORDER", binding.main.placeOrder);
        String cancel = androidx.activity.result.d_2.d("cancel", "CANCEL",
                "getInstance().getTransla\u2026ns(Text.CANCEL, \"CANCEL\")");
        binding.paymentSlidingPanel.cancelButton.setText(cancel.toUpperCase(Locale.getDefault()));
        binding.paymentSlidingPanel.slidingTitle.setText(AppCache.getInstance().getTranslations("scheduler_order").toUpperCase(Locale.getDefault()));
        String confirm = androidx.activity.result.d_2.d("confirm_caps", "CONFIRM",
                "getInstance()\n          \u2026.CONFIRM_CAPS, \"CONFIRM\")");
        binding.paymentSlidingPanel.confirmButton.setText(confirm.toUpperCase(Locale.getDefault()));
        com.google.android.material.datepicker.ScreenHelpers.i("show_promos", "Show Promos", binding.main.campaignLabel);
        ((EditText) binding.main.promoItem.promotionNotes).setHint(AppCache.getInstance().getTranslations("add_note", "Add note"));

        com.google.android.material.datepicker.ScreenHelpers.i("order_notes_caps", "ORDER NOTES", binding.main.orderNotesLabel);
        binding.main.orderNotes.setHint(AppCache.getInstance().getTranslations("type_your_notes_here", "Type your notes here, we\u2019ll try our best to follow it"));
        com.google.android.material.datepicker.ScreenHelpers.i("table_number", "Table Number", binding.main.tableNumberLabel);

        androidx.activity.result.d_2.i("al_rajhi_mokafaa", "Al Rajhi Mokafa'a", binding.main.mukafaaLabel);
        androidx.activity.result.d_2.i("remove_caps", "Remove", binding.main.mukafaaRemove);
    }

    /**
     * Wires the screen once the presenter is ready. It configures the schedule calendar and its
     * limits, attaches click handlers, creates the cart adapter, lets the host activity update its
     * cart bubble, and shows or hides order notes.
     */
    @Override
    public final void setupViews() {
        // setup order type calendar date picker
        try {
            final FragmentActivity activity = getActivity();

            if (activity != null) {
                // The advance-order limit is read and defaulted the same way as in setupCalendar,
                // with 0 becoming 1.
                int maxDaysInAdvance = AppCache.getInstance().getConcept().getMaxDaysAllowedInAdvanceOrder();
                if (maxDaysInAdvance == 0) {
                    maxDaysInAdvance = 1;
                }
                binding.paymentSlidingPanel.calendarView.setOnDateChangedListener(this);
                // 7 is the calendar library's value that combines all of its show-other-dates
                // flags.
                binding.paymentSlidingPanel.calendarView.setShowOtherDates(7);

                final LocalDate currentDate = LocalDate.now();
                // The selectable range runs from today to today plus the limit. For example, a
                // limit of 3 allows four days: today and the next three.
                final LocalDate futureDate = currentDate.plusDays(maxDaysInAdvance);
                Drawable unavailableDatesDrawable = ContextCompat.getDrawable(activity, R.drawable.background_unavailable_dates);
                unavailableDatesDecorator = new UnavailableDatesDecorator(unavailableDatesDrawable, maxDaysInAdvance);
                // The selected-day drawable is taken from the hidden stubImage, so the layout
                // decides what the highlight looks like.
                Drawable selectedDateDrawable = binding.stubImage.getDrawable();
                selectedDateDecorator = new SelectedDateDecorator(selectedDateDrawable);
                binding.paymentSlidingPanel.calendarView.setSelectedDate(currentDate);
                selectedDate = currentDate.toString(); // today is default

                // Both bounds are committed together through the calendar state editor.
                // setupCalendar runs after this, once the range exists.
                binding.paymentSlidingPanel.calendarView.state().edit()
                        .setMinimumDate(CalendarDay.from(currentDate))
                        .setMaximumDate(CalendarDay.from(futureDate))
                        .commit();

                binding.paymentSlidingPanel.calendarView.setLeftArrow(R.drawable.ic_calendar_arrow_left);
                binding.paymentSlidingPanel.calendarView.setRightArrow(R.drawable.ic_calendar_arrow_right);
                binding.paymentSlidingPanel.calendarView.setDateTextAppearance(R.style.NewDateTextAppearance);
                binding.paymentSlidingPanel.calendarView.setHeaderTextAppearance(R.style.HeaderTextAppearance);
                binding.paymentSlidingPanel.calendarView.setWeekDayTextAppearance(R.style.WeekTextAppearance);  // days at the top
                binding.paymentSlidingPanel.calendarView.setWeekDayFormatter(new ArrayDayNameProvider(getResources().getTextArray(R.array.custom_weekdays_common)));
                // DefaultDayDecorator is added first, then the unavailable-dates and selected-date
                // decorators.
                binding.paymentSlidingPanel.calendarView.addDecorators(new DefaultDayDecorator(activity), unavailableDatesDecorator, selectedDateDecorator);

                // setupCalendar runs inside the try, so a failure there, such as a bad color, is
                // printed instead of stopping setupViews.
                setupCalendar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Click handlers are listener objects that take this fragment and a fixed index. The same
        // listener class serves several views with different indices.
        binding.main.removeSched.setOnClickListener(new CartOptionClickListener(this, 0));

        binding.paymentSlidingPanel.cancelButton.setOnClickListener(new CartOptionClickListener(this, 1));
        binding.main.withSchedLayout.setOnClickListener(new CartActionClickListener(this, 1));

        binding.slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public final void onPanelSlide(@NotNull View panel, float slideOffset) {
            }

            @Override
            public final void onPanelStateChanged(@NotNull View panel, @NotNull SlidingUpPanelLayout.PanelState previousState, @NotNull SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED || newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
                }
            }
        });

        binding.paymentSlidingPanel.confirmButton.setOnClickListener(new CartActionClickListener2(this, 2));

        binding.main.changeVehicle.setOnClickListener(new CartOptionClickListener(this, 2));

        // When navigation arguments lock the order type, the row is disabled. The click listener
        // is still attached but receives no taps while the row is disabled.
        binding.main.containerOrderTypeMain.setEnabled(!((CartViewModel) args.getValue()).orderTypeLocked);

        binding.main.containerOrderTypeMain.setOnClickListener(new CartActionClickListener(this, 2));

        try {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                binding.main.cartsList.setLayoutManager(new LinearLayoutManager(activity));
                // requireNonNull throws when the list has no item animator. Turning off change
                // animations stops notifyItemChanged from cross-fading rows.
                RecyclerView.ItemAnimator itemAnimator = binding.main.cartsList.getItemAnimator();
                Objects.requireNonNull(itemAnimator);
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                // The adapter receives the presenter instead of a list, which is why other methods
                // only call notify methods on it.
                cartAdapter = new CartMenuAdapter(activity, cartPresenter);
                binding.main.cartsList.setAdapter(cartAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.main.promoCode.setOnEditorActionListener(new MultiEditorActionListener(this, 1));

        binding.main.applyCode.setOnClickListener(new CartOptionClickListener(this, 3));

        binding.main.placeOrder.setOnClickListener(new CartActionClickListener(this, 3));

        binding.main.goToMenu.setOnClickListener(new CartActionClickListener2(this, 3));

        // When the fragment already holds a schedule, its banner is shown again on the new views.
        if (scheduleDate != null) {
            showScheduleText();
        }

        binding.main.campaignLayout.setOnClickListener(new CartActionClickListener(this, 0));

        // The host is either MainActivity or NavigationActivity. Each cart-bubble lambda runs only
        // when the host matches its type.
        FragmentActivity mainActivity = getActivity();
        if (mainActivity != null) {
            MainActivity activity = mainActivity instanceof MainActivity ? (MainActivity) mainActivity : null;
            MainCartBubbleLambda lambda = new MainCartBubbleLambda(this);
            if (activity != null) {
                lambda.invoke(activity);
            }
        }

        FragmentActivity navigationActivity = getActivity();
        if (navigationActivity != null) {
            NavigationActivity activity = navigationActivity instanceof NavigationActivity ? (NavigationActivity) navigationActivity : null;
            NavigationCartBubbleLambda lambda = new NavigationCartBubbleLambda(this);
            if (activity != null) {
                lambda.invoke(activity);
            }
        }

        // cart notes
        if (AppCache.getInstance().getConcept().isCartNotesEnabled()) {
            // The saved cart notes are restored before the watcher is attached, so restoring the
            // text does not reach CartNotesWatcher.
            binding.main.orderNotes.setText(AppCache.getInstance().getCartNotes());
            binding.main.orderNotes.addTextChangedListener(new CartNotesWatcher());

            // if no cart items then hide add notes too
            if (AppCache.getInstance().getCartItemCount() > 0) {
                binding.main.orderNotesLabel.setVisibility(View.VISIBLE);
                binding.main.orderNotesCard.setVisibility(View.VISIBLE);
            } else {
                binding.main.orderNotesLabel.setVisibility(View.GONE);
                binding.main.orderNotesCard.setVisibility(View.GONE);
            }
        } else {
            binding.main.orderNotesLabel.setVisibility(View.GONE);
            binding.main.orderNotesCard.setVisibility(View.GONE);
        }

        // The remove link of the mukafaa row uses CartActionClickListener2 with index 1.
        binding.main.mukafaaRemove.setOnClickListener(new CartActionClickListener2(this, 1));
    }

    /**
     * Switches the promo area to its applied state. The editable code field is replaced by
     * read-only text, the coupon name row is shown, and the apply button is relabeled as remove.
     * resetViews undoes each of these steps.
     */
    @Override
    public final void showCouponAppliedMessage(@NotNull String couponCode, @NotNull String message) {
        try {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) activity.dismissDialogs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The code is also written into the hidden field, so the field still holds the applied
        // code while hidden.
        binding.main.promoCode.setText(couponCode);
        binding.main.promoCode.setEnabled(false);
        binding.main.promoCode.setVisibility(View.GONE);
        binding.main.promoCodeText.setVisibility(View.VISIBLE);
        binding.main.promoCodeText.setText(couponCode);
        binding.main.couponName.setText(message);
        binding.main.couponLayout.setVisibility(View.VISIBLE);
        // The apply button's label comes from the "coupon_remove" translation, with "Remove" as
        // its fallback.
        androidx.activity.o_2.h("coupon_remove", "Remove", binding.main.applyCode);
    }

    /**
     * Shows or updates the promo picker. A visible dialog is updated in place. If skipRefresh is
     * set, the flag is consumed and no dialog opens. Otherwise a new non-cancelable dialog is
     * built and shown only while the host reports the cart tab as current.
     */
    @Override
    public final void showAvailableCoupons(boolean dialogOpenedInitially, @NotNull List<? extends Campaign> digitalCoupons, int selectedCouponIndex) {
        try {
            // Updating the visible dialog avoids opening a second copy when the presenter reports
            // coupons again.
            if (couponDialog != null && couponDialog.getDialog() != null && couponDialog.getDialog().isShowing()) {
                couponDialog.updatePromoState(dialogOpenedInitially, false, selectedCouponIndex, (List) digitalCoupons);
                return;
            }

            // A pending skipRefresh means the user is coming back from a promo action, so the
            // dialog is not reopened.
            if (!skipRefresh) {
                CartPromoDialogFragment.CartPromoCallback listener = new CartPromoDialogFragment.CartPromoCallback() {
                    @Override
                    public final void onPromoSelected(boolean refresh, int index) {
                        // skipRefresh is set before the reload so that the resulting callbacks do
                        // not reopen this dialog or reload coupons.
                        skipRefresh = true;
                        try {
                            couponDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            BaseActivity activity = (BaseActivity) getActivity();
                            if (activity != null) activity.showLoadingDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (refresh) {
                            cartPresenter.refreshTotals();
                        }
                        // The index is checked against the presenter's campaigns. Selection is
                        // then posted 200 milliseconds later through a Handler on the current
                        // thread's Looper, after the dialog has been dismissed.
                        if (index < cartPresenter.getCampaigns().size()) {
                            new Handler().postDelayed(new CouponSelectRunnable(CartFragment.this, index, 2), 200L);
                        }
                    }

                    @Override
                    public final void onPromoRemoved() {
                        // Removing a promo clears the campaign, coupon code and coupon item in
                        // AppCache, resets the campaign row, and asks the presenter to refresh
                        // totals.
                        skipRefresh = true;
                        couponDialog.dismiss();
                        AppCache.getInstance().setCampaign(null);
                        AppCache.getInstance().setCouponCode(null);
                        AppCache.getInstance().setCouponMenuItem(null);
                        setCampaign(null);
                        cartPresenter.refreshTotals();
                    }

                    @Override
                    public final void onClose() {
                        if (couponDialog != null) {
                            try {
                                couponDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                CartPromoDialogFragment cartPromoDialogFragment = new CartPromoDialogFragment();
                cartPromoDialogFragment.isLoading = dialogOpenedInitially;
                cartPromoDialogFragment.campaigns = (List<Campaign>) digitalCoupons;
                cartPromoDialogFragment.listener = listener;
                cartPromoDialogFragment.selectedPosition = selectedCouponIndex;
                couponDialog = cartPromoDialogFragment;
                // The dialog is not cancelable, so it closes only through its own callbacks or
                // dismissDialogs.
                cartPromoDialogFragment.setCancelable(false);

                FragmentActivity let = getActivity();
                if (let != null) {
                    // idRef is filled by whichever activity setter runs, MainActivity or
                    // NavigationActivity. If neither matches, it stays null and the dialog is not
                    // shown.
                    Ref.ObjectRef<Integer> idRef = new Ref.ObjectRef<>();

                    FragmentActivity mainActivity = getActivity();
                    if (mainActivity != null) {
                        ActivityExtensions.runIfNotNull(mainActivity instanceof MainActivity ? (MainActivity) mainActivity : null,
                                new MainActivityFieldSetter(idRef));
                    }
                    FragmentActivity navigationActivity = getActivity();
                    if (navigationActivity != null) {
                        ActivityExtensions.runIfNotNull(navigationActivity instanceof NavigationActivity ? (NavigationActivity) navigationActivity : null,
                                new NavigationActivityFieldSetter(idRef));
                    }

                    // The dialog opens only when the reported id equals nav_cart, so coupons that
                    // arrive after the user has left the cart tab are ignored.
                    Integer navCartId = idRef.element;
                    if (navCartId != null && navCartId == R.id.nav_cart) {
                        if (couponDialog != null) {
                            couponDialog.show(let.getSupportFragmentManager(), CartPromoDialogFragment.class.toString());
                        }
                    }
                }
            } else {
                // The flag is consumed here, so the next coupon report can open the dialog again.
                skipRefresh = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the screen from AppCache and presenter state. It sets the order-type row, the
     * mukafaa row, the item list, checkout enabling and the table number, and triggers the
     * presenter's store, integration, concept and order calls.
     */
    @Override
    public final void update() {
        super.update();

        // setup the order type
        if (binding.main.orderTypeLabel != null) {
            // The elvetro card is hidden first. Only the ELVETRO branch, through showCarInfo,
            // shows it again.
            binding.main.elvetroLayout.setVisibility(View.GONE);
            OrderType orderType = AppCache.getInstance().getOrderType();
            if (orderType != null) {
                // Store-based types ask the presenter to fetch the store and show its name, or a
                // pick-an-order-type prompt when no store is cached. DELIVERY fetches the address
                // instead.
                switch (orderType) {
                    case PICKUP:
                        // The label is set first and then replaced by the select prompt when no
                        // store is cached.
                        cartPresenter.fetchStore();
                        binding.main.orderTypeLabel.setText(AppCache.getInstance().getTranslations("pickup_from_caps"));
                        if (AppCache.getInstance().getOrderStore() == null) {
                            androidx.activity.result.d_2.h("select_order_type", binding.main.orderTypeLabel);
                            binding.main.orderTypeLocation.setText(AppCache.getInstance().getTranslations("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"));
                        } else {
                            binding.main.orderTypeLocation.setText(AppCache.getInstance().getOrderStore().getAttributes().getName());
                        }
                        break;
                    case DINE_IN:
                        cartPresenter.fetchStore();
                        binding.main.orderTypeLabel.setText(AppCache.getInstance().getTranslations("dine_in_at_caps"));
                        if (AppCache.getInstance().getOrderStore() == null) {
                            androidx.activity.result.d_2.h("select_order_type", binding.main.orderTypeLabel);
                            binding.main.orderTypeLocation.setText(AppCache.getInstance().getTranslations("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"));
                        } else {
                            binding.main.orderTypeLocation.setText(AppCache.getInstance().getOrderStore().getAttributes().getName());
                        }
                        break;
                    case DELIVERY:
                        cartPresenter.fetchDeliveryAddress();
                        binding.main.orderTypeLabel.setText(AppCache.getInstance().getTranslations("deliver_to"));
                        String deliveryAddress;
                        // The address is chosen in this order: the selected address's first line,
                        // then the saved address name, then the prompt text. For example, with no
                        // selected address but a saved name, the name is shown.
                        if (AppCache.getInstance().getSelectedAddress() != null) {
                            deliveryAddress = AppCache.getInstance().getSelectedAddress().getAttributes().getLine1();
                        } else if (AppCache.getInstance().getSelectedAddressName() != null) {
                            deliveryAddress = AppCache.getInstance().getSelectedAddressName();
                        } else {
                            androidx.activity.result.d_2.h("select_order_type", binding.main.orderTypeLabel);
                            deliveryAddress = AppCache.getInstance().getTranslations("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type");
                        }
                        binding.main.orderTypeLocation.setText(deliveryAddress);
                        break;
                    // Only ELVETRO with a cached store calls showCarInfo. Without a store, the car
                    // card stays hidden and the prompt is shown.
                    case ELVETRO:
                        cartPresenter.fetchStore();
                        String elvetroLabel = androidx.activity.result.d_2.d("elvetro_pickup_from_caps",
                                "ELVETRO PICKUP FROM", "getInstance().getTransla\u2026OM\"\n                    )");
                        binding.main.orderTypeLabel.setText(elvetroLabel.toUpperCase(Locale.getDefault()));
                        if (AppCache.getInstance().getOrderStore() != null) {
                            binding.main.orderTypeLocation.setText(AppCache.getInstance().getOrderStore().getAttributes().getName());
                            showCarInfo();
                        } else {
                            androidx.activity.result.d_2.h("select_order_type", binding.main.orderTypeLabel);
                            binding.main.orderTypeLocation.setText(AppCache.getInstance().getTranslations("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"));
                        }
                        break;
                    case NONE:
                        androidx.activity.result.d_2.h("select_order_type", binding.main.orderTypeLabel);
                        binding.main.orderTypeLocation.setText(AppCache.getInstance().getTranslations("please_tap_here_to_pick_an_order_type", "Please tap here to pick an order type"));
                        break;
                }
            }
        }

        // Same formatting as in setTotalPrice: a positive amount without "-" gets one in front,
        // and zero or less hides the row.
        if (binding.main.mukafaaLayout != null) {
            double mukafaaAmount = cartPresenter.getMukafaaAmount();
            if (mukafaaAmount > 0.0D) {
                String formattedDiscount = PriceFormatter2.getFormattedPrice(mukafaaAmount).toString();
                if (!Intrinsics.areEqual("0", formattedDiscount) && !StringsKt.contains(formattedDiscount, "-", false)) {
                    formattedDiscount = "-" + formattedDiscount;
                }
                binding.main.mukafaaSar.setText(formattedDiscount);
                binding.main.mukafaaLayout.setVisibility(View.VISIBLE);
            } else {
                binding.main.mukafaaLayout.setVisibility(View.GONE);
            }
        }

        // setup items
        if (cartAdapter != null) {
            cartAdapter.notifyDataSetChanged();
        }

        // With skipRefresh set, the cart is not refetched and only Place order's enabled state is
        // refreshed from the item count. skipRefresh is not consumed here.
        if (!skipRefresh) {
            cartPresenter.refreshCartItems();
        } else {
            boolean enableCheckout = cartPresenter.getItemCount() > 0;
            binding.main.placeOrder.setEnabled(enableCheckout);
        }

        // These presenter calls run on every update, whatever the refresh flag.
        cartPresenter.getIntegrations();
        cartPresenter.loadConcept();
        cartPresenter.proceedToNextStep();

        // A cached campaign is always submitted. Without one, a plain order is submitted only when
        // skipRefresh is set.
        if (AppCache.getInstance().getCampaign() != null) {
            cartPresenter.submitCampaignOrder(AppCache.getInstance().getCampaign());
        } else if (skipRefresh) {
            cartPresenter.submitOrder(false, false, null);
        }

        if (binding.main.tableNumberContainer != null) {
            // The table row appears only for DINE_IN with a non-empty table number.
            if (AppCache.getInstance().getOrderType() == OrderType.DINE_IN && (AppCache.getInstance().getDineInTableNumber().length() > 0)) {
                binding.main.tableNumberContainer.setVisibility(View.VISIBLE);
                binding.main.tableNumber.setText(AppCache.getInstance().getDineInTableNumber());
            } else {
                binding.main.tableNumberContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Redraws only the PICKUP, DINE_IN and NONE labels from the store cached in AppCache. The
     * passed orderStore is not read.
     */
    @Override
    public final void updateOrderTypeLabel(@NotNull Store orderStore) {
        if (binding.main.orderTypeLabel != null) {
            OrderType orderType = AppCache.getInstance().getOrderType();
            if (orderType != null) {
                // DELIVERY and ELVETRO are left unchanged here.
                switch (orderType) {
                    case PICKUP:
                        if (AppCache.getInstance().getOrderStore() == null) {
                            androidx.activity.result.d_2.h("select_order_type", binding.main.orderTypeLabel);
                            binding.main.orderTypeLocation.setText(AppCache.getInstance().getTranslations("selected_address"));
                        } else {
                            androidx.activity.result.d_2.h("pickup_from_caps", binding.main.orderTypeLabel);
                            binding.main.orderTypeLocation.setText(AppCache.getInstance().getOrderStore().getAttributes().getName());
                        }
                        return;
                    case DINE_IN:
                        if (AppCache.getInstance().getOrderStore() == null) {
                            androidx.activity.result.d_2.h("select_order_type", binding.main.orderTypeLabel);
                            binding.main.orderTypeLocation.setText(AppCache.getInstance().getTranslations("selected_address"));
                        } else {
                            androidx.activity.result.d_2.h("dine_in_at_caps", binding.main.orderTypeLabel);
                            binding.main.orderTypeLocation.setText(AppCache.getInstance().getOrderStore().getAttributes().getName());
                        }
                        return;
                    case NONE:
                        androidx.activity.result.d_2.h("select_order_type", binding.main.orderTypeLabel);
                        binding.main.orderTypeLocation.setText(AppCache.getInstance().getTranslations("selected_address"));
                        return;
                }
            }
        }
    }

    /**
     * Only shows the row when items exist. It never hides it.
     */
    @Override
    public final void showCampaignLayout() {
        if (cartPresenter.getItemCount() > 0) {
            binding.main.campaignLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after an item has been removed. It posts a confirmation message and rebinds the whole
     * list.
     */
    @Override
    public final void onItemRemoved(int remainingItemCount) {
        // The message goes through showMessage, so it is shown on the UI thread.
        showMessage(AppCache.getInstance().getTranslations("removed_item_cart_successfully", "Item removed from cart"));
        cartAdapter.notifyDataSetChanged();
        // The unavailable items were removed during a checkout: Place order is tapped again while
        // items remain, so the checkout goes on.
        if (remainingItemCount > 0) {
            binding.main.placeOrder.performClick();
        }
    }

    @Override
    public final void onItemsChanged(@NotNull List<? extends MenuItem> menuItems) {
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the host BaseActivity for a delete confirmation. Yes is handled by
     * CartSelectDialogListener with the position, and No closes the dialog with
     * DialogCloseListener.CART_CLOSE.
     */
    @Override
    public final void confirmRemoveItem(int position) {
        try {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                // A host that is not a BaseActivity makes the cast fail, and the catch below
                // prints the error without showing any dialog.
                activity.showDeleteAlertDialog("", AppCache.getInstance().getTranslations("prompt_remove_item"), AppCache.getInstance().getTranslations("yes_caps"), new CartSelectDialogListener(this, position), AppCache.getInstance().getTranslations("no_caps"), DialogCloseListener.CART_CLOSE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the subtotal and puts the rest of the summary into a loading state until setTotalPrice
     * hides the loaders and shows the results.
     */
    @Override
    public final void showSubtotal(double subtotal) {
        binding.main.subtotalPrice.setText(PriceFormatter2.getFormattedPrice(subtotal));
        binding.main.dashed.setVisibility(View.GONE);
        binding.main.originalPrice.setVisibility(View.GONE);
        binding.main.dotLoader.setVisibility(View.VISIBLE);
        // INVISIBLE, not GONE, keeps the space for the discount and total, so the layout does not
        // jump when they reappear.
        binding.main.discountPrice.setVisibility(View.INVISIBLE);
        binding.main.totalPrice.setVisibility(View.INVISIBLE);
        binding.main.totalLoader.setVisibility(View.VISIBLE);
    }

    /**
     * Posts TaggedRunnable with this fragment and 14 to the UI thread. Nothing happens when the
     * fragment is detached.
     */
    @Override
    public final void refreshCart() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new androidx.activity.TaggedRunnable(this, 14));
        }
    }

    @Override
    public final void hideDiscount() {
        binding.main.mukafaaLayout.setVisibility(View.GONE);
    }

    /**
     * runOnUiThread runs at once on the UI thread and posts otherwise, so this can be called from
     * any thread. CartMessageRunnable gets mode 1 here and 0 in showMessage.
     */
    @Override
    public final void showErrorMessage(@NotNull String message) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new CartMessageRunnable(this, message, 1));
        }
    }

    /**
     * A position of -1 rebinds every row. Any other value rebinds only that row.
     */
    @Override
    public final void notifyItemAt(int position) {
        if (position != -1) {
            cartAdapter.notifyItemChanged(position);
        } else {
            cartAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showMessage(@NotNull String message) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new CartMessageRunnable(this, message, 0));
        }
    }

    /**
     * Returns null while the fragment is not attached to an activity.
     */
    @Override
    @Nullable
    public final String translate(@NotNull String text) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            return ViewHelper.translate(activity, text);
        }
        return null;
    }

    @Override
    public final void refreshLayout() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new androidx.activity.UiThreadStep(this, 20));
        }
    }

    /**
     * Only the flag is used: it shows or hides the VAT note. The title is not shown.
     */
    @Override
    public final void setServiceChargeVisible(boolean shouldUpdate, @NotNull CharSequence title) {
        binding.main.totalVatLabel.setVisibility(shouldUpdate ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the VAT total in the original-price view together with its dashed separator.
     * showSubtotal and resetViews hide both again.
     */
    @Override
    public final void setVatTotal(boolean withSymbol, double vatTotal) {
        binding.main.originalPrice.setText(PriceFormatter.formatter.formatCurrencySpanned(vatTotal, true, withSymbol));
        binding.main.originalPrice.setVisibility(View.VISIBLE);

        // show the vat view in total price label
        binding.main.dashed.setVisibility(View.VISIBLE);
    }

    /**
     * Closes this fragment's own promo and order-type dialogs when they are showing. The
     * activity's dialogs are closed separately through its own dismissDialogs.
     */
    public final void dismissDialogs() {
        if (couponDialog != null) {
            Dialog dialog = couponDialog.getDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        if (orderTypeDialog != null) {
            Dialog dialog = orderTypeDialog.getDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * The item label, promo area and item list are shown or hidden together.
     */
    public final void setContentVisibility(int visibility) {
        binding.main.itemsInYourCartLabel.setVisibility(visibility);
        binding.main.promoLayout.setVisibility(visibility);
        binding.main.cartsList.setVisibility(visibility);
    }

    /**
     * Any result code is accepted. Only the request code selects the action.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 999 reloads the elvetro car info.
        if (requestCode == 999) {
            showCarInfo();
        }
    }

    /**
     * The presenter is created before any view exists, so the lifecycle methods that follow can
     * use it.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cartPresenter = new CartPresenter2(this);
    }

    /**
     * Lets the host activity react to the cart being shown, then re-checks order state, table
     * number and checkout enabling. update runs again when either payment flag is set.
     */
    @Override
    public final void onResume() {
        super.onResume();
        FragmentActivity mainActivity = getActivity();
        if (mainActivity != null) {
            ActivityExtensions.runIfNotNull(mainActivity instanceof MainActivity ? (MainActivity) mainActivity : null, new MainActivityCallback());
        }
        FragmentActivity navigationActivity = getActivity();
        if (navigationActivity != null) {
            ActivityExtensions.runIfNotNull(navigationActivity instanceof NavigationActivity ? (NavigationActivity) navigationActivity : null,
                    new NavigationActivityCallback());
        }

        // A positive mukafaa amount submits a plain order again when the screen resumes.
        if (cartPresenter.getMukafaaAmount() > 0.0) {
            cartPresenter.submitOrder(false, false, null);
        }

        // Table number visibility follows the same rule as in update: DINE_IN with a non-empty
        // number.
        if (AppCache.getInstance().getOrderType() == OrderType.DINE_IN
                && !AppCache.getInstance().getDineInTableNumber().isEmpty()) {
            binding.main.tableNumberContainer.setVisibility(View.VISIBLE);
            binding.main.tableNumber.setText(AppCache.getInstance().getDineInTableNumber());
        } else {
            binding.main.tableNumberContainer.setVisibility(View.GONE);
        }

        // Place order is only ever enabled here, never disabled.
        if (cartPresenter.getItemCount() > 0) {
            binding.main.placeOrder.setEnabled(true);
        }

        // Both static flags are cleared before update runs, so the extra refresh happens once for
        // each time either flag is set.
        if (PaymentConstants.isSandbox || PaymentConstants.isLoggedIn) {
            PaymentConstants.isSandbox = false;
            PaymentConstants.isLoggedIn = false;
            update();
        }
    }

    /**
     * Builds the schedule banner as HTML in the form "Order scheduled for: <date> at <time>", with
     * date and time colored in the app color. It then shows the banner and stops setupCalendar
     * from resetting the day to today.
     */
    public final void showScheduleText() {
        try {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                String appColor = ColorHelper.getColorHex(activity);
                String schedulerText = AppCache.getInstance().getTranslations("order_scheduled_for", "Order scheduled for:");
                String atText = AppCache.getInstance().getTranslations("at", "at");

                // The date comes from selectedDate and the time from selectedDateTime, not from
                // the committed schedule fields.
                String date = AppHelper.formatShortDate(selectedDate);
                String time = AppHelper.formatTime(selectedDateTime);

                // The app color hex is inserted into font tags, and Html.fromHtml turns them into
                // colored spans.
                String parsedDate = "<font color=" + appColor + ">" + date + "</font>";
                String parsedTime = "<font color=" + appColor + ">" + time + "</font>";

                binding.main.schedTime.setText(Html.fromHtml(schedulerText + " " + parsedDate + " " + atText + " " + parsedTime));
                binding.main.withSchedLayout.setVisibility(View.VISIBLE);
                // Cleared only after the banner has been set, so if a step above fails, today
                // stays the default.
                useTodayAsDefault = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog, then sends the typed code to the presenter in lowercase.
     */
    public final void searchPromo() {
        try {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) activity.showLoadingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Editable text = binding.main.promoCode.getText();
        Objects.requireNonNull(text);
        // Lowercasing uses the device default locale. For example, "SAVE10" becomes "save10".
        String couponCode = String.valueOf(text).toLowerCase(Locale.getDefault());
        cartPresenter.applyCoupon(couponCode);
    }

    /**
     * Logs a Firebase Analytics remove_from_cart event. A single item bundle holds the id,
     * localized name, price and quantity. The event bundle holds the concept currency and the
     * value as formatted price text.
     */
    @Override
    public final void logRemoveFromCart(@Nullable MenuItem cartItem, double price) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            BaseActivity baseActivity = (BaseActivity) activity;
            String currencyFormat = PriceFormatter.formatter.formatCurrencySpanned(price, true, AppCache.getInstance().hasPromotion()).toString();
            Bundle itemBundle = new Bundle();
            Bundle eventBundle = new Bundle();
            // The item bundle is placed in the items array, which Firebase expects as a Parcelable
            // array of Bundles.
            itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, cartItem.getId());
            itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, cartItem.getName(LanguageManager.getInstance().getLanguageCode()));
            itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, cartItem.getAttributes().getPrice());
            itemBundle.putLong(FirebaseAnalytics.Param.QUANTITY, cartItem.getAttributes().getQuantity());
            eventBundle.putString(FirebaseAnalytics.Param.CURRENCY, AppCache.getInstance().getConcept().getCurrencyCode());
            // The value is the formatted price text, not a number.
            eventBundle.putString(FirebaseAnalytics.Param.VALUE, currencyFormat);
            eventBundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Parcelable[]{itemBundle});
            FirebaseAnalytics.getInstance(baseActivity).logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, eventBundle);
        }
    }

    /**
     * The cast throws ClassCastException for anything that is not a CartPresenter.
     */
    @Override
    public final void setPresenter(Object item) {
        cartPresenter = (CartPresenter) item;
    }

    @Override
    public final void setupFonts() {
    }

    /**
     * setupCalendar runs again before the panel expands. The time and today's default are
     * refreshed unless a schedule banner has already been shown.
     */
    public final void openSchedulePanel() {
        setupCalendar();
        binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * Ends any pending checkout, re-enables Place order only if items remain, and shows the errors
     * as one bulleted alert. For example, ["a", "b"] becomes "- a", a blank line, then "- b". An
     * empty list gives an alert with an empty message.
     */
    @Override
    public final void showErrors(@NotNull List<String> errors) {
        checkoutPending = false;
        binding.main.placeOrder.setEnabled(cartPresenter.getItemCount() > 0);
        try {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity != null) {
                activity.dismissDialogs();
                // The blank-line separator is only added between entries, because the counter is
                // compared after it has been incremented.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("");
                int i2 = 0;
                int size = errors.size();
                while (i2 < size) {
                    stringBuilder.append("- ");
                    stringBuilder.append(errors.get(i2));
                    i2++;
                    if (i2 != errors.size()) {
                        stringBuilder.append("\n\n");
                    }
                }
                activity.showAlertDialog("", stringBuilder.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while a checkout is pending, so the loading dialog stays over the resumed
     * checkout.
     */
    @Override
    public final void dismissLoadingDialogs() {
        if (!checkoutPending) {
            try {
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null) activity.dismissDialogs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the promo and discount area to its default state. It hides the VAT, coupon,
     * promotional item and discount rows, cancels any pending campaign, and makes the code field
     * editable again with the apply label.
     */
    public final void resetViews() {
        binding.main.originalPrice.setVisibility(View.GONE);
        binding.main.dashed.setVisibility(View.GONE);
        binding.main.couponLayout.setVisibility(View.GONE);
        binding.main.promotionalItemLayout.setVisibility(View.GONE);
        try {
            // Presenter failures are printed so that the remaining views still get reset.
            cartPresenter.cancelPendingCampaign();
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.main.discountLayout.setVisibility(View.GONE);
        binding.main.promoCode.setText("");
        binding.main.promoCode.setVisibility(View.VISIBLE);
        binding.main.promoCodeText.setVisibility(View.GONE);
        binding.main.promoCodeText.setText("");
        binding.main.promoCode.setEnabled(true);
        // The button label changes back from remove to apply, reversing showCouponAppliedMessage.
        androidx.activity.o_2.h("apply_code", "APPLY CODE", binding.main.applyCode);
    }
}
