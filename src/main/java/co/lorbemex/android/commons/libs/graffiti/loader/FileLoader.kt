/*
 * Returns the file at the given path, or null when nothing exists there.
 */
package co.lorbemex.android.commons.libs.graffiti.loader

import java.io.File

internal class FileLoader(private val path: String) : ImageLoader {

    override fun load(): File? {
        val file = File(path)
        if (!file.exists()) {
            return null
        }

        return file
    }

}
