/*
 * Drives the menu screen's collapsing header from the app bar scroll position. On each offset
 * change it moves the search box's bottom margin between a full and a desired padding, sets the
 * fragment's tab alpha to the share of the bar still expanded, and hides the header content once
 * the bar is fully collapsed. It reads and writes the fragment's selectedIndex, tabAlpha and
 * binding directly, so an unset binding raises an exception. If the outer block throws, the margin
 * last stored in selectedIndex is applied again.
 */
package app.menu.home;

import kotlin.text.StringsKt;

import android.content.Context;
import android.view.View;

import app.bindings.HomeScreenBinding;
import app.cache.AppCache;
import app.constants.PaymentConstants;
import com.foodbasics.hamburgini.R;
import com.google.android.material.appbar.AppBarLayout;
import com.ixravel.newmenu.views.NewMenuFragment;
import kotlin.jvm.internal.Intrinsics;

public final class MenuAppBarOffsetListener
        implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Stores the fragment that owns and initializes this helper.
     */
    public final NewMenuFragment fragment;

    public MenuAppBarOffsetListener(NewMenuFragment newMenuFragment) {
        this.fragment = newMenuFragment;
    }

    /**
     * Updates UI or state in response to an {@link AppBarLayout} offset change.
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        NewMenuFragment newMenuFragment = this.fragment;
        int defaultIndex = NewMenuFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(newMenuFragment, "this$0");
        Intrinsics.checkNotNullParameter(appBarLayout, "appBarLayout");
        try {
            // AppBarLayout reports offsets from 0 when expanded down to minus the total scroll
            // range when collapsed, so both values are taken as absolute distances.
            int scrollRange = Math.abs(appBarLayout.getTotalScrollRange());
            int absOffset = Math.abs(offset);
            try {
                Context activity = newMenuFragment.getActivity();
                if (activity != null) {
                    int padding = activity.getResources().getDimensionPixelSize(R.dimen.search_box_bottom_padding);
                    int desiredPadding = activity.getResources().getDimensionPixelSize(R.dimen.search_box_desired_bottom_padding);
                    // The category display setting is compared case-insensitively. The
                    // image-and-text type keeps the first pair of dimensions, and any other value
                    // switches to the text-only pair.
                    if (!StringsKt.equals(AppCache.getInstance().getApplication().getAttributes().getSettings().categoryDisplay, PaymentConstants.imageTextType, true)) {
                        padding = activity.getResources().getDimensionPixelSize(R.dimen.search_box_bottom_padding_text_only);
                        desiredPadding = activity.getResources().getDimensionPixelSize(R.dimen.search_box_desired_bottom_padding_text_only);
                    }
                    // Interpolates the search box padding with the scrolled distance, capped at the full padding.
                    int step = scrollRange / (padding - desiredPadding);
                    // Example: scrollRange 300, padding 40, desiredPadding 10 gives step 10. At
                    // offset 0, scrolled is 300 and the margin is 10+30=40. At -150 it is 25, and
                    // fully collapsed it is 10. Truncating step can push the result past padding
                    // (range 310 gives 41), which the cap below clamps. A range smaller than the
                    // padding difference makes step 0, and the inner catch logs the division
                    // error.
                    int scrolled = scrollRange - absOffset;
                    int newPadding = desiredPadding + scrolled / step;
                    if (newPadding <= padding) {
                        padding = newPadding;
                    }
                    // The applied margin is kept in selectedIndex so the outer catch can apply it
                    // again after a failure.
                    newMenuFragment.selectedIndex = padding;
                    // The division by 100.0F makes this float math. With scrollRange 300 and
                    // scrolled 150 the result is 150/3.0/100 = 0.5, which is 1 when expanded and 0
                    // when collapsed.
                    newMenuFragment.tabAlpha = scrolled / (scrollRange / 100.0F) / 100;
                    newMenuFragment.updateTabAlpha();
                    HomeScreenBinding binding = newMenuFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    newMenuFragment.setBottomMargin(binding.searchBox, padding);
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            // This still runs when the padding block failed, because the inner catch swallows its
            // errors. The header is hidden only at or past the full scroll range.
            if (absOffset >= scrollRange) {
                HomeScreenBinding binding = newMenuFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.headerContent.setVisibility(View.GONE);
            } else {
                HomeScreenBinding binding = newMenuFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.headerContent.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception exception) {
            // A stored value of -1 counts as no margin recorded yet, so nothing is applied in that
            // case.
            int selectedIndex = newMenuFragment.selectedIndex;
            if (selectedIndex != -1) {
                HomeScreenBinding binding = newMenuFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                newMenuFragment.setBottomMargin(binding.searchBox, selectedIndex);
            }
            exception.printStackTrace();
        }
    }
}
