/*
 * Checks that a property made by ObservableViews.observableView redraws its view only when the
 * value actually changes, and that it returns the last value set.
 */
package observable;

import android.app.Application;
import android.view.View;

import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.reflect.KProperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObservableViewsTest {
    /**
     * The invalidate counter is a field so the anonymous View subclass can change it.
     */
    private int invalidated;

    /** A view's observable property redraws the view on each change, and not when set to the same value. */
    @Test
    public void changeInvalidatesTheView() {
        View view = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public void invalidate() {
                invalidated++;
            }
        };
        // A property reference built by hand from Java, named "color", which the delegate's
        // setValue and getValue need as their property argument.
        KProperty<?> property = new MutablePropertyReference0Impl(ObservableViewsTest.class, "color", "getColor()I", 0);
        // The starting value is 1.
        ObservableProperty<Object> color = ObservableViews.observableView(view, 1);
        // Setting the starting value again does not invalidate the view.
        color.setValue(view, property, 1);
        assertEquals(0, invalidated);
        color.setValue(view, property, 2);
        // The repeated 2 is a no-op, so two sets of 2 make exactly one invalidation.
        color.setValue(view, property, 2);
        assertEquals(1, invalidated);
        assertEquals(2, color.getValue(view, property));
    }
}
