/*
 * Wraps a fragment in a one-argument function that ignores its argument, calls
 * ElvetroFragment.navigateToElvetro on that fragment and returns Unit.
 */
package app.elvetro;

import com.ixravel.elvetro.ElvetroFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MainActivityRefreshAction extends Lambda implements Function1 {
    public final ElvetroFragment fragment;

    public MainActivityRefreshAction(ElvetroFragment elvetroFragment) {
        super(1);
        this.fragment = elvetroFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ElvetroFragment.navigateToElvetro(this.fragment);
        return Unit.INSTANCE;
    }
}
