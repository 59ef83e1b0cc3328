/*
 * Carries no @Entity, so Room builds no table for it; each entity subclass inherits these three
 * columns, keyed by id.
 */
package com.ixravel.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

/**
 * Columns of the tables that keep one backend object per row as its JSON text: the object's id,
 * the application it belongs to and the JSON.
 */
public abstract class DataRow {
    @PrimaryKey
    @NonNull
    public String id = "";

    @ColumnInfo(name = "application_id")
    public String applicationId;

    public String data;
}
