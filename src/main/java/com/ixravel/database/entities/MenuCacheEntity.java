/*
 * The application id is the primary key, so each application has at most one marker row with a
 * single cachedAt value.
 */
package com.ixravel.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Marks that the menu of an application is stored in the database, and since when. */
@Entity(tableName = "menu_cache")
public class MenuCacheEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "application_id")
    public String applicationId = "";

    @ColumnInfo(name = "cached_at")
    public long cachedAt;
}
