package com.ixravel.newmenu.views

import com.ixravel.main.MainActivity

/**
 * No-op callback for MainActivity.
 */
class MainActivityNoOpCallback : (MainActivity) -> Unit {
    /**
     * The activity is ignored, so invoking this changes nothing.
     */
    override fun invoke(activity: MainActivity) {
        // Intentionally does nothing.
    }
}
