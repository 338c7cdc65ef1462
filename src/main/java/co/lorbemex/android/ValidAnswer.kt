/*
 * A key and value pair, both nullable, mapped by serialized name.
 */
package co.lorbemex.android

import co.lorbemex.android.commons.libs.uson.SerializedName

data class ValidAnswer(
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("value")
    val value: String? = null
)
