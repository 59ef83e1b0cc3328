/*
 * Registers itself as presenter on a CheckoutView, which must be a CheckoutActivity or the casts
 * throw. On start it runs that activity's view, font and translation setup, in that order.
 */
package app.checkout;

import com.ixravel.checkout.CheckoutActivity;

public final class CheckoutStarter implements CheckoutPresenter {

    public final CheckoutView view;

    public CheckoutStarter(CheckoutView v) {
        view = v;
        ((CheckoutActivity) view).presenter = this;
    }

    @Override
    public void start() {
        ((CheckoutActivity) view).setupViews();
        ((CheckoutActivity) view).setupFonts();
        ((CheckoutActivity) view).setupTranslations();
    }
}
