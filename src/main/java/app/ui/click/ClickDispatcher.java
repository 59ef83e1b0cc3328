/*
 * Routes one View.OnClickListener to one of many click behaviours, picked by an integer type fixed
 * at construction, with target as the object that behaviour acts on. Each case casts target to the
 * class it expects, so the pair given to the constructor must match, or the first click throws
 * ClassCastException. Several cases trim text fields, build phone strings and hand them to
 * presenters. Others open, replace or dismiss dialogs and keep references to them on the owning
 * screen. Many cases read lateinit-style fields and throw an uninitialized-property exception if
 * they were not yet set, so the screen must be fully set up before clicks arrive.
 */
package app.ui.click;

import android.app.DatePickerDialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.auth.views.ForgotPasswordDialogFragment;
import com.ixravel.auth.views.GuestFragment;
import com.ixravel.auth.views.SignInFragment;
import com.ixravel.base.BaseActivity;
import com.ixravel.cart.views.CartPromoDialogFragment;
import com.ixravel.cart.views.PromoRemovalConfirmListener;
import com.ixravel.country.ConfirmConceptSelectionDialog;
import com.ixravel.elvetro.ElvetroFragment;
import com.ixravel.feedback.FeedbackActivity;
import com.ixravel.history.views.CancelOrderDialog;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.history.views.OrdersFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.CustomerCard;
import com.ixravel.subscription.subhome.views.FilterOptionsDialogFragment;
import com.ixravel.verification.views.CodeDialogFragment;
import com.ixravel.verification.views.VerifyCodeDialogFragment;

import company.tap.gosellapi.internal.activities.GoSellPaymentActivity;
import company.tap.gosellapi.internal.custom_views.OTPFullScreenDialog;
import company.tap.gosellapi.internal.viewholders.GroupViewHolder;

