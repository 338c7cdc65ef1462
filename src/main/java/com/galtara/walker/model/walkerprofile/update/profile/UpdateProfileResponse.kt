/*
 * Gson-mapped update result: a nested ProfileResponse read from the key response, plus the success
 * flag.
 */
package com.galtara.walker.model.walkerprofile.update.profile

import com.google.gson.annotations.SerializedName

data class UpdateProfileResponse(
        @SerializedName("response") val profileResponse: ProfileResponse? = null,
        @SerializedName("success") val success: Boolean = false
)
