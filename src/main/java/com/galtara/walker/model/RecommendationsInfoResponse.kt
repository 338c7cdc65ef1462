/*
 * Holds one page of recommendations with paging data, a total count and a link, as Gson reads it.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

/**
 * Only success and status have no null default; list entries may also be null.
 */
data class RecommendationsInfoResponse(

    @SerializedName("success")
    val success: Boolean,

    @SerializedName("status")
    val status: Int,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("has_more")
    val hasMore: Boolean? = null,

    @SerializedName("offset")
    val offset: Int? = null,

    @SerializedName("limit")
    val limit: Int? = null,

    @SerializedName("recommendations")
    val recommendations: List<RecommendationsItem?>? = null,

    @SerializedName("total")
    val total: Int? = null,

    @SerializedName("branch_link")
    val branchLink: String? = null
)
