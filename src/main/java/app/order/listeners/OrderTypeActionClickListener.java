/*
 * Click handler for order-type actions that either launches the address screen or continues into
 * elvetro. On the sign-in path the result handler is registered and the cached sign-in username is
 * cleared before navigating. Navigation then happens only when the auth action and its destination
 * can be resolved from the current destination; otherwise the click does nothing.
 */
package app.order.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentResults;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.TransitionAnimations;

import com.foodbasics.hamburgini.R;
import com.ixravel.order.views.AddressActivity;
import com.ixravel.order.views.OrderTypeFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 opens address selection; any other value opens elvetro, routing through sign-in first
 * when the user is not signed in.
 */
public final class OrderTypeActionClickListener implements View.OnClickListener {
    public final int kind;
    public final OrderTypeFragment fragment;

    public OrderTypeActionClickListener(OrderTypeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                OrderTypeFragment owner = fragment;
                int ignored = OrderTypeFragment.RESULT_NONE;

                try {
                    Activity activity = owner.getActivity();
                    if (activity != null) {
                        Intent intent = new Intent(activity, AddressActivity.class);
                        // The address screen receives fromCart=false, and its result comes back
                        // through the fragment's navigateUpLauncher rather than through this
                        // listener.
                        intent.putExtra("fromCart", false);
                        ActivityResultLauncher<Intent> launcher = owner.navigateUpLauncher;
                        // The launcher must be registered on the fragment before any click; a null
                        // launcher throws here, the catch below only prints it, and nothing opens.
                        Intrinsics.checkNotNull(launcher);
                        launcher.launch(intent);
                        // Applies the shared enter and exit animations to the transition right
                        // after the launch.
                        activity.overridePendingTransition(TransitionAnimations.getEnterAnimation(), TransitionAnimations.getExitAnimation());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            default: {
                OrderTypeFragment owner = fragment;
                int ignored = OrderTypeFragment.RESULT_NONE;
                if (AuthState.instance.isLoggedIn()) {
                    owner.openElvetroNavigation();
                } else {
                    // Registered before navigating so the auth screen's result is not missed; the
                    // handler later checks the elvetro flag set in the bundle below.
                    FragmentResults.c(owner, new OrderTypeAuthResultHandler(owner));
                    AppCache.getInstance().setSigninUsername("");
                    NavController navController = NavHostFragment.findNavController(owner);
                    NavDestination currentDestination = navController.getCurrentDestination();
                    if (currentDestination != null) {
                        NavAction action = currentDestination.getAction(R.id.action_order_type_to_auth);
                        if (action != null) {
                            Integer it = action.getDestinationId();
                            // A missing destination id becomes 0, which the reachability check
                            // below treats as unreachable.
                            int destinationId = it != null ? it : 0;
                            // When the current destination is itself a graph it is searched
                            // directly; otherwise its parent graph is searched for the auth
                            // destination.
                            NavGraph graph = currentDestination instanceof NavGraph ? (NavGraph) currentDestination : currentDestination.getParent();
                            // Only navigate when the auth destination is reachable from here
                            if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("sign_in", true);
                                bundle.putBoolean("guest", false);
                                bundle.putBoolean("history", false);
                                bundle.putBoolean("account", false);
                                // Only "elvetro" is true; the result handler checks this flag
                                // before opening elvetro navigation.
                                bundle.putBoolean("elvetro", true);
                                bundle.putBoolean("checkout", false);
                                navController.navigate(R.id.action_order_type_to_auth, bundle, null);
                            }
                        }
                    }
                }

            }
        }
    }
}
