/*
 * Sets a MainActivity host's title to the referenced string, read at invoke time and uppercased in
 * the default locale.
 */
package com.ixravel.order.views

import com.ixravel.main.MainActivity
import java.util.Locale
import kotlin.jvm.internal.Ref

class SetMainActivityOrderTypeAction(private val ref: Ref.ObjectRef<String>) : (Any) -> Unit {
    override fun invoke(it: Any) {
        (it as MainActivity).setTitleText(
            ref.element.uppercase(
                Locale.getDefault()
            )
        )
    }
}
