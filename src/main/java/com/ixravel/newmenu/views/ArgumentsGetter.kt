/*
 * Supplies the fragment's arguments bundle on demand, and fails with IllegalStateException when
 * the fragment has no arguments.
 */
package com.ixravel.newmenu.views

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Getter lambda to extract arguments from fragment.
 */
class ArgumentsGetter(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
