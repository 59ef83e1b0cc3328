package com.ixravel.auth.views;

/** The registration screen: the sign-in screen opened on its register tab. */
public class SignUpActivity extends SignInActivity {
}
