/*
 * Hides an image view and a second view as soon as an Animator starts. GONE also removes them from
 * layout, so the surrounding views close the gap. The other callbacks do nothing, and nothing here
 * shows the views again.
 */
package animation;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

public final class HideViewsListener implements Animator.AnimatorListener {

    public final ImageView imageView;
    public final View view;

    public HideViewsListener(ImageView imageView, View view) {
        this.imageView = imageView;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        imageView.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
