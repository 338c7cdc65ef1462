/*
 * Room entity stored in rate_walk_issue_table and keyed by id; walk ratings and issue responses
 * reuse it for their issue lists.
 */
package com.galtara.walker.model.rateWag

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "rate_walk_issue_table")
data class RateWalkIssueData(
    @PrimaryKey
    val id: Int,
    val category: String,
    val description: String,
    val enabled: Boolean,
    val name: String,
    val weight: Int,
){
    companion object{
        /**
         * The getter builds a new instance on each access, with zero numbers, blank strings and
         * false.
         */
        @JvmStatic
        val rateWalkIssueWithEmptyValue: RateWalkIssueData
            get() = RateWalkIssueData(0,"","",false,"",0)
    }
}
