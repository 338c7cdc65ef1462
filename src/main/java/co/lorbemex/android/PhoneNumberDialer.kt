/*
 * Opens the system dialer prefilled with a given number.
 */
package co.lorbemex.android

import android.content.Context
import android.content.Intent
import android.net.Uri

internal object PhoneNumberDialer {
    /**
     * Dial the phone number
     *
     * @param context the context
     * @param realCallMessage PhoneNumber
     */
    @JvmStatic
    fun dialNumber(
        context: Context, realCallMessage: String?
    ) {
        // The number is inserted as-is after the tel: scheme; a null becomes the text null.
        val dialUri = String.format("tel:%s", realCallMessage)
        val uri = Uri.parse(dialUri)
        val intent = Intent(Intent.ACTION_DIAL, uri)
        // NEW_TASK lets a non-activity context start the dialer.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
