/*
 * Holds final references to the views of a search bar, filled only through its constructor.
 */
package app.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class SearchBarBinding {
    public final AppCompatImageView backIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final AppCompatImageButton closeButton;
    /**
     * Stored as a plain View although the constructor requires an EditText, so reading its text
     * needs a cast back to EditText.
     */
    public final View searchInput;
    public final ViewGroup container;
    public final TextView actionText;
    public final View dividerView;

    /**
     * Parameter types are narrower than the fields, so callers must pass these classes while
     * readers see only the wider field types.
     */
    public SearchBarBinding(
        AppCompatImageView backIcon,
        AppCompatTextView titleText,
        AppCompatTextView subtitleText,
        AppCompatImageButton closeButton,
        EditText searchInput,
        LinearLayout container,
        AppCompatTextView actionText,
        AppCompatTextView dividerView
    ) {
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.closeButton = closeButton;
        this.searchInput = searchInput;
        this.container = container;
        this.actionText = actionText;
        this.dividerView = dividerView;
    }
}
