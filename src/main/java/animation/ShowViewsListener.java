/*
 * Reveals two views around an Animator. The animated view becomes visible when the animation
 * starts, so its motion is seen. The image view becomes visible only when the animation ends, so
 * it appears after the motion has finished.
 */
package animation;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

public final class ShowViewsListener implements Animator.AnimatorListener {

    public final View view;
    public final ImageView imageView;

    public ShowViewsListener(View view, ImageView imageView) {
        this.view = view;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
