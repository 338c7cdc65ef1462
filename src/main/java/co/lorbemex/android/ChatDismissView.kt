/*
 * Builds a styled panel with a message and two buttons that offers to resume the chat or start a
 * new one. All styling happens once in the init block, using system-message styles read from the
 * configuration held by DependencyProvider. Each button click is passed to a callback that callers
 * register afterwards through the two setters; until then clicks do nothing.
 */
package co.lorbemex.android

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import co.lorbemex.android.app.chat.view.CustomMaterialButtonToggleGroup
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.internal.DependencyProvider
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.DesignUtil
import co.lorbemex.android.ui.util.StyleUtil
import com.google.android.material.button.MaterialButton

class ChatDismissView(context: FragmentActivity, ujetStyle: UjetStyle) : LinearLayout(context) {

    /**
     * Both callbacks stay null until a setter runs, and a later call to the same setter replaces
     * the earlier callback.
     */
    private var newChatListener: (() -> Unit)? = null
    private var resumeChatListener: (() -> Unit)? = null

    init {
        inflate(context, R.layout.ujet_view_chat_dismiss, this)
        isFocusable = false

        // apply styling
        val messageTextView = findViewById<TextView>(R.id.message_text_view)
        UjetViewStyler.styleSecondaryText(ujetStyle, messageTextView)
        UjetViewStyler.overrideTypeface(ujetStyle, messageTextView)

        // The let is reached without a null check, so with no systemMessages configured the block
        // still runs and passes null font, color, radius and border to StyleUtil.
        DependencyProvider.getConfiguration().ujetStylesOptions?.chatStyles?.systemMessages.let {
            StyleUtil.updateFontStyle(context, messageTextView, it?.font)
            StyleUtil.updateBackgroundStyle(messageTextView, it?.backgroundColor, it?.cornerRadius, it?.border)
            // The extra padding is added to the view's own padding on every side: with 8 already
            // set and 4 returned, each side becomes 12, and a null result adds 0.
            val padding = StyleUtil.getTextPaddingWithInBorder(context, it?.cornerRadius, it?.border) ?: 0
            messageTextView.setPaddingRelative(
                messageTextView.paddingStart + padding, messageTextView.paddingTop + padding,
                messageTextView.paddingEnd + padding, messageTextView.paddingBottom + padding
            )
        }

        val buttonStyle = DependencyProvider.getConfiguration().ujetStylesOptions?.chatStyles?.systemMessages?.buttonStyle
        val borderWidth = buttonStyle?.border?.width?.toInt()
        // Without a configured border width the button group keeps its default look and gets no
        // divider.
        if (borderWidth != null) {
            val dividerDrawable = GradientDrawable().apply {
                // Integer division gives the divider size in dp, used for both width and height: a
                // width of 6 gives 6/3 + 6/20 = 2 + 0 = 2, and 60 gives 20 + 3 = 23.
                setSize(
                    DesignUtil.dpToPx(context, borderWidth / 3 + borderWidth / 20).toInt(),
                    DesignUtil.dpToPx(context, borderWidth / 3 + borderWidth / 20).toInt()
                )
            }
            findViewById<CustomMaterialButtonToggleGroup>(R.id.button_group_layout).apply {
                this.dividerDrawable = dividerDrawable
                // SHOW_DIVIDER_MIDDLE places the sized drawable only between the buttons, not
                // before the first or after the last.
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            }
        }

        // action button click
        findViewById<MaterialButton>(R.id.resume_chat_button).apply {
            UjetViewStyler.stylePrimaryButton(ujetStyle, this)
            applyButtonStyle(this)
            setOnClickListener { onResumeChatClick(it) }
            AccessibilityUtil.addButtonRoleToToggleButton(
                this,
                context.getString(R.string.ujet_chat_activate_text_talkback)
            )
        }
        // action button click
        findViewById<MaterialButton>(R.id.new_chat_button).apply {
            UjetViewStyler.stylePrimaryButton(ujetStyle, this)
            applyButtonStyle(this)
            setOnClickListener { onNewChatClick(it) }
            AccessibilityUtil.addButtonRoleToToggleButton(
                this,
                context.getString(R.string.ujet_chat_activate_text_talkback)
            )
        }
    }

    /**
     * Applies the configured button font and background on top of the primary-button styling; as
     * in init, StyleUtil is still called with nulls when no buttonStyle exists.
     */
    fun applyButtonStyle(button: MaterialButton) {
        DependencyProvider.getConfiguration().ujetStylesOptions?.chatStyles?.systemMessages?.buttonStyle.let {
            StyleUtil.updateFontStyle(context, button, it?.font)
            StyleUtil.updateBackgroundStyle(button, it?.backgroundColor, it?.cornerRadius, it?.border)
        }
    }

    private fun onResumeChatClick(v: View) {
        resumeChatListener?.invoke()
    }

    private fun onNewChatClick(v: View) {
        newChatListener?.invoke()
    }

    fun setNewChatButtonClickListener(listener: () -> Unit) {
        this.newChatListener = listener
    }

    fun setResumeChatButtonClickListener(listener: () -> Unit) {
        this.resumeChatListener = listener
    }
}
