/*
 * Handles clicks for many screens through one listener: kind picks a branch, and target is cast to
 * the type that branch expects, so a kind paired with the wrong target throws ClassCastException
 * when clicked. Most branches close a screen or dialog through onBackPressed or dismiss. Others
 * reset a search, submit a car, load coupons, reset an image picker or open a search bar. Kinds
 * above 25 or below 0 fall through to GroupViewHolder.s.
 */
package listeners

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.FragmentResults
import androidx.core.os.bundleOf
import app.cache.AppCache
import com.ixravel.account.views.AccountActivity
import com.ixravel.account.views.ChangePasswordActivity
import com.ixravel.account.views.EditProfileActivity
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.CartPromoDialogFragment
import com.ixravel.concepts.views.ConceptsActivity
import com.ixravel.country.ConfirmConceptSelectionDialog
import com.ixravel.country.CountriesFragment
import com.ixravel.elvetro.ElvetroFragment
import com.ixravel.elvetro.dialog.CarMakerDialog
import com.ixravel.digitalcoupons.views.CyteRexFragment
import com.ixravel.feedback.FeedbackActivity
import com.ixravel.firebase.FirebaseService
import com.ixravel.history.views.CancelOrderDialog
import com.ixravel.history.views.OrderFragment
import com.ixravel.loyalty.LearnPointsDialog
import com.ixravel.main.NavigationActivity
import com.ixravel.mukafaa_otp.MukafaaOTPActivity
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.notification.views.NotificationsFragment
import com.ixravel.payment.views.PaymentActivity
import com.ixravel.popup.PopupFragment
import com.ixravel.subscription.subhome.viewholder.SubHomeViewHolder
import com.ixravel.subscription.subhome.views.NutritionFactsDialogFragment
import com.ixravel.summary.OrderSummaryActivity
import company.tap.gosellapi.internal.viewholders.GroupViewHolder
import dialogs.DismissableDialog
import cyterex.CouponConfirmListener
import app.payment.dialogs.SavedCardsDialog
import popup.Popup
import app.cart.listeners.CartPromoDialog
import app.cart.listeners.DialogCloseListener
import subhome.SubHomeContext

