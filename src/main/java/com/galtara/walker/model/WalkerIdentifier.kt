/*
 * Wraps a single walker identifier string under the JSON key walkerIdentifier.
 */
package com.galtara.walker.model

import com.google.gson.annotations.SerializedName

data class WalkerIdentifier(
    @SerializedName("walkerIdentifier") val walkerIdentifier: String
)
