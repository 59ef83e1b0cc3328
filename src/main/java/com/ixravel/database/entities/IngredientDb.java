/*
 * Keyed by itemIngredientId; id has no constraint, so one ingredient id can repeat across rows
 * whose itemIngredientId differs.
 */
package com.ixravel.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** An ingredient of the menu download's "included" block, kept as its JSON. */
@Entity(tableName = "ingredients")
public class IngredientDb {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "item_ingredient_id")
    public String itemIngredientId = "";

    @ColumnInfo(name = "application_id")
    public String applicationId;

    public String id;

    public String data;
}
