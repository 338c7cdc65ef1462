/*
 * Gson model holding session, refresh and user objects; any absent key stays null.
 */
package com.galtara.walker.model.login

import com.google.gson.annotations.SerializedName

data class JWTUpgradeResponse(
    @SerializedName("session")
    val session: Session? = null,
    @SerializedName("refresh")
    val refresh: Refresh? = null,
    @SerializedName("user")
    var user: User? = null
)
