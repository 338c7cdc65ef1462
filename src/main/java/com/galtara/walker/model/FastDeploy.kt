/*
 * Gson model that pairs a branch name with a hostname.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

data class FastDeploy(
    @SerializedName("branch") val branch: String,
    @SerializedName("hostname") val hostname: String
)
