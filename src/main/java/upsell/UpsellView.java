/*
 * Callbacks the presenter uses to render upsell items, the running total and loading state, and to
 * move on to the cart.
 */
package upsell;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import base.BasePresenterContract;

import java.util.ArrayList;

public interface UpsellView extends BasePresenterContract<UpsellPresenter> {
    void showItems(ArrayList<MenuItem> items);

    void showTotal(double total);

    void showLoading();

    void showError();

    void proceedToCart();
}
