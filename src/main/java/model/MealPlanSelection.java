/*
 * A plain holder of public fields with no checks. Each Set flag records whether its matching value
 * has been chosen, because strings start null and flags start false. Nothing ties the pickup flag
 * to which group of fields is filled.
 */
package model;

/**
 * A way of receiving a plan's meals: one meal (breakfast, lunch...) at its price, or the full day
 * at its price; and how it is received: pickup time and branch, or delivery time and address.
 */
public class MealPlanSelection {
    public String mealCategory;
    public double price;
    public boolean fullDay;
    public double fullDayPrice;
    public boolean pickup;
    public boolean pickupTimeSet;
    public String pickupTime;
    public boolean pickupBranchSet;
    public String pickupBranch;
    public String branchId;
    public boolean deliveryTimeSet;
    public String deliveryTime;
    public boolean deliveryAddressSet;
    public String deliveryAddress;
}
