/*
 * Whatever the kind, run first closes the activity's open dialogs, then shows an alert with the
 * message, titled by the translated "error" text or "Error" as the fallback.
 */
package androidx.emoji2.text

import app.cache.AppCache
import com.ixravel.main.MainActivity

/** A step run on the main thread, picked by kind: 3 shows an error of a screen of the main screen in a dialog. */
class ShowErrorRunnable(private val fragment: Any?, private val activity: MainActivity, private val message: String, private val kind: Int) : Runnable {
    override fun run() {
        activity.dismissDialogs()
        activity.showAlertDialog(AppCache.getInstance().translate("error", "Error"), message)
    }
}
