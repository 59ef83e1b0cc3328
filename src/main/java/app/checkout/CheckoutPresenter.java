package app.checkout;

import base.BasePresenter;

/**
 * Marker interface for the checkout presenter; it adds nothing to the base presenter contract.
 */
public interface CheckoutPresenter extends BasePresenter {

}
