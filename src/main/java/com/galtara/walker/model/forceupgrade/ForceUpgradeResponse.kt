package com.galtara.walker.model.forceupgrade

import com.google.gson.annotations.SerializedName

/**
 * Response data of the force upgrade check.
 *
 * @property deviceType The type of device managed via forced upgrades.
 * @property applicationType The name of the application managed via forced upgrades.
 * @property minimumVersion The minimum version before upgrade is forced.
 */
data class ForceUpgradeResponse(
    @SerializedName("deviceType")
    val deviceType: String? = null,

    @SerializedName("applicationType")
    val applicationType: String? = null,

    @SerializedName("minimumVersion")
    val minimumVersion: String? = null
)
