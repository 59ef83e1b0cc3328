/*
 * Orders OrderStatus objects by ascending sequence number; because the Comparator is raw, both
 * arguments are cast, so passing anything else throws ClassCastException.
 */
package order.tracking;

import com.ixravel.solosdk.api.models.objects.OrderStatus;

import java.util.Comparator;

public final class OrderStatusComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        OrderStatus orderStatus1 = (OrderStatus) o1;
        OrderStatus orderStatus2 = (OrderStatus) o2;

        return orderStatus1.getSequence() - orderStatus2.getSequence();
    }
}
