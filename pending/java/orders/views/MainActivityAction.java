package orders.views;

import com.ixravel.main.MainActivity;

import wl.x_2;

/**
 * Callback that sends a MainActivity to its home screen.
 */
public final class MainActivityAction
extends jm.n_2
implements im.l_2 {
    public MainActivityAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        jm.l_2.k(object, "it");
        ((MainActivity)object).showHome();
        return x_2.a;
    }
}
