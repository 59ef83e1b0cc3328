package company.tap.gosellapi.open.models;

/** goSell's transaction reference, plain stand-in. */
public final class Reference {
    public final String acquirer, gateway, payment, track, transaction, order;

    public Reference(String acquirer, String gateway, String payment, String track, String transaction, String order) {
        this.acquirer = acquirer;
        this.gateway = gateway;
        this.payment = payment;
        this.track = track;
        this.transaction = transaction;
        this.order = order;
    }
}
