/*
 * For kind 2, gaining focus programmatically taps the home page's search card. The tap happens
 * only while the close card is not visible, so the search is not restarted when it is already
 * open.
 */
package com.checkout.android_sdk.Input

import android.view.View
import com.ixravel.newmenu.views.NewMenuHomePageFragment
import com.ixravel.newmenu.views.cardClose
import com.ixravel.newmenu.views.cardSearch

/** Focus changes, picked by kind: 2 the home page's search text taking focus starts the search. */
class SearchFocusListener(private val fragment: NewMenuHomePageFragment, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (kind == 2 && hasFocus && fragment.binding.cardClose.visibility != View.VISIBLE) {
            fragment.binding.cardSearch.performClick()
        }
    }
}
