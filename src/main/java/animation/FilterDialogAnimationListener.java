/*
 * Chains a second animation after a view animation. When the first one ends, the fragment's list
 * card slides down into place over 200 ms with an accelerate-decelerate curve. A ShowViewsListener
 * makes the card visible as the slide starts and makes the polygon visible once the slide ends.
 */
package animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment;

public final class FilterDialogAnimationListener implements Animation.AnimationListener {

    public final FilterOptionsDialogFragment fragment;

    public FilterDialogAnimationListener(FilterOptionsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both views are read from the fragment when the animation ends, not at construction, so
        // the fragment must have set them by then.
        final CardView listLayout = fragment.listLayout;
        final ImageView polygon = fragment.polygon;

        YoYo.with(Techniques.SlideInDown)
                .duration(200)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new ShowViewsListener(listLayout, polygon))
                .playOn(listLayout);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
