/*
 * Lets a screen get a photo or video from the user and prepare it. A dialog offers the camera or
 * the system media picker. Picked photos are rotated by their Exif orientation, fitted within 800
 * by 600, cropped to a 640 by 640 square and saved, and the result is exposed through photoFile,
 * photoPath and photoName. Videos are copied into app storage, and thumbnails are written to the
 * cache directory. File URIs come from a FileProvider and are granted to each activity that can
 * handle the outgoing intent before it starts.
 */
package app.image

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.ImageView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider

import com.bumptech.glide.request.RequestOptions
import com.galtara.chatlibrary.manager.WAGChatLoggingSource
import com.galtara.chatlibrary.manager.WagChatLogging
import com.galtara.walker.GlideApp
import com.galtara.walker.R
import com.galtara.walker.helper.CameraHelper
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.util.BitmapUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber
import pub.devrel.easypermissions.EasyPermissions

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PhotoCapture {
    
    /**
     * Set only by showPhotoDialog. Because it is lateinit, reading it before that call throws.
     */
    private lateinit var context: Context
    /**
     * These three properties change together, only when saveRotatedBitmap gets a file back. A
     * failed pick leaves the previous values in place.
     */
    var photoFile: File? = null
        private set
    var photoPath: String? = null
        private set
    var photoName: String? = null
        private set

    companion object {
        private val permissionRequestCode = 123
        private val readPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            arrayOf(Manifest.permission.INTERNET)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        
        /**
         * Versions below TIRAMISU also need storage read and write access for the camera flow.
         * Newer versions need only CAMERA.
         */
        val capturePermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            arrayOf(Manifest.permission.CAMERA)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.CAMERA
            )
        } else {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        }
        
        // Public request code for the camera capture result
        val captureRequestCode = permissionRequestCode + 1

        /**
         * A null or empty URL loads the placeholder resource itself, circle-cropped. Otherwise the
         * URL is loaded, and the placeholder is used only as the error image, not while loading.
         */
        fun loadProfileImage(imageView: ImageView, imageURL: String?, placeholder: Int) {
            val glide = GlideApp.with(imageView.context)
            (if (imageURL.isNullOrEmpty())
                glide.load(placeholder)
                    .apply(RequestOptions().circleCrop())
                    .error(placeholder)
                    .into(imageView)
            else
                glide.load(imageURL)
                    .apply(RequestOptions().circleCrop())
                    .error(placeholder)
                    .into(imageView)
            )
        }
    }

    /** Get File URI */
    fun getFileUri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, "com.galtara.walker.fileprovider", file)

    /**Create Thumbnail of file Uri*/
    fun createVideoThumbnail(context: Context, videoUri: String, fileName: String): File? {
        // Any exception, from reading the video or from writing the JPEG, is logged and turns into
        // a null result.
        return try {
            val retriever = MediaMetadataRetriever()
            // The retriever is released in finally, so it is freed even when setDataSource throws
            // for an unreadable path.
            val bitmap: Bitmap? = try {
                retriever.setDataSource(videoUri)

                // Extract the first frame as a bitmap
                retriever.getFrameAtTime(1) // 1 microsecond
            } finally {
                retriever.release()
            }

            // Save bitmap to a file
            val thumbnailFile = File(context.cacheDir, fileName)
            // The thumbnail goes into cacheDir under the caller's file name, replacing any earlier
            // file with that name. It is compressed at JPEG quality 100.
            val fos = BufferedOutputStream(FileOutputStream(thumbnailFile))
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.close()

            thumbnailFile
        } catch (e: Exception) {
            WagChatLogging.logError(WAGChatLoggingSource.FRONTEND, "ImageUtils", "getThumbnailFile", "ThumbnailCreationFailed", "Failed to generate thumbnail from video")
            null
        }
    }

    /** Grant read and write access to the URI to every app that can handle the intent. */
    fun grantIntentUriPermissions(context: Context, intent: Intent, uriToImage: Uri?) {
        // MATCH_DEFAULT_ONLY limits the grant to activities that could receive the implicit
        // intent. Each of their packages gets both read and write access to the URI.
        val resInfoList: List<ResolveInfo> = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            context.grantUriPermission(packageName, uriToImage, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
    }

    /** Read Exif orientation for a photo picked from the Photo Picker. */
    private fun readExifOrientation(uri: Uri, context: Context): Int {
        // If the stream cannot be opened, 0 is returned. Only IOException from parsing is caught
        // here, so other exceptions reach processPickedPhoto.
        return context.contentResolver.openInputStream(uri)?.use { inputStream ->
            try {
                val exif = ExifInterface(inputStream)
                // Maps the Exif tag to clockwise degrees. A missing tag defaults to
                // ORIENTATION_NORMAL and so gives 0, and flipped or transposed values also give 0.
                when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    else -> 0
                }
            } catch (e: IOException) {
                Timber.e(e, "failed to get image orientation for: $uri")
                0
            }
        } ?: 0
    }

    /**Proceed photo and rotate it properly*/
    fun processPickedPhoto(uri: Uri, isPhotoPicker: Boolean, context: Activity) {
        try {
            // Photo Picker URIs are read through the content resolver. Other URIs are parsed by
            // treating uri.path as a file path.
            val orientation = if (isPhotoPicker) {
                readExifOrientation(uri,context)
            } else {
                val exifInterface = ExifInterface(uri.path.toString())
                val orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                BitmapUtil.exifToDegrees(orientation)
            }
            val bitmap = BitmapUtil.scaleBitmap(uri, context)
            saveRotatedBitmap(bitmap, orientation, context)
        } catch (e: Exception) {
            // Every failure here is only logged, so callers learn of it only through unchanged
            // photo properties.
            Timber.d("Photo error: $e")
        }
    }

    /** Scale and rotate the bitmap, crop it to a square and save it as the photo file. */
    private fun saveRotatedBitmap(bitmap: Bitmap, orientation: Int, context: Activity) {
        val matrix = Matrix().apply {
            // Scales the bitmap up or down to fit within 800 by 600 while keeping its aspect
            // ratio. For example, 4000x3000 scales by min(800/4000, 600/3000) = 0.2 to 800x600,
            // and a 90 degree rotation then gives 600x800.
            setRectToRect(
                RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
                RectF(0f, 0f, 800f, 600f),
                Matrix.ScaleToFit.CENTER
            )
            postRotate(orientation.toFloat())
        }
        val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // The caller's bitmap is recycled here unless createBitmap returned it, and must not be
        // used afterwards.
        if (rotatedBitmap !== bitmap) bitmap.recycle()
        // For the 600x800 example, the scale is max(640/600, 640/800) ≈ 1.067, giving about
        // 640x853. That is offset by about -107 vertically, so the square keeps the middle of the
        // photo.
        val squareBitmap = centerCropBitmap(rotatedBitmap, 640, 640)  // Set the width and height as desired
        val file: File? = CameraHelper.saveBitmapToFile(squareBitmap, context)
        // Nothing is updated when saveBitmapToFile returns null.
        file?.let { photoFile = it; photoPath = it.absolutePath; photoName = it.name }
    }

    /** Copy the picked video into the app's files directory and return its path. */
    suspend fun selectVideo(uri: Uri, context: Activity):String? = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher, so callers may invoke it from the main thread inside a
        // coroutine.
        val contentResolver = context.contentResolver ?: return@withContext  null

        try {
            // The millisecond timestamp in the name keeps each selected video in its own file
            // instead of overwriting the last one.
            val newFile = File(context.filesDir, "selected_video_" + System.currentTimeMillis() + ".mp4")
            val inputStream = contentResolver.openInputStream(uri)

            if (inputStream != null) {
                inputStream.use { input ->
                    FileOutputStream(newFile).use { outputStream ->
                        input.copyTo(outputStream)
                    }
                }
            }
            newFile.absolutePath
        } catch (e: Exception) {
            Timber.e(e, "Failed to process video: ${e.message}")
            WagChatLogging.logError(WAGChatLoggingSource.FRONTEND, "ImageUtils", "selectVideo", "noVideoUrl", "Failed to process video: ${e.message}")
            null
        }
    }

    /** Open the camera to take a photo, or ask for the needed permissions first. */
    fun launchCamera(context: Context) {
        // The permission set depends on the SDK level chosen in capturePermissions.
        if (EasyPermissions.hasPermissions(context, *capturePermissions)) {
            val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The camera writes into capture.jpg in externalCacheDir, replacing the previous
            // capture. This local file does not update the photoFile property.
            val photoFile = File(context.externalCacheDir, "capture.jpg")
            val photoURI: Uri = getFileUri(context, photoFile)
            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            grantIntentUriPermissions(context, takePicture, photoURI)
            // The capture starts only from a BaseActivity and only when some camera app resolves
            // the intent; otherwise nothing happens. The result arrives with request code 1000.
            if (context is BaseActivity && takePicture.resolveActivity(context.packageManager) != null) context.startActivityForResult(
                takePicture,
                1000
            )
        } else {
            // This branch casts context to BaseActivity, so calling it from any other Context
            // without the permissions throws.
            EasyPermissions.requestPermissions(
                context as BaseActivity,
                context.getString(R.string.camera_and_file_access_required),
                permissionRequestCode,
                *capturePermissions
            )
        }
    }

    /** Show the photo dialog with the default options. */
    fun showPhotoOptions(context: Context, launcher: ActivityResultLauncher<PickVisualMediaRequest>) {
        showPhotoDialog(context, launcher, true, null)
    }

    /** Show a dialog to take a photo with the camera or pick one from the gallery. */
    fun showPhotoDialog(
        context: Context,
        launcher: ActivityResultLauncher<PickVisualMediaRequest>,
        canRemove: Boolean = true,
        dismissListener: DialogInterface.OnDismissListener? = null,
        showIncludeVideo: Boolean = false
    ) {
        this.context = context
        // canRemove controls whether the dialog can be cancelled by back or by tapping outside it.
        AlertDialog.Builder(context).apply {
            setCancelable(canRemove)
            if (showIncludeVideo){
                // The two item arrays share the same index meaning, which onPickOptionSelected
                // handles.
                setItems(R.array.send_photo_video_options) { d, index ->
                    onPickOptionSelected(context, showIncludeVideo, launcher, dismissListener, d, index)
                }
            }else{
                setItems(R.array.edit_profile_photo_options) { dialog, index ->
                    onPickOptionSelected(context, showIncludeVideo, launcher, dismissListener, dialog, index)
                }
            }

            show()
        }
    }

    /** Handle the option picked in the photo dialog. */
    private fun onPickOptionSelected(
        context: Context,
        showIncludeVideo: Boolean,
        launcher: ActivityResultLauncher<PickVisualMediaRequest>,
        dismissListener: DialogInterface.OnDismissListener?,
        dialog: DialogInterface,
        index: Int
    ) {
        // Index 0 opens the camera and index 1 opens the media picker. Any other index calls the
        // dismiss listener before dismissing the dialog, so the listener runs only on that path.
        when (index) {
            0 -> launchCamera(context)
            1 -> {
                if (showIncludeVideo){
                    // With video included, the picker allows both images and videos; otherwise it
                    // allows images only.
                    launcher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
                    )
                }else{
                    launcher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }
            }
            else -> {
                dismissListener?.onDismiss(dialog)
                dialog.dismiss()
            }
        }
    }

    /**
     * Sends the file at fileUrl, shared through the FileProvider, together with the message to the
     * given number.
     */
    fun shareImageBySms(context: Context, phoneNumber: String, message: String?, fileUrl: String?) {
        val smsIntent = Intent(Intent.ACTION_SEND)
        val uri = getFileUri(context, File(fileUrl.toString()))

        smsIntent.data = Uri.parse("sms:$phoneNumber")
        // The message is put in both sms_body and EXTRA_TEXT, since receiving apps may read either
        // key.
        smsIntent.putExtra("sms_body", message)
        smsIntent.putExtra(Intent.EXTRA_TEXT, message)
        smsIntent.putExtra(Intent.EXTRA_STREAM, uri)
        smsIntent.type = "image/png"

        grantIntentUriPermissions(context, smsIntent, uri)
        // If no activity resolves the intent, nothing is started and the call returns silently.
        if (context.packageManager?.let { smsIntent.resolveActivity(it) } != null) {
             context.startActivity(smsIntent)
        }
    }
}
