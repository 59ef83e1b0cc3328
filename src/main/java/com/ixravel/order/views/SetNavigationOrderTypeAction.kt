/*
 * Sets a NavigationActivity host's title to the referenced string at invoke time, uppercased in
 * the default locale, so "pickup" becomes "PICKUP".
 */
package com.ixravel.order.views

import com.ixravel.main.NavigationActivity
import java.util.Locale
import kotlin.jvm.internal.Ref

class SetNavigationOrderTypeAction(private val ref: Ref.ObjectRef<String>) : (Any) -> Unit {
    override fun invoke(it: Any) {
        (it as NavigationActivity).setTitleText(
            ref.element.uppercase(
                Locale.getDefault()
            )
        )
    }
}
