/*
 * fromBundle reads "menu_items" with getString, which gives null for a missing key, the same as
 * the default.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The popular-now screen's navigation argument: the items to show, as the home page's JSON ("menu_items"). */
data class PopularNowArgs(val menuItemsJson: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PopularNowArgs(bundle.getString("menu_items"))
    }
}
