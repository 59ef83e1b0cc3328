/*
 * Public fields only: timeSlot starts null and available starts false until assigned.
 */
package model;

/** A delivery time slot offered for a meal plan ("9:00 AM - 9:59 AM", which also names it) and whether it can be chosen. */
public class DeliveryTimeItem {
    public String timeSlot;
    public boolean available;
}
