/*
 * Pairs a string identifier with an integer value that defaults to 0 if not given.
 */
package com.galtara.walker.model.reporting

import com.google.gson.annotations.SerializedName

data class ReportingQuestionAnswered(

    @SerializedName("identifier")
    val identifier: String? = null,

    @SerializedName("value")
    val value: Int = 0
)
