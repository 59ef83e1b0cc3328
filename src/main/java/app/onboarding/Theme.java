/*
 * Maps each onboarding business type to its two onboarding image resources and names Fastfood as
 * the default.
 */
package app.onboarding;

import com.foodbasics.hamburgini.R;

public final class Theme {
    public static Theme.BusinessType getDefaultBusinessType() {
        // Matches constant names case-insensitively against Fastfood; the Restaurant fallback
        // applies only if that constant were renamed or removed.
        for (Theme.BusinessType type : Theme.BusinessType.values()) {
            if ("Fastfood".equalsIgnoreCase(type.name())) {
                return type;
            }
        }

        return Theme.BusinessType.Restaurant;
    }

    public static enum BusinessType {
        Restaurant(R.drawable.img_onboarding_restaurant_1,  R.drawable.img_onboarding_restaurant_2),
        CoffeeShop(R.drawable.img_onboarding_coffee_shop_1, R.drawable.img_onboarding_coffee_shop_2),
        Fastfood(R.drawable.img_onboarding_fastfood_burger_1, R.drawable.img_onboarding_fastfood_burger_2),
        Healthy(R.drawable.img_onboarding_healthy_food_1,  R.drawable.img_onboarding_healthy_food_2),
        Shawarma(R.drawable.img_onboarding_shawarma_place_1,  R.drawable.img_onboarding_shawarma_place_2),
        Burgerizzr(R.drawable.onboarding_1, R.drawable.onboarding_2);

        /**
         * Drawable ids for the type's first and second onboarding image.
         */
        public final int firstImage;
        public final int secondImage;

        private BusinessType(int firstImg, int secondImg) {
            this.firstImage = firstImg;
            this.secondImage = secondImg;
        }
    }
}
