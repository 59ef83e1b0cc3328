package com.ixravel.database.entities;

import androidx.room.Entity;

/** A store facility (JSON of the stores response's "included" entry), table facilities. */
@Entity(tableName = "facilities")
public class FacilityEntity extends DataRow {
}
