/*
 * Keyed by itemGroupId rather than id, so one group id can appear on several rows; type is a plain
 * int column that queries can filter on without parsing data.
 */
package com.ixravel.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A modifier group of the menu download's "included" block, kept as its JSON; type is the value of
 * its ModifierGroupType (sizes or options).
 */
@Entity(tableName = "modifier_groups")
public class ModifierGroupDb {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "item_group_id")
    public String itemGroupId = "";

    @ColumnInfo(name = "application_id")
    public String applicationId;

    public String id;

    public int type;

    public String data;
}
