package company.tap.gosellapi.internal.api.models;

/** goSell's charge (one payment attempt), plain stand-in. */
public final class Charge {
    private final String id;

    public Charge(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
