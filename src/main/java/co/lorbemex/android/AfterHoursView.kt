/*
 * Builds the chat's after-hours panel, which holds a message text and a restart button. Both are
 * styled from the configured chat system-message styles, on top of the passed UjetStyle. The
 * message can be set as plain text, or as a spannable whose links become tappable. A tap on the
 * button calls whichever restart listener was last registered.
 */
package co.lorbemex.android

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.StyleUtil

@SuppressLint("ViewConstructor")
class AfterHoursView(context: FragmentActivity, ujetStyle: UjetStyle) : LinearLayout(context) {
    /**
     * Assigned once in init from the inflated layout, so the setters reach it through safe calls
     * only because the declared type is nullable.
     */
    private val messageView: TextView?
    private var restartChatListener: (() -> Unit)? = null

    init {
        inflate(context, R.layout.ujet_view_chat_after_hours, this)
        setFocusable(false)
        val systemMessage =
            DependencyProvider.getConfiguration().ujetStylesOptions?.chatStyles?.systemMessages
        val view = findViewById<TextView>(R.id.after_hours_message)
        UjetViewStyler.styleSecondaryText(ujetStyle, view)
        UjetViewStyler.overrideTypeface(ujetStyle, view)
        StyleUtil.updateFontStyle(context, view, systemMessage?.font)
        StyleUtil.updateBackgroundStyle(
            view,
            systemMessage?.backgroundColor,
            systemMessage?.cornerRadius,
            systemMessage?.border
        )
        // The padding comes from the system-message corner radius and border. A null result adds
        // 0, and the value is added to each side's existing padding rather than replacing it.
        val textPadding = StyleUtil.getTextPaddingWithInBorder(
            context,
            systemMessage?.cornerRadius,
            systemMessage?.border
        )
        view.setPaddingRelative(
            view.paddingStart + (textPadding ?: 0),
            view.paddingTop + (textPadding ?: 0),
            view.paddingEnd + (textPadding ?: 0),
            view.paddingBottom + (textPadding ?: 0)
        )
        messageView = view
        val buttonView = findViewById<FancyButton>(R.id.restart_button)
        buttonView.setCustomTypeFace(ujetStyle.typeFace)
        val buttonStyle = systemMessage?.buttonStyle
        StyleUtil.updateFontStyle(
            context,
            buttonView, buttonStyle?.font
        )
        StyleUtil.updateBackgroundStyle(
            buttonView,
            buttonStyle?.backgroundColor,
            buttonStyle?.cornerRadius,
            buttonStyle?.border
        )
        // The lambda reads the listener when the click happens, so a listener registered after
        // construction still applies. Before one is registered, a click does nothing.
        buttonView.setOnClickListener { restartChatListener?.invoke() }
    }

    /**
     * LinkMovementMethod makes the ClickableSpans in the text respond to taps. The String overload
     * below does not set it, so links in plain text stay inert.
     */
    fun setMessage(spannableText: SpannableStringBuilder) {
        val messageView = messageView
        messageView?.setText(spannableText)
        messageView?.setClickable(true)
        messageView?.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setMessage(text: String) {
        val messageView = messageView
        messageView?.text = text
    }

    fun setRestartChatButtonClickListener(listener: () -> Unit) {
        restartChatListener = listener
    }
}
