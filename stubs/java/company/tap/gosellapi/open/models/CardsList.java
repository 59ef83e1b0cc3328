package company.tap.gosellapi.open.models;

/** goSell's list of a customer's saved cards, plain stand-in. */
public final class CardsList {
}
