/*
 * Fills in the fields the screens read from menu models. prepareItem copies an item's name and
 * description in the chosen language, its image, prices, order and enabled flag into its
 * attributes object. prepareGroup replaces null lists and a null name with empty ones. toMenuItem
 * builds a new item from a saved favorite. prepareItem reads LanguageManager's instance, so that
 * instance must be set before menu data is prepared. No state is kept: each method changes the
 * object passed in or returns a new one.
 */
package app.cache;

import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.FavoriteModifier;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemAttributes;
import com.ixravel.solosdk.api.models.objects.ModifierGroupCdn;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Translated;

import java.util.ArrayList;

/**
 * Readies menu data read back from the menu download for the screens: an item gets its attributes
 * (name in the app's language, prices, order) from the download's fields, a modifier group gets
 * empty lists where the download left them out, and a favorite becomes the item with the options
 * the customer chose.
 */
public final class ModifierValidator {
    private ModifierValidator() {
    }

    public static void prepareItem(MenuItem item) {
        String language = LanguageManager.getInstance().getLanguage();
        MenuItemAttributes attributes = item.getAttributes();
        attributes.setName(item.getName(language));
        attributes.setDescription(item.getDescription(language));
        // A missing image becomes "", so code that reads the image attribute gets a string and
        // never null.
        attributes.setImage(item.getImage() == null ? "" : item.getImage());
        attributes.setPrice(item.getPrice());
        attributes.setListPrice(item.getListPrice());
        attributes.setLocationPrices(item.getLocationPrices());
        attributes.setDisplayOrder(item.getDisplayOrder());
        attributes.setEnabled(item.getEnabled());
    }

    public static void prepareGroup(ModifierGroupCdn group) {
        ModifierGroupCdn.Attributes attributes = group.getAttributes();
        // Each field is replaced only when it is null; lists the download did send are kept as
        // they are.
        if (attributes.getModifiers() == null) {
            attributes.setModifiers(new ArrayList<>());
        }
        if (attributes.getExcludedLocations() == null) {
            attributes.setExcludedLocations(new ArrayList<>());
        }
        if (attributes.getName() == null) {
            attributes.setName(new Translated());
        }
    }

    public static void validate(ModifierGroupCdn group) {
        prepareGroup(group);
    }

    /** The favorite's item, its chosen options selected. */
    public static MenuItem toMenuItem(Favorite favorite) {
        MenuItem item = new MenuItem();
        item.setId(favorite.getAttributes().getItemId());
        MenuItemAttributes attributes = item.getAttributes();
        attributes.setName(favorite.getAttributes().getName());
        attributes.setImage(favorite.getAttributes().getImageUri());
        attributes.setPrice(favorite.getAttributes().getPrice());
        try {
            // Integer.parseInt throws NumberFormatException both for null and for text such as
            // "12a", so either case leaves category 0.
            attributes.setCategoryId(Integer.parseInt(favorite.getAttributes().getCategoryId()));
        } catch (NumberFormatException e) {
            attributes.setCategoryId(0);
        }
        // Price and image also go on the item itself, the same fields prepareItem reads from an
        // item.
        item.setPrice(favorite.getAttributes().getPrice());
        item.setImage(favorite.getAttributes().getImageUri());
        // Each chosen modifier carries only its id and name and is marked selected; no price or
        // group is filled in.
        for (FavoriteModifier chosen : favorite.getAttributes().getModifiers()) {
            ModifierItem modifier = new ModifierItem();
            modifier.setId(chosen.getId());
            modifier.getAttributes().setName(chosen.getName());
            modifier.getAttributes().setSelected(true);
            item.getModifierItems().add(modifier);
        }
        return item;
    }
}