class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val s = target as SearchOverlay
                val input = s.searchInput
                // With no search input nothing happens; otherwise the text is cleared first and
                // then resetSearch is called.
                if (input != null) {
                    input.text?.clear()
                    s.resetSearch()
                }
                return
            }
            1 -> {
                val s = target as AccountActivity
                val position: Int = AccountActivity.DEFAULT_VALUE
                // Kinds 1, 2, 3, 6, 16, 17 and 25 do nothing except call onBackPressed on their
                // activity.
                s.onBackPressed()
                return
            }
            2 -> {
                val s = target as ChangePasswordActivity
                val position: Int = ChangePasswordActivity.DEFAULT_VALUE
                s.onBackPressed()
                return
            }
            3 -> {
                val s = target as EditProfileActivity
                val position: Int = EditProfileActivity.DEFAULT_VALUE
                s.onBackPressed()
                return
            }
            4 -> {
                val s = target as CartPromoDialog
                val position: Int = CartPromoDialog.DEFAULT_POSITION
                // Kinds 4, 5 and 19 only dismiss their dialog; kinds 13, 20 and 22 also notify a
                // listener or send a result after dismissing.
                s.dismiss()
                return
            }
            5 -> {
                val s = target as CartPromoDialogFragment
                val position: Int = CartPromoDialogFragment.DEFAULT_POSITION
                s.dismiss()
                return
            }
            6 -> {
                val s = target as ConceptsActivity
                val position: Int = ConceptsActivity.DEFAULT_POSITION
                s.onBackPressed()
                return
            }
            7 -> {
                // Kinds 7 and 8, like the final branch, pass the target and the clicked view to a
                // static helper on the target's class.
                ConfirmConceptSelectionDialog.handleBackClick(target as ConfirmConceptSelectionDialog, v);
                return
            }
            8 -> {
                CountriesFragment.onConfirmClicked(target as CountriesFragment, v);
                return
            }
            9 -> {
                val s = target as ElvetroFragment
                val index: Int = ElvetroFragment.NO_POSITION

                // showing loading dialog
                if (s.activity != null) {
                    // This runs only while the fragment has an activity, which must be a
                    // BaseActivity or the cast throws; the car is submitted even when the activity
                    // is null.
                    BaseActivity.hideKeyboard(s.activity as BaseActivity)
                    (s.activity as BaseActivity).showLoadingDialog()
                }

                val presenter = s.presenter
                val color = s.selectedColor
                // A null or non-numeric maker id becomes null, e.g. "12" gives 12 and "x1" gives
                // null.
                val makerId = s.selectedMakerId?.toIntOrNull()
                val makerName = s.selectedMakerName
                // phoneInput text is trimmed and every plus sign is removed, e.g. " +12 3 "
                // becomes "12 3".
                val modelId = s.binding.phoneInput.getText().toString().trim().replace("+", "")
                // This trim drops leading and trailing characters up to and including the space,
                // so control characters are removed as well.
                val modelName = s.binding.modelInput.getText().toString().trim { it <= ' ' }
                presenter.submitCar(color, makerId, makerName, modelName, modelId)
                return
            }
            10 -> {
                val s = target as CarMakerDialog
                // Blank or whitespace-only text is ignored; otherwise the untrimmed text goes to
                // select with null as the first argument.
                if (s.searchView.getText().toString().trim { it <= ' ' }.isEmpty()) return
                s.presenter.select(null, s.searchView.getText().toString())
                return
            }
            11 -> {
                val s = target as CyteRexFragment
                val position: Int = CyteRexFragment.initialValue
                try {
                    // A non-null activity that is not a BaseActivity makes this cast throw; the
                    // catch below prints the exception and the click ends.
                    val activity = s.activity as BaseActivity?
                    if (activity != null) {
                        // Only one discount may apply. If a coupon code is already cached, the
                        // user must confirm through CouponConfirmListener, and COUPON_CLOSE
                        // handles the no button. Without a cached code, coupons load behind a
                        // loading dialog.
                        if (AppCache.getInstance().getCouponCode() != null) {
                            activity.showPromptAlertDialog("",
                                AppCache.getInstance().translate("one_discount_only_message", "You can only apply one discount at a time. Currently applied discount will be removed"),
                                AppCache.getInstance().translate("yes_caps"),
                                CouponConfirmListener(activity, s),
                                AppCache.getInstance().translate("no_caps"), DialogCloseListener.COUPON_CLOSE)
                        } else {
                            activity.showLoadingDialog()
                            s.digitalCouponsPresenter.loadCoupons()
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return
            }
            12 -> {
                val s = target as FeedbackActivity
                val position: Int = FeedbackActivity.defaultIndex
                // Dropping the file and swapping the two layouts puts the form back in its
                // no-image state.
                s.imageFile = null
                s.binding.imagePreviewLayout.setVisibility(View.GONE)
                s.binding.addImageLayout.setVisibility(View.VISIBLE)
                return
            }
            13 -> {
                val s = target as CancelOrderDialog
                val position: Int = CancelOrderDialog.DEFAULT_VALUE
                s.dismiss()
                // The dialog is dismissed first, so if the Error is thrown for a null listener,
                // the dialog is already closed.
                if (s.listener != null) s.listener!!.onBack() else throw Error("onAction should not be null")
                return
            }
            14 -> {
                val s = target as OrderFragment
                val position: Int = OrderFragment.DEFAULT_VALUE
                // In menu-only mode, only a translated notice is shown, and retryButton must be
                // non-null. Otherwise, BaseActivityAction runs when the activity is a
                // BaseActivity, and showNoOrders runs whether or not an activity exists.
                if (AppCache.getInstance().getApplication().attributes.menuOnly) {
                    val message = AppCache.getInstance().translate("menu_only_message", "Sorry, ordering is not available at the moment")
                    FirebaseService.showNotification(message, (s.binding.retryButton!!.getContext()))
                } else {
                    val activity = s.activity
                    if (activity != null) {
                        val baseActivity = activity as? BaseActivity
                        val action = OrderFragment.BaseActivityAction()
                        if (baseActivity != null) action.invoke(baseActivity)
                    }
                    s.ordersPresenter.showNoOrders()
                }
                return
            }
            15 -> {
                val s = target as LearnPointsDialog
                val position: Int = LearnPointsDialog.DEFAULT_VALUE
                // onDismiss is called directly with the current dialog, which must exist or !!
                // throws.
                s.onDismiss(s.getDialog()!!)
                return
            }
            16 -> {
                val s = target as NavigationActivity
                val position: Int = NavigationActivity.NAV_NONE
                s.onBackPressed()
                return
            }
            17 -> {
                val s = target as MukafaaOTPActivity
                val position: Int = MukafaaOTPActivity.DEFAULT_VALUE
                s.onBackPressed()
                return
            }
            18 -> {
                val s = target as NewMenuFragment
                val position: Int = NewMenuFragment.DEFAULT_INDEX
                // This acts only while search is hidden, so clicks with search already open do
                // nothing; the cart animation starts from the measured width of the cart view's
                // parent.
                if (s.binding.searchContainer.getVisibility() != View.VISIBLE) {
                    s.binding.searchInput.setText("")
                    s.binding.searchContainer.setVisibility(View.VISIBLE)
                    s.binding.searchInput.setVisibility(View.VISIBLE)
                    s.binding.searchView.setExpanded(false, true)
                    val starterBarWidth = (s.binding.cartView.parent as View).measuredWidth
                    s.animateCartWidth(starterBarWidth, true)
                    s.fadeHeader(true)
                }
                return
            }
            19 -> {
                val s = target as AlertDialog
                val position: Int = NotificationsFragment.NONE
                s.dismiss()
                return
            }
            20 -> {
                val s = target as DismissableDialog
                val position: Int = DismissableDialog.DEFAULT_VALUE
                // dismissAllowingStateLoss closes the dialog even after the host has saved its
                // state; the listener is notified afterwards.
                s.dismissAllowingStateLoss()
                s.listener.onDismissed()
                return
            }
            21 -> {
                val s = target as SavedCardsDialog
                // The listener must be a PaymentActivity.SavedCardsHandler, or this cast throws.
                val listener: PaymentActivity.SavedCardsHandler = s.listener as PaymentActivity.SavedCardsHandler
                // The activity's dialogs are closed first, then its loading dialog.
                listener.activity.dismissDialogs()
                listener.activity.loadingDialog.dismiss()
                return
            }
            22 -> {
                val s = target as PopupFragment
                val position: Int = PopupFragment.DEFAULT_VALUE
                s.dismiss()
                // popup must be set or !! throws; after the dismiss, its action type and value are
                // sent under the keys action_type and action_value.
                val popup: Popup = s.popup!!
                FragmentResults.b(s, bundleOf(Pair<String, String>("action_type", popup.actionType), Pair<String, String>("action_value", popup.actionValue)))
                return
            }
            23 -> {
                val s = target as SubHomeViewHolder
                // The listener's context must be a SubHomeContext or the cast throws.
                val listener: SubHomeContext = s.listener.context as SubHomeContext
                listener.onAttached()
                return
            }
            24 -> {
                val s = target as NutritionFactsDialogFragment
                val position: Int = NutritionFactsDialogFragment.DEFAULT_INT
                // As with kind 15, onDismiss is called directly, and dialog must be non-null.
                s.onDismiss(s.dialog!!)
                return
            }
            25 -> {
                val s = target as OrderSummaryActivity
                val position: Int = OrderSummaryActivity.DEFAULT_ZERO
                s.onBackPressed()
                return
            }
            else -> {
                GroupViewHolder.s(target as GroupViewHolder, v)
                return
            }
        }
    }
}
