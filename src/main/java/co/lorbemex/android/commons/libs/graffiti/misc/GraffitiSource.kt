package co.lorbemex.android.commons.libs.graffiti.misc

import android.net.Uri

/**
 * First step of a load: where the image comes from.
 */
interface GraffitiSource {
    fun from(path: String?): GraffitiChaining
    fun from(uri: Uri?): GraffitiChaining
}
