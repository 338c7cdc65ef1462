/*
 * Holds a nullable Boolean that Gson reads from the JSON key "value".
 */
package com.galtara.walker.model.caregiver.pro

import com.google.gson.annotations.SerializedName

data class PCGProResponse(@SerializedName("value")val value: Boolean? = null)
