/*
 * Component factory that wraps another component's factory in an Android trace section named after
 * the component.
 */
package app.trace;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracedComponent implements ComponentFactory<Object> {

    public final String traceName;
    public final Component component;

    public TracedComponent(String traceName, Component component) {
        this.traceName = traceName;
        this.component = component;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        try {
            Trace.beginSection(traceName);
            // The finally block ends the section even if the wrapped factory throws, so begin and
            // end stay paired on this thread.
            return component.getFactory().create(componentContainer);
        } finally {
            Trace.endSection();
        }
    }
}
