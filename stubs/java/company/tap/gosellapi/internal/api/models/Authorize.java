package company.tap.gosellapi.internal.api.models;

/** goSell's Authorize result, plain stand-in. */
public final class Authorize {
}
