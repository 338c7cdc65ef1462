package co.lorbemex.android.commons.libs.graffiti.loader

import java.io.File

/**
 * Gives a local file holding the image, or null when this loader cannot provide one.
 */
interface ImageLoader {
    fun load(): File?
}
