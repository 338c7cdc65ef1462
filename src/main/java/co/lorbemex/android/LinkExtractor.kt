/*
 * Scans text for email addresses and web URLs and returns them as TextLink entries: all emails
 * first with type 2, then URLs with type 1.
 */
package co.lorbemex.android

import android.util.Patterns
import android.webkit.URLUtil

internal class LinkExtractor {

    companion object {
        @JvmStatic
        fun extractLinks(text: String): ArrayList<TextLink> {
            val links = ArrayList<TextLink>()
            var m = Patterns.EMAIL_ADDRESS.matcher(text)
            while (m.find()) {
                val span = TextLink()
                span.type = 2
                span.text = text.substring(m.start(), m.end())
                links.add(span)
            }
            m = Patterns.WEB_URL.matcher(text)
            while (m.find()) {
                val url = text.substring(m.start(), m.end())
                if (URLUtil.isValidUrl(url)) {
                    val span = TextLink()
                    span.type = 1
                    span.text = url
                    links.add(span)
                }
            }
            return links
        }
    }
}
