/*
 * Holds thumb, bio and picture, with pending changes nested as PendingEdits under "pending_edits";
 * every field defaults to null.
 */
package com.galtara.walker.model.walkerprofile.pending.edits

import com.google.gson.annotations.SerializedName

data class WalkerPendingEditsResponse(
    @SerializedName("thumb")
    val thumb: String? = null,
    @SerializedName("bio")
    val bio: String? = null,
    @SerializedName("pending_edits")
    val pendingEdits: PendingEdits? = null,
    @SerializedName("picture")
    val picture: String? = null
)
