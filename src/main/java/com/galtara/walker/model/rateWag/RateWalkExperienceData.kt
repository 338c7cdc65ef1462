/*
 * Holds one walk rating: owner, walker and walk ids, score, comment and issues.
 */
package com.galtara.walker.model.rateWag

data class RateWalkExperienceData(
    val block_owner: Boolean,
    val comment: String,
    val id: Int,
    val owner_id: Int,
    val rating: Float,
    val walk_id: Int,
    val walk_issues: List<RateWalkIssueData>,
    val walker_id: Int
)
