/*
 * Replaces each {{url | title}} template with its title and, when the url matches WEB_URL, puts a
 * clickable span, a blue color span and an underline over the title. A plain StringBuilder is kept
 * in step with the SpannableStringBuilder so searches run on text without spans.
 */
package co.lorbemex.android

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.core.util.PatternsCompat

internal object TextLinkifier {

    /**
     * Convert a string to a Spannable with Urls converted to hyperlinks using following format:
     * `{{url | Link title}}`
     *
     * @param text string to be converted to Spannable
     * @param callId call id passed to the link span
     * @return a SpannableStringBuilder with Urls
     */
    fun linkify(context: Context, text: String, callId: String?): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(text)
        val originalMessage = StringBuilder(text)
        while (isLinkTemplate(originalMessage.toString())) {
            // The closing marker is searched from the opening one, so a "}}" before it is skipped.
            val templateStartIndex = originalMessage.indexOf("{{")
            val templateEndIndex = originalMessage.indexOf("}}", templateStartIndex)
            val template = originalMessage.substring(templateStartIndex + 2, templateEndIndex)
            // Splits on the exact " | " token, and only the first two parts are used. For example,
            // "{{u | A | B}}" keeps the title "A".
            val matches = template.split(" | ")
            // All whitespace is removed from the url, so "{{ u | Docs }}" still yields url "u" and
            // title "Docs".
            val url = matches.getOrNull(0)?.filterNot { it.isWhitespace() } ?: ""
            val urlTitle = matches.getOrNull(1)?.trim() ?: ""
            // Both builders get the same replacement, so their indices stay equal for the next
            // pass. For example, "See {{u | Docs}} now" becomes "See Docs now", with spans on
            // 4..8.
            originalMessage.replace(templateStartIndex, templateEndIndex + 2, urlTitle)
            ssb.replace(templateStartIndex, templateEndIndex + 2, urlTitle)

            // A url that fails the match still has its template replaced by the title, but gets no
            // spans.
            if (PatternsCompat.WEB_URL.matcher(url).matches()) {
                ssb.setSpan(
                    UrlClickableSpan(
                        context,
                        url,
                        callId
                    ), templateStartIndex, templateStartIndex + urlTitle.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.setSpan(
                    ForegroundColorSpan(Color.BLUE), templateStartIndex,
                    templateStartIndex + urlTitle.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssb.setSpan(
                    UnderlineSpan(), templateStartIndex,
                    templateStartIndex + urlTitle.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return ssb
    }

    /**
     * Only first occurrences are compared, and they must appear in the order "{{", " | ", "}}".
     */
    fun isLinkTemplate(message: String): Boolean {
        val prefixIndex = message.indexOf("{{")
        val postfixIndex = message.indexOf("}}")
        val tokenIndex = message.indexOf(" | ")
        return prefixIndex != -1 && tokenIndex != -1 && postfixIndex != -1 &&
                prefixIndex < tokenIndex && tokenIndex < postfixIndex
    }
}
