/*
 * Robolectric tests for two scroll helpers. The first test checks that FixAppBarLayoutBehavior
 * stops a fling at an app bar's edge but leaves a touch scroll alone. The second checks that
 * NestedScrollableHost answers by asking its child view whether it can scroll against the finger's
 * movement.
 */
package com.ixravel.util.scroll;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScrollHelpersTest {
    /** A fling that reaches the expanded app bar's top edge is stopped; a touch scroll is not. */
    @Test
    public void appBarFlingStopsAtTheEdge() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        // A counter in an array so the anonymous class can change it: a stop of type 1 adds 1 and
        // any other type adds 100.
        int[] stopped = {0};
        NestedScrollView target = new NestedScrollView(context) {
            @Override
            public void stopNestedScroll(int type) {
                stopped[0] += type == 1 ? 1 : 100;
            }
        };
        FixAppBarLayoutBehavior behavior = new FixAppBarLayoutBehavior();
        AppBarLayout bar = new AppBarLayout(context);
        // Both calls pass the same -10, bar and target and differ only in the scroll type: 0 is
        // the touch type and 1 is the non-touch type used by flings.
        behavior.stopNestedScrollAtEdge(-10, bar, target, 0);
        behavior.stopNestedScrollAtEdge(-10, bar, target, 1);
        // A total of 1 rather than 101 shows that only the non-touch call stopped the scroll.
        assertEquals(1, stopped[0]);
    }

    /** The host asks its child whether it can still scroll against the finger's movement. */
    @Test
    public void hostAsksItsChild() {
        Context context = RuntimeEnvironment.getApplication();
        NestedScrollableHost host = new NestedScrollableHost(context, null);
        // With no child there is nothing to ask, so the host answers false.
        assertFalse(host.canScrollInDirection(0, 30f));
        // The child can scroll horizontally only in a negative direction.
        host.addView(new View(context) {
            @Override
            public boolean canScrollHorizontally(int direction) {
                return direction < 0;
            }
        });
        // In orientation 0 a delta of 30 is checked as direction -1, which the child allows. A
        // delta of -30 becomes direction +1 and is refused. Orientation 1 asks the child's
        // vertical scrolling, which a plain View refuses.
        assertTrue(host.canScrollInDirection(0, 30f));
        assertFalse(host.canScrollInDirection(0, -30f));
        assertFalse(host.canScrollInDirection(1, 30f));
    }
}
