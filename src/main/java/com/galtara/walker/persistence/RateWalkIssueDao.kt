/*
 * Room data access for the cached rate-walk issue list. A bulk insert replaces rows with
 * conflicting keys. Two Flowable reads emit the current rows and emit again after each table
 * change. A delete clears every row.
 */
package com.galtara.walker.persistence

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galtara.walker.model.rateWag.RateWalkIssueData

import io.reactivex.Flowable

@Dao
interface RateWalkIssueDao {

    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAndReplaceOldData(rateWalkIssueDataList: List<RateWalkIssueData>): List<Long>

    @WorkerThread
    @Query("SELECT * from rate_walk_issue_table WHERE id=:id")
    fun getRateWalkIssue(id: Int): Flowable<RateWalkIssueData>

    @WorkerThread
    @Query("SELECT * from rate_walk_issue_table")
    fun getAllRateWalkIssue(): Flowable<List<RateWalkIssueData>>

    @Query("DELETE FROM rate_walk_issue_table")
    fun deleteAllRateWalkIssue()
}
