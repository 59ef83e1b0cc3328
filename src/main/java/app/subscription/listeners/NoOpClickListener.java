/*
 * A shared stateless click listener; INSTANCE serves wherever a listener must be set but a click
 * should change nothing.
 */
package app.subscription.listeners;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View it) {
        // Intentionally does nothing.
    }
}
