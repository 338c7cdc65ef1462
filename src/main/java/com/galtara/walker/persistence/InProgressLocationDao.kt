/*
 * Room data access for per-walk location rows in in_progress_walk_location_table, read in _id
 * order. The Flow queries emit the current rows and emit again whenever the table changes. The
 * batch query runs once and blocks its caller's thread. Inserts replace any row with a conflicting
 * key and return the row ids.
 */
package com.galtara.walker.persistence

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import com.galtara.walker.model.location.InProgressLocation

@Dao
interface InProgressLocationDao {

    @Query("SELECT * FROM in_progress_walk_location_table WHERE walk_id = :walkId ORDER BY _id ASC")
    fun getWalkLocations(walkId: String): Flow<List<InProgressLocation>>

    /**
     * startingPosition is compared with _id and is not a row offset, so the next batch starts past
     * the last _id returned; rows of other walks leave gaps in the ids.
     */
    @Query("SELECT * FROM in_progress_walk_location_table WHERE walk_id = :walkId AND _id >= :startingPosition ORDER BY _id ASC LIMIT :limit")
    fun getAllWalkLocationsInBatches(walkId: String, startingPosition: Int, limit: Int): List<InProgressLocation>

    @Query("SELECT * FROM in_progress_walk_location_table WHERE walk_id = :walkId ORDER BY _id DESC LIMIT :limit")
    fun getLatestWalkLocations(walkId: String, limit: Int): Flow<List<InProgressLocation>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(inProgressLocation: InProgressLocation): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMultiple(inProgressLocation: List<InProgressLocation>): List<Long>

    @Query("DELETE FROM in_progress_walk_location_table")
    suspend fun deleteAll()

    @Query("DELETE FROM in_progress_walk_location_table WHERE walk_id != :walkId")
    suspend fun deleteAllExceptCurrentWalk(walkId: String)
}
