/*
 * Empty checkout contract that adds no members to BaseView; CheckoutStarter implements it.
 */
package app.checkout;

import base.BaseView;

public interface CheckoutPresenter extends BaseView {

}
