package com.galtara.walker.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Opens the device's SMS app with the message filled in. No numbers leaves the recipients to the
 * user; a file is attached through the app's FileProvider.
 */
object SMSManager {

    private const val FILE_PROVIDER_AUTHORITY = "com.galtara.walker.fileprovider"

    @JvmStatic
    fun sendSmsMessage(context: Context, numbers: Array<out String?>, message: String) {
        context.startActivity(startSmsMessage(context, numbers.filterNotNull(), message, null))
    }

    @JvmStatic
    fun startSmsMessage(context: Context, numbers: List<String>, message: String, file: File?): Intent {
        val recipients = numbers.joinToString(";")
        if (file == null) {
            return Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$recipients"))
                .putExtra("sms_body", message)
        }
        val uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file)
        return Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra("address", recipients)
            .putExtra("sms_body", message)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
