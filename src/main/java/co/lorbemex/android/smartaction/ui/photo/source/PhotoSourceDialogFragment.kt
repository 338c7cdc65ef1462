/*
 * Shows a dialog that lets the user pick images from a gallery app or capture a photo, then passes
 * the results to a presenter backed by the current upload repository. The two buttons do not act
 * directly: each click goes through `presenter.view`, which is this fragment, so `hidePrompt`
 * opens the image picker and `stopSharing` starts the in-app camera. Results return to
 * `onActivityResult` under three request codes. Picker and camera results go to
 * `presenter.handleIntent`. A camera error falls back to an external capture app, and that app's
 * file is resized and handed to `PhotoBitmapListener`. The pending photo file, its uri and the
 * presenter's count are written to the saved-state Bundle and read back in several lifecycle
 * callbacks, so a capture can finish after the fragment is recreated.
 */
package co.lorbemex.android.smartaction.ui.photo.source

import android.app.Activity
import android.app.Dialog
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
import androidx.core.content.FileProvider

import co.lorbemex.android.ActivityNavigator
import co.lorbemex.android.CallRingCounter
import co.lorbemex.android.CameraCaptureRequest
import co.lorbemex.android.DeviceUtil
import co.lorbemex.android.AppLogger
import co.lorbemex.android.BaseDialogFragment
import co.lorbemex.android.PermissionUtil
import co.lorbemex.android.PhotoBitmapListener
import co.lorbemex.android.R
import co.lorbemex.android.SmartActionType
import co.lorbemex.android.ScreenShareView
import co.lorbemex.android.SmartActionManager
import co.lorbemex.android.applyScreenSize
import co.lorbemex.android.commons.domain.MediaFile
import co.lorbemex.android.commons.libs.graffiti.Graffiti
import co.lorbemex.android.internal.UjetInternal
import co.lorbemex.android.smartaction.ui.host.SmartActionActivity
import co.lorbemex.android.smartaction.ui.photo.selected.PhotoSelectedDialogFragment
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler

import java.io.File
import java.io.IOException

