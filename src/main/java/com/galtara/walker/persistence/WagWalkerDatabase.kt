/*
 * Room database over the rate-walk issue and in-progress location tables, with one DAO per table.
 */
package com.galtara.walker.persistence

import androidx.room.Database
import androidx.room.RoomDatabase

import com.galtara.walker.model.location.InProgressLocation
import com.galtara.walker.model.rateWag.RateWalkIssueData

@Database(entities = [RateWalkIssueData::class, InProgressLocation::class],
        version = WagWalkerDatabase.DATABASE_VERSION, exportSchema = false)
abstract class WagWalkerDatabase : RoomDatabase() {
    abstract fun rateWalkIssueDao(): RateWalkIssueDao
    abstract fun inProgressLocationDao(): InProgressLocationDao

    companion object {
        const val DATABASE_NAME = "com.galtara.walker.WagWalkerDatabase"
        /**
         * Changing either entity's schema needs this number raised, plus a migration or fallback,
         * or Room fails when it opens the database.
         */
        const val DATABASE_VERSION = 2
    }
}
