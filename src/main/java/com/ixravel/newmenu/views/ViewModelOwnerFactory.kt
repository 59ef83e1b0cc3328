package com.ixravel.newmenu.views

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner
import androidx.savedstate.SavedStateRegistryOwner as d_2

/**
 * Factory lambda to get the view model owner from the given component.
 */
class ViewModelOwnerFactory(private val callbacks: ComponentCallbacks) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        // The first cast throws ClassCastException if callbacks is not a ViewModelStoreOwner. The
        // second cast gives null instead of throwing.
        return ViewModelOwner.from(callbacks as ViewModelStoreOwner, callbacks as? d_2)
    }
}
