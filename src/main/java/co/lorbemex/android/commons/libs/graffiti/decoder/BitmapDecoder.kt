/*
 * Decodes an image file into a bitmap, optionally downsampled toward the target size in the decode
 * options, then turned upright by its EXIF orientation; it can also clip a bitmap to rounded
 * corners. decode opens the file once and, when both targets are positive, reads the bounds first
 * to pick a power-of-two sample size. It then decodes the pixels from the same descriptor and
 * closes the stream, and only after that reads EXIF by path to rotate.
 */
package co.lorbemex.android.commons.libs.graffiti.decoder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.media.ExifInterface

import co.lorbemex.android.commons.util.IOUtil

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

@Instrumented
internal class BitmapDecoder(private val decodeOptions: DecodeOptions) {

    /**
     * Gives 1 when the image fits; otherwise doubles while both halved sides divided by the factor
     * still reach the targets. For 4000x3000 against 500x500 the halves are 2000x1500: factors 1
     * and 2 pass, while at 4 the height check 375 >= 500 fails, so 4 is returned and the decode is
     * about 1000x750.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if ((height > decodeOptions.resizeHeight) || (width > decodeOptions.resizeWidth)) {

            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= decodeOptions.resizeHeight
                && (halfWidth / inSampleSize) >= decodeOptions.resizeWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees; a missing tag, any other value
     * or an unreadable file gives 0.
     */
    private fun getOrientation(file: File): Int {
        var rotationDegree = 0
        try {
            val exif = ExifInterface(file.path)
            val attribute = exif.getAttribute(ExifInterface.TAG_ORIENTATION)
            val orientation =
                attribute?.toInt() ?: ExifInterface.ORIENTATION_NORMAL

            rotationDegree = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: IOException) {
            // ignored
        }
        return rotationDegree
    }

    private fun rotate(file: File, bitmap: Bitmap): Bitmap {
        val orientation = getOrientation(file)

        // Returning the input avoids allocating a copy when no rotation is needed.
        if (orientation == 0) {
            return bitmap
        }

        val matrix = Matrix()
        matrix.postRotate(orientation.toFloat())
        // A 90 or 270 degree rotation swaps width and height in the new, filtered bitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun decode(file: File): Bitmap? {
        val fileInputStream = try {
            FileInputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        }
        val bitmap: Bitmap? = try {
            // Returning from here still runs the finally block, so the stream is closed.
            val fd = try {
                fileInputStream.fd
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            val rawImageOptions = BitmapFactory.Options()
            // Unless both targets are positive, the image is decoded at full resolution.
            if (decodeOptions.resizeWidth > 0 && decodeOptions.resizeHeight > 0) {
                // Read the image bounds first to compute inSampleSize
                rawImageOptions.inJustDecodeBounds = true
                BitmapFactoryInstrumentation.decodeFileDescriptor(fd, null, rawImageOptions)
                rawImageOptions.inSampleSize = calculateInSampleSize(rawImageOptions)
            }

            rawImageOptions.inJustDecodeBounds = false
            // This decode's result becomes the value of the try expression, and is null when the
            // data can't be decoded.
            BitmapFactoryInstrumentation.decodeFileDescriptor(fd, null, rawImageOptions)
        } finally {
            IOUtil.closeQuietly(fileInputStream)
        }

        // Rotation reads EXIF by file path, independent of the closed stream.
        return if (bitmap == null) null else rotate(file, bitmap)
    }

    // Draws the bitmap clipped to a rounded rectangle
    fun getRoundedCornerBitmap(bitmap: Bitmap, radius: Int): Bitmap {
        // ARGB_8888 keeps alpha, so pixels outside the rounded shape stay transparent.
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)

        val paint = Paint()
        paint.isAntiAlias = true

        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paint)

        // SRC_IN keeps bitmap pixels only where the rounded rectangle was already drawn.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)

        return output
    }

}
