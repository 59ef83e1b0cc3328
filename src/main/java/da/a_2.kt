package da

import android.animation.ValueAnimator
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.newmenu.views.cardSearchContiner

/** An animation step, picked by kind: 2 sets the home page's search card to the animated width. */
class a_2(private val fragment: NewMenuHomePageFragment, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val card = fragment.binding.cardSearchContiner
        card.layoutParams.width = animation.animatedValue as Int
        card.requestLayout()
    }
}
