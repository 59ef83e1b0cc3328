package listeners

import android.app.AlertDialog
import app.cart.listeners.DialogCloseListener
import android.view.View
import app.cache.AppCache
import com.ixravel.account.views.AccountActivity
import com.ixravel.account.views.ChangePasswordActivity
import com.ixravel.account.views.EditProfileActivity
import com.ixravel.base.BaseActivity
import com.ixravel.concepts.views.ConceptsActivity
import com.ixravel.digitalcoupons.views.CyteRexFragment
import com.ixravel.feedback.FeedbackActivity
import com.ixravel.loyalty.LearnPointsDialog
import com.ixravel.notification.views.NotificationsFragment
import cyterex.CouponConfirmListener

/**
 * One click listener class serves many views; kind selects the cast for target and the action.
 * The cases of the first commit's listeners/ClickDispatcher.kt (which waits in pending/ until all
 * the screens it serves are built) that the account screens, the concept picker and the feedback
 * form use.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val s = target as AccountActivity
                val position: Int = AccountActivity.DEFAULT_VALUE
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
            6 -> {
                val s = target as ConceptsActivity
                val position: Int = ConceptsActivity.DEFAULT_POSITION
                s.onBackPressed()
                return
            }
            11 -> {
                val s = target as CyteRexFragment
                val position: Int = CyteRexFragment.initialValue
                try {
                    val activity = s.activity as BaseActivity?
                    if (activity != null) {
                        // A coupon code already in the cache means a discount is applied, so the
                        // user must confirm replacing it before the coupon is redeemed.
                        if (AppCache.getInstance().getCouponCode() != null) {
                            activity.showPromptAlertDialog("",
                                AppCache.getInstance().translate("one_discount_only_message", "You can only apply one discount at a time. Currently applied discount will be removed"),
                                AppCache.getInstance().translate("yes_caps"),
                                CouponConfirmListener(activity, s),
                                AppCache.getInstance().translate("no_caps"), DialogCloseListener.COUPON_CLOSE)
                        } else {
                            activity.showLoadingDialog()
                            s.presenter.redeemCoupon()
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
                // Clearing imageFile and swapping the two layouts returns the form to its no-image
                // state.
                s.imageFile = null
                s.binding.imagePreviewLayout.setVisibility(View.GONE)
                s.binding.addImageLayout.setVisibility(View.VISIBLE)
                return
            }
            15 -> {
                val s = target as LearnPointsDialog
                val position: Int = LearnPointsDialog.DEFAULT_VALUE
                // Calls onDismiss directly; the dialog must exist or the non-null assertion
                // throws.
                s.onDismiss(s.getDialog()!!)
                return
            }
            19 -> {
                val s = target as AlertDialog
                val position: Int = NotificationsFragment.NONE
                s.dismiss()
                return
            }
        }
    }
}
