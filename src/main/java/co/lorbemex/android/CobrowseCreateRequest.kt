/*
 * Request body for creating a cobrowse session; each field serializes under its SerializedName
 * key.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

data class CobrowseCreateRequest(
    @SerializedName("from")
    val from: String,

    @SerializedName("code")
    val code: String,

    @SerializedName("nonce")
    val nonce: String
)
