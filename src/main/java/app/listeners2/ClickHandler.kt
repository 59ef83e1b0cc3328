/*
 * Routes one click callback to one of four behaviours, chosen by the integer type given at
 * construction. The three untyped arguments are cast to whatever that branch needs. Type 0 opens a
 * CMS page in the in-app browser. Type 1 checks a password and then opens an environment-switch
 * dialog. Type 2 handles a tap on a favourite item, and any other value handles a menu item's
 * favourite icon or sends a signed-out user to sign in. Callers must pass the arguments in the
 * order and types the chosen branch casts to, or onClick throws ClassCastException.
 */
package app.listeners2

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.AppHelper
import app.cache.AppCache
import app.cache.AuthState
import com.foodbasics.hamburgini.R
import com.ixravel.auth.views.SignInActivity
import com.ixravel.browser.BrowserActivity
import com.ixravel.firebase.FirebaseService
import com.ixravel.main.MainActivity
import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.cms.CmsPage
import app.menu.listeners.MenuItemViewHolder as MenuItemViewHolder2

class ClickHandler : View.OnClickListener {
    /**
     * What arg1 to arg3 hold depends on type, and they are only cast inside onClick, so a wrong
     * argument fails when the view is clicked rather than when the listener is built.
     */
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?
    val type: Int

    constructor(arg1: Any?, arg2: Any?, arg3: Any?, type: Int) {
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.type = type
    }

    /**
     * Stores the activity in arg1 and the input in arg2, whatever the parameter order here, so
     * they line up with the casts in the type 1 branch.
     */
    constructor(passwordInput: EditText, activity: MainActivity, passwordDialog: Dialog) {
        this.arg2 = passwordInput
        this.arg1 = activity
        this.arg3 = passwordDialog
        this.type = 1
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = arg1 as MainActivity
                val caloriesPage = arg3 as CmsPage

                // The navigation drawer is closed before the browser screen is started.
                activity.binding!!.drawerLayout.closeDrawers()

                val browserIntent = Intent(activity, BrowserActivity::class.java)
                // The title may be null because it is cast to String?; the page's URL goes under
                // the "url" extra.
                browserIntent.putExtra("title", arg2 as String?)
                browserIntent.putExtra("url", caloriesPage.attributes.url)
                activity.startActivity(browserIntent)
            }

            1 -> {
                val passwordInput = arg2 as EditText
                val activity = arg1 as MainActivity
                val dialog = arg3 as Dialog
                // Only an exact match between the entered text and this fixed string continues.
                // Any other text shows a long toast and leaves the password dialog open.
                if ("PLACEHOLDER_PASSWORD" == passwordInput.text.toString()) {
                    try {
                        val environmentUrl: String = AppHelper.getEnvironmentUrl()
                        // The environment is classified only by whether the URL contains
                        // "staging", so any other URL is reported as Production. The same flag is
                        // handed to both button listeners.
                        val isStaging = environmentUrl.contains("staging")

                        Toast.makeText(activity, "App is currently pointed to " + (if (isStaging) "Staging" else "Production."), Toast.LENGTH_SHORT).show()

                        // Open dialogs on the activity are dismissed before the environment dialog
                        // is built, so the two are not stacked.
                        activity.dismissDialogs()

                        val envDialog = Dialog(activity)
                        envDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        envDialog.setCancelable(true)

                        val dialogView: View = LayoutInflater.from(activity).inflate(R.layout.dialog_env_switch, null, false)

                        envDialog.setContentView(dialogView)

                        val prodBtn = dialogView.findViewById<TextView>(R.id.btn_production)!!
                        val stagingBtn = dialogView.findViewById<TextView>(R.id.btn_staging)!!

                        prodBtn.setOnClickListener(ProductionSwitchListener(envDialog, isStaging, activity))

                        stagingBtn.setOnClickListener(StagingSwitchListener(envDialog, isStaging, activity))

                        val window = envDialog.getWindow()

                        // A transparent window background lets the inflated layout supply the
                        // dialog's visible shape.
                        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                        envDialog.show()
                    } catch (ex: Exception) {
                        // A failure anywhere in building the dialog is only printed. The password
                        // dialog below is still dismissed, because that call sits outside the try.
                        ex.printStackTrace()
                    }

                    dialog.dismiss()
                } else {
                    Toast.makeText(activity, "Wrong password, could not continue.", Toast.LENGTH_LONG).show()
                }
            }

            2 -> {
                val holder = arg1 as MenuFavoriteViewHolder
                val item = arg2 as MenuItem
                val favorite = arg3 as Favorite
                // In menu-only mode a translated message, with fallback text, is shown instead of
                // passing the tap to the presenter. Its context comes from the holder's addToCart
                // view.
                if (AppCache.getInstance().getApplication().attributes.menuOnly) {
                    FirebaseService.showNotification(AppCache.getInstance().translate(
                        "menu_only_message",
                        "Sorry, ordering is not available at the moment"
                    ), holder.addToCart.context)
                } else {
                    // The price passed on comes from the favorite record, not from the menu item.
                    holder.presenter.onItemImageClicked(holder.image, item, favorite.attributes.price)
                }
            }

            else -> {
                val holder = arg1 as MenuItemViewHolder2
                val menuCategory = arg2 as MenuCategory
                val menuItem = arg3 as MenuItem
                // The category and item reach the presenter before the login check. The signed-out
                // branch then reads the presenter's currentCategory and currentItem back into the
                // cache.
                holder.presenter.showCategory(menuCategory)
                holder.presenter.addItem(menuItem)
                if (AuthState.instance.isLoggedIn()) {
                    (holder.context as MainActivity).showLoadingDialog()

                    // The icon tint is chosen by whether menuItem.id is in the cached favorites
                    // set.
                    if (AppCache.getInstance().favorites.contains(menuItem.id)) {
                        holder.binding.favoriteIcon.setColorFilter(holder.defaultColor)
                    } else {
                        holder.binding.favoriteIcon.setColorFilter(holder.favoriteColor)
                    }
                    holder.presenter.setLoadingVisible(false)
                } else {
                    // A signed-out user has the current category and item stored in AppCache
                    // before SignInActivity starts, with favorite_home set to true.
                    AppCache.getInstance()
                        .setFavoriteMenuCategory(holder.presenter.currentCategory)
                    AppCache.getInstance().setFavoriteMenuItem(holder.presenter.currentItem)
                    val intent = Intent(holder.context, SignInActivity::class.java)
                    intent.putExtra("favorite_home", true)
                    holder.context.startActivity(intent)
                }
            }
        }
    }
}
