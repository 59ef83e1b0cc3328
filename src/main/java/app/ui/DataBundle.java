/*
 * A plain mutable holder: both fields are public and stay null until something assigns them.
 */
package app.ui;

import android.view.View;

import androidx.cardview.widget.CardView;

/** A category tab the pager adapter builds: the tab's view and the card around its image. */
public final class DataBundle {
    public CardView card;
    public View view;

    /** The tab's view (the home page calls it tabView). */
    public View getTabView() {
        return view;
    }
}
