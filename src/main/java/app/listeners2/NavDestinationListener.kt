/*
 * Keeps the toolbar, drawer and surrounding screen chrome in step with the navigation graph. On
 * every destination change it first dismisses dialogs and hides the shared button, footer, top bar
 * and menu. It then shows only the toolbar controls that fit the new destination. The type chosen
 * at construction selects one of two versions of this logic, for MainActivity (0) or
 * NavigationActivity (any other value), and the activity is cast to match, so type and activity
 * must agree. Both versions record the new destination id, set a translated title from the
 * destination label, and choose back, close, cart, notification, schedule, chat and WhatsApp
 * visibility by destination id.
 */
package app.listeners2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.cache.AppCache
import app.cache.AuthState
import com.foodbasics.hamburgini.R
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity

class NavDestinationListener : NavController.OnDestinationChangedListener {
    /**
     * Cast to MainActivity or NavigationActivity inside onDestinationChanged, according to type.
     */
    val activity: BaseActivity
    val type: Int // 0: MainActivity ; otherwise: NavigationActivity

    constructor(activity: BaseActivity, type: Int) {
        this.activity = activity
        this.type = type
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (type) {
            0 -> {
                val activity = activity as MainActivity

                activity.dismissDialogs()

                // This still reads the destination being left, because it is overwritten just
                // below. So resetLayout runs only when navigating away from the auth or guest
                // screens.
                if (activity.currentDestinationId == R.id.nav_auth || activity.currentDestinationId == R.id.nav_guest) {
                    activity.resetLayout()
                }

                activity.currentDestinationId = destination.id

                // On auth and guest screens the coordinator layout collapses to zero height;
                // everywhere else it wraps its content. setLayoutParams is called again so the new
                // height takes effect.
                var params: CoordinatorLayout.LayoutParams? =
                    activity.binding!!.coordinatorLayout.getLayoutParams() as CoordinatorLayout.LayoutParams

                if (destination.id == R.id.nav_auth || destination.id == R.id.nav_guest) {
                    params!!.height = 0
                } else {
                    params!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                activity.binding!!.coordinatorLayout.setLayoutParams(params)

                // The button, footer, top bar and menu are hidden on every change, and nothing in
                // this listener shows them again.
                activity.setButtonVisible(false)

                activity.setFooterVisible(false)

                activity.setTopBarVisible(false)

                activity.setMenuVisible(false)

                // The drawer lock follows the destination. The popup dialog and any unlisted
                // screen lock it closed, home and subscriptions unlock it with the menu button
                // showing, and the menu screen depends on isMenuEnabled.
                when (destination.id) {
                    R.id.nav_dialog_popup -> {
                        activity.binding!!.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    }

                    R.id.nav_home, R.id.nav_subscriptions -> {
                        activity.binding!!.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

                        activity.binding!!.mainToolbar.menuButton.setVisibility(View.VISIBLE)

                        activity.binding!!.mainToolbar.back.setVisibility(View.GONE)

                        activity.updateToolbarState()
                    }

                    R.id.nav_menu -> {
                        // With isMenuEnabled false, the menu screen acts as a sub-screen: the
                        // drawer is locked closed, the menu button is gone and back is shown. With
                        // it true, all three are reversed.
                        activity.binding!!.drawerLayout.setDrawerLockMode(if (activity.isMenuEnabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                        activity.binding!!.mainToolbar.menuButton.setVisibility(if (activity.isMenuEnabled) View.VISIBLE else View.GONE)

                        activity.binding!!.mainToolbar.back.setVisibility(if (activity.isMenuEnabled) View.GONE else View.VISIBLE)

                        activity.updateToolbarState()
                    }

                    else -> {
                        activity.binding!!.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

                        activity.binding!!.mainToolbar.menuButton.setVisibility(View.GONE)

                        // The order-type dialog leaves the back button as the previous destination
                        // left it. Order type (only when isOrderTypeEnabled), orders, favorites
                        // and countries hide back, and every other unlisted screen shows it.
                        if (destination.id != R.id.nav_dialog_order_type) {
                            if ((destination.id == R.id.nav_order_type && activity.isOrderTypeEnabled) ||
                                destination.id == R.id.nav_orders || destination.id == R.id.nav_favorites || destination.id == R.id.nav_fragment_countries
                            ) {
                                activity.binding!!.mainToolbar.back.setVisibility(View.GONE)
                            } else {
                                activity.binding!!.mainToolbar.back.setVisibility(View.VISIBLE)
                            }
                        }

                        // The notification control is hidden on every destination handled by this
                        // catch-all branch.
                        activity.binding!!.mainToolbar.notif.setVisibility(View.GONE)
                    }
                }

                // The close button appears only on orders, favorites and countries, which are also
                // screens where back is hidden.
                activity.binding!!.mainToolbar.closeButton.setVisibility(if (destination.id == R.id.nav_orders || destination.id == R.id.nav_favorites || destination.id == R.id.nav_fragment_countries) View.VISIBLE else View.GONE)

                // Titles are in all caps except on the notifications screen.
                activity.binding!!.mainToolbar.titleText.setAllCaps(destination.id != R.id.nav_notifications)

                // The popup dialog keeps whatever title was already shown. Every other destination
                // gets its label translated through AppCache.
                if (destination.id != R.id.nav_dialog_popup) {
                    activity.binding!!.mainToolbar.titleText.setText(
                        AppCache.getInstance().translate(
                            destination.label.toString()
                        )
                    )
                }

                // se oculta por default y solo se muestra la opción de cart cuando no sea uno de los destinos indicados abajo
                when (destination.id) {
                    // These twelve destinations hide the cart. Everywhere else it is shown and its
                    // badge is refreshed.
                    R.id.nav_home, R.id.nav_menu, R.id.nav_orders, R.id.nav_order, R.id.nav_cart, R.id.nav_order_type, R.id.nav_dialog_order_type, R.id.nav_notifications, R.id.nav_dialog_popup, R.id.nav_notification, R.id.nav_fragment_countries, R.id.nav_elvetro -> activity.binding!!.mainToolbar.cart.setVisibility(
                        View.GONE
                    )

                    else -> {
                        activity.binding!!.mainToolbar.cart.setVisibility(View.VISIBLE)
                        activity.updateCartBadge()
                    }
                }

                // Schedule, chat and WhatsApp are hidden on every destination in this branch.
                activity.binding!!.mainToolbar.schedule.setVisibility(View.GONE)

                activity.binding!!.mainToolbar.chat.setVisibility(View.GONE)

                activity.binding!!.mainToolbar.whatsapp.setVisibility(View.GONE)
            }

            else -> {
                val activity = activity as NavigationActivity

                activity.dismissDialogs()

                // This is stored before the checks below, so the later test of currentNavigation
                // sees the new destination rather than the previous one.
                activity.currentNavigation = destination.id

                if (destination.id == R.id.nav_auth || destination.id == R.id.nav_guest) {
                    // This activity hides the whole toolbar on auth and guest screens, instead of
                    // collapsing the coordinator layout as in the MainActivity branch.
                    activity.binding!!.mainToolbar.root.setVisibility(View.GONE)
                } else {
                    activity.binding!!.mainToolbar.root.setVisibility(View.VISIBLE)
                }

                activity.setButtonVisible(false)

                activity.setFooterVisible(false)

                activity.setTopBarVisible(false)

                activity.setMenuVisible(false)

                activity.binding!!.mainToolbar.titleText.setText(
                    AppCache.getInstance().translate(
                        destination.label.toString()
                    )
                )

                activity.binding!!.mainToolbar.titleText.setAllCaps(destination.id != R.id.nav_notifications)

                // The menu button is always hidden here, and this branch does not change the
                // drawer lock.
                activity.binding!!.mainToolbar.menuButton.setVisibility(View.GONE)

                when (destination.id) {
                    // The order-type dialog leaves the back button unchanged. Orders, favorites
                    // and countries hide it, and every other destination shows it.
                    R.id.nav_dialog_order_type -> {}

                    R.id.nav_orders, R.id.nav_favorites, R.id.nav_fragment_countries -> activity.binding!!.mainToolbar.back.setVisibility(
                        View.GONE
                    )

                    else -> activity.binding!!.mainToolbar.back.setVisibility(View.VISIBLE)
                }

                // The notification area can appear only on the menu screen, and only for a
                // logged-in user whose concept has the notification center enabled. Otherwise it
                // is hidden.
                if (destination.id == R.id.nav_menu) {
                    if (AuthState.instance.isLoggedIn()
                        && AppCache.getInstance().concept.isNotificationCenterEnabled
                    ) {
                        if (activity.currentNavigation == R.id.nav_home || activity.currentNavigation == R.id.nav_menu) {
                            activity.binding!!.mainToolbar.notif.setVisibility(View.VISIBLE)

                            activity.binding!!.mainToolbar.notificationIcon.setVisibility(View.VISIBLE)
                            if (AppCache.getInstance().concept.isNotificationCenterEnabled) {
                                // The counter shows the count only when it is positive, so 3
                                // displays "3" and 0 hides the counter.
                                if (activity.notificationCount > 0) {
                                    activity.binding!!.mainToolbar.notifCounterText.setText(
                                        activity.notificationCount.toString()
                                    )
                                    activity.binding!!.mainToolbar.notifCounterText.setVisibility(View.VISIBLE)
                                } else {
                                    activity.binding!!.mainToolbar.notifCounterText.setVisibility(View.GONE)
                                }

                                val presenter = activity.presenter
                                // The ratings count is requested only when the activity has a
                                // presenter; a null presenter skips the call.
                                presenter?.loadRatingsCount()
                            }

                            // While the notification area is shown, the cart and schedule controls
                            // are hidden. The cart is hidden again below, since nav_menu is on
                            // that list too.
                            activity.binding!!.mainToolbar.cart.setVisibility(View.GONE)
                            activity.binding!!.mainToolbar.schedule.setVisibility(View.GONE)
                        } else {
                            activity.binding!!.mainToolbar.notif.setVisibility(View.GONE)
                        }
                    } else {
                        // The counter is hidden along with the notification area here. On non-menu
                        // destinations only the area itself is hidden.
                        activity.binding!!.mainToolbar.notif.setVisibility(View.GONE)

                        activity.binding!!.mainToolbar.notifCounterText.setVisibility(View.GONE)
                    }
                } else {
                    activity.binding!!.mainToolbar.notif.setVisibility(View.GONE)
                }

                activity.binding!!.mainToolbar.closeButton.setVisibility(if (destination.id == R.id.nav_orders || destination.id == R.id.nav_favorites || destination.id == R.id.nav_fragment_countries) View.VISIBLE else View.GONE)

                // se oculta por default y solo se muestra la opción de cart cuando no sea uno de los destinos indicados abajo
                when (destination.id) {
                    // The same twelve destinations as in the MainActivity branch hide the cart.
                    // Elsewhere the cart is shown, and showPoints receives the cached cart item
                    // count.
                    R.id.nav_cart, R.id.nav_home, R.id.nav_menu, R.id.nav_order, R.id.nav_orders, R.id.nav_order_type, R.id.nav_dialog_order_type, R.id.nav_notifications, R.id.nav_dialog_popup, R.id.nav_fragment_countries, R.id.nav_notification, R.id.nav_elvetro -> activity.binding!!.mainToolbar.cart.setVisibility(
                        View.GONE
                    )

                    else -> {
                        activity.binding!!.mainToolbar.cart.setVisibility(View.VISIBLE)
                        activity.showPoints(AppCache.getInstance().getCartItemCount())
                    }
                }

                // Schedule, chat and WhatsApp are hidden on every destination in this branch as
                // well.
                activity.binding!!.mainToolbar.schedule.setVisibility(View.GONE)

                activity.binding!!.mainToolbar.chat.setVisibility(View.GONE)

                activity.binding!!.mainToolbar.whatsapp.setVisibility(View.GONE)
            }
        }
    }
}
