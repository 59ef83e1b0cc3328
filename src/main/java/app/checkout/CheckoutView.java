package app.checkout;

import base.BaseView;

/**
 * View contract for checkout, bound to a checkout presenter.
 */
public interface CheckoutView extends BaseView<CheckoutPresenter> {

}
