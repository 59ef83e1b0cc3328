/*
 * Shows digital coupons in a two-column grid with pull-to-refresh and an empty state, and hands
 * loading and redeeming to a DigitalCouponsPresenter. The lifecycle order matters: onCreate
 * creates the presenter, onCreateView builds the binding, and onViewCreated starts the presenter
 * and asks for coupons, after which the DigitalCouponsView callbacks such as showDigitalCoupons
 * and showError update the screen. Tapping a coupon card opens the coupon detail with a
 * shared-element transition, passing the campaign as JSON. The coupon action either redeems at
 * once or first asks the user to replace a discount that is already applied.
 */
package com.ixravel.digitalcoupons.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bindings.DigitalCouponsBinding;
import app.cache.AppCache;
import app.cache.NavigationHelper;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import app.promotions.CyteRexAdapter;
import promotions.DigitalCouponsPresenter;
import promotions.DigitalCouponsPresenterImpl;
import promotions.DigitalCouponsView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.datepicker.ScreenHelpers;
import com.google.gson.Gson;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;

import base.BaseFragment;
import base.BaseView;

import cyterex.ActionDigitalCouponsToCart;
import cyterex.CouponsBackOnDismissListener;
import cyterex.CouponsConfirmListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import util.NoArgDefault;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


/**
 * A simple {@link Fragment} subclass.
 */
public final class DigitalCouponsFragment extends BaseFragment implements DigitalCouponsView {

    /**
     * Created in onCreate with this fragment as its view, and setPresenter can replace it; the
     * refresh listener reads this field on every refresh, while the adapter receives whatever
     * instance is current when setupViews builds it.
     */
    public DigitalCouponsPresenter digitalCouponsPresenter;

    /**
     * Null until onCreateView succeeds; the methods that touch views (setupViews,
     * setupTranslations, showDigitalCoupons, onViewCreated) assume it is set.
     */
    public DigitalCouponsBinding binding;
    /**
     * Stays null if setupViews has not run, found no activity, or threw before assigning it, which
     * is why showDigitalCoupons checks it.
     */
    @Nullable
    public CyteRexAdapter adapter;

