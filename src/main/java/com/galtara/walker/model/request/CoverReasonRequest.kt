/*
 * Bundles numeric cover request ids, a string id and one commented reason into one body; every
 * field is non-null.
 */
package com.galtara.walker.model.request

import com.google.gson.annotations.SerializedName

data class CoverReasonRequest(
    @SerializedName("cover_request_ids")
    val coverRequestIds:  List<Long>,
    @SerializedName("id")
    val id: String,
    @SerializedName("reason")
    val reason:  CoverReasonWithComment)
