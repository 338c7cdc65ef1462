/*
 * Opens an email chooser prefilled for a support message. buildEmailBody fills a string resource
 * with the app version, an HTML break, the Android release and the manufacturer, and puts three
 * breaks before it. sendEmail sends that body as both plain text converted from HTML and raw HTML,
 * and adds the recipient and an optional subject.
 */
package co.lorbemex.android

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.text.HtmlCompat
import co.lorbemex.android.internal.UjetConfig

internal object EmailIntentHelper {

    fun buildEmailBody(context: Activity): String {
        val template: String = context.getString(
            R.string.ujet_email_message_template,
            UjetConfig.instance.appVersion,
            "<br/>",
            "Android ",
            Build.VERSION.RELEASE,
            Build.MANUFACTURER
        )

        return "<br/><br/><br/>$template"
    }

    fun sendEmail(context: Activity, to: String, subject: String) {
        val uri = Uri.Builder()
            .scheme("mailto")
            .encodedOpaquePart("$to?subject=${Uri.encode(subject)}")
            .build()

        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))

        val builtString = buildEmailBody(context)
        val html = HtmlCompat.fromHtml(builtString, HtmlCompat.FROM_HTML_MODE_LEGACY)
        intent.putExtra(Intent.EXTRA_TEXT, html)
        intent.putExtra(Intent.EXTRA_HTML_TEXT, buildEmailBody(context))

        if (subject.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        }

        // The selector makes the system resolve handlers with the SENDTO mailto intent, so only
        // email apps are offered, while the chosen app still receives the SEND intent and its
        // extras.
        intent.selector = Intent(Intent.ACTION_SENDTO, uri)
        val chooserIntent = Intent.createChooser(intent, context.getString(R.string.ujet_email_send_to))
        context.startActivity(chooserIntent)
    }
}
