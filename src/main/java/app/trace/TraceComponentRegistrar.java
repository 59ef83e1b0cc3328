/*
 * Rewrites a Firebase registrar's component list so each named component is built through a
 * tracing factory. Unnamed components pass through unchanged, and the output keeps the registrar's
 * order.
 */
package app.trace;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public final class TraceComponentRegistrar implements ComponentRegistrarProcessor {

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> registrations = new ArrayList<>();

        for (Component<?> registration : registrar.getComponents()) {
            if (registration.getName() != null) {
                // Wrap the factory so that creating the component is traced under its name
                ComponentFactory<?> traced = new TracedComponent(registration.getName(), registration);
                registration = registration.withFactory((ComponentFactory) traced);
            }

            // Every component is added, whether wrapped or not, so the result has as many entries
            // as the input.
            registrations.add(registration);
        }
        return registrations;
    }
}
