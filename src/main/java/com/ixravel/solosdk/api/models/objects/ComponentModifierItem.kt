package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/**
 * An item a combo component offers. modifierGroupsMap links its modifier groups with the
 * component's rules for them; modifierGroups holds them once loaded.
 */
data class ComponentModifierItem(
    @JvmField
    @SerializedName("id")
    var id: String = "",
    @JvmField
    @SerializedName("item-id")
    var itemId: Long = 0,
    @JvmField
    @SerializedName("name")
    var name: Translated = Translated(),
    @JvmField
    @SerializedName("image-uri")
    var image: String? = "",
    @JvmField
    @SerializedName("price")
    var price: Double = 0.0,
    @JvmField
    @SerializedName("display-order")
    var displayOrder: Int = 0,
    @JvmField
    @SerializedName("selected")
    var selected: Boolean = false,
    @JvmField
    @SerializedName("modifier-groups")
    var modifierGroupsMap: List<ModifierGroup> = emptyList(),
    @JvmField
    @SerializedName("item-modifier-groups")
    var modifierGroups: List<ModifierGroup> = emptyList(),
)