    public DigitalCouponsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before onViewCreated, which starts this presenter and asks it to load
        // coupons.
        digitalCouponsPresenter = new DigitalCouponsPresenterImpl(this);
    }

    @Override
    public void setPresenter(DigitalCouponsPresenter presenter) {
        // Replaces the presenter created in onCreate.
        digitalCouponsPresenter = (DigitalCouponsPresenter) presenter;
    }

    @Override
    public void setupViews() {
        ((SwipeRefreshLayout) binding.swipeRefreshLayout).setOnRefreshListener(() -> {
            // Pull-to-refresh reloads the coupons; the spinner stays on until showDigitalCoupons
            // turns it off.
            digitalCouponsPresenter.loadDigitalCoupons();
        });

        // Any exception while building the adapter is printed and swallowed, leaving the grid
        // without an adapter.
        try {
            // SETUP ADAPTER
            final BaseActivity baseActivity = (BaseActivity) getActivity();

            // With no attached activity nothing is wired, because the coupon callbacks need the
            // BaseActivity for their dialogs.
            if (baseActivity != null) {
                adapter = new CyteRexAdapter(digitalCouponsPresenter,

                        new CyteRexAdapter.CouponListener() {
                            @Override
                            public void onCouponClick(@NotNull Campaign campaign, @NotNull MaterialCardView card) {
                                final Map<View, String> extras = new LinkedHashMap<>();

                                // Maps the tapped card to its transition name so the detail screen
                                // can animate it as a shared element.
                                extras.put(card, card.getTransitionName());

                                FragmentNavigator.Extras extraNavigatorExtras = new FragmentNavigator.Extras.Builder().addSharedElements(extras).build();

                                NavController navController = NavHostFragment.findNavController(DigitalCouponsFragment.this);

                                // The campaign reaches the detail screen as a JSON string under
                                // the "digital_coupon" argument.
                                String campaignToJSON = new Gson().toJson(campaign);

                                // Navigate only when the action and its destination exist from the current destination
                                NavDestination currentDestination = navController.getCurrentDestination();
                                // NavController.navigate throws when the current destination does
                                // not have the given action, for example after a quick second tap
                                // once the first one has already navigated; these checks skip the
                                // tap instead.
                                if (currentDestination != null) {
                                    NavAction action = currentDestination.getAction(R.id.action_digital_coupons_to_coupon);
                                    if (action != null) {
                                        int destinationId = action.getDestinationId();
                                        // The target is looked up in the current destination
                                        // itself when it is a graph, otherwise in its parent
                                        // graph; a destination id of 0 or one not found there also
                                        // skips navigation.
                                        NavGraph graph = currentDestination instanceof NavGraph
                                                ? (NavGraph) currentDestination
                                                : currentDestination.getParent();
                                        if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                                            Bundle arguments = new Bundle();
                                            arguments.putString("digital_coupon", campaignToJSON);
                                            navController.navigate(R.id.action_digital_coupons_to_coupon, arguments, null, extraNavigatorExtras);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onCouponAction(@NotNull Campaign campaign) {
                                // A non-null cached coupon code means a discount is already
                                // applied, so the user must confirm replacing it;
                                // CouponsConfirmListener gets the activity, this fragment and the
                                // campaign, and "no" only closes the dialog.
                                if (AppCache.getInstance().getCouponCode() != null) {
                                    baseActivity.showPromptAlertDialog(
                                            "",
                                            AppCache.getInstance().translate("one_discount_only_message", "You can only apply one discount at a time. Currently applied discount will be removed"),
                                            AppCache.getInstance().translate("yes_caps"),
                                            new cyterex.CouponsConfirmListener(baseActivity, DigitalCouponsFragment.this, campaign),
                                            AppCache.getInstance().translate("no_caps"),
                                            (dialogInterface, which) -> dialogInterface.dismiss());
                                } else {
                                    // The loading dialog shows first, then the campaign is stored
                                    // on the presenter as JSON; redeemCoupon takes no argument, so
                                    // it has to be called after setSelectedCampaign for the tapped
                                    // campaign to be the one selected.
                                    baseActivity.showLoadingDialog();
                                    digitalCouponsPresenter.setSelectedCampaign(new Gson().toJson(campaign));
                                    digitalCouponsPresenter.redeemCoupon();
                                }
                            }
                        });

                ((RecyclerView) binding.recyclerView).setLayoutManager(new GridLayoutManager(baseActivity, 2));
                ((RecyclerView) binding.recyclerView).setAdapter(adapter);
            }

        } catch (Exception e) {
            // The error is only printed; the screen stays without a working adapter.
            e.printStackTrace();
        }
    }

    /**
     * Leaves this screen through the shared NavigationHelper, passing ActionDigitalCouponsToCart
     * built with false, rather than calling navController.navigate directly.
     */
    @Override
    public void openHome() {
        NavigationHelper navigationTarget = NavigationHelper.INSTANCE;
        NavController navController = NavHostFragment.findNavController(DigitalCouponsFragment.this);

        navigationTarget.navigate(navController, new ActionDigitalCouponsToCart(false));
    }

    @Override
    public void setupTranslations() {
        // Each empty-state text gets a translation key, an English fallback and the view to fill.
        ScreenHelpers.i("no_promo_is_available", "No promo is available", (AppCompatTextView) binding.emptyTitle);
        ScreenHelpers.i("no_promo_available_message", "Sorry, there is no promo available right now, try checking next time.", (AppCompatTextView) binding.emptySubtitle);
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void showDigitalCoupons(@NotNull ArrayList<Campaign> digitalCoupons) {
        ((SwipeRefreshLayout) binding.swipeRefreshLayout).setRefreshing(false);

        if (adapter != null) {
            // Only the adapter is refreshed; the list passed in is used just for its size, so a
            // list of size 0 shows the empty layout and hides the grid, and any larger size does
            // the reverse.
            adapter.notifyDataSetChanged();
        }

        if (digitalCoupons.size() > 0) {
            ((LinearLayout) binding.empty).setVisibility(View.GONE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) binding.empty).setVisibility(View.VISIBLE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(@NotNull String error, boolean navigateBack) {
        try {
            BaseActivity baseActivity = (BaseActivity) getActivity();

            if (baseActivity != null) {
                // Shows the error with a translated OK button; CouponsBackOnDismissListener
                // receives navigateBack and the activity, so the flag passed here reaches the
                // dismiss handling.
                baseActivity.showAlertDialog(
                        "",
                        error,
                        AppCache.getInstance().translate("ok"),
                        new cyterex.CouponsBackOnDismissListener(navigateBack, baseActivity));
            }
        } catch (Exception e) {
            // A failure while showing the dialog is printed and swallowed.
            e.printStackTrace();
        }
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned root to the
        // container itself.
        View main = inflater.inflate(R.layout.fragment_digital_coupons, container, false);
        // id tracks which lookup is running so the exception can name the first missing view; for
        // example, if empty and empty_subtitle are found but empty_title is not, id holds
        // R.id.empty_title and the message names that resource.
        int id = R.id.empty;
        LinearLayout empty = (LinearLayout) NoArgDefault.findChildViewById(main, R.id.empty);
        if (empty != null) {
            id = R.id.empty_subtitle;
            AppCompatTextView emptySubtitle = (AppCompatTextView) NoArgDefault.findChildViewById(main, R.id.empty_subtitle);
            if (emptySubtitle != null) {
                id = R.id.empty_title;
                AppCompatTextView emptyTitle = (AppCompatTextView) NoArgDefault.findChildViewById(main, R.id.empty_title);
                if (emptyTitle != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) NoArgDefault.findChildViewById(main, R.id.recycler_view);
                    if (recyclerView != null) {
                        id = R.id.swipe_refresh_layout;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) NoArgDefault.findChildViewById(main, R.id.swipe_refresh_layout);
                        if (swipeRefreshLayout != null) {
                            // The layout's root must be a ConstraintLayout, or this cast throws.
                            ConstraintLayout root = (ConstraintLayout) main;
                            this.binding = new DigitalCouponsBinding(root, empty, emptySubtitle, emptyTitle, recyclerView, swipeRefreshLayout);
                            return root;
                        }
                    }
                }
            }
        }

        // Reached only when one of the five lookups returned null.
        String resourceName = main.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // The spinner is switched on before the first load so it shows until showDigitalCoupons
        // switches it off.
        super.onViewCreated(view, savedInstanceState);

        ((SwipeRefreshLayout) binding.swipeRefreshLayout).setRefreshing(true);

        ((BaseView) digitalCouponsPresenter).start();

        // Runs after start; the presenter must also implement BaseView or the cast above throws.
        digitalCouponsPresenter.loadDigitalCoupons();
    }
}
