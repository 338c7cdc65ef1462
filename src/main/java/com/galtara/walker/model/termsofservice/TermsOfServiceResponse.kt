/*
 * Wraps the terms-of-service Data with a status code and success flag, all nullable, so callers
 * must null-check each.
 */
package com.galtara.walker.model.termsofservice

import com.google.gson.annotations.SerializedName

data class TermsOfServiceResponse(
    @SerializedName("status_code")
    val statusCode: Int? = null,
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("success")
    val success: Boolean? = null
)
