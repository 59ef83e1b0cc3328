package com.ixravel.auth.views;

/** The guest screen: the sign-in screen opened on its guest page. */
public class GuestActivity extends SignInActivity {
}
