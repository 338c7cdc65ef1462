/*
 * A TextView that renders HTML content as styled text with tappable links, showing a fallback
 * string when the rendered result is blank.
 */
package cx.ujet.android.markdown.widgets

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.text.HtmlCompat

internal class MarkdownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    init {
        // Without LinkMovementMethod, links in the rendered text would not respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun setMarkdown(
        content: String,
        defaultText: String
    ) {
        // ListTagHandler is called for tags that HtmlCompat does not handle itself.
        val result = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY, null, ListTagHandler())
        this.text = if (!result.isBlank()) result else defaultText
    }
}
