/*
 * Holds numeric cover request ids and a success flag, both declared non-null.
 */
package com.galtara.walker.model.request

import com.google.gson.annotations.SerializedName

data class CoverResponse(
    @SerializedName("cover_request_ids")
    val  coverRequestIds:  List<Long>,
    @SerializedName("success")
    val success:  Boolean
    )