import app.payment.dialogs.CvvEntryDialog;
import app.payment.dialogs.SavedCardsDialog;
import app.soltania.SavedCardCallback;
import app.bindings.FeedbackBinding;
import app.bindings.GuestBinding;
import app.auth.SignInPresenter;
import app.cache.AppCache;
import app.cache.PriceFormatter2;
import app.cart.listeners.CartPromoDialog;
import app.cart.listeners.DialogDismissListener;
import app.cart.listeners.PromoDialogCancelListener;
import app.dialogs.CloseableDialog;
import app.orders.OrderHistoryView;
import app.menu.MenuView;
import feedback.FeedbackPresenter;
import listeners.PasswordFieldHolder;
import listeners.ViewClickHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One instance serves one listener site; both fields are final, so the behaviour chosen at
 * construction never changes afterwards.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the case in onClick: 1 to 21 have their own branches, and any other value, including
     * 0 or a negative, falls to the default branch.
     */
    public final int type;
    /**
     * Object the selected case works on; its runtime class must be the one that case casts to.
     */
    public final Object target;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1:
                ((ViewClickHandler) target).handleClick();
                break;
            case 2:
                PasswordFieldHolder holder = (PasswordFieldHolder) target;
                if (holder.passwordField != null) {
                    // The caret end is read before the swap so the caret can be put back at the
                    // same offset once the new transformation is in place.
                    int cursorPos = holder.passwordField.getSelectionEnd();
                    // A field masked by PasswordTransformationMethod is unmasked by clearing the
                    // method; any other state, including some other transformation, becomes
                    // masked.
                    if (holder.passwordField != null && holder.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        holder.passwordField.setTransformationMethod(null);
                    } else {
                        holder.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd gives -1 when the field has no selection, and the restore is
                    // skipped in that case.
                    if (cursorPos >= 0) {
                        holder.passwordField.setSelection(cursorPos);
                    }
                    // Runs only when a password field exists, and only after the masking and caret
                    // have both been updated.
                    holder.onVisibilityToggled();
                }
                break;
            case 3:
                DatePickerDialog datePickerDialog = (DatePickerDialog) target;
                int date = EditProfileActivity.DEFAULT_VALUE;

                // Shows the dialog as it was already configured; nothing on it is changed by this
                // click.
                datePickerDialog.show();
                break;
            case 4:
                GuestFragment guestFragment = (GuestFragment) target;
                int requestCode = GuestFragment.DEFAULT_REQUEST_CODE;

                // Fails fast on a null target before any loading UI appears.
                Intrinsics.checkNotNullParameter(guestFragment, "this$0");
                FragmentActivity activity = guestFragment.getActivity();
                // The loading dialog is shown only while the fragment is attached; the cast
                // expects the host to be a BaseActivity.
                if (activity != null) {
                    ((BaseActivity) activity).showLoadingDialog();
                }
                // Presenter and binding must both be set; if either is missing, the
                // uninitialized-property exception ends the handler before any request is made.
                SignInPresenter presenter = guestFragment.authPresenter;
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("authPresenter");
                    throw null;
                }
                GuestBinding binding = guestFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditText guestNameInput = binding.nameInput;
                Intrinsics.checkNotNull(guestNameInput);
                String guestName = guestNameInput.getText().toString();
                // strip leading and trailing characters up to the space character
                int guestNameEnd = guestName.length() - 1;
                int guestNameStart = 0;
                boolean guestNameStarted = false;
                // Two indexes close in from both ends: start skips chars whose code is at most 32
                // until a non-blank is found, then end backs up the same way. For "  Ann " start
                // stops at 2 and end at 4, so subSequence(2, 5) gives "Ann"; an empty or all-blank
                // string leaves start past end and yields "".
                while (guestNameStart <= guestNameEnd) {
                    boolean guestNameBlank = Intrinsics.compare(guestName.charAt(!guestNameStarted ? guestNameStart : guestNameEnd), 32) <= 0;
                    if (!guestNameStarted) {
                        if (!guestNameBlank) {
                            guestNameStarted = true;
                        } else {
                            guestNameStart++;
                        }
                    } else if (!guestNameBlank) {
                        break;
                    } else {
                        guestNameEnd--;
                    }
                }
                String trimmedGuestName = guestName.subSequence(guestNameStart, guestNameEnd + 1).toString();
                // The phone is the dial code followed by the trimmed number, and the whole string
                // is normalized together rather than each part on its own.
                StringBuilder phoneBuilder = new StringBuilder();
                phoneBuilder.append(guestFragment.dialCode);
                GuestBinding binding2 = guestFragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String guestPhone = binding2.phoneInput.getText().toString();
                int guestPhoneEnd = guestPhone.length() - 1;
                int guestPhoneStart = 0;
                boolean guestPhoneStarted = false;
                // Same two-ended trim as the name, applied only to the number part, never to the
                // dial code.
                while (guestPhoneStart <= guestPhoneEnd) {
                    boolean guestPhoneBlank = Intrinsics.compare(guestPhone.charAt(!guestPhoneStarted ? guestPhoneStart : guestPhoneEnd), 32) <= 0;
                    if (!guestPhoneStarted) {
                        if (!guestPhoneBlank) {
                            guestPhoneStarted = true;
                        } else {
                            guestPhoneStart++;
                        }
                    } else if (!guestPhoneBlank) {
                        break;
                    } else {
                        guestPhoneEnd--;
                    }
                }
                phoneBuilder.append(guestPhone.subSequence(guestPhoneStart, guestPhoneEnd + 1).toString());
                String normalizedPhone = PriceFormatter2.normalizeNumber(phoneBuilder.toString());

                // The trimmed name, combined phone and selected country index go to the presenter
                // in a single verification call.
                presenter.verifyCode(trimmedGuestName, normalizedPhone, guestFragment.selectedCountryIndex);
                break;
            case 5:
                SignInFragment signInFragment = (SignInFragment) target;
                int index = SignInFragment.INITIAL_INDEX;

                Intrinsics.checkNotNullParameter(signInFragment, "this$0");
                SignInPresenter presenter2 = signInFragment.presenter;
                // A fresh dialog is made on every click and shares the fragment's presenter. It is
                // stored on the fragment, replacing any earlier reference, and shown in the child
                // fragment manager under a fixed tag.
                ForgotPasswordDialogFragment forgotPasswordDialogFragment = new ForgotPasswordDialogFragment();
                forgotPasswordDialogFragment.presenter = presenter2;
                signInFragment.forgotPasswordDialog = forgotPasswordDialogFragment;
                forgotPasswordDialogFragment.show(signInFragment.getChildFragmentManager(), "ForgotPasswordDialogFragment");
                break;
            case 6:
                CartPromoDialog cartPromoDialog = (CartPromoDialog) target;
                // -1 means no promo row is selected, and the click then does nothing.
                if (cartPromoDialog.adapter.selectedPosition != -1) {
                    // Set before either branch, so the flag stays true even if the prompt is
                    // declined or never shown.
                    cartPromoDialog.hasPendingChange = true;

                    // With no coupon applied the selection goes straight to the listener; otherwise
                    // the user first confirms that the current discount will be removed.
                    if (AppCache.getInstance().getCouponCode() == null) {
                        int codePos = cartPromoDialog.adapter.selectedPosition;
                        cartPromoDialog.listener.onPromoSelected(false, codePos);
                        break;
                    }
                    try {
                        // The host is cast to MainActivity inside the try, so a failed cast or a
                        // failure in the prompt is printed instead of crashing the click.
                        BaseActivity baseActivity = (MainActivity) cartPromoDialog.getActivity();
                        if (baseActivity != null) {
                            baseActivity.showPromptAlertDialog(
                                    "",
                                    AppCache.getInstance().translate("one_discount_only_message", "You can only apply one discount at a time. Currently applied discount will be removed"),
                                    AppCache.getInstance().translate("yes_caps"),
                                    new PromoDialogCancelListener(cartPromoDialog),
                                    AppCache.getInstance().translate("no_caps"),
                                    DialogDismissListener.PROMO_DISMISS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 7:
                CartPromoDialogFragment cartPromoDialogFragment = (CartPromoDialogFragment) target;
                // Same flow as the previous case for the fragment variant: the host is cast to
                // NavigationActivity, and the prompt uses PromoRemovalConfirmListener and
                // COUPON_DISMISS.
                if (cartPromoDialogFragment.promoAdapter.selectedPosition != -1) {
                    // Set before the coupon check, so it is true whether the selection is sent at
                    // once or held for confirmation.
                    cartPromoDialogFragment.isClosed = true;
                    if (AppCache.getInstance().getCouponCode() == null) {
                        cartPromoDialogFragment.listener.onPromoSelected(false, cartPromoDialogFragment.promoAdapter.selectedPosition);
                    } else {
                        try {
                            BaseActivity baseActivity2 = (NavigationActivity) cartPromoDialogFragment.getActivity();
                            if (baseActivity2 != null) {
                                baseActivity2.showPromptAlertDialog(
                                        "",
                                        AppCache.getInstance().translate("one_discount_only_message", "You can only apply one discount at a time. Currently applied discount will be removed"),
                                        AppCache.getInstance().translate("yes_caps"),
                                        new PromoRemovalConfirmListener(cartPromoDialogFragment),
                                        AppCache.getInstance().translate("no_caps"),
                                        DialogDismissListener.COUPON_DISMISS);
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }

                    }
                }
                break;
            case 8:
                // The work happens in a static method on the dialog class, which also receives the
                // clicked view.
                ConfirmConceptSelectionDialog.handleYesClick((ConfirmConceptSelectionDialog) target, view);
                break;
            case 9:
                ElvetroFragment elvetroFragment = (ElvetroFragment) target;
                int targetInt = ElvetroFragment.NO_POSITION;

                Intrinsics.checkNotNullParameter(elvetroFragment, "this$0");
                elvetroFragment.showMakerPicker();
                break;
            case 10:
                FeedbackActivity feedbackActivity = (FeedbackActivity) target;
                int targetInt2 = FeedbackActivity.defaultIndex;

                Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
                // Loading is shown first; the four inputs are then read one by one, and each read
                // checks the binding again.
                feedbackActivity.showLoadingDialog();

                FeedbackPresenter feedbackPresenter = feedbackActivity.feedbackPresenter;
                if (feedbackPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("feedbackPresenter");
                    throw null;
                }

                FeedbackBinding feedbackBinding = feedbackActivity.binding;
                if (feedbackBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String nameText = feedbackBinding.nameInput.getText().toString();
                int nameEnd = nameText.length() - 1;
                int nameStart = 0;
                boolean nameStarted = false;
                // Same two-ended trim as above: chars with code 32 or below are dropped from both
                // ends, and inner spaces are kept.
                while (nameStart <= nameEnd) {
                    boolean nameBlank = Intrinsics.compare(nameText.charAt(!nameStarted ? nameStart : nameEnd), 32) <= 0;
                    if (!nameStarted) {
                        if (!nameBlank) {
                            nameStarted = true;
                        } else {
                            nameStart++;
                        }
                    } else if (!nameBlank) {
                        break;
                    } else {
                        nameEnd--;
                    }
                }
                String trimmedName = nameText.subSequence(nameStart, nameEnd + 1).toString();
                FeedbackBinding feedbackBinding2 = feedbackActivity.binding;
                if (feedbackBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String emailText = feedbackBinding2.emailInput.getText().toString();
                int emailEnd = emailText.length() - 1;
                int emailStart = 0;
                boolean emailStarted = false;
                // The email is trimmed the same way; no format check is made here.
                while (emailStart <= emailEnd) {
                    boolean emailBlank = Intrinsics.compare(emailText.charAt(!emailStarted ? emailStart : emailEnd), 32) <= 0;
                    if (!emailStarted) {
                        if (!emailBlank) {
                            emailStarted = true;
                        } else {
                            emailStart++;
                        }
                    } else if (!emailBlank) {
                        break;
                    } else {
                        emailEnd--;
                    }
                }
                String trimmedEmail = emailText.subSequence(emailStart, emailEnd + 1).toString();
                FeedbackBinding feedbackBinding3 = feedbackActivity.binding;
                if (feedbackBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String phoneText = feedbackBinding3.phoneInput.getText().toString();
                int phoneEnd = phoneText.length() - 1;
                int phoneStart = 0;
                boolean phoneStarted = false;
                while (phoneStart <= phoneEnd) {
                    boolean phoneBlank = Intrinsics.compare(phoneText.charAt(!phoneStarted ? phoneStart : phoneEnd), 32) <= 0;
                    if (!phoneStarted) {
                        if (!phoneBlank) {
                            phoneStarted = true;
                        } else {
                            phoneStart++;
                        }
                    } else if (!phoneBlank) {
                        break;
                    } else {
                        phoneEnd--;
                    }
                }
                // Only the phone has every '+' removed after trimming, so " +965 1234 " becomes
                // "+965 1234" and then "965 1234" before normalizeNumber.
                String phoneWithoutPlus = StringsKt.replace(phoneText.subSequence(phoneStart, phoneEnd + 1).toString(), "+", "", false);
                String normalizedFeedbackPhone = PriceFormatter2.normalizeNumber(phoneWithoutPlus);
                FeedbackBinding feedbackBinding4 = feedbackActivity.binding;
                if (feedbackBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String commentText = feedbackBinding4.commentInput.getText().toString();
                int commentEnd = commentText.length() - 1;
                int commentStart = 0;
                boolean commentStarted = false;
                // The comment is trimmed at both ends only; line breaks inside it count as blank
                // only at the edges.
                while (commentStart <= commentEnd) {
                    boolean commentBlank = Intrinsics.compare(commentText.charAt(!commentStarted ? commentStart : commentEnd), 32) <= 0;
                    if (!commentStarted) {
                        if (!commentBlank) {
                            commentStarted = true;
                        } else {
                            commentStart++;
                        }
                    } else if (!commentBlank) {
                        break;
                    } else {
                        commentEnd--;
                    }
                }
                String trimmedComment = commentText.subSequence(commentStart, commentEnd + 1).toString();

                // imageFile is taken from the activity as it stands, with no check here.
                feedbackPresenter.submitFeedback(trimmedName, trimmedEmail, normalizedFeedbackPhone, trimmedComment, feedbackActivity.imageFile);
                break;
            case 11:
                CancelOrderDialog cancelOrderDialog = (CancelOrderDialog) target;
                int value = CancelOrderDialog.DEFAULT_VALUE;

                Intrinsics.checkNotNullParameter(cancelOrderDialog, "this$0");
                // The dialog is dismissed before the listener is told. A missing listener raises
                // an Error, which catch (Exception) blocks do not catch.
                cancelOrderDialog.dismiss();
                CancelOrderDialog.OnAction onAction = cancelOrderDialog.listener;
                if (onAction == null) {
                    throw new Error("onAction should not be null");
                }
                onAction.onCancelConfirmed();
                break;
            case 12:
                OrderFragment orderFragment = (OrderFragment) target;
                int number = OrderFragment.DEFAULT_VALUE;

                Intrinsics.checkNotNullParameter(orderFragment, "this$0");
                // Any dialog still held in trackingHelper is dismissed first, so repeated clicks
                // do not stack cancel dialogs; the new one takes its place and is shown with no
                // tag.
                DialogFragment previousDialog = orderFragment.trackingHelper;
                if (previousDialog != null) {
                    previousDialog.dismiss();
                }
                orderFragment.trackingHelper = new CancelOrderDialog();
                orderFragment.trackingHelper.show(orderFragment.getChildFragmentManager(), null);
                break;
            case 13:
                OrdersFragment ordersFragment = (OrdersFragment) target;
                int set = OrdersFragment.DEFAULT_VALUE;

                Intrinsics.checkNotNullParameter(ordersFragment, "this$0");
                // Despite its type, the field is read as the presenter, and the click only asks it
                // to show loading.
                OrderHistoryView orderHistoryView = ordersFragment.ordersPresenter;
                if (orderHistoryView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ordersPresenter");
                    throw null;
                }
                orderHistoryView.showLoading();
                break;
            case 14:
                MenuItemFragment menuItemFragment = (MenuItemFragment) target;
                int defaultIndex = MenuItemFragment.DEFAULT_INDEX;

                Intrinsics.checkNotNullParameter(menuItemFragment, "this$0");
                // The click only turns on the refreshing state through the presenter; nothing else
                // is reloaded here.
                MenuView menuView = menuItemFragment.menuPresenter;
                if (menuView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                    throw null;
                }
                menuView.setRefreshing(true);

                break;
            case 15:
                CloseableDialog closeableDialog = (CloseableDialog) target;
                int value2 = CloseableDialog.DIALOG_ID;

                // Dismissing with state loss allowed lets this run after the host has saved its
                // state; the closeable is closed right after.
                closeableDialog.dismissAllowingStateLoss();
                closeableDialog.closeable.close();
                break;
            case 16:
                SavedCardsDialog savedCardsDialog = (SavedCardsDialog) target;

                // In edit mode the click leaves editing and goes back to card selection. Otherwise
                // it goes on with the selected card and does nothing when none is selected.
                if (!savedCardsDialog.editMode) {
                    CustomerCard customerCard = savedCardsDialog.selectedCard;

                    if (customerCard != null) {
                        // The listener is assumed to be a PaymentActivity.SavedCardsHandler; the
                        // getClass call throws if it is null.
                        PaymentActivity.SavedCardsHandler cardPickListener = (PaymentActivity.SavedCardsHandler) savedCardsDialog.listener;
                        cardPickListener.getClass();
                        // The activity and paymentData from the handler, together with the chosen
                        // card, make up the callback that the CVV dialog reports to.
                        PaymentActivity paymentActivity = cardPickListener.activity;
                        String label = cardPickListener.paymentData;
                        int initialPosition = PaymentActivity.DEFAULT_POSITION;

                        SavedCardCallback listener = new SavedCardCallback(paymentActivity, customerCard, label);
                        CvvEntryDialog cvvEntryDialog = new CvvEntryDialog();
                        cvvEntryDialog.listener = listener;
                        cvvEntryDialog.card = customerCard;
                        // Stored on the activity as cvvDialog, so the activity holds the open
                        // instance.
                        paymentActivity.cvvDialog = cvvEntryDialog;
                        // Not cancelable, so back presses and outside taps cannot close it; only
                        // its own actions can.
                        cvvEntryDialog.setCancelable(false);
                        // Shown with the dialog class's toString as its tag.
                        paymentActivity.cvvDialog.show(paymentActivity.getSupportFragmentManager(), CvvEntryDialog.class.toString());
                    }
                } else {
                    savedCardsDialog.resetToCardSelection();
                }
                break;

            case 17:
                FilterOptionsDialogFragment filterOptionsDialog = (FilterOptionsDialogFragment) target;
                int targetInt1 = FilterOptionsDialogFragment.DEFAULT_INT;

                // Runs the fragment's onDismiss handling directly, passing its current dialog,
                // instead of going through dismiss().
                filterOptionsDialog.onDismiss(filterOptionsDialog.getDialog());
                break;
            case 18:
                CodeDialogFragment codeDialogFragment = (CodeDialogFragment) target;
                // The dialog closes only when no phone number is held; with one, the click does
                // nothing.
                if (!codeDialogFragment.hasPhoneNumber) {
                    codeDialogFragment.onDismiss(codeDialogFragment.getDialog());
                }
                break;
            case 19:
                VerifyCodeDialogFragment verifyCodeDialogFragment = (VerifyCodeDialogFragment) target;

                StringBuilder sb3 = new StringBuilder();
                // The prefix is trimmed and has every '+' removed, then the trimmed number is
                // appended: "+965" and " 5551234" give "9655551234", which is kept as
                // initialPhoneNumber.
                sb3.append(verifyCodeDialogFragment.phoneNumberPrefix.getText().toString().trim().replace("+", ""));
                sb3.append(verifyCodeDialogFragment.phoneNumber.getText().toString().trim());
                String phone = sb3.toString();
                verifyCodeDialogFragment.initialPhoneNumber = phone;

                // The second trim and '+' removal can still drop a '+' typed inside the number
                // part, which initialPhoneNumber keeps; the cleaned string goes to normalizeNumber
                // along with customerId.
                verifyCodeDialogFragment.presenter.sendVerificationCode(verifyCodeDialogFragment.customerId, PriceFormatter2.normalizeNumber(phone.trim().replace("+", "")));
                break;
            case 20:
                // Cases 20 and 21 hand the target and the clicked view to static methods on their
                // own classes.
                GoSellPaymentActivity.w2((GoSellPaymentActivity) target, view);
                break;
            case 21:
                OTPFullScreenDialog.p3((OTPFullScreenDialog) target, view);
                break;
            default:
                // Catches every type without its own case, so target must be a GroupViewHolder
                // here or the cast throws.
                GroupViewHolder.E((GroupViewHolder) target, view);
                break;
        }
    }
}
