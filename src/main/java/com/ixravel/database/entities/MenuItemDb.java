/*
 * The composite key gives one row per application, category and item: item 42 listed in categories
 * 1 and 7 of one application gives two rows, each with its own copy of data.
 */
package com.ixravel.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A menu item as the menu download gives it (JSON in data), with its name in the app's language
 * for the local search and the category it is listed in (an item listed in two categories has two
 * rows).
 */
@Entity(tableName = "menu_items", primaryKeys = {"application_id", "menu_category_id", "id"})
public class MenuItemDb {
    @NonNull
    public String id = "";

    @NonNull
    @ColumnInfo(name = "application_id")
    public String applicationId = "";

    @NonNull
    @ColumnInfo(name = "menu_category_id")
    public String menuCategoryId = "";

    public String name;

    public String data;
}
