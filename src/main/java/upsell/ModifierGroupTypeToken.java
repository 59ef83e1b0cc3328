/*
 * Gives Gson the ModifierGroup type for parsing included modifier-group objects.
 */
package upsell;

import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;

class ModifierGroupTypeToken extends TypeToken<ModifierGroup> {
    public ModifierGroupTypeToken() {}
}
