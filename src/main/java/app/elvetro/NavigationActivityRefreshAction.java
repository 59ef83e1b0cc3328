package app.elvetro;

import com.foodbasics.hamburgini.R;
import com.ixravel.elvetro.ElvetroFragment;
import com.ixravel.main.NavigationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback run on a NavigationActivity host after a car is chosen.
 */
public final class NavigationActivityRefreshAction extends Lambda implements Function1 {
    public final ElvetroFragment fragment;

    public NavigationActivityRefreshAction(ElvetroFragment elvetroFragment) {
        super(1);
        this.fragment = elvetroFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        NavigationActivity navigationActivity = (NavigationActivity) obj;
        // If the activity was opened for the elvetro destination, closing it returns the user to
        // the caller instead of navigating further.
        if (navigationActivity.requestedNavigation == R.id.nav_elvetro) {
            navigationActivity.finish();
        } else {
            ElvetroFragment.navigateToElvetro(this.fragment);
        }
        return Unit.INSTANCE;
    }
}
