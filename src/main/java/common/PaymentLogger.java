/*
 * Both methods write through Logger.debug under the tag "Payment", so info lines and error lines
 * differ only in the caller's wording.
 */
package common;

import logging.Logger;

/** The card payments' log: each attempt's outcome for an order. */
public final class PaymentLogger {
    private PaymentLogger() {
    }

    public static void info(String message) {
        Logger.debug("Payment", message);
    }

    public static void error(String message) {
        Logger.debug("Payment", message);
    }
}
