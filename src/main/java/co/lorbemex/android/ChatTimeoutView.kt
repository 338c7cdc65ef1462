/*
 * Inflates the chat timeout layout into this LinearLayout and styles its message text and restart
 * button. The base UjetStyle is applied first, then overrides from the configured system-message
 * styles; any of those values may be null.
 */
package co.lorbemex.android

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.ui.button.FancyButton
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.StyleUtil

/**
 * The view only has a constructor taking an activity and a style, not the standard View
 * constructors, so it must be created in code.
 */
@SuppressLint("ViewConstructor")
internal class ChatTimeoutView(context: FragmentActivity, ujetStyle: UjetStyle) :
    LinearLayout(context) {

    init {
        View.inflate(context, R.layout.ujet_view_chat_timeout, this)
        isFocusable = false

        // Read system message styles from the configuration
        val chatStyle = DependencyProvider.getConfiguration().ujetStylesOptions?.chatStyles
        // Every later use goes through safe calls, so a missing configuration just hands nulls to
        // StyleUtil.
        val systemMessageStyle = chatStyle?.systemMessages

        // Styling message text view
        val messageTextView: TextView = findViewById(R.id.message_text_view)
        UjetViewStyler.styleSecondaryText(ujetStyle, messageTextView)
        UjetViewStyler.overrideTypeface(ujetStyle, messageTextView)
        // Configured font and background are applied after the base styler calls.
        StyleUtil.updateFontStyle(context, messageTextView, systemMessageStyle?.font)
        StyleUtil.updateBackgroundStyle(messageTextView,
            systemMessageStyle?.backgroundColor,
            systemMessageStyle?.cornerRadius,
            systemMessageStyle?.border)
        // Extra padding derived from corner radius and border, falling back to 0 when none is
        // returned. It is added on all four sides to the existing padding: for example, existing 8
        // plus 4 gives 12 on every side.
        val padding = StyleUtil.getTextPaddingWithInBorder(context,
            systemMessageStyle?.cornerRadius,
            systemMessageStyle?.border) ?: 0
        messageTextView.setPaddingRelative(messageTextView.paddingStart + padding,
            messageTextView.paddingTop + padding,
            messageTextView.paddingEnd + padding,
            messageTextView.paddingBottom + padding)
        // Set width to match parent on tablets
        if (DeviceUtil.isTablet(context)) {
            // Reuses the inflated layout params and reassigns them so the width change takes
            // effect.
            val layoutParams =
                messageTextView.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            messageTextView.layoutParams = layoutParams
        }

        // Styling restart button
        val restartButton: FancyButton = findViewById(R.id.restart_button)
        restartButton.setCustomTypeFace(ujetStyle.typeFace)
        UjetViewStyler.styleInvertedButton(ujetStyle, restartButton)
        // Button font and background come from the nested buttonStyle, separate from the message
        // style.
        val buttonStyle = systemMessageStyle?.buttonStyle
        StyleUtil.updateFontStyle(context, restartButton, buttonStyle?.font)
        StyleUtil.updateBackgroundStyle(restartButton,
            buttonStyle?.backgroundColor,
            buttonStyle?.cornerRadius,
            buttonStyle?.border
        )
    }
}
