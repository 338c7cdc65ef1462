/*
 * Video attachment read through SerializedName keys, holding caption text, an optional stored file
 * name and a required URL, and working out a file name on demand when none was stored.
 */
package co.lorbemex.android.commons.domain

import android.webkit.URLUtil
import co.lorbemex.android.commons.libs.uson.SerializedName

data class Video constructor(
    @SerializedName("text") val text: String?,
    @SerializedName("file_name") private val fileNameValue: String?,
    @SerializedName("url") val url: String
) {

    constructor() : this(null, null, "")

    // Falls back to a name derived from the URL when none was given
    val fileName: String
        get() {
            return if (fileNameValue == null) {
                URLUtil.guessFileName(url, null, null)
            } else {
                fileNameValue
            }
        }

    override fun toString(): String {
        // Prints the stored name, which is null whenever fileName would be guessed from the url.
        return "Video(text=$text, fileName=$fileNameValue, url=$url)"
    }
}
