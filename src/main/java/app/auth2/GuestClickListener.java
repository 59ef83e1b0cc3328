/*
 * Click handler for the guest screen whose action code picks the behaviour. Action 0 pops the
 * fragment's navigation back stack; any other action restarts Google sign-in on the fragment's
 * client and sends its intent through the fragment's phoneHintLauncher, which must be registered
 * beforehand.
 */
package app.auth2;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.ixravel.auth.views.GuestFragment;
import com.ixravel.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public final class GuestClickListener implements View.OnClickListener {
    public final int action;
    public final GuestFragment fragment;

    public GuestClickListener(GuestFragment guestFragment, int action) {
        this.action = action;
        this.fragment = guestFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                GuestFragment guestFragment = this.fragment;
                int requestCode = GuestFragment.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(guestFragment, "this$0");
                // Returns to the previous destination; when nothing can be popped the boolean
                // result is ignored.
                NavHostFragment.findNavController(guestFragment).popBackStack();
                return;
            default:
                GuestFragment hostFragment = this.fragment;
                int code = GuestFragment.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                GoogleSignInClient signInClient = hostFragment.googleSignInClient;
                Intrinsics.checkNotNull(signInClient);
                // Signing out first clears the account the client remembers, so the launched
                // intent asks for an account again.
                signInClient.signOut();
                FragmentActivity activity = hostFragment.getActivity();
                // A detached fragment has no activity, and then no loading dialog is shown; an
                // attached host must be a BaseActivity or the cast throws ClassCastException.
                if (activity != null) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    baseActivity.showLoadingDialog();
                }
                signInClient = hostFragment.googleSignInClient;
                Intrinsics.checkNotNull(signInClient);
                Intent signInIntent = signInClient.getSignInIntent();
                ActivityResultLauncher<Intent> launcher = hostFragment.phoneHintLauncher;
                Intrinsics.checkNotNull(launcher);
                launcher.launch(signInIntent);
                return;
        }
    }
}
