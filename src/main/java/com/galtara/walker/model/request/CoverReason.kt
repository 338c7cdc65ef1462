/*
 * Pairs a reason identifier with its display text under matching JSON keys, both non-null.
 */
package com.galtara.walker.model.request

import com.google.gson.annotations.SerializedName

data class CoverReason (
    @SerializedName("identifier")
    val identifier:  String,
    @SerializedName("display")
    val display: String)
