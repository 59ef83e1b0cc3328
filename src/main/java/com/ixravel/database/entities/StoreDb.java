/*
 * Adds a menu_item_id column to DataRow's id, application and JSON columns.
 */
package com.ixravel.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/** A store as the stores endpoint returns it (JSON in data), table stores. */
@Entity(tableName = "stores")
public class StoreDb extends DataRow {
    @ColumnInfo(name = "menu_item_id")
    public String menuItemId;
}
