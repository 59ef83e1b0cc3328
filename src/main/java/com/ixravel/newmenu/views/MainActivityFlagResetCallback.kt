package com.ixravel.newmenu.views

import com.ixravel.main.MainActivity

/**
 * Callback lambda to clear the activity's navigation lock flag.
 */
class MainActivityFlagResetCallback : (MainActivity) -> Unit {
    override fun invoke(activity: MainActivity) {
        // Only clears the flag. Nothing here ever sets it back to true.
        activity.isOrderTypeEnabled = false
    }
}
