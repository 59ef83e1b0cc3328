/*
 * Click handler for the sign-in screen whose action code picks the behaviour. Action 0 toggles
 * password visibility, using the fragment's loginEnabled flag to mean the password is currently
 * masked and updating both the password field's transformation and the toggle icon; any other
 * action marks firstResume and reports onSignInCancelled to the fragment's listener.
 */
package app.auth2;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import app.bindings.AuthBinding;

import com.foodbasics.hamburgini.R;
import com.ixravel.auth.views.SignInFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordVisibilityClickListener implements View.OnClickListener {
    public final int action;
    public final SignInFragment fragment;

    public PasswordVisibilityClickListener(SignInFragment signInFragment, int action) {
        this.action = action;
        this.fragment = signInFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SignInFragment signInFragment = this.fragment;
                int index = SignInFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(signInFragment, "this$0");
                // True means masked: the click flips the flag to false, reveals the text with
                // HideReturnsTransformationMethod and shows the ic_eye icon.
                if (signInFragment.loginEnabled) {
                    // The flag is flipped before the binding is read, so a null binding throws
                    // with the flag already changed.
                    signInFragment.loginEnabled = false;
                    AuthBinding authBinding = signInFragment.binding;
                    if (authBinding != null) {
                        authBinding.password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        AuthBinding toggleBinding = signInFragment.binding;
                        if (toggleBinding != null) {
                            ImageView imageView = toggleBinding.passwordToggle;
                            // requireContext throws IllegalStateException if the fragment is not
                            // attached to a context.
                            Context context = signInFragment.requireContext();
                            imageView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_eye));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // From the revealed state, the flag returns to true, the icon becomes
                // ic_eye_hidden and PasswordTransformationMethod masks the text again.
                signInFragment.loginEnabled = true;
                AuthBinding hiddenBinding = signInFragment.binding;
                if (hiddenBinding != null) {
                    ImageView imageView = hiddenBinding.passwordToggle;
                    Context context = signInFragment.requireContext();
                    imageView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_eye_hidden));
                    AuthBinding passwordBinding = signInFragment.binding;
                    if (passwordBinding != null) {
                        passwordBinding.password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            default:
                SignInFragment owner = this.fragment;
                int initialIndex = SignInFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // firstResume is set before the listener is called, so it is already true while
                // onSignInCancelled runs.
                owner.firstResume = true;
                SignInFragment.Listener listener = owner.listener;
                // A listener that was never set throws NullPointerException here, after
                // firstResume has changed.
                Intrinsics.checkNotNull(listener);
                listener.onSignInCancelled();
                return;
        }
    }
}
