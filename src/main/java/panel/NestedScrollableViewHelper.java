/*
 * Extends the sliding panel's scroll probe, returning 0 when the inner view is at the edge the
 * panel would move from.
 */
package panel;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.sothree.slidinguppanel.ScrollableViewHelper;

/**
 * Lets the sliding panel tell how far a NestedScrollView inside it is scrolled (the library's own
 * helper knows ScrollView, ListView and RecyclerView only).
 */
public class NestedScrollableViewHelper extends ScrollableViewHelper {
    @Override
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView instanceof NestedScrollView) {
            NestedScrollView scrollView = (NestedScrollView) scrollableView;
            if (isSlidingUp) {
                // While sliding up, the distance from the top is what matters.
                return scrollView.getScrollY();
            }
            View child = scrollView.getChildAt(0);
            // Otherwise the distance left to the bottom is used. With child bottom 2000, height
            // 800 and scrollY 1200, this gives 0, so the view is at its end.
            return child.getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
        }
        // Any other view type goes to the library's own handling.
        return super.getScrollableViewScrollPosition(scrollableView, isSlidingUp);
    }
}
