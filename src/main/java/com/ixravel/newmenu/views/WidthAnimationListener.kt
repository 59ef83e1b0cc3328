/*
 * Once the width animation finishes, a card flagged as wrap-content has its width set back to
 * WRAP_CONTENT, so the fixed width left by the animation no longer holds.
 */
package com.ixravel.newmenu.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup

/** The end of the home page's search card width animation: a card that wraps its content goes back to wrapping it. */
class WidthAnimationListener(private val isWrapContent: Boolean, private val fragment: NewMenuHomePageFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (isWrapContent) {
            fragment.binding.cardSearchContiner.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // Changing the layout params field alone does not start a new layout pass, so the card
            // is asked to measure and lay out again.
            fragment.binding.cardSearchContiner.requestLayout()
        }
    }
}
