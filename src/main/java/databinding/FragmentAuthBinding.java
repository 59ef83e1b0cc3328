/*
 * Inflates fragment_auth and looks up its tab layout, view pager and close view once, so callers
 * can reach them as fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.foodbasics.hamburgini.R;
import com.google.android.material.tabs.TabLayout;

/** The views of the sign-in and register screen (fragment_auth): its tabs, pages and close. */
public final class FragmentAuthBinding {
    public final ConstraintLayout root;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final View close;

    /**
     * findViewById returns null for an id missing from the layout, so a renamed id shows up here
     * as a null field rather than as an error.
     */
    private FragmentAuthBinding(ConstraintLayout root) {
        this.root = root;
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        close = root.findViewById(R.id.close);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentAuthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflating with the parent but with attachToRoot false applies the parent's layout params
        // to the root. The view is then added by hand only when attach is true and a parent
        // exists.
        View v = inflater.inflate(R.layout.fragment_auth, parent, false);
        if (attach && parent != null) {
            parent.addView(v);
        }
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new FragmentAuthBinding((ConstraintLayout) v);
    }
}
