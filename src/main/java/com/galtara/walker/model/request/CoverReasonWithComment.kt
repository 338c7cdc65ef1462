/*
 * Repeats CoverReason's identifier and display fields and adds a comment string; none of the three
 * may be null.
 */
package com.galtara.walker.model.request

import com.google.gson.annotations.SerializedName

data class CoverReasonWithComment(
    @SerializedName("identifier")
    val  identifier:  String,
    @SerializedName("display")
    val display:  String,
    @SerializedName("comment")
    val comment:  String)
