/*
 * Rating submission payload: walk id, numeric rating, block flag, comment and issue ids.
 */
package com.galtara.walker.model.rateWag

data class RateWagExperienceRequest(
    val walk_id: String,
    val rating: Int,
    val block_owner: Boolean,
    val comment: String,
    val issues: List<Int>
)
