/*
 * Binds a password field to its toggle and registers the toggle's click dispatcher during
 * construction.
 */
package listeners;

import android.view.View;
import android.widget.EditText;

import app.ui.click.ClickDispatcher;

/**
 * A password field with its show/hide toggle (app.ui.click.ClickDispatcher kind 2 switches the
 * field); the toggle is selected while the password shows.
 */
public class PasswordFieldHolder {
    public final EditText passwordField;
    public final View toggle;

    public PasswordFieldHolder(EditText passwordField, View toggle) {
        this.passwordField = passwordField;
        this.toggle = toggle;
        // Both fields are set before the dispatcher is registered, so a tap always finds them.
        toggle.setOnClickListener(new ClickDispatcher(this, 2));
    }

    public void onVisibilityToggled() {
        // A null transformation method means the text shows unmasked, so the toggle is selected in
        // that case.
        toggle.setSelected(passwordField.getTransformationMethod() == null);
    }
}
