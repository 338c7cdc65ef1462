/*
 * Room row holding one latitude/longitude point tagged with a walk id.
 */
package com.galtara.walker.model.location

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "in_progress_walk_location_table")
data class InProgressLocation(
    @PrimaryKey(autoGenerate = true) val _id: Int = 0,
    @ColumnInfo(name = "walk_id")
    val walkId: String,
    val latitude : Double,
    val longitude : Double,
    val distance: String?,
    val time: String?
)
