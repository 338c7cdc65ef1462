/*
 * Pairs a list of walk issues with a success flag.
 */
package com.galtara.walker.model.rateWag

data class RateWalkIssueResponse(
    val `data`: List<RateWalkIssueData>,
    val success: Boolean
)
