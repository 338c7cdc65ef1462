package com.galtara.walker.persistence.repository

import com.galtara.walker.model.location.InProgressLocation
import com.galtara.walker.persistence.InProgressLocationDao

/**
 * Each method maps to one DAO query, and the defaults live here rather than in the DAO. With
 * startPosition 0 and amount 50, a batch returns the walk's rows with _id of at least 0, up to 50
 * of them, or fewer when the walk has fewer.
 */
class InProgressLocationRepository(private val inProgressLocationDao: InProgressLocationDao){

    /**
     * Inserts a new in-progress location into the database.
     * @param inProgressLocation The location to insert into the database
     * @return A [Long] of the database id for the location inserted.
     */
    suspend fun insertLocation(inProgressLocation: InProgressLocation) = inProgressLocationDao.insert(inProgressLocation)

    /**
     * All rows for the walk, oldest first by ascending _id.
     */
    fun getWalkLocations(walkId: String) = inProgressLocationDao.getWalkLocations(walkId)

    /**
     * Returns a list of locations associated with a walk, based on a starting position and limit, in a suspending manner
     * @param walkId The walk ID associated with the walk locations
     * @param startPosition The position to start at in the database. Default = 0
     * @param amount The amount of locations to return returned. Default = 50
     * @return A [List] of [InProgressLocation] from the database, with length of the [amount] parameter
     */
    suspend fun getAllWalkLocationsInBatches(walkId: String, startPosition: Int = 0, amount: Int = 50) =
        inProgressLocationDao.getAllWalkLocationsInBatches(walkId, startPosition, amount)

    /**
     * Returns the latest locations logged for the associated walk, based on a limit.
     * @param walkId The walk ID associated with the walk locations
     * @param limit The amount of locations to return. Default = 10
     * @return A [kotlinx.coroutines.flow.Flow] instance containing list of [InProgressLocation]
     */
    fun getLatestWalkLocations(walkId: String, limit: Int = 10) = inProgressLocationDao.getLatestWalkLocations(walkId, limit)

    /**
     * Removes all locations from the database
     */
    suspend fun deleteAllLocations() = inProgressLocationDao.deleteAll()

    /**
     * Removes all locations from the database not connected with the current walk.
     */
    suspend fun deleteAllLocationsNotAssociatedWithWalk(walkId: String) = inProgressLocationDao.deleteAllExceptCurrentWalk(walkId)
}
