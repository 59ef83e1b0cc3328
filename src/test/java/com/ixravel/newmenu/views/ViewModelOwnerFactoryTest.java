/*
 * Checks that ViewModelOwnerFactory builds an owner from a component. An activity yields its own
 * view-model store and, as the state registry, the activity itself. A component that only owns a
 * store yields that store and a null registry.
 */
package com.ixravel.newmenu.views;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.androidx.viewmodel.ViewModelOwner;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewModelOwnerFactoryTest {
    /** A screen's owner holds its view-model store and its saved state; a store owner without saved state gives none. */
    @Test
    public void theOwnerHoldsTheComponentsStoreAndSavedState() {
        // setup() runs the activity through create, start and resume, so its view-model store
        // exists before the factory reads it.
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ViewModelOwner owner = new ViewModelOwnerFactory(activity).invoke();
        assertSame(activity.getViewModelStore(), owner.getStore());
        // The registry is the activity object itself.
        assertSame(activity, owner.getStateRegistry());

        ViewModelStore store = new ViewModelStore();
        // A local class that is ComponentCallbacks and ViewModelStoreOwner but offers no saved
        // state, which is why the owner built from it has a null state registry.
        class StoreOnly implements ComponentCallbacks, ViewModelStoreOwner {
            public ViewModelStore getViewModelStore() { return store; }
            public void onConfigurationChanged(Configuration newConfig) {}
            public void onLowMemory() {}
        }
        ViewModelOwner plain = new ViewModelOwnerFactory(new StoreOnly()).invoke();
        assertSame(store, plain.getStore());
        assertNull(plain.getStateRegistry());
    }
}
