package company.tap.gosellapi.open.enums;

/** goSell's transaction kinds, plain stand-in. */
public enum TransactionMode {
    PURCHASE, AUTHORIZE_CAPTURE, SAVE_CARD, TOKENIZE_CARD
}
