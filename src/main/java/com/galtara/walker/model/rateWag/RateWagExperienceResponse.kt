/*
 * Result of a rating submission: returned data, success flag and error details.
 */
package com.galtara.walker.model.rateWag

data class RateWagExperienceResponse(
    val rateWalkExperienceData: RateWalkExperienceData,
    val success: Boolean,
    val error: String,
    val error_code: Int
)
