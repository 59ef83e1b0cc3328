/*
 * Empty checkout view type whose presenter contract is bound to CheckoutPresenter.
 */
package app.checkout;

import base.BasePresenterContract;

public interface CheckoutView extends BasePresenterContract<CheckoutPresenter> {

}
