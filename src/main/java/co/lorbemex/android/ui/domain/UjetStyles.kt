/*
 * Module-internal holder whose only field is an optional, read-only chat style.
 */
package co.lorbemex.android.ui.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

internal data class UjetStyles(
        @SerializedName("chat")
        val chat: ChatStyles? = null
)
