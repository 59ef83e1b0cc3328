/*
 * Contract for sending the feedback form, with an optional image.
 */
package feedback;

import base.BaseView;

import java.io.File;

public interface FeedbackPresenter extends BaseView {

    void submitFeedback(String name, String email, String phone, String comment, File image);
}
