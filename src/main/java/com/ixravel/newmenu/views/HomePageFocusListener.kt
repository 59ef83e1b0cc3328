/*
 * Performs the same end-of-animation focus switch as the menu page, but on the home page
 * fragment's search input. True requests focus and false clears it, and the binding is read only
 * when the animation ends.
 */
package com.ixravel.newmenu.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Listener for binding focus changes after animations complete (home page).
 */
class HomePageFocusListener(
    private val focused: Boolean,
    private val fragment: NewMenuHomePageFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (focused) {
            fragment.binding.searchInput.requestFocus()
        } else {
            fragment.binding.searchInput.clearFocus()
        }
    }
}
