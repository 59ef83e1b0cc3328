/*
 * Updates one view on each animation frame, with kind choosing the target type: kinds 0 and 1 set
 * the overlay's alpha from a Float value, and any other kind sets infoCard's width from an Int
 * value.
 */
package listeners

import android.animation.ValueAnimator
import com.ixravel.newmenu.views.NewMenuHomePageFragment

class AnimationUpdater(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val s = target as SearchOverlay
                val alpha = animation.animatedValue as Float
                s.overlayView.setAlpha(alpha);
                return
            }
            1 -> {
                val s = target as FadeBackground
                val alpha = animation.animatedValue as Float
                s.overlayView.setAlpha(alpha);
                return
            }
            else -> {
                val s = target as NewMenuHomePageFragment
                val offset: Int = NewMenuHomePageFragment.INITIAL_POSITION

                // Simply update the width of the infoCard
                val params = s.binding.infoCard.layoutParams
                // The animator must emit Int values here, and Float values for kinds 0 and 1, or
                // the cast throws; requestLayout makes the new width take effect.
                params.width = animation.animatedValue as Int
                s.binding.infoCard.requestLayout()
                return
            }
        }
    }
}
