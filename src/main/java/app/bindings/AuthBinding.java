/*
 * Inflates the sign-in layout and looks up each view once, keeping it in a final field, and stores
 * some views under two names that point at the same view. Callers go through inflate, which builds
 * the view tree; the private constructor then resolves every id, including the nested language
 * switch.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.foodbasics.hamburgini.R;

/**
 * The views of the sign-in page (fragment_sign_in). Some stand under two names, as the sign-in
 * code names them: email is the username field, inputField the password, submitButton the sign-in
 * button, passwordToggle the eye that shows the password.
 */
public final class AuthBinding {
    public final ConstraintLayout root;
    public final TextView usernameLabel, usernameError, phoneNumberLabel, phoneNumberError, passwordLabel, passwordError;
    public final View usernameContainer, phoneNumberContainer, passwordContainer, google;
    public final EditText username, email, phoneNumber, password, inputField;
    public final Spinner phoneNumberPrefix;
    public final Button signIn, submitButton, guest;
    public final TextView forgotPassword, or, tvGoogle;
    public final LinearLayout linearLayout2;
    public final ImageView ivHidePassword, passwordToggle;
    public final Language language;

    /** The language switch at the foot of the page. */
    public static final class Language {
        public final ConstraintLayout languageContainer;
        public final SegmentedButtonGroup quinary;

        Language(View root) {
            languageContainer = root.findViewById(R.id.language_container);
            quinary = root.findViewById(R.id.language_segmented);
        }
    }

    /**
     * All lookups are made against this one root; an id absent from the layout leaves its field
     * null, since findViewById returns null.
     */
    private AuthBinding(ConstraintLayout root) {
        this.root = root;
        usernameLabel = root.findViewById(R.id.username_label);
        usernameError = root.findViewById(R.id.username_error);
        phoneNumberLabel = root.findViewById(R.id.phone_number_label);
        phoneNumberError = root.findViewById(R.id.phone_number_error);
        passwordLabel = root.findViewById(R.id.password_label);
        passwordError = root.findViewById(R.id.password_error);
        usernameContainer = root.findViewById(R.id.username_container);
        phoneNumberContainer = root.findViewById(R.id.phone_number_container);
        passwordContainer = root.findViewById(R.id.password_container);
        google = root.findViewById(R.id.google);
        // Chained assignment gives both names the same EditText, so code using either name acts on
        // one widget; the password, sign-in button and eye pairs below work the same way.
        username = email = root.findViewById(R.id.username);
        phoneNumber = root.findViewById(R.id.phone_number);
        password = inputField = root.findViewById(R.id.password);
        phoneNumberPrefix = root.findViewById(R.id.phone_number_prefix);
        signIn = submitButton = root.findViewById(R.id.sign_in);
        guest = root.findViewById(R.id.guest);
        forgotPassword = root.findViewById(R.id.forgot_password);
        or = root.findViewById(R.id.or);
        tvGoogle = root.findViewById(R.id.tvGoogle);
        linearLayout2 = root.findViewById(R.id.linearLayout2);
        ivHidePassword = passwordToggle = root.findViewById(R.id.ivHidePassword);
        // The language views are searched from the page's root, so they must sit inside
        // fragment_sign_in.
        language = new Language(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static AuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflating with attach false still lets the parent supply layout params, and the view is
        // added by hand below so that it is attached at most once.
        View v = inflater.inflate(R.layout.fragment_sign_in, parent, false);
        // With a null parent nothing is attached, even when attach is true.
        if (attach && parent != null) {
            parent.addView(v);
        }
        // The layout's top view must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        return new AuthBinding((ConstraintLayout) v);
    }
}
