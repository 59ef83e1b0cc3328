/*
 * Compares two LoyaltyTransaction objects by the text of getCreatedAt and negates the result
 * unless the presenter's ascending flag is set; compare does not read kind.
 */
package app.query;

import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;

import java.util.Comparator;

import loyalty.LoyaltyPresenterImpl;

/**
 * Orders loyalty transactions by kind. 2: by date ("yyyy-MM-dd HH:mm:ss" sorts as text), oldest
 * first while the presenter's order is ascending, newest first otherwise.
 */
public final class TransactionSorter implements Comparator<Object> {
    public final LoyaltyPresenterImpl presenter;
    public final int kind;

    public TransactionSorter(LoyaltyPresenterImpl presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Both arguments are cast, so a list holding anything but LoyaltyTransaction throws
        // ClassCastException mid-sort.
        int order = ((LoyaltyTransaction) a).getCreatedAt().compareTo(((LoyaltyTransaction) b).getCreatedAt());
        return presenter.ascending ? order : -order;
    }
}
