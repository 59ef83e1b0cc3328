/*
 * Holds the views of the home page's option-4 block, handed in already found: four tappable
 * layouts with their texts, a slider placeholder and its dots indicator.
 */
package app.bindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator;

/**
 * The views of the home page's "option-4" block (the first commit's HomeBinding calls its type
 * IncludedLayoutBinding).
 */
public final class HomeOption4Binding {
    public final ConstraintLayout root;
    public final TextView aReview, branches, checkOut, findA, findOur, leaveUs, ourMenu, promo;
    public final RelativeLayout checkOutMenu, findBranches, findPromo, leaveReview;
    public final StrokeDotsIndicator dotsIndicatorOption4;
    /**
     * Typed only as View, so the layout may use any view class for this slot.
     */
    public final View sliderPlaceholder;

    /**
     * Parameters come in alphabetical order and are stored unchanged; eight are TextViews, so a
     * misplaced argument compiles and quietly puts the wrong view under a name.
     */
    public HomeOption4Binding(ConstraintLayout root, TextView aReview, TextView branches, TextView checkOut, RelativeLayout checkOutMenu,
                              StrokeDotsIndicator dotsIndicatorOption4, TextView findA, RelativeLayout findBranches, TextView findOur,
                              RelativeLayout findPromo, RelativeLayout leaveReview, TextView leaveUs, TextView ourMenu, TextView promo,
                              View sliderPlaceholder) {
        this.root = root;
        this.aReview = aReview;
        this.branches = branches;
        this.checkOut = checkOut;
        this.checkOutMenu = checkOutMenu;
        this.dotsIndicatorOption4 = dotsIndicatorOption4;
        this.findA = findA;
        this.findBranches = findBranches;
        this.findOur = findOur;
        this.findPromo = findPromo;
        this.leaveReview = leaveReview;
        this.leaveUs = leaveUs;
        this.ourMenu = ourMenu;
        this.promo = promo;
        this.sliderPlaceholder = sliderPlaceholder;
    }
}
