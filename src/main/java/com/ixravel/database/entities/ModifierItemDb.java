/*
 * Keyed by itemGroupModifierId, with the menu item and modifier group ids as their own columns
 * beside the JSON.
 */
package com.ixravel.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A modifier of the menu download's "included" block, kept as its JSON; created is when it was stored. */
@Entity(tableName = "modifier_items")
public class ModifierItemDb {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "item_group_modifier_id")
    public String itemGroupModifierId = "";

    @ColumnInfo(name = "application_id")
    public String applicationId;

    public String id;

    @ColumnInfo(name = "menu_item_id")
    public String menuItemId;

    @ColumnInfo(name = "modifier_group_id")
    public String modifierGroupId;

    public String data;

    /**
     * Set when the object is constructed; when Room reads a row back, it overwrites this field
     * with the stored value.
     */
    public long created = System.currentTimeMillis();
}
