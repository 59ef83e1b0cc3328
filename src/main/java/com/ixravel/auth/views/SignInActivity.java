/*
 * Writes the flags that pick the tab onto the launching intent, then lets the shared auth screen
 * build itself. On each start, it finds the page currently shown inside the fragment container and
 * creates the presenter for it once. Errors are shown as untitled alerts.
 */
package com.ixravel.auth.views;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.auth.SignInPresenter;
import com.foodbasics.hamburgini.R;
import app.auth.SignInPresenterImpl;
import app.auth.SignInView;

/**
 * The sign-in screen as the menu's favourites start it: the sign-in and register screen on its
 * sign-in tab (SignUpActivity: its register tab, GuestActivity: the guest page). Its presenter
 * (the Facebook sign-in's) reports to the page shown.
 */
public class SignInActivity extends AuthActivity {
    public SignInPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both extras are set before super.onCreate, so they are in place when
        // AuthActivity.onCreate runs. SignInActivity gives sign_in true and guest false,
        // SignUpActivity false and false, and GuestActivity true and true.
        getIntent().putExtra("sign_in", !getClass().equals(SignUpActivity.class));
        getIntent().putExtra("guest", getClass().equals(GuestActivity.class));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        // The container's child fragment manager holds the page currently shown, which is its
        // primary navigation fragment.
        page = page == null ? null : page.getChildFragmentManager().getPrimaryNavigationFragment();
        // The presenter is created only once, so later onStart calls keep it. The page must also
        // implement SignInView.
        if (presenter == null && page instanceof SignInView) {
            presenter = new SignInPresenterImpl((SignInView) page);
        }
    }

    public void showError(String message) {
        // Through the two-argument alert, this also closes the loading dialog, and it shows
        // nothing when the message is null or empty.
        showAlertDialog("", message);
    }
}
