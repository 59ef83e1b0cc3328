package orders.views;

import com.ixravel.main.MainActivity;

import jm.z_2;

import wl.x_2;

import app.cache.PriceFormatter2;

public final class ShowOrderTitleAction
extends jm.n_2
implements im.l_2 {
    /**
     * The q field is read as the order display id.
     */
    public final z_2 order;

    public ShowOrderTitleAction(z_2 orderRef) {
        super(1);
        this.order = orderRef;
    }

    @Override
    public final Object invoke(Object object) {
        jm.l_2.k(object, "it");
        MainActivity mainActivity = (MainActivity)object;
        String title = androidx.activity.result.d_2.d("order_caps", "ORDER (x)",
                "getInstance().getTransla\u2026.ORDER_CAPS, \"ORDER (x)\")");
        String displayId = PriceFormatter2.localize((String)this.order.q);
        jm.l_2.j(displayId, "localize(displayId)");
        // Replaces "(x)" in the translated title with the localized id, for example ORDER (x) to
        // ORDER 123.
        mainActivity.setToolbarTitle(rm.m_2.o(title, "(x)", displayId));
        return x_2.a;
    }
}
