/*
 * Holds process-wide state about a submitted report card, which callers set and screens read
 * later, plus a helper that shares a link as plain text.
 */
package com.galtara.walker.model.report.card

import android.content.Context
import android.content.Intent

import com.galtara.walker.R

object SubmittedReportCardData {

    var reportCardSubmittedResponse: ReportCardSubmittedResponse? = null
    var customServiceName: String = ""
    var isDeeplinkLaunch = false

    var isPastServicesReportCard = false

    fun instance() = this

    fun share(context: Context, shareLink: String?) {
        // A null link makes the call do nothing.
        shareLink?.let {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_past_services_message, it))
                type = "text/plain"
            }

            // Starting the chooser only when some activity resolves the send intent avoids an
            // ActivityNotFoundException when no app can receive it.
            if (sendIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(
                        Intent.createChooser(
                                sendIntent,
                                context.getString(R.string.share_to)
                        )
                )
            }
        }
    }
}
