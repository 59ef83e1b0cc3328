/*
 * Click handler for the sign-in screen whose action code picks what a click does. Action 0 reads
 * the fragment's login option and binding, trims the entered values and hands them to the
 * fragment's listener through startPhoneVerification; any other action just reports
 * onLoginComplete to that listener. All state lives on the SignInFragment: the listener, binding,
 * loginOption, dialCode and selectedCountryIndex must be set before a click, or the Kotlin
 * intrinsics throw.
 */
package app.auth2;

import android.view.View;

import app.bindings.AuthBinding;

import app.cache.PriceFormatter2;

import com.ixravel.auth.views.SignInFragment;
import com.ixravel.solosdk.api.models.objects.LoginOption;

import kotlin.jvm.internal.Intrinsics;


public final class AuthClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 has its own case, so every other value behaves the same.
     */
    public final int action;
    public final SignInFragment fragment;

    public AuthClickListener(SignInFragment signInFragment, int action) {
        this.action = action;
        this.fragment = signInFragment;
    }

    @Override
    public final void onClick(View view) {
        int isSpace;
        switch (this.action) {
            case 0:
                SignInFragment signInFragment = this.fragment;
                int index = SignInFragment.INITIAL_INDEX;
                // The Kotlin intrinsic throws NullPointerException when the fragment is null,
                // before any field is read.
                Intrinsics.checkNotNullParameter(signInFragment, "this$0");
                LoginOption loginOption = signInFragment.loginOption;
                // A null loginOption skips to the end of this case and throws
                // UninitializedPropertyAccessException.
                if (loginOption != null) {
                    if (loginOption == LoginOption.MOBILE_NUMBER) {
                        SignInFragment.Listener listener = signInFragment.listener;
                        // The listener must already be attached; a null listener throws here
                        // rather than at the call below.
                        Intrinsics.checkNotNull(listener);
                        StringBuilder builder = new StringBuilder();
                        // The dial code is prefixed with '+' unless it already starts with one
                        builder.append(PriceFormatter2.localize(signInFragment.dialCode.startsWith("+") ? signInFragment.dialCode
                                : com.google.android.material.datepicker.ScreenHelpers.g('+').append(signInFragment.dialCode).toString()));
                        AuthBinding authBinding = signInFragment.binding;
                        if (authBinding != null) {
                            // The phone digits are appended as typed, without trimming, after the
                            // prefixed dial code.
                            builder.append(authBinding.phoneNumber.getText());
                            // The result of toEnglish is checked for null; a null result throws
                            // NullPointerException with this message.
                            String phone = PriceFormatter2.toEnglish(builder.toString());
                            Intrinsics.checkNotNullExpressionValue(phone, "toEnglish(StringUtil.loc\u2026neNumber.text.toString())");
                            AuthBinding passwordBinding = signInFragment.binding;
                            if (passwordBinding != null) {
                                String password = passwordBinding.password.getText().toString();
                                // Trims characters at or below code 32 (space and control
                                // characters) from both ends: start moves right until the first
                                // visible char, then end moves left. For "  ab c " start stops at
                                // 2, end drops from 6 to 5, giving "ab c".
                                int end = password.length() - 1;
                                boolean startFound = false;
                                int start = 0;
                                while (start <= end) {
                                    // Which end is tested depends on startFound: the left edge
                                    // until a visible char is found, then the right edge.
                                    if (Intrinsics.compare(password.charAt(!startFound ? start : end), 32) <= 0) {
                                        isSpace = 1;
                                    } else {
                                        isSpace = 0;
                                    }
                                    if (!startFound) {
                                        if (isSpace == 0) {
                                            startFound = true;
                                        } else {
                                            start++;
                                        }
                                    } else if (isSpace == 0) {
                                        break;
                                    } else {
                                        end--;
                                    }
                                }
                                // The fragment's selectedCountryIndex is passed along with the
                                // phone and the trimmed password.
                                listener.startPhoneVerification(phone, password.subSequence(start, end + 1).toString(), signInFragment.selectedCountryIndex);
                                return;
                            }
                            // throwUninitializedPropertyAccessException always throws; the
                            // following throw null only ends the path for the compiler.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Any option other than MOBILE_NUMBER is handled as email sign-in.
                    SignInFragment.Listener emailListener = signInFragment.listener;
                    Intrinsics.checkNotNull(emailListener);
                    AuthBinding emailBinding = signInFragment.binding;
                    if (emailBinding != null) {
                        String email = emailBinding.email.getText().toString();
                        int emailEnd = email.length() - 1;
                        int emailStart = 0;
                        boolean emailStartFound = false;
                        // Same trim as for the password; an all-blank entry such as three spaces
                        // ends with start 3 and end 2, so the subsequence is empty.
                        while (emailStart <= emailEnd) {
                            if (Intrinsics.compare(email.charAt(!emailStartFound ? emailStart : emailEnd), 32) <= 0) {
                                isSpace = 1;
                            } else {
                                isSpace = 0;
                            }
                            if (!emailStartFound) {
                                if (isSpace == 0) {
                                    emailStartFound = true;
                                } else {
                                    emailStart++;
                                }
                            } else if (isSpace == 0) {
                                break;
                            } else {
                                emailEnd--;
                            }
                        }
                        CharSequence trimmedEmail = email.subSequence(emailStart, emailEnd + 1);
                        AuthBinding passwordBinding = signInFragment.binding;
                        if (passwordBinding != null) {
                            String passwordText = passwordBinding.password.getText().toString();
                            int passwordEnd = passwordText.length() - 1;
                            boolean passwordStartFound = false;
                            int passwordStart = 0;
                            while (passwordStart <= passwordEnd) {
                                if (Intrinsics.compare(passwordText.charAt(!passwordStartFound ? passwordStart : passwordEnd), 32) <= 0) {
                                    isSpace = 1;
                                } else {
                                    isSpace = 0;
                                }
                                if (!passwordStartFound) {
                                    if (isSpace == 0) {
                                        passwordStartFound = true;
                                    } else {
                                        passwordStart++;
                                    }
                                } else if (isSpace == 0) {
                                    break;
                                } else {
                                    passwordEnd--;
                                }
                            }
                            // The trimmed email goes in the first argument of the same
                            // startPhoneVerification call, with -1 in place of a country index.
                            emailListener.startPhoneVerification(trimmedEmail.toString(), passwordText.subSequence(passwordStart, passwordEnd + 1).toString(), -1);
                            return;
                        }
                    }
                    // Reached when either binding read finds null.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("loginOption");
                throw null;
            default:
                // Any non-zero action only tells the listener that login is complete; no input is
                // read.
                SignInFragment ownerFragment = this.fragment;
                int defaultIndex = SignInFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(ownerFragment, "this$0");
                SignInFragment.Listener ownerListener = ownerFragment.listener;
                Intrinsics.checkNotNull(ownerListener);
                ownerListener.onLoginComplete();
                return;
        }
    }
}
