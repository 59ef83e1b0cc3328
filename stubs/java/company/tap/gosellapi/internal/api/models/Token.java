package company.tap.gosellapi.internal.api.models;

/** goSell's Token result, plain stand-in. */
public final class Token {
}
