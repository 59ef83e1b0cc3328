/*
 * Holds the views of the meal-deal tabs layout, which bind finds by id once.
 */
package widgets;

import android.view.View;
import android.widget.LinearLayout;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.foodbasics.hamburgini.R;

/**
 * The item screen's meal-deal choice (layout_meal_deals_tabs, included as meal_deals_tabs): the
 * whole meal or the sandwich only.
 */
public final class InstallView {
    public final LinearLayout root;
    public final SegmentedButton mealDealButton;
    public final SegmentedButton sandwichOnlyButton;
    public final SegmentedButtonGroup segmentedGroup;

    public InstallView(LinearLayout root, SegmentedButton mealDealButton, SegmentedButton sandwichOnlyButton,
                       SegmentedButtonGroup segmentedGroup) {
        this.root = root;
        this.mealDealButton = mealDealButton;
        this.sandwichOnlyButton = sandwichOnlyButton;
        this.segmentedGroup = segmentedGroup;
    }

    public static InstallView bind(View view) {
        // The root view must be a LinearLayout or the cast throws. Each findViewById result is
        // inferred as its field's type, and an id missing from the layout leaves that field null.
        return new InstallView((LinearLayout) view, view.findViewById(R.id.meal_deal_button),
                view.findViewById(R.id.sandwich_only_button), view.findViewById(R.id.segmented_group));
    }
}
