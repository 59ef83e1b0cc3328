/*
 * Handles clicks on the elvetro screen. One listener class serves several buttons, which are told
 * apart by the int given at construction. Type 0 opens the add-car form. Any other type, for a
 * logged-in user, stores the car that the fragment's adapter has selected in AppCache. It then
 * hands the fragment to a refresh action chosen by the class of the hosting activity.
 */
package app.elvetro;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.cache.AppCache;
import app.cache.AuthState;

import com.ixravel.elvetro.ElvetroFragment;
import com.ixravel.elvetro.adapter.CustomerCarAdapter;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ElvetroClickListener implements View.OnClickListener {
    /**
     * 0 means add a car; every other value takes the select-car path.
     */
    public final int clickType;
    public final ElvetroFragment fragment;

    public ElvetroClickListener(ElvetroFragment elvetroFragment, int i) {
        this.clickType = i;
        this.fragment = elvetroFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                this.fragment.showAddCar();
                return;
            default:
                ElvetroFragment fragment = this.fragment;
                // When the user is logged out there is no reaction at all; when the list is empty
                // or no id matches the selection, nothing happens either.
                if (AuthState.INSTANCE.isLoggedIn()) {
                    int size = fragment.customerCars.size();
                    // select the car the adapter has marked and leave the screen
                    for (int i = 0; i < size; i++) {
                        String id = fragment.customerCars.get(i).id;
                        CustomerCarAdapter adapter = fragment.adapter;
                        // Throws NullPointerException if the fragment has no adapter yet, but only
                        // once the list holds at least one car.
                        Intrinsics.checkNotNull(adapter);
                        // Intrinsics.areEqual is null-safe, so a null selectedCarId matches only a
                        // car whose id is also null.
                        if (Intrinsics.areEqual(id, adapter.selectedCarId)) {
                            AppCache.getInstance().setElvetroCar(fragment.customerCars.get(i));
                            FragmentActivity activity = fragment.getActivity();
                            if (activity != null) {
                                // A MainActivity gets its action, which calls navigateToElvetro. A
                                // NavigationActivity gets its own action. An activity of neither
                                // type only gets the car cached above.
                                MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                                MainActivityRefreshAction mainAction = new MainActivityRefreshAction(fragment);
                                if (mainActivity != null) {
                                    mainAction.invoke(mainActivity);
                                }
                            }
                            FragmentActivity otherActivity = fragment.getActivity();
                            if (otherActivity != null) {
                                NavigationActivity navigationActivity = otherActivity instanceof NavigationActivity ? (NavigationActivity) otherActivity : null;
                                NavigationActivityRefreshAction navigationAction = new NavigationActivityRefreshAction(fragment);
                                if (navigationActivity != null) {
                                    navigationAction.invoke(navigationActivity);
                                }
                            }
                        }
                    }
                }
                return;
        }
    }
}
