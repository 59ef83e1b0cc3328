/*
 * A shared Runnable that does nothing, reached only through INSTANCE because the constructor is
 * private.
 */
package orderitems;

/** After the order-placed animation: nothing further (the summary screen stays until closed). */
public final class OrderPlacedAction implements Runnable {
    public static final OrderPlacedAction INSTANCE = new OrderPlacedAction();

    private OrderPlacedAction() {
    }

    @Override
    public void run() {
    }
}
