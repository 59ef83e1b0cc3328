/*
 * Fetches the MenuViewModel through the component's Koin instance, and the supplied owner lambda
 * decides which view model store holds it.
 */
package com.ixravel.newmenu.views

import android.content.ComponentCallbacks
import app.menu.MenuViewModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.koin.getViewModel

/**
 * Factory lambda to get the MenuViewModel instance.
 */
class ViewModelProviderFactory(
    private val callbacks: ComponentCallbacks,
    private val owner: () -> ViewModelOwner
) : () -> MenuViewModel {
    override fun invoke(): MenuViewModel {
        // The qualifier, state and parameters are all passed as null.
        return callbacks.getKoin().getViewModel(null, null, owner, MenuViewModel::class, null)
    }
}
