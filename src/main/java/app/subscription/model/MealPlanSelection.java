package app.subscription.model;

/**
 * One way of receiving a plan's meals (a meal time, or all of them together), with how it is
 * received: pickup time and branch, or delivery time and address.
 */
public class MealPlanSelection {
    public String mealTime;
    public double mealTimePrice;
    public boolean together;
    public double togetherPrice;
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
