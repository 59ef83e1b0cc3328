package app.ui.click;

import android.view.View;

import com.ixravel.feedback.FeedbackActivity;
import com.ixravel.menu.views.MenuItemFragment;

import app.bindings.FeedbackBinding;
import app.cache.PriceFormatter2;
import feedback.FeedbackPresenter;
import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener shared by many screens; the int type picks which branch runs and decides what
 * concrete class target is cast to, so a mismatched pair fails with ClassCastException on the
 * first click. The cases of the first commit's app/ui/click/ClickDispatcher (which waits in
 * pending/ until all the screens it serves are built) that the feedback form (10) and the item screen's plus button (14) use.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int type;
    public final Object target;

    /**
     * target is stored as given and cast per click, so a wrong type is not detected here but only
     * when the view is clicked.
     */
    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 10:
                FeedbackActivity feedbackActivity = (FeedbackActivity) target;
                int targetInt2 = FeedbackActivity.defaultIndex;

                Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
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
                // For feedback every plus sign is removed from the trimmed phone before
                // normalization, unlike the guest flow, which keeps the dial code as entered.
                String phoneWithoutPlus = phoneText.subSequence(phoneStart, phoneEnd + 1).toString().replace("+", "");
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

                // Every text field is trimmed the same way before submission; the image file is
                // passed as currently held by the activity and may be absent.
                feedbackPresenter.submitFeedback(trimmedName, trimmedEmail, normalizedFeedbackPhone, trimmedComment, feedbackActivity.imageFile);
                break;
            case 14:
                // The item screen's plus button (one more of the item).
                ((MenuItemFragment) target).menuPresenter.setRefreshing(true);
                break;
        }
    }
}
