/*
 * Shows a dialog that lets the user either pick a video from the gallery or record one, then
 * passes the resulting file to an upload presenter. onCreate builds an UploadVideosPresenter with
 * this fragment as its view. The two buttons go through presenter.view back into showRetry, which
 * opens the gallery picker, or showChooser, which starts an in-app camera capture request.
 * onActivityResult routes each request code. A gallery URI is copied into a temp cache file, while
 * a recorded video is read from its path, and both are size-checked before
 * uploadRepository.addVideo. If the in-app camera reports an error, a system capture intent that
 * writes to a FileProvider URI is tried instead.
 */
package co.lorbemex.android.smartaction.ui.video.source

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.CamcorderProfile
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import androidx.core.content.FileProvider

import co.lorbemex.android.ActivityNavigator
import co.lorbemex.android.AppLogger
import co.lorbemex.android.CameraCaptureRequest
import co.lorbemex.android.ConnectChatRequest
import co.lorbemex.android.DeviceUtil
import co.lorbemex.android.DismissableFragment
import co.lorbemex.android.UploadVideosLanguageHandler
import co.lorbemex.android.LocaleUtils
import co.lorbemex.android.NoOpAction
import co.lorbemex.android.PermissionUtil
import co.lorbemex.android.R
import co.lorbemex.android.SmartActionManager
import co.lorbemex.android.SmartActionType
import co.lorbemex.android.SuccessErrorCallback
import co.lorbemex.android.UploadVideosPresenter
import co.lorbemex.android.VideoSelectionCallback
import co.lorbemex.android.VideoSelectionView
import co.lorbemex.android.applyScreenSize
import co.lorbemex.android.commons.util.FileUtil
import co.lorbemex.android.commons.util.IOUtil
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.internal.UjetInternal
import co.lorbemex.android.smartaction.ui.host.SmartActionActivity
import co.lorbemex.android.smartaction.ui.video.preview.VideoPreviewDialogFragment
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class VideoSourceDialogFragment @Keep constructor() : DismissableFragment(), VideoSelectionView {

    /**
     * Set in onCreate, and stays null if no context is available there. Every use below goes
     * through a null check or presenter?.let, so a null presenter makes those actions do nothing.
     */
    internal var presenter: UploadVideosPresenter? = null

    /**
     * Describes a copied temp file: its absolute path and its length in bytes at the moment it was
     * written. It is returned by copyToTempFile and logged through toString.
     */
    inner class MediaInfo(
            val filename: String,
            val fileSize: Long
    ) {
        override fun toString(): String {
            return "[MediaInfo] filename : $filename, fileSize : $fileSize"
        }
    }

    /**
     * Applies the given language to the host activity's locale. Nothing happens if the fragment
     * has no activity or is not added.
     */
    override fun showMessage(language: String) {
        val context: Context = activity ?: return
        if (!isAdded) {
            return
        }
        LocaleUtils.setLocale(context, language)
    }

    /**
     * Opens a single-selection picker for any video MIME type. The result comes back to
     * onActivityResult under REQUEST_PICK_VIDEO_FROM_GALLERY. If no app can handle the intent, the
     * user gets a toast and a warning is logged.
     */
    override fun showRetry() {
        val context: Context = activity ?: return
        val intent: Intent = Intent(Intent.ACTION_GET_CONTENT)
                .setType("video/*")
        if (intent.resolveActivity(context.packageManager) != null) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            startActivityForResult(intent, REQUEST_PICK_VIDEO_FROM_GALLERY)
        } else {
            val message: String = "No apps are available for getting a video"
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            AppLogger.logWarningMessage(message)
        }
    }

    /**
     * Copies the content behind uri into a new temp file in the cache directory. It returns null
     * when there is no activity, the uri is null, the stream cannot be opened, the copy does not
     * produce a regular file, or an IO error occurs.
     */
    fun copyToTempFile(uri: Uri?, mediaType: String): MediaInfo? {
        AppLogger.logDebug("convert temp file %s [%s]", uri, mediaType)
        val context = activity ?: return null
        var inputStream: InputStream? = null
        try {
            inputStream = if (uri != null) {
                context.contentResolver.openInputStream(uri)
            } else null
            // A null uri and a resolver that returns no stream both end up here, so callers only
            // need to check for a null result.
            if (inputStream == null) {
                AppLogger.logWarningMessage("Failed to open input stream")
                return null
            }
            // The suffix depends only on the prefix of the mediaType string. The gallery path
            // passes "mime_type", which does not start with "image", so gallery copies always get
            // ".mp4".
            val extension = if (mediaType.startsWith("image")) ".jpg" else ".mp4"
            val file = File.createTempFile("temp", extension, context.cacheDir)
            FileUtil.copyInputStreamToFile(inputStream, file)
            if (file.isFile) {
                return MediaInfo(file.absolutePath, file.length())
            } else {
                AppLogger.logWarningMessage("Failed to write temp upload file")
                return null
            }
        } catch (e: FileNotFoundException) {
            AppLogger.logWarning(e, "Upload file not found %s", uri)
        } catch (e: IOException) {
            AppLogger.logWarning(e, "Error write temp file")
        } finally {
            // Runs on every exit path, including the early returns, so the input stream is always
            // closed.
            IOUtil.closeQuietly(inputStream)
        }
        return null
    }

    /**
     * Replaces this dialog with the preview dialog. It is skipped when the fragment is detached,
     * and the state-loss variants let it run even after state has been saved.
     */
    override fun onVideoSelected() {
        val videoPreviewDialogFragment = VideoPreviewDialogFragment()
        val fragmentManager = fragmentManager
        if (isAdded && fragmentManager != null) {
            dismissAllowingStateLoss()
            fragmentManager.beginTransaction()
                    .add(videoPreviewDialogFragment, "VideoPreviewDialogFragment")
                    .commitAllowingStateLoss()
        }
    }

    /**
     * Requests camera and audio permissions unless both are already granted. The answer is handled
     * in onRequestPermissionsResult.
     */
    override fun showProgress() {
        val context: FragmentActivity = activity ?: return
        if (PermissionUtil.hasCameraAndAudioPermissions(context)) {
            return
        }
        PermissionUtil.requestCameraAndAudioPermissions(this)
    }

    /**
     * Shows the localized video-selection error toast. Nothing happens when the fragment has no
     * activity.
     */
    override fun hideProgress() {
        val context: Context = activity ?: return
        val message = context.getString(R.string.ujet_video_select_error_android)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun isActive() = isAdded

    fun onMediaUnavailable() {
        presenter?.uploadPendingVideos()
    }

    /**
     * Dismisses the dialog, closes the host when it is a SmartActionActivity, and clears the
     * ongoing smart action. The last two steps are skipped if the fragment has no activity.
     */
    override fun close() {
        dismiss()
        val context: Context = activity ?: return
        if (context is SmartActionActivity) {
            ActivityNavigator.close(context)
        }
        SmartActionManager.clearOngoingSmartAction(context.applicationContext)
    }

    /**
     * Shared failure path for the result handlers. It shows the error toast and then asks the
     * presenter to upload whatever videos are already pending.
     */
    fun handleError() {
        hideProgress()
        presenter?.uploadPendingVideos()
    }

    /**
     * Adds an existing recorded file to the upload repository. The true flag marks it as recorded,
     * unlike the gallery path, which passes false.
     */
    fun handleRecordedFile(file: File) {
        if (!file.isFile) {
            val message = "The file of recorded file doesn't exists"
            AppLogger.logWarningMessage(message)
            handleError()
            return
        }
        val activity: Activity = activity ?: return
        AppLogger.logDebug("Recorded video name: %s", file.name)
        val fileSize: Long = file.length()
        // The size limit is inclusive. For example, a file of exactly 20,000,000 bytes is
        // accepted, while 20,000,001 bytes only shows the too-big toast.
        if (fileSize >= 0 && fileSize <= MEGA_15_BYTES) {
            presenter?.let {
                it.uploadRepository.addVideo(file.absolutePath, file.name, true, VideoSelectionCallback(it))
            }
        } else {
            Toast.makeText(activity, R.string.ujet_video_select_file_too_big_android, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Because the presenter's view is this fragment, this resolves to this.showRetry and opens the
     * gallery picker, but only while the fragment is added.
     */
    fun onSelectLibraryClick(v: View) {
        val presenter = presenter
        if (presenter != null && presenter.view.isActive()) {
            presenter.view.showRetry()
        }
    }

    /**
     * Resolves to this.showChooser, which records with the in-app camera, but only while the
     * fragment is added.
     */
    fun onTakeVideoClick(v: View) {
        val presenter = presenter
        if (presenter != null && presenter.view.isActive()) {
            presenter.view.showChooser()
        }
    }

    // Requests the chat language; on success the view's locale is updated
    private fun requestLanguage() {
        val presenter = presenter ?: return
        // The UploadVideosLanguageHandler wraps the presenter and receives the success result.
        // NoOpAction is passed as the error handler.
        presenter.useCaseHandler.executeWithCallback(
                presenter.chooseLanguage,
                ConnectChatRequest.ConnectChatEvent(),
                SuccessErrorCallback(UploadVideosLanguageHandler(presenter), NoOpAction))
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    /**
     * Wires the presenter from the current upload repository, the shared use-case handler and a
     * ConnectChatRequest built on the user repository. If context is null, the presenter stays
     * null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context: Context = context ?: return
        val uploadRepository = UjetInternal.getCurrentUploadRepository(context)
        val useCaseHandler = DependencyProvider.provideUseCaseHandler()
        val userRepository = DependencyProvider.provideUserRepository(context)
        val chooseLanguage = ConnectChatRequest(userRepository)
        presenter = UploadVideosPresenter(uploadRepository, this,
                useCaseHandler, chooseLanguage)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context: Context? = context
        // With a presenter present and an ongoing agent request, the fixed video title is used.
        // Otherwise the smart action's VIDEO description is used when it is non-empty, and the
        // send-media string when it is not. A null presenter always takes that last fallback.
        val title =
                if (presenter != null && SmartActionManager.localRepository.isOngoingSmartActionAgentRequest()) {
                    context?.getString(R.string.ujet_video_title)
                } else {
                    presenter?.let {
                        SmartActionManager.getTypeDescription(SmartActionType.VIDEO)
                    }?.takeIf { it.isNotEmpty() }
                            ?: context?.getString(R.string.ujet_in_app_ivr_call_send_media_video)
                }

        val builder = newDialogBuilder()
        builder.layoutResId = R.layout.ujet_dialog_video_source
        builder.title = title
        builder.height = ViewGroup.LayoutParams.WRAP_CONTENT
        builder.gravity = Gravity.CENTER
        val dialog = builder.withExit(false).applyScreenSize(requireContext()).build()

        val header: TextView = dialog.findViewById(R.id.description)
        // The header shows the VIDEO type title when there is one. A null presenter or an empty
        // title hides the header entirely.
        val headerText = presenter?.let {
            SmartActionManager.getTypeTitle(SmartActionType.VIDEO)
        }

        if (!headerText.isNullOrEmpty()) {
            header.visibility = View.VISIBLE
            UjetViewStyler.overrideTypeface(ujetStyle(), header)
            UjetViewStyler.styleSecondaryText(ujetStyle(), header)
            header.text = headerText
        } else {
            header.visibility = View.GONE
        }

        val iconView: ImageView = dialog.findViewById(R.id.icon)
        iconView.setColorFilter(ujetStyle().colorPrimary)

        val selectLibrary: FancyButton = dialog.findViewById(R.id.select_library)
        UjetViewStyler.stylePrimaryButton(ujetStyle(), selectLibrary)
        selectLibrary.setOnClickListener { this.onSelectLibraryClick(it) }

        val takeVideo: FancyButton = dialog.findViewById(R.id.take_video)
        UjetViewStyler.stylePrimaryButton(ujetStyle(), takeVideo)
        takeVideo.setOnClickListener { this.onTakeVideoClick(it) }

        // In presentation mode the layout fills the height and centers its buttons vertically
        val isPresentation = DeviceUtil.isPresentation(DeviceUtil.of(context))
        if (isPresentation) {
            val layout = dialog.findViewById<LinearLayout>(R.id.layout)
            if (layout != null) {
                val linearLayoutParams = layout.layoutParams
                linearLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                layout.gravity = Gravity.CENTER_VERTICAL
                layout.layoutParams = linearLayoutParams
            }
        }
        return dialog
    }

    /**
     * Prepares the cache subdirectory for recordings, picks a camcorder profile, and starts an
     * in-app capture request. The request's outcome returns as
     * REQUEST_CODE_TAKE_A_VIDEO_WITH_CAMERA.
     */
    override fun showChooser() {
        val context: Context = activity ?: return
        val dirSave = File(context.cacheDir, SAVE_DIRECTORY_VIDEO_CAMERA)
        val createdOrExistsDirectory: Boolean
        if (dirSave.exists()) {
            // If a plain file already occupies the directory's name, it is deleted and replaced
            // with a directory. Any failure aborts with a toast.
            createdOrExistsDirectory = dirSave.isDirectory || (dirSave.delete() && dirSave.mkdirs())
        } else {
            createdOrExistsDirectory = dirSave.mkdirs()
        }
        if (!createdOrExistsDirectory) {
            val message = "Can't create a directory to save a video"
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            AppLogger.logWarningMessage(message)
            return
        }
        // Preference order is 720P, then 480P, then 1080P, then QUALITY_HIGH.
        val profile: CamcorderProfile? =
                if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P)) {
                    CamcorderProfile.get(CamcorderProfile.QUALITY_720P)
                } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
                    CamcorderProfile.get(CamcorderProfile.QUALITY_480P)
                } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_1080P)) {
                    CamcorderProfile.get(CamcorderProfile.QUALITY_1080P)
                } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_HIGH)) {
                    CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)
                } else {
                    // As a last resort, each quality constant from QUALITY_LOW upward is probed
                    // while it stays below 9. The first supported one is used, and the profile is
                    // null if none is supported.
                    var mid = CamcorderProfile.QUALITY_LOW
                    while (mid < 9) {
                        if (CamcorderProfile.hasProfile(mid))
                            break
                        mid++
                    }
                    if (mid >= 9) {
                        null
                    } else {
                        CamcorderProfile.get(mid)
                    }
                }
        if (profile == null) {
            val message = "There is no available Camcorder profile"
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            AppLogger.logWarningMessage(message)
            return
        }
        val width = profile.videoFrameWidth
        val height = profile.videoFrameHeight

        val request = CameraCaptureRequest(this)
        request.allowRetry = true
        request.autoSubmit = false
        request.saveDir = dirSave.absolutePath
        request.showPortraitWarning = false
        request.defaultToFrontFacing = false
        request.allowChangeCamera = true
        request.retryExits = false
        request.restartTimerOnRetry = false
        request.continueTimerInPlayback = false
        request.videoFrameRate = profile.videoFrameRate
        request.qualityProfile = profile.quality
        request.videoPreferredHeight = height
        // Derived from the chosen profile. For example, a 1280x720 profile gives a preferred
        // height of 720 and an aspect of 1280/720 ≈ 1.78.
        request.videoPreferredAspect = width.toFloat() / height.toFloat()
        // Matches the 20,000,000-byte limit that handleRecordedFile enforces after recording.
        request.maxFileSize = 20000000L
        request.audioDisabled = true
        request.start(REQUEST_CODE_TAKE_A_VIDEO_WITH_CAMERA)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this request code is handled. If camera and audio are still missing afterwards,
        // pending uploads proceed without a new recording.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            val context: FragmentActivity = activity ?: return
            if (!PermissionUtil.hasCameraAndAudioPermissions(context)) {
                // Permissions were not granted
                presenter?.uploadPendingVideos()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each branch matches one of the request codes used by showRetry, showChooser and the
        // fallback capture intent below.
        when (requestCode) {
            REQUEST_PICK_VIDEO_FROM_GALLERY -> {
                val resultOk: Boolean = resultCode == Activity.RESULT_OK
                // A cancelled or failed gallery pick returns without requesting the language or
                // showing any error.
                if (!resultOk) {
                    return
                }
                requestLanguage()
                val videoDataUri = data?.data
                AppLogger.logDebug("Selected video data: %s (expected URI)", data?.data)
                // The picked content is copied to a local file first, so the size check and the
                // upload work on a file path rather than on the content URI.
                val mediaInfo = copyToTempFile(videoDataUri, "mime_type")
                if (mediaInfo == null) {
                    handleError()
                    return
                }
                val activity: Activity = activity ?: return
                AppLogger.logDebug("Selected video information: %s", mediaInfo)
                val fileSize: Long = mediaInfo.fileSize
                if (fileSize >= 0 && fileSize <= MEGA_15_BYTES) {
                    val appActivity = activity.applicationContext
                    val repository = UjetInternal.getCurrentUploadRepository(appActivity)
                    // The display name comes from the original URI, while the upload reads the
                    // temp copy's path.
                    val filename = repository.getDisplayName(videoDataUri ?: return)
                    presenter?.let {
                        it.uploadRepository.addVideo(mediaInfo.filename, filename, false, VideoSelectionCallback(it))
                    }
                } else {
                    Toast.makeText(activity, R.string.ujet_video_select_file_too_big_android, Toast.LENGTH_LONG).show()
                }
            }
            REQUEST_CODE_TAKE_A_VIDEO_WITH_CAMERA -> {
                // Unlike the gallery branch, the language is requested for every camera result,
                // whether or not it succeeded.
                requestLanguage()
                if (resultCode == Activity.RESULT_OK) {
                    val videoDataUri = data?.getData()
                    if (videoDataUri == null) {
                        handleError()
                        AppLogger.logWarningMessage("Recorded video data doesn't exist")
                        return
                    }
                    AppLogger.logDebug("Recorded video data: %s", videoDataUri)
                    // The returned URI's path is treated directly as a file path on the device.
                    val rawFilename = videoDataUri.path
                    if (rawFilename == null || rawFilename.isEmpty()) {
                        AppLogger.logWarningMessage("Filename of recorded video is null")
                        handleError()
                        return
                    }
                    handleRecordedFile(File(rawFilename))
                    return
                }
                // A non-OK result carrying the "mcam_error" extra means the in-app camera failed.
                // Any other non-OK result is treated as a cancellation and only logged.
                if (data != null && data.hasExtra("mcam_error")) {
                    val context: Activity = activity ?: return
                    val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    val toast: Toast
                    if (intent.resolveActivity(context.packageManager) != null) {
                        val videoFile: File? = try {
                            //create video file on external storage as a fall back
                            File.createTempFile("ujet_video_",
                                    ".mp4", context.getExternalFilesDir(Environment.DIRECTORY_MOVIES))
                        } catch (e: Exception) {
                            null
                        }

                        if (videoFile != null) {
                            // The authority is derived from the app package name, so it must match
                            // the FileProvider declared for this app.
                            val AUTHORITY = "%s.ujet.fileprovider".format(context.packageName)
                            val savedUri = FileProvider.getUriForFile(
                                    context,
                                    AUTHORITY,
                                    videoFile)
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, savedUri)
                            // 1: high quality, 0: low quality
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
                            // Limit video recording 20MB
                            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 20000000L)
                            // MediaStore reads EXTRA_DURATION_LIMIT in seconds, so the external
                            // app is asked to stop after 8 seconds.
                            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 8)
                            val resInfoList = context.packageManager
                                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                            // Each activity that could handle the intent is granted read and write
                            // access to the output URI, because the user may pick any of them.
                            for (resolveInfo in resInfoList) {
                                val packageName = resolveInfo.activityInfo.packageName
                                context.grantUriPermission(packageName, savedUri,
                                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                            startActivityForResult(intent, REQUEST_CODE_TAKE_A_VIDEO_FROM_EXTERNAL_APP)
                            // This toast is still shown after the external capture activity has
                            // been started.
                            toast = Toast.makeText(context,
                                    R.string.ujet_video_fail_to_open_camera_android,
                                    Toast.LENGTH_LONG)
                        } else {
                            toast = Toast.makeText(context,
                                    "No apps are available for taking a photo",
                                    Toast.LENGTH_LONG)
                        }
                    } else {
                        toast = Toast.makeText(context,
                                "No apps are available for taking a photo",
                                Toast.LENGTH_LONG)
                    }
                    toast.show()
                    return
                }
                AppLogger.logDebug("Canceled recording a video")
            }
            // Handles the result of the fallback system capture started above.
            REQUEST_CODE_TAKE_A_VIDEO_FROM_EXTERNAL_APP -> {
                requestLanguage()
                if (resultCode == Activity.RESULT_OK) {
                    val context: Activity = activity ?: return
                    val videoDataUri = data?.getData()
                    if (data == null || videoDataUri == null) {
                        handleError()
                        AppLogger.logWarningMessage("Recorded video data doesn't exist")
                        return
                    }
                    val externalFilesDir = context.getExternalFilesDir(null)
                    if (externalFilesDir != null) {
                        val rawFileName = videoDataUri.path
                        if (rawFileName == null || rawFileName.isEmpty()) {
                            AppLogger.logWarningMessage("Filename of recorded video from external app is null")
                            handleError()
                            return
                        }
                        // The URI's path is joined under the external files directory. For
                        // example, a path of "/Movies/a.mp4" becomes
                        // <externalFilesDir>/Movies/a.mp4.
                        val recordedFile = File(externalFilesDir, rawFileName)
                        // The joined path may contain "..". Only a file whose canonical path stays
                        // under the directory is uploaded, and anything else takes the error path.
                        if (isInsideDirectory(recordedFile, externalFilesDir)) {
                            handleRecordedFile(recordedFile)
                        } else {
                            AppLogger.logWarningMessage("Recorded video from external app is outside the save directory")
                            handleError()
                        }
                    } else {
                        AppLogger.logWarningMessage("Can't get save directory path")
                        handleError()
                    }
                    // Revokes access to the returned URI once the OK branch has finished,
                    // whichever inner branch ran. The early returns above skip this call.
                    context.revokeUriPermission(videoDataUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
        }
    }

    /**
     * Compares canonical paths and requires the directory path plus a separator as a prefix. For
     * example, with directory /d, the file /d/../x resolves to /x and fails, /d/v.mp4 passes, and
     * /d itself fails. An IOException counts as outside.
     */
    private fun isInsideDirectory(file: File, directory: File): Boolean {
        return try {
            file.canonicalPath.startsWith(directory.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    companion object {

        /**
         * The three request codes are distinct, so onActivityResult can tell each outcome apart.
         */
        private val REQUEST_PICK_VIDEO_FROM_GALLERY = 12001

        private val SAVE_DIRECTORY_VIDEO_CAMERA = "UjetMovies"
        /**
         * Upload size ceiling of 20,000,000 bytes, applied to both gallery and recorded videos.
         */
        private val MEGA_15_BYTES = 20000000L

        private val REQUEST_CODE_TAKE_A_VIDEO_WITH_CAMERA = 12002
        private val REQUEST_CODE_TAKE_A_VIDEO_FROM_EXTERNAL_APP = 12003

        /**
         * The only permission request code that onRequestPermissionsResult acts on.
         */
        private val REQUEST_CODE_PERMISSIONS = 4
    }
}
