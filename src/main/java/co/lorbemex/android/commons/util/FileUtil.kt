/*
 * Wraps java.io file operations for paths that may be null. Null, missing or non-regular-file
 * inputs give -1, false or null instead of throwing. saveTempImage also turns IO and state errors
 * into null. copyInputStreamToFile is the exception: it deletes the partial file and rethrows.
 */
package co.lorbemex.android.commons.util

import android.graphics.Bitmap

import co.lorbemex.android.modulemanager.entrypoints.log.Logger

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileUtil {

    @JvmStatic
    fun getFileSize(filename: String?): Long {
        if (filename == null) {
            return -1
        }
        val file = File(filename)
        var size: Long = -1
        if (file.isFile) {
            Logger.d("delete [%s]", file.absolutePath)
            size = file.length()
        }
        return size
    }

    @JvmStatic
    fun getFileSizeInMB(fileSize: Long): Double {
        // Uses decimal megabytes, rounded to one decimal. For example, 1,234,567 bytes gives
        // 1.234567, times 10 is 12.35, which rounds to 12, giving 1.2.
        val inMB = fileSize.toDouble() / (1000 * 1000)
        return Math.round(inMB * 10.0) / 10.0
    }

    @JvmStatic
    fun removeFile(filename: String?): Boolean {
        if (filename == null) {
            return false
        }

        val file = File(filename)
        if (file.isFile) {
            Logger.d("Delete file %s", file.absolutePath)
            return file.delete()
        }
        return false
    }

    @JvmStatic
    fun saveTempImage(outputDir: File?, filename: String?, bitmap: Bitmap): String? {
        var fos: FileOutputStream? = null
        try {
            // Random characters go between the prefix and ".jpg", so repeated names do not
            // collide. A null outputDir uses the default temp directory.
            val outputFile = File.createTempFile(filename, ".jpg", outputDir)
            fos = FileOutputStream(outputFile)
            // Saved as JPEG at quality 85. If encoding fails, the empty file just created is
            // deleted.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos)) {
                outputFile.delete()
                return null
            }
            fos.flush()
            return outputFile.absolutePath
        } catch (e: IOException) {
            Logger.w(e, "Failed to save a temp image file")
        } catch (e: IllegalStateException) {
            Logger.w(e, "Failed to save a temp image file")
        } finally {
            // Runs on every path, including the early returns.
            IOUtil.closeQuietly(fos)
        }
        return null
    }

    @JvmStatic
    fun exists(filename: String?): Boolean {
        return filename != null && File(filename).isFile
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyInputStreamToFile(`in`: InputStream, file: File) {
        val out: OutputStream = FileOutputStream(file)
        try {
            // Transfer bytes from in to out
            val buf = ByteArray(1024)
            var len: Int
            // read returns -1 at end of stream, which ends the loop.
            while (`in`.read(buf).also { len = it } > 0) {
                out.write(buf, 0, len)
            }
            out.close()
        } catch (e: IOException) {
            // On failure only the output is closed. The input stream is closed only after a full
            // copy.
            IOUtil.closeQuietly(out)
            // Remove the partly written file
            if (!file.delete()) {
                Logger.d("Failed to delete %s", file.absolutePath)
            }
            throw e
        }
        `in`.close()
    }

    @JvmStatic
    fun isFileInDir(filename: String?, dir: File?): Boolean {
        if (filename == null || dir == null) {
            return false
        }

        var result = false
        val file = File(filename)
        if (dir.isDirectory && file.exists() && file.isFile) {
            // Canonical paths resolve ".." and symlinks. The trailing separator keeps "/data/app"
            // from matching "/data/app2/x".
            val dirPath = dir.canonicalPath
            result = file.canonicalPath.startsWith(
                if (dirPath.endsWith(File.separator)) dirPath else dirPath + File.separator)
        }

        return result
    }
}
