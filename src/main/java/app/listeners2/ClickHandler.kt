package app.listeners2

import android.content.Intent
import android.view.View
import app.cache.AppCache
import app.cache.AuthState
import app.menu.listeners.MenuItemViewHolder
import com.ixravel.auth.views.SignInActivity
import com.ixravel.firebase.FirebaseService
import com.ixravel.main.MainActivity
import com.ixravel.newmenu.viewholder.MenuFavoriteViewHolder
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem

/**
 * One click listener shared by several views. type selects the action, and arg1..arg3 are cast
 * differently per type. The types of the first commit's ClickHandler (which waits in pending/
 * until all the screens it serves are built) that the menu screens use: 2 adds a favourite to the
 * cart, any other marks or unmarks a menu row's item as a favourite.
 */
class ClickHandler(val arg1: Any?, val arg2: Any?, val arg3: Any?, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            2 -> {
                val holder = arg1 as MenuFavoriteViewHolder
                val item = arg2 as MenuItem
                val favorite = arg3 as Favorite
                // In menu-only mode a notice replaces the add action.
                if (AppCache.getInstance().getApplication().attributes.menuOnly) {
                    FirebaseService.f(AppCache.getInstance().translate(
                        "menu_only_message",
                        "Sorry, ordering is not available at the moment"
                    ), holder.addToCart.context)
                } else {
                    holder.presenter.onItemImageClicked(holder.image, item, favorite.attributes.price)
                }
            }

            else -> {
                val holder = arg1 as MenuItemViewHolder
                val menuCategory = arg2 as MenuCategory
                val menuItem = arg3 as MenuItem
                holder.presenter.showCategory(menuCategory)
                holder.presenter.addItem(menuItem)
                // Logged-out users are sent to sign in. The chosen category and item are cached
                // first so the favorite can resume afterward.
                if (AuthState.instance.isLoggedIn()) {
                    (holder.context as MainActivity).showLoadingDialog()

                    // The icon takes the color opposite to the current favorite state. This
                    // reflects the toggle before the cache updates.
                    if (AppCache.getInstance().favorites.contains(menuItem.id)) {
                        holder.binding.favoriteIcon.setColorFilter(holder.defaultColor)
                    } else {
                        holder.binding.favoriteIcon.setColorFilter(holder.favoriteColor)
                    }
                    holder.presenter.setLoadingVisible(false)
                } else {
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
