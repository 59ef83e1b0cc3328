package company.tap.gosellapi.internal.api.callbacks;

/** goSell's error report, plain stand-in. */
public final class GoSellError {
}
