/*
 * The feedback screen as the presenter drives it: an error text for each form field, plus the
 * success and error messages shown after sending.
 */
package feedback;

import base.BasePresenterContract;

public interface FeedbackView extends BasePresenterContract<FeedbackPresenter> {

    void showNameError(String error);

    void showEmailError(String error);

    void showPhoneError(String error);

    void showCommentError(String error);

    void showSuccess(String message);

    void showError(String message);
}
