/*
 * Turns a string into TextView text whose extracted links are blue, underlined and tappable. For
 * each link from LinkExtractor it finds the link's range in the text and attaches a click span, a
 * color span and an underline span. It then installs LinkMovementMethod so the spans receive taps.
 * When a source type is given, a tap first sends a client event for the link through the chat
 * session. The tap then opens the link as a mail intent or a view intent.
 */
package co.lorbemex.android

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import co.lorbemex.android.commons.util.MainLooper
import co.lorbemex.android.internal.DependencyProvider

internal object ClickableLinkHelper {
    @JvmStatic
    fun setLinkedText(
        @NonNull view: TextView,
        @NonNull text: String,
        @Nullable sourceType: String?
    ) {
        val sb = SpannableStringBuilder(text)

        val links = LinkExtractor.extractLinks(text)
        // Links come grouped by type, not in text order, so the search resumes per link text.
        val searchFrom = HashMap<String, Int>()
        for (link in links) {
            val spanText = link.text
            // indexOf searches from the end of the previous occurrence of the same text, so
            // repeated link text gets its spans on each later range.
            val i = text.indexOf(spanText, searchFrom[spanText] ?: 0)
            // Link text that is not found from the search position gets no spans, and its stored
            // search position stays unchanged.
            if (i < 0) continue
            // The end index is exclusive. For "x.io or x.io", the first match spans 0 to 4 and
            // stores 4, so the second search starts at 4 and finds 8 to 12.
            val j = i + spanText.length
            searchFrom[spanText] = j
            sb.replace(i, j, spanText)
            sb.setSpan(object : ClickableSpan() {

                override fun onClick(@NonNull widget: View) {
                    val context = widget.context

                    // Send a link click event when a source type is given
                    if (!TextUtils.isEmpty(sourceType)) {
                        // The session is looked up at tap time, so the event carries the chat ID
                        // and token that are current at that moment.
                        val ujetSession = DependencyProvider.provideChatSession(context)
                        val token = ujetSession.chatToken
                        val chatId = ujetSession.chatId
                        val event = EventFactory.create(
                            EventBuilder.build(
                                chatId,
                                token,
                                spanText,
                                sourceType
                            )
                        )
                        var action = SendClientEvent.ClientEventParams(event)
                        // For after_hours, the session state is refreshed and the event is rebuilt
                        // with the refreshed chat ID and token. It is then sent at once without
                        // the ready check, and the event built above is replaced.
                        if (!TextUtils.isEmpty(sourceType) && sourceType == "after_hours") {
                            ujetSession.refreshState()
                            val freshToken = ujetSession.chatToken
                            val freshChatId = ujetSession.chatId
                            val freshEvent = EventFactory.create(
                                EventBuilder.build(
                                    freshChatId,
                                    freshToken,
                                    spanText,
                                    sourceType
                                )
                            )
                            action = SendClientEvent.ClientEventParams(freshEvent)
                            ujetSession.send(action)
                        } else {
                            // Other source types are sent now if the session is ready. Otherwise
                            // the send is posted to run 1000 ms later, and it runs then without
                            // checking readiness again.
                            if (ujetSession.ready) {
                                ujetSession.send(action)
                            } else {
                                MainLooper.postDelayed({ ujetSession.send(action) }, 1000)
                            }
                        }
                    }

                    val linkText = link.text
                    // Type 2 is an e-mail link
                    val i = if (link.type == 2) {
                        // The mailto URI is built from the raw link text. ACTION_SENDTO with a
                        // mailto URI targets mail apps, and the intent carries an empty body text
                        // extra.
                        val uri = Uri.fromParts("mailto", linkText, null)
                        Intent(Intent.ACTION_SENDTO, uri).apply {
                            putExtra(Intent.EXTRA_TEXT, "")
                        }
                    } else {
                        // Any other link type is parsed as a URI and opened with ACTION_VIEW.
                        Intent(Intent.ACTION_VIEW, Uri.parse(linkText))
                    }

                    try {
                        context.startActivity(i)
                    } catch (e: ActivityNotFoundException) {
                        // No app can handle this link
                    }
                }
            }, i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            sb.setSpan(
                ForegroundColorSpan(Color.BLUE),
                i,
                j,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.setSpan(UnderlineSpan(), i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Without the movement method set below, the ClickableSpans would not receive taps.
        view.text = sb
        view.setClickable(true)
        view.setMovementMethod(LinkMovementMethod.getInstance())
    }
}
