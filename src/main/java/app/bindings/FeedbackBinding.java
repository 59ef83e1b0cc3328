/*
 * Inflates the feedback form and finds each label, error text, field, image area and submit
 * control once, storing them in final fields. Several fields are second or third names for the
 * same view, set by chained assignment, so code using either name acts on one widget.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The feedback form's views (activity_feedback). The first commit's files name some of them twice:
 * the fields, their editor and dispatch names (nameInput, submitButton, imagePreviewLayout...) hold
 * the same views.
 */
public final class FeedbackBinding {
    public final View root;
    public final AppBarLayout appBarLayout;
    public final TextView message, addImageLabel, fullNameLabel, usernameLabel, phoneNumberLabel, commentLabel;
    public final TextView fullNameError, usernameError, phoneNumberError, commentError;
    public final EditText fullName, username, phoneNumber, comment;
    public final EditText nameInput, emailInput, phoneInput, commentInput, inputField;
    public final View usernameContainer, imgContainer, imageEmptyContainer, imagePreviewLayout, addImageLayout;
    public final ImageView image;
    public final View deleteButton;
    public final TextView uploadImage, submit, submitButton;

    /**
     * All lookups run against the single inflated root; a missing id leaves its field null rather
     * than failing here.
     */
    private FeedbackBinding(View root) {
        this.root = root;
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        message = root.findViewById(R.id.message);
        addImageLabel = root.findViewById(R.id.add_image_label);
        fullNameLabel = root.findViewById(R.id.full_name_label);
        usernameLabel = root.findViewById(R.id.username_label);
        phoneNumberLabel = root.findViewById(R.id.phone_number_label);
        commentLabel = root.findViewById(R.id.comment_label);
        fullNameError = root.findViewById(R.id.full_name_error);
        usernameError = root.findViewById(R.id.username_error);
        phoneNumberError = root.findViewById(R.id.phone_number_error);
        commentError = root.findViewById(R.id.comment_error);
        fullName = nameInput = root.findViewById(R.id.full_name);
        username = emailInput = root.findViewById(R.id.username);
        phoneNumber = phoneInput = root.findViewById(R.id.phone_number);
        // comment, commentInput and inputField all hold the one comment EditText.
        comment = commentInput = inputField = root.findViewById(R.id.comment);
        usernameContainer = root.findViewById(R.id.username_container);
        // The image preview and the empty placeholder each carry two names; showing one and hiding
        // the other through either name changes the same view.
        imgContainer = imagePreviewLayout = root.findViewById(R.id.img_container);
        imageEmptyContainer = addImageLayout = root.findViewById(R.id.image_empty_container);
        image = root.findViewById(R.id.image);
        deleteButton = root.findViewById(R.id.delete_button);
        uploadImage = root.findViewById(R.id.upload_image);
        submit = submitButton = root.findViewById(R.id.submit);
    }

    public static FeedbackBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the layout root's params are not applied and nothing is attached;
        // the caller must add getRoot() to a window or parent itself.
        return new FeedbackBinding(inflater.inflate(R.layout.activity_feedback, null, false));
    }

    public View getRoot() {
        return root;
    }
}