internal class PhotoSourceDialogFragment @Keep constructor() :
  BaseDialogFragment(),
  ScreenShareView {

  /**
   * Created in `onCreate` with this fragment as its view, so `presenter.view` calls land back in
   * the `ScreenShareView` overrides below. It stays null when no context was available, and then
   * every handler that needs it returns early.
   */
  private var presenter: CallRingCounter? = null
  /**
   * Set only when the external camera fallback starts: the content uri given to the camera app,
   * the absolute file path and the bare file name.
   */
  private var photoUri: Uri? = null
  private var photoPath: String? = null
  private var photoOriginalPath: String? = null
  /**
   * Read from the saved Bundle before the presenter is built, so the presenter starts from the
   * saved count after recreation instead of zero.
   */
  private var convertingPhotoCount: Int = 0

  /**
   * Missing keys or a null Bundle give null for the three photo fields, but the count is only
   * overwritten when a Bundle exists. Because the same Bundle is read in several callbacks,
   * repeated calls just reassign the same values.
   */
  private fun restoreState(savedInstanceState: Bundle?) {
    photoPath = savedInstanceState?.getString(EXTRA_FILE_PATH)
    photoUri = savedInstanceState?.getParcelable(EXTRA_URI)
    photoOriginalPath = savedInstanceState?.getString(EXTRA_ORIGINAL_PATH)
    if (savedInstanceState != null) {
      convertingPhotoCount = savedInstanceState.getInt(
        EXTRA_CONVERTING_PHOTO_COUNT)
    }
  }

  /**
   * Reaches `hidePrompt` (the image picker) only while attached and while the presenter's view
   * reports active.
   */
  private fun onSelectLibraryClick(v: View) {
    if (isAdded) presenter?.run { if (view.isActive()) view.hidePrompt() }
  }

  /**
   * Reaches `stopSharing` (the in-app camera) under the same attached and active checks.
   */
  private fun onTakePhotoClick(v: View) {
    if (isAdded) presenter?.run { if (view.isActive()) view.stopSharing() }
  }

  /**
   * Reloads the repository first so the check sees files saved by other screens. If any selected
   * photos exist, `setSharing(false)` dismisses this dialog and `showSharing` opens the
   * selected-photos dialog. Otherwise the smart action is cancelled and every selected photo is
   * deleted.
   */
  fun proceedWithSelectedPhotos() {
    val presenter = presenter ?: return

    // check if photos exist.
    var hasPhotos = false
    val selectedStatus = MediaFile.Status.Selected
    val photoType = MediaFile.Type.Photo
    val intentHandler = presenter.intentHandler
    if (intentHandler != null) {
      intentHandler.loadFromStorage()
      val files = intentHandler.filterByStatusAndType(selectedStatus, photoType)
      if (files.isNotEmpty()) hasPhotos = true
    }
    if (hasPhotos) {
      if (presenter.view.isActive()) {
        presenter.view.setSharing(false)
        presenter.view.showSharing()
      }
    } else {
      SmartActionManager.cancelSmartAction("photo")
      // delete all selected photos from storage
      val handler = presenter.intentHandler
      if (handler != null) {
        handler.loadFromStorage()
        val files = handler.files
        // Removing through the iterator keeps the walk valid while entries are dropped.
        // `saveToStorage` then persists the pruned list.
        val iterator = files.iterator()
        while (iterator.hasNext()) {
          val mediaFile: MediaFile = iterator.next()
          if (mediaFile.type == photoType && mediaFile.status == selectedStatus) {
            handler.deleteFiles(mediaFile)
            iterator.remove()
          }
        }
        handler.saveToStorage()
      }
      // `true` makes `setSharing` also finish the smart action, not just dismiss.
      if (presenter.view.isActive()) presenter.view.setSharing(true)
    }
  }

  override fun isActive(): Boolean {
    return isAdded
  }

  /**
   * Only asks for the camera permission when it is missing. The answer arrives in
   * `onRequestPermissionsResult`.
   */
  override fun showPrompt() {
    val context = activity ?: return
    if (!PermissionUtil.hasCameraPermission(context)) {
      PermissionUtil.requestCameraPermission(this)
    }
  }

  /**
   * Prepares a cache directory, chooses a camcorder profile and starts a still-shot capture whose
   * result returns under `REQUEST_CAMERA_CAPTURE`.
   */
  override fun stopSharing() {
    val context = activity ?: return
    // create a root directory in the app cache for saving a photo from camera
    var isDirCreated: Boolean
    val dir = File(context.cacheDir, "UjetPictures")
    // If a plain file already holds the name, it is deleted and the directory created. Either step
    // failing leaves `isDirCreated` false.
    isDirCreated = if (dir.exists()) {
      if (dir.isDirectory) {
        true
      } else {
        dir.delete() && dir.mkdirs()
      }
    } else {
      dir.mkdirs()
    }

    // Preference order is 720P, 480P, 1080P, HIGH, then the first supported level between LOW and
    // 2160P. For example, a device offering only 1080P gets 1080P before HIGH is tried.
    val profile = when {
      CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P) -> CamcorderProfile.get(CamcorderProfile.QUALITY_720P)
      CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P) -> CamcorderProfile.get(CamcorderProfile.QUALITY_480P)
      CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_1080P) -> CamcorderProfile.get(CamcorderProfile.QUALITY_1080P)
      CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_HIGH) -> CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)
      else -> {
        IntRange(CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_2160P)
          .firstOrNull { quality -> CamcorderProfile.hasProfile(quality) }?.let { CamcorderProfile.get(it) }
      }
    }
    if (profile == null) {
      Toast.makeText(context, "There is no available Camcorder profile",
        Toast.LENGTH_LONG).show()
      AppLogger.logWarningMessage("There is no available Camcorder profile")
      return
    }
    // These dimensions drive the preferred size. A 1280x720 profile gives height 720 and aspect
    // 1280/720 ≈ 1.78.
    val width = profile.videoFrameWidth
    val height = profile.videoFrameHeight
    // The profile check runs first, so with no profile the directory message never appears.
    if (isDirCreated) {
      // start capturing a photo from camera
      CameraCaptureRequest(this).run {
        saveDir = dir.absolutePath
        // sets maximum file size of 2 MB
        maxFileSize = 200_000 * 10L
        qualityProfile = profile.quality
        videoPreferredHeight = height
        videoPreferredAspect = width.toFloat() / height
        stillShot = true
        start(REQUEST_CAMERA_CAPTURE)
      }
    } else {
      Toast.makeText(context, "Can't create a directory to save a photo",
        Toast.LENGTH_LONG).show()
      AppLogger.logWarningMessage("Can't create a directory to save a photo")
    }
  }

  /**
   * Does nothing when detached or without a fragment manager. State loss is allowed so the swap
   * can still happen after state has been saved.
   */
  override fun showSharing() {
    val selectedDialog = PhotoSelectedDialogFragment()
    val manager = fragmentManager
    if (isAdded && manager != null) {
      dismissAllowingStateLoss()
      manager.beginTransaction()
        .add(selectedDialog, "PhotoSelectedDialogFragment")
        .commitAllowingStateLoss()
    }
  }

  /**
   * Resolving first means a device with no image picker gets a toast instead of an
   * `ActivityNotFoundException`. Multiple selection is requested on the intent.
   */
  override fun hidePrompt() {
    val openIntent = Intent(Intent.ACTION_GET_CONTENT)
    openIntent.type = "image/*"
    val activity = activity ?: return
    val packageManager = activity.packageManager ?: return
    if (openIntent.resolveActivity(packageManager) != null) {
      openIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

      startActivityForResult(openIntent, REQUEST_GET_IMAGE)
    } else {
      Toast.makeText(activity, "No apps are available for getting a photo",
        Toast.LENGTH_LONG).show()
      AppLogger.logWarningMessage("No apps are available for getting a photo")
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    restoreState(savedInstanceState)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int,
                                intent: Intent?) {
    super.onActivityResult(requestCode, resultCode, intent)
    when (requestCode) {
      // Cancelled picks, a missing presenter or a null result intent all end here silently.
      REQUEST_GET_IMAGE -> {
        if (resultCode != Activity.RESULT_OK) return
        @Suppress("NAME_SHADOWING") val presenter = presenter ?: return
        presenter.handleIntent(intent ?: return)
      }

      REQUEST_CAMERA_CAPTURE -> {
        if (resultCode == Activity.RESULT_OK) {
          @Suppress("NAME_SHADOWING") val presenter = presenter ?: return
          presenter.handleIntent(intent ?: return)
        } else if (intent != null && intent.hasExtra("mcam_error")) {
          val context = activity ?: return
          // the built-in camera failed, fall back to an external camera app
          val toast: Toast
          val outputIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
          if (outputIntent.resolveActivity(context.packageManager) != null) {
            val photo: File? = try {
              // The temp file goes in the app's external pictures directory. An `IOException`
              // yields null and the "no apps" toast.
              File.createTempFile("ujet_photo_0", ".jpg",
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
            } catch (e: IOException) {
              null
            }

            if (photo != null) {
              // `getUriForFile` needs a provider registered under this package-based authority.
              val authority = "%s.ujet.fileprovider".format(context.packageName)
              val uri = FileProvider.getUriForFile(context, authority,
                photo)
              outputIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
              val resInfoList = context.packageManager
                .queryIntentActivities(outputIntent,
                  PackageManager.MATCH_DEFAULT_ONLY)
              // Grants read and write on the uri to every matching camera activity, so whichever
              // app the user picks can write the photo.
              for (resolveInfo in resInfoList) {
                @Suppress("DEPRECATION") val packageName = resolveInfo.activityInfo.packageName
                context.grantUriPermission(packageName, uri,
                  Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
              }

              // Kept so the `REQUEST_TAKE_PHOTO` branch can locate the file, and so that it
              // survives recreation through `onSaveInstanceState`.
              photoUri = uri
              photoPath = photo.absolutePath
              photoOriginalPath = photo.name
              startActivityForResult(outputIntent,
                REQUEST_TAKE_PHOTO)
              toast = Toast.makeText(context,
                R.string.ujet_photo_fail_to_open_camera_android,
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

          // Exactly one toast is built in each of the three branches, so it is shown once here.
          toast.show()
        }
      }

      // The external camera wrote straight to `photoPath`. The image is decoded from that path,
      // limited to 960x960 without a disk cache, and passed with a fresh id and the file name to
      // `PhotoBitmapListener`.
      REQUEST_TAKE_PHOTO -> {
        if (resultCode == Activity.RESULT_OK) {
          val presenter = presenter
          if (presenter != null) {
            val path = photoPath
            val originalPath = photoOriginalPath
            val handler = presenter.intentHandler
            if (handler == null) {
              // Without an upload handler there is nowhere to store the photo, so the smart action
              // is finished.
              if (presenter.view.isActive()) presenter.view.setSharing(true)
            } else {
              val count = presenter.count
              val id = handler.nextId()
              Graffiti.with(handler.context)
                  .from(path)
                  .diskCache(false)
                  .resize(960, 960)
                  .get(PhotoBitmapListener(handler, id, originalPath, 4))
              // Incremented as soon as the decode is requested, not when it completes, so the
              // count covers conversions in progress.
              presenter.count = count + 1
            }
          }

          // Cleared only after a successful capture. `photoOriginalPath` keeps its value.
          photoUri = null
          photoPath = null
        }
      }
    }
  }

  /**
   * `restoreState` must run before the presenter is built so it receives the saved converting
   * count.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    restoreState(savedInstanceState)
    val context = context ?: return
    presenter = CallRingCounter(this,
      UjetInternal.getCurrentUploadRepository(context), convertingPhotoCount)
  }

  /**
   * With an ongoing agent request the fixed photo title is used. Otherwise the type description is
   * used, falling back to a string resource when it is null or empty, as it always is when the
   * presenter is null.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    var title: String?
    if (presenter != null && SmartActionManager.localRepository.isOngoingSmartActionAgentRequest) {
      title = context?.getString(R.string.ujet_photo_title)
    } else {
      title = if (presenter != null) {
        SmartActionManager.getTypeDescription(SmartActionType.PHOTO)
      } else {
        null
      }
      if (title == null || title.isEmpty()) {
        title = context?.getString(R.string.ujet_in_app_ivr_call_send_media_photo)
      }
    }
    // Same fallback scheme for the description: an empty or null type title gives the default
    // photo description string.
    val text = if (presenter != null) {
      SmartActionManager.getTypeTitle(SmartActionType.PHOTO)
    } else {
      null
    }
    val description = if (text == null || text.isEmpty()) {
      context?.getString(R.string.ujet_photo_description)
    } else {
      text
    }
    return with(createDialogBuilder()) {
      layoutResId = R.layout.ujet_dialog_photo_source
      this.title = title
      this.description = description
      width = ViewGroup.LayoutParams.WRAP_CONTENT
      gravity = Gravity.CENTER
      withExit(false).applyScreenSize(requireContext())
    }.build().apply {
      val descriptionView = findViewById<TextView>(R.id.description)
      // An empty description hides the view instead of leaving a blank line.
      if (description == null || description.isEmpty()) {
        descriptionView.visibility = View.GONE
      } else {
        descriptionView.visibility = View.VISIBLE
        UjetViewStyler.overrideTypeface(ujetStyle(), descriptionView)
        UjetViewStyler.styleSecondaryText(ujetStyle(), descriptionView)
        descriptionView.text = description
      }

      val icon = findViewById<ImageView>(R.id.icon)
      icon.setColorFilter(this@PhotoSourceDialogFragment.ujetStyle().colorPrimary)

      val selectLibraryButton = findViewById<FancyButton>(R.id.select_library)
      UjetViewStyler.stylePrimaryButton(ujetStyle(), selectLibraryButton)
      selectLibraryButton.setOnClickListener { v -> onSelectLibraryClick(v) }
      val takePhotoButton = findViewById<FancyButton>(R.id.take_photo)
      UjetViewStyler.stylePrimaryButton(ujetStyle(), takePhotoButton)
      takePhotoButton.setOnClickListener { v -> onTakePhotoClick(v) }
      // On large screens the content stretches to the parent's height and is centred vertically.
      if (DeviceUtil.isLargeScreen(DeviceUtil.getScreenSize(this@PhotoSourceDialogFragment.context))) {
        val linearLayout = findViewById<LinearLayout>(R.id.layout)
        val layoutParams = linearLayout.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        linearLayout.gravity = Gravity.CENTER_VERTICAL
        linearLayout.layoutParams = layoutParams
      }
      restoreState(savedInstanceState)

    }
  }

  /**
   * The manager's UI callback is cleared only when a presenter was created.
   */
  override fun onDestroy() {
    if (presenter != null) {
      SmartActionManager.uiCallback = null
    }
    super.onDestroy()
  }

  /**
   * For the camera request, a denial cancels the smart action, deletes the selected photos and
   * finishes the flow. A grant needs no extra handling here.
   */
  override fun onRequestPermissionsResult(requestCode: Int,
                                          permissions: Array<String>,
                                          grantResults: IntArray) {
    // 3 is the camera permission request
    if (requestCode != 3) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
      return
    }
    val context = activity ?: return
    if (!PermissionUtil.hasCameraPermission(context)) {
      val presenter = presenter
      if (presenter != null) {
        SmartActionManager.cancelSmartAction("photo")

        // delete all selected photos from storage
        val handler = presenter.intentHandler
        if (handler != null) {
          val selectedStatus = MediaFile.Status.Selected
          val photoType = MediaFile.Type.Photo
          handler.loadFromStorage()
          val files = handler.files
          val iterator = files.iterator()
          while (iterator.hasNext()) {
            val mediaFile: MediaFile = iterator.next()
            if (mediaFile.type == photoType && mediaFile.status == selectedStatus) {
              handler.deleteFiles(mediaFile)
              iterator.remove()
            }
          }
          handler.saveToStorage()
        }
        if (presenter.view.isActive()) presenter.view.setSharing(true)
      }
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, including the return from the picker or camera.
    presenter?.show()
  }

  /**
   * Path and uri are written only while a fallback capture is pending. The original name and the
   * presenter's count are saved whenever available.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    if (photoUri != null) {
      outState.putString(EXTRA_FILE_PATH, photoPath)
      outState.putParcelable(EXTRA_URI, photoUri)
    }
    if (presenter != null) {
      outState.putInt(EXTRA_CONVERTING_PHOTO_COUNT, presenter!!.count)
    }
    outState.putString(EXTRA_ORIGINAL_PATH, photoOriginalPath)
    super.onSaveInstanceState(outState)
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    restoreState(savedInstanceState)
  }

  /**
   * Always dismisses. With `true` it also finishes the host when that host is a
   * `SmartActionActivity`, and clears the ongoing smart action through the application context.
   */
  override fun setSharing(isSharing: Boolean) {
    dismiss()
    if (!isSharing) return
    val context= activity ?: return
    if (context is SmartActionActivity) {
      ActivityNavigator.finishSmartAction(context)
    }
    val applicationContext = context.applicationContext
    SmartActionManager.clearOngoingSmartAction(applicationContext)
  }

  /**
   * The three request codes keep picker, in-app camera and external camera results apart. The keys
   * name the saved-state entries read by `restoreState`.
   */
  companion object {
    private val REQUEST_GET_IMAGE = 11001
    private val REQUEST_CAMERA_CAPTURE = 11002
    private val REQUEST_TAKE_PHOTO = 11003

    private val EXTRA_FILE_PATH = "photo_path"
    private val EXTRA_URI = "photo_uri"
    private val EXTRA_CONVERTING_PHOTO_COUNT = "converting_photo_count"
    private val EXTRA_ORIGINAL_PATH = "photo_original_path"
  }
}
