/*
 * Outcomes of ActiveOrderChecker: showActiveOrder then finishOrderFlow, or showNoActiveOrder
 * alone.
 */
package app.listeners2;

public interface OrderStatusCallback {

    void showActiveOrder();

    void showNoActiveOrder();

    void finishOrderFlow();

}
