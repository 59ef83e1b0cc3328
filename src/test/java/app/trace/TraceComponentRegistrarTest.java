/*
 * Checks that TraceComponentRegistrar wraps the factory of a named Firebase component, so that
 * creation happens inside a trace section of that name, using Robolectric's ShadowTrace to see
 * which sections are open. The registrar is given a lambda returning the two components, and the
 * processed list is read back in the same order.
 */
package app.trace;

import android.app.Application;

import com.google.firebase.components.Component;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TraceComponentRegistrarTest {
    /** A named component is created inside a trace section of its name; an unnamed one is left as it is. */
    @Test
    public void namedComponentsAreCreatedInATraceSection() {
        Component<String> named = Component.builder(String.class).name("menu-cache")
                .factory(c -> "open sections: " + ShadowTrace.getCurrentSections()).build();
        Component<Integer> unnamed = Component.of(42, Integer.class);
        List<Component<?>> processed = new TraceComponentRegistrar().processRegistrar(() -> Arrays.asList(named, unnamed));

        assertEquals("open sections: [menu-cache]", processed.get(0).getFactory().create(null));
        // The section is closed again once create returns.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        assertSame(unnamed, processed.get(1));
    }
}
