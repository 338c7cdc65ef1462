/*
 * Top-level JSON reply: a success flag plus profile data nested under the "walker" key.
 */
package com.galtara.walker.model.walkerprofile.pending.edits

import com.google.gson.annotations.SerializedName

data class ProfileEditsRootResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("walker")
    val walkerPendingEditsResponse: WalkerPendingEditsResponse? = null
)
