/*
 * Gson-mapped reply listing the allowed sign-in methods; the list stays null when the JSON omits
 * it.
 */
package com.galtara.walker.model.magiclogin

import com.google.gson.annotations.SerializedName

data class AllowedMethodForAuthResponse(
    @SerializedName("allowedMethods")
    val allowedMethods: List<String>? = null
)
