/*
 * Wraps a success flag with a list of CoverReason entries.
 */
package com.galtara.walker.model.request

import com.google.gson.annotations.SerializedName

data class CoverReasons(
    @SerializedName("success")
    val  success:  Boolean,
    @SerializedName("reasons")
    val reasons:  List<CoverReason>)
