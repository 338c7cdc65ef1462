package co.lorbemex.android.commons.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * A photo an agent sent in chat.
 */
class Image {
    @SerializedName("file_name")
    var fileName: String? = null

    @SerializedName("url")
    var url: String? = null
}
