/*
 * Holds the two status strings from a JSON reply, read by Gson; a missing key leaves its field
 * null.
 */
package com.galtara.walker.model.serviceextension

import com.google.gson.annotations.SerializedName

data class ServiceExtensionUpdateResponse(
    @SerializedName("ownerStatus"      ) val ownerStatus    : String? = null,
    @SerializedName("walkerStatus"     ) val walkerStatus   : String? = null
)
