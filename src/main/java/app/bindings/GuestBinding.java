/*
 * Holds the guest page's views, all passed in already found, and keeps some under a second or
 * third name that points at the same view.
 */
package app.bindings;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * The views of the guest page (fragment_guest). The guest code also names the name field
 * nameInput, the phone field phoneInput and inputField, and the guest button submitButton.
 */
public final class GuestBinding {
    public final ConstraintLayout root;
    public final MaterialButton back, guest, submitButton;
    public final EditText firstName, nameInput, phoneNumber, phoneInput, inputField;
    public final CardView firstNameContainer, google, phoneNumberContainer;
    public final TextView firstNameError, firstNameLabel, or, phoneNumberError, phoneNumberLabel, tvGoogle, tvTitle;
    public final AppCompatSpinner phoneNumberPrefix;

    /**
     * Arguments are taken in alphabetical order of their field names and stored as given; many
     * share a type, so passing two in the wrong place compiles and silently swaps them.
     */
    public GuestBinding(ConstraintLayout root, MaterialButton back, EditText firstName, CardView firstNameContainer,
                        TextView firstNameError, TextView firstNameLabel, CardView google, MaterialButton guest, TextView or,
                        EditText phoneNumber, CardView phoneNumberContainer, TextView phoneNumberError,
                        TextView phoneNumberLabel, AppCompatSpinner phoneNumberPrefix, TextView tvGoogle, TextView tvTitle) {
        this.root = root;
        this.back = back;
        // nameInput is the same first-name field.
        this.firstName = nameInput = firstName;
        this.firstNameContainer = firstNameContainer;
        this.firstNameError = firstNameError;
        this.firstNameLabel = firstNameLabel;
        this.google = google;
        // guest and submitButton are one MaterialButton, so a click listener set through either
        // name replaces one set through the other.
        this.guest = submitButton = guest;
        this.or = or;
        // One phone EditText answers to three names: phoneNumber, phoneInput and inputField.
        this.phoneNumber = phoneInput = inputField = phoneNumber;
        this.phoneNumberContainer = phoneNumberContainer;
        this.phoneNumberError = phoneNumberError;
        this.phoneNumberLabel = phoneNumberLabel;
        this.phoneNumberPrefix = phoneNumberPrefix;
        this.tvGoogle = tvGoogle;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
