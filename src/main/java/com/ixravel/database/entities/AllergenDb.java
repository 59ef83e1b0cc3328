/*
 * The primary key is itemAllergenId; id is not unique, so the same allergen id can appear on
 * several rows with different keys.
 */
package com.ixravel.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** An allergen of the menu download's "included" block, kept as its JSON. */
@Entity(tableName = "allergens")
public class AllergenDb {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "item_allergen_id")
    public String itemAllergenId = "";

    @ColumnInfo(name = "application_id")
    public String applicationId;

    public String id;

    public String data;
}
