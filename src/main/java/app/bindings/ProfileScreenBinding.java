/*
 * Collects the 57 views of the profile screen, plus one nested SearchBarBinding, into final
 * fields, so screen code reaches each through a field instead of a lookup. It offers no inflate
 * method: whoever builds it must find every view and pass them in the constructor's order. Nothing
 * here checks for null, so a missing view surfaces only when a caller touches its field.
 */
package app.bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileScreenBinding {
    /**
     * The fields are final, so the references cannot be reassigned after construction, though the
     * views they point at stay mutable.
     */
    public final MaterialButton editButton;
    public final AppCompatTextView nameText;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView birthDateText;
    /**
     * listView, and itemList below, are both RecyclerViews; neither shows rows until an adapter
     * and a layout manager are set on it.
     */
    public final RecyclerView listView;
    public final TextView emailText;
    /**
     * profileImage and avatarImage are both CircleImageView; the constructor tells them apart only
     * by position.
     */
    public final CircleImageView profileImage;
    public final CardView avatarCard;
    public final LinearLayout addressLayout;
    public final LinearLayout firstRow;
    public final AppCompatTextView phoneText;
    public final TextView genderText;
    public final CardView infoCard;
    public final View topDivider;
    public final View bottomDivider;
    public final AppCompatTextView countryText;
    public final ConstraintLayout profileLayout;
    public final AppCompatTextView pointsText;
    public final LottieAnimationView loadingAnimation;
    public final LinearLayout secondRow;
    public final AppCompatTextView statusText;
    public final AppCompatTextView subtitleText;
    public final MaterialButton saveButton;
    public final FrameLayout searchFrame;
    public final AppCompatTextView titleText;
    public final ConstraintLayout footerLayout;
    public final CircleImageView avatarImage;
    public final TextView cityText;
    public final TextView streetText;
    public final LinearLayout buttonRow;
    public final TextView zipText;
    public final TextView detailText;
    /**
     * emailInput is a plain EditText and phoneInput below is an AppCompatEditText, so the
     * constructor accepts only those types or their subclasses in these slots.
     */
    public final EditText emailInput;
    public final CardView passwordCard;
    public final AppCompatTextView sectionTitle;
    public final TextView noteText;
    public final TextView errorText;
    public final AppCompatTextView sectionSubtitle;
    public final MaterialButton confirmButton;
    public final TextView labelText;
    public final AppCompatEditText phoneInput;
    public final AppCompatTextView sectionAction;
    /**
     * Unlike the rest, searchBar holds another binding, not a view; its views are reached through
     * that binding's own fields.
     */
    public final SearchBarBinding searchBar;
    public final CardView searchCard;
    public final FrameLayout overlayFrame;
    public final ImageView iconImage;
    public final RecyclerView itemList;
    public final AppCompatTextView passwordText;
    public final AppCompatTextView footerText;
    public final AppCompatTextView badgeText;
    public final AppCompatTextView tagText;
    public final CardView footerCard;
    public final AppCompatTextView hintText;
    public final AppCompatTextView extraText;
    public final LottieAnimationView emptyAnimation;
    public final AppCompatTextView extraSubtitle;
    public final AppCompatTextView cancelText;
    public final CardView extraCard;

    /**
     * Each of the 58 parameters is copied to the field of the same name and nothing else happens.
     * Many neighbours share a type, such as footerText, badgeText and tagText, or the CardView
     * slots. Swapping two of them compiles and only shows up as content landing in the wrong view.
     */
    public ProfileScreenBinding(
            MaterialButton editButton,
            AppCompatTextView nameText,
            ConstraintLayout contentLayout,
            AppCompatTextView birthDateText,
            RecyclerView listView,
            TextView emailText,
            CircleImageView profileImage,
            CardView avatarCard,
            LinearLayout addressLayout,
            LinearLayout firstRow,
            AppCompatTextView phoneText,
            TextView genderText,
            CardView infoCard,
            View topDivider,
            View bottomDivider,
            AppCompatTextView countryText,
            ConstraintLayout profileLayout,
            AppCompatTextView pointsText,
            LottieAnimationView loadingAnimation,
            LinearLayout secondRow,
            AppCompatTextView statusText,
            AppCompatTextView subtitleText,
            MaterialButton saveButton,
            FrameLayout searchFrame,
            AppCompatTextView titleText,
            ConstraintLayout footerLayout,
            CircleImageView avatarImage,
            TextView cityText,
            TextView streetText,
            LinearLayout buttonRow,
            TextView zipText,
            TextView detailText,
            EditText emailInput,
            CardView passwordCard,
            AppCompatTextView sectionTitle,
            TextView noteText,
            TextView errorText,
            AppCompatTextView sectionSubtitle,
            MaterialButton confirmButton,
            TextView labelText,
            AppCompatEditText phoneInput,
            AppCompatTextView sectionAction,
            SearchBarBinding searchBar,
            CardView searchCard,
            FrameLayout overlayFrame,
            ImageView iconImage,
            RecyclerView itemList,
            AppCompatTextView passwordText,
            AppCompatTextView footerText,
            AppCompatTextView badgeText,
            AppCompatTextView tagText,
            CardView footerCard,
            AppCompatTextView hintText,
            AppCompatTextView extraText,
            LottieAnimationView emptyAnimation,
            AppCompatTextView extraSubtitle,
            AppCompatTextView cancelText,
            CardView extraCard
    ) {
        this.editButton = editButton;
        this.nameText = nameText;
        this.contentLayout = contentLayout;
        this.birthDateText = birthDateText;
        this.listView = listView;
        this.emailText = emailText;
        this.profileImage = profileImage;
        this.avatarCard = avatarCard;
        this.addressLayout = addressLayout;
        this.firstRow = firstRow;
        this.phoneText = phoneText;
        this.genderText = genderText;
        this.infoCard = infoCard;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.countryText = countryText;
        this.profileLayout = profileLayout;
        this.pointsText = pointsText;
        this.loadingAnimation = loadingAnimation;
        this.secondRow = secondRow;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.saveButton = saveButton;
        this.searchFrame = searchFrame;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.avatarImage = avatarImage;
        this.cityText = cityText;
        this.streetText = streetText;
        this.buttonRow = buttonRow;
        this.zipText = zipText;
        this.detailText = detailText;
        this.emailInput = emailInput;
        this.passwordCard = passwordCard;
        this.sectionTitle = sectionTitle;
        this.noteText = noteText;
        this.errorText = errorText;
        this.sectionSubtitle = sectionSubtitle;
        this.confirmButton = confirmButton;
        this.labelText = labelText;
        this.phoneInput = phoneInput;
        this.sectionAction = sectionAction;
        this.searchBar = searchBar;
        this.searchCard = searchCard;
        this.overlayFrame = overlayFrame;
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.passwordText = passwordText;
        this.footerText = footerText;
        this.badgeText = badgeText;
        this.tagText = tagText;
        this.footerCard = footerCard;
        this.hintText = hintText;
        this.extraText = extraText;
        this.emptyAnimation = emptyAnimation;
        this.extraSubtitle = extraSubtitle;
        this.cancelText = cancelText;
        this.extraCard = extraCard;
    }
}
