/*
 * Lets a fragment ask its host to animate a view with a technique, a delay and an offset.
 */
package base;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;

/** A screen that plays the entry animations for the fragments it hosts. */
public interface AnimatableHost {
    void animateSpringView(Techniques technique, long delay, View view, int offset);
}
