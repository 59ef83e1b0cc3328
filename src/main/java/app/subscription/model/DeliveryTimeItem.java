package app.subscription.model;

/** A delivery time slot (its text, which also names it) and whether it can be chosen. */
public class DeliveryTimeItem {
    public String time;
    public boolean available;
}
