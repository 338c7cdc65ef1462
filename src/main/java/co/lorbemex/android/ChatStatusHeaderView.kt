/*
 * Shows a chat status banner: it inflates a layout with a status text, an agent avatar and a
 * divider line, and styles them from UjetStyle. The optional ChatHeaderStyle can then override
 * visibility, font, divider color and divider thickness. When the constructor's text is non-empty,
 * it wins over any content later passed to updateContent. Otherwise the style's textContent, then
 * the passed content, is shown, and with neither the whole view is gone. All text goes through
 * setHtmlText, which rewrites certain tags before HtmlCompat renders the string.
 */
package co.lorbemex.android

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import co.lorbemex.android.modulemanager.common.ui.domain.ChatHeaderStyle
import co.lorbemex.android.modulemanager.common.ui.domain.FontStyle
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.StyleUtil

internal class ChatStatusHeaderView(
    context: FragmentActivity, private val ujetStyle: UjetStyle,
    private val chatHeaderStyle: ChatHeaderStyle?, private val text: String?
) :
    LinearLayout(context) {
    private val headerLayout: LinearLayout
    private val statusText: TextView
    private val agentAvatar: ImageView
    private val dividerView: LinearLayout

    init {
        View.inflate(context, R.layout.ujet_view_chat_status, this)
        isFocusable = false
        headerLayout = findViewById(R.id.header)
        statusText = findViewById(R.id.status_text)
        UjetViewStyler.styleChatCustomTitleText(ujetStyle, statusText)

        // This must follow the statusText lookup, since setHtmlText writes into it; the label
        // starts empty until content is chosen.
        setHtmlText("")

        agentAvatar = findViewById(R.id.agent_avatar)
        UjetViewStyler.applyAvatarBackgroundColor(ujetStyle, agentAvatar)
        if (ujetStyle.defaultAvatar != null) {
            agentAvatar.setImageDrawable(ujetStyle.defaultAvatar)
        }
        dividerView = findViewById(R.id.divider_line)
        dividerView.setBackgroundColor(ujetStyle.dividerBackgroundColor)
        // This runs last because applyStyle, reached from here, needs agentAvatar and dividerView
        // already assigned; here the passed content equals the style's textContent.
        updateContent(chatHeaderStyle?.textContent)
    }

    private fun applyFontStyle(context: Context, style: FontStyle?) {
        StyleUtil.updateFontStyle(context, statusText, style)
    }

    private fun applyStyle(chatHeaderStyle: ChatHeaderStyle?) {
        // Update Agent icon visibility
        agentAvatar.visibility =
            if (chatHeaderStyle?.agentIconVisible == false) {
                // The avatar is hidden only when the style explicitly sets agentIconVisible to
                // false; a null style or null flag keeps it visible.
                View.GONE
            } else {
                View.VISIBLE
            }

        // Update divider line color
        val colorId =
            StyleUtil.getColorResIdByName(context, chatHeaderStyle?.divider?.color)
        // ID_NULL means no color resource matched the configured name, so the divider keeps the
        // dividerBackgroundColor set in init.
        if (colorId != Resources.ID_NULL) {
            dividerView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    colorId
                )
            )
        }
        // Update divider line width
        val width =
            chatHeaderStyle?.divider?.width
        if (width != null) {
            val dpToPx = ujetStyle.dpToPx(width.toFloat()).toInt()
            val layoutParams = dividerView.layoutParams
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
            // The configured divider width becomes the line's thickness (its height), converted
            // from dp and truncated to whole pixels, while its length always spans the parent.
            layoutParams.height = dpToPx
            dividerView.layoutParams = layoutParams
        }
    }

    fun updateContent(txtContent: String?) {
        // The message tray defaults to visible when no style or flag is given, and this is set
        // even if the whole view is then hidden.
        val isMessageTrayVisible =
            chatHeaderStyle?.messageTrayVisible ?: true
        headerLayout.visibility =
            if (isMessageTrayVisible) View.VISIBLE else View.GONE
        if (!text.isNullOrEmpty()) {
            visibility = View.VISIBLE
            setHtmlText(text)
            applyFontStyle(context, chatHeaderStyle?.font)
        } else if (!txtContent.isNullOrEmpty()) {
            visibility = View.VISIBLE
            val textContent = chatHeaderStyle?.textContent
            if (textContent != null) {
                setHtmlText(textContent)
            } else {
                setHtmlText(txtContent)
            }
            applyFontStyle(context, chatHeaderStyle?.font)
        } else {
            // Hide if there is no text.
            visibility = View.GONE
            // Returning here skips applyStyle, so a hidden header keeps whatever avatar and
            // divider styling it already had.
            return
        }
        applyStyle(chatHeaderStyle)
    }

    /**
     * Escapes opening a, script and img tags to &lt;…&gt; so HtmlCompat shows them as literal text
     * instead of building links, scripts or images. Other tags are still rendered as HTML.
     */
    private fun setHtmlText(txtContent: String) {
        var txtContent = txtContent
        // Each tag is processed in turn on the output of the previous pass, so the final string
        // carries all three rewrites.
        for (i in HTML_TAGS.indices) {
            val tagLeft = "<" + HTML_TAGS[i]
            val tagRight = "</" + HTML_TAGS[i] + ">"
            val regex = Regex(
                "$tagLeft(.*)>(.*)[($tagRight)]?"
            )
            txtContent = txtContent.replace(regex) { matchResult ->
                var output = ""
                val output1 = matchResult.groups[1]?.value
                val output2 = matchResult.groups[2]?.value
                output += "&lt;" + HTML_TAGS[i] + output1 + "&gt;" + output2
                if (matchResult.groups.size != 3) {
                    output += "&lt;/" + HTML_TAGS[i] + "&gt;"
                }
                output
            }
        }
        // Legacy mode separates block-level elements such as paragraphs with blank lines.
        statusText.text = HtmlCompat.fromHtml(txtContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    companion object {
        private val HTML_TAGS = listOf("a", "script", "img")
    }
}
