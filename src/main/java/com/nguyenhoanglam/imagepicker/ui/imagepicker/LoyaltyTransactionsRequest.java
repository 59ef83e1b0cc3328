/*
 * Fetches one page of the signed-in customer's loyalty transactions when the single is subscribed.
 * The constructor only records the presenter and the page. The network call starts in subscribe,
 * each time it runs. Its reply goes to a TransactionsCallback that holds both the presenter and
 * the emitter, so that callback decides how the single completes.
 */
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import api.ApiClient;
import app.cache.AuthState;
import loyalty.LoyaltyPresenterImpl;
import loyalty.TransactionsCallback;
import mh.AddressService;
import reactive.SingleEmitter;
import reactive.SingleOnSubscribe;

/**
 * The request behind one page of the loyalty points history: the signed-in customer's
 * transactions, in the presenter's sort order.
 */
public final class LoyaltyTransactionsRequest implements SingleOnSubscribe {
    public final LoyaltyPresenterImpl presenter;
    public final int page;

    public LoyaltyTransactionsRequest(LoyaltyPresenterImpl presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    /**
     * The sort order is read from presenter.ascending when subscribe runs, not at construction;
     * true sends "asc" and false sends "desc". A customer must be signed in, because the id is
     * read from AuthState's customer with no null check.
     */
    @Override
    public void subscribe(SingleEmitter emitter) {
        ApiClient client = ApiClient.getInstance();
        client.execute(client.create(AddressService.class).fetchLoyaltyTransactions(AuthState.INSTANCE.getCustomer().getId(),
                page, presenter.ascending ? "asc" : "desc"), new TransactionsCallback(presenter, emitter));
    }
}
