package co.lorbemex.android.clean.presentation.media.source

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import co.lorbemex.android.DismissableFragment
import co.lorbemex.android.PermissionUtil
import co.lorbemex.android.R
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetViewStyler

/**
 * Adds email attachments from the photo library or the camera. The picked images go to the upload
 * repository, and a RESULT_OK fragment result under the request key tells the form to refresh.
 */
class MediaSourceDialogFragment @Keep constructor() : DismissableFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = newDialogBuilder().apply {
            layoutResId = R.layout.ujet_dialog_photo_source
            gravity = Gravity.CENTER
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }.withTitle(R.string.ujet_email_attachments_title).build()
        dialog.findViewById<FancyButton>(R.id.select_library).apply {
            applyButtonStyle(this)
            setOnClickListener {
                startForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), REQUEST_LIBRARY)
            }
        }
        dialog.findViewById<FancyButton>(R.id.take_photo).apply {
            UjetViewStyler.styleInvertedButton(ujetStyle(), this)
            setOnClickListener { takePhoto() }
        }
        return dialog
    }

    /**
     * Without the camera permission it is asked for first, and a second tap takes the photo.
     */
    private fun takePhoto() {
        val activity = activity ?: return
        if (!PermissionUtil.hasCameraPermission(activity)) {
            PermissionUtil.requestCameraPermission(this)
            return
        }
        // With no output file the camera returns a thumbnail in the "data" extra.
        startForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
    }

    private fun startForResult(intent: Intent, requestCode: Int) {
        val context = context ?: return
        if (intent.resolveActivity(context.packageManager) != null) {
            startActivityForResult(intent, requestCode)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val context = context ?: return
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_LIBRARY || requestCode == REQUEST_CAMERA)) {
            DependencyProvider.provideUploadRepository(context).addFromIntent(MAX_ATTACHMENTS, data)
            val args = requireArguments()
            args.getString("args_request_key")?.let {
                parentFragmentManager.setFragmentResult(it, bundleOf(
                        "request_code" to args.getInt("args_request_code"),
                        "result_code" to Activity.RESULT_OK))
            }
        }
        if (isAdded && !isRemoving) {
            dismiss()
        }
    }

    companion object {
        private const val REQUEST_LIBRARY = 1
        private const val REQUEST_CAMERA = 2
        private const val MAX_ATTACHMENTS = 5
    }
}
