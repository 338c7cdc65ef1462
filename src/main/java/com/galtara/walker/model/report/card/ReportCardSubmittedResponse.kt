/*
 * Carries a submitted report card parsed by Gson; every field defaults to null, so an absent JSON
 * key stays distinct from false or empty.
 */
package com.galtara.walker.model.report.card

import com.google.gson.annotations.SerializedName

data class ReportCardSubmittedResponse(
        @SerializedName("photoUrl")
        val photoUrl: String? = null,

        @SerializedName("note")
        val note: String? = null,

        @SerializedName("isDoorLocked")
        val isDoorLocked: Boolean? = null,

        @SerializedName("isPee")
        val isPee: Boolean? = null,

        @SerializedName("isPoo")
        val isPoo: Boolean? = null
)
