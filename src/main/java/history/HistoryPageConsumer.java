/*
 * Merges one page of loyalty transactions into the presenter's shared transactions list, then
 * re-sorts the whole list with TransactionSorter kind 2 after every page.
 */
package history;

import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;

import java.util.Collections;
import java.util.List;

import app.query.TransactionSorter;
import functions.ValueConsumer;
import loyalty.LoyaltyPresenterImpl;

/**
 * Takes one page of the points history: the first page replaces the presenter's list, a later one is
 * added to it; the list is kept in the presenter's sort order.
 */
public final class HistoryPageConsumer implements ValueConsumer {
    public final LoyaltyPresenterImpl presenter;
    public final int page;

    public HistoryPageConsumer(LoyaltyPresenterImpl presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        // Any page number of 1 or below replaces the list. For example, page 1 with 20 entries
        // leaves 20, then page 2 with 20 more leaves 40.
        if (page <= 1) {
            presenter.transactions.clear();
        }
        // value must be a List of LoyaltyTransaction; anything else fails the cast.
        presenter.transactions.addAll((List<LoyaltyTransaction>) value);
        Collections.sort(presenter.transactions, new TransactionSorter(presenter, 2));
    }
}
