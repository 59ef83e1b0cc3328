package model;

/** A meal plan choice: a meal (breakfast, lunch...) at its price, or the full day at its price. */
public class MealPlanSelection {
    public String mealCategory;
    public double price;
    public boolean fullDay;
    public double fullDayPrice;
}
