/*
 * Ends order creation: on success and on error alike it refreshes the presenter's order type from
 * AppCache and opens tracking for the presenter's current orderId.
 */
package checkout;

import api.ApiCallback;

import app.AppHelper;
import app.cache.AppCache;

public final class OrderCreatedCallback implements ApiCallback {

    public final CheckoutPresenterImpl presenter;

    public OrderCreatedCallback(CheckoutPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object response) {
        CheckoutPresenterImpl presenterImpl = presenter;
        presenterImpl.orderType = AppCache.getInstance().getOrderType();
        presenter.view.openOrderTracking(presenter.orderId);
    }

    @Override
    public void onError(Object response) {
        // The failure is only logged; the user is still sent to tracking with whatever orderId the
        // presenter already holds.
        AppHelper.logObject(response);
        CheckoutPresenterImpl presenterImpl = presenter;
        presenterImpl.orderType = AppCache.getInstance().getOrderType();
        presenter.view.openOrderTracking(presenterImpl.orderId);
    }
}
