/*
 * Renders one virtual agent chat message as a chat row, with the layout chosen once at
 * construction by the quick reply buttons style. bind styles the markdown bubble, then hides the
 * quick reply container and all five inline buttons before re-showing what the message subtype
 * needs. Because every button starts hidden on each bind, a row bound earlier to another message
 * keeps no stale buttons. Button clicks go to onInlineButtonClick, which opens link buttons in a
 * viewing activity and then reports the click to the adapter's listener.
 */
package co.lorbemex.android

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.commons.domain.chat.message.QuickReplyButton
import co.lorbemex.android.commons.domain.chat.message.QuickReplyLinkButton
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentQuickReplyButtonsChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentQuickReplyChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentQuickReplyListChatMessage
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.modulemanager.common.ui.UjetStylesOptions.Companion.QuickReplyButtonsStyle
import co.lorbemex.android.modulemanager.entrypoints.log.Logger
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.StyleUtil

import com.google.android.material.button.MaterialButton

import cx.ujet.android.markdown.widgets.MarkdownTextView

internal class VirtualAgentMessageViewHolder(
    adapter: ChatAdapter,
    parent: ViewGroup,
    context: Context,
    ujetStyle: UjetStyle
) : ChatMessageViewHolder(adapter, context, ujetStyle, BaseChatMessageViewHolder.ViewInflater.inflate(
    context, parent,
    if (ujetStyle.customStylesOptions?.chatQuickReplyButtonsStyle == QuickReplyButtonsStyle.INDIVIDUAL) {
        R.layout.ujet_view_chat_message_virtual_agent_individual_pills
    } else {
        R.layout.ujet_view_chat_message_virtual_agent_grouped_pills
    }
)) {
    // Position i of a quick reply button maps to the i-th id here, so at most five buttons can
    // appear, matching the take(5) in bind.
    @JvmField
    val inlineButtonIds = listOf(
        R.id.inline_button_1,
        R.id.inline_button_2,
        R.id.inline_button_3,
        R.id.inline_button_4,
        R.id.inline_button_5
    )

    fun bind(message: VirtualAgentChatMessage, sameDay: Boolean, sameAuthor: Boolean, showTimestamp: Boolean) {
        val timestamp = itemView.findViewById<TextView>(R.id.timestamp)
        val messageTv = itemView.findViewById<MarkdownTextView>(R.id.message)
        UjetViewStyler.styleRemoteChatText(ujetStyle, messageTv)
        UjetViewStyler.styleRemoteChatLinkText(ujetStyle, messageTv)
        bindMessageText(messageTv, message.message, true)
        messageTv.visibility = View.VISIBLE

        //Update Agent Message Bubble Style
        val agentMessageStyle = configuration.ujetStylesOptions?.chatStyles?.agentMessageBubbles
        // When no custom background is available, the default drawable is tinted with the border
        // colour, then the configured corner radius and border width are applied to it.
        if (!StyleUtil.isBackgroundStyleAvailable(
                context,
                agentMessageStyle?.backgroundColor, agentMessageStyle?.cornerRadius, agentMessageStyle?.border
            )
        ) {
            messageTv.background = ContextCompat.getDrawable(context, R.drawable.ujet_chat_message_background_virtual_agent)
            // SRC_IN keeps the drawable's shape and alpha but replaces its colour with the tint.
            messageTv.background.colorFilter = BlendModeColorFilterCompat
                .createBlendModeColorFilterCompat(ujetStyle.chatVirtualAgentMessageBubbleBorderColor, BlendModeCompat.SRC_IN)
            StyleUtil.applyCornerRadiusToDefaultStyle(agentMessageStyle?.cornerRadius, messageTv.background as? GradientDrawable)
            StyleUtil.applyBorderWidthToDefaultStyle(
                context,
                agentMessageStyle?.border?.color,
                agentMessageStyle?.border?.width,
                ujetStyle.chatVirtualAgentMessageBubbleBorderColor,
                messageTv.background as? GradientDrawable
            )
        }

        //Update Text Style Message
        StyleUtil.updateFontStyle(context, messageTv, agentMessageStyle?.font)
        StyleUtil.updateBackgroundStyle(messageTv, agentMessageStyle?.backgroundColor, agentMessageStyle?.cornerRadius, agentMessageStyle?.border)

        updateTimestamp(itemView, message, showTimestamp)
        // Every button and the container are reset to GONE first, so only the buttons of the
        // current message become visible below.
        val list = itemView.findViewById<View>(R.id.quick_reply_list)
        list.visibility = View.GONE
        for (id in inlineButtonIds) {
            itemView.findViewById<View>(id).visibility = View.GONE
        }
        bindAgentMessageHeader(itemView, message, sameDay, sameAuthor)
        // A quick reply list message shows only its buttons: avatar, timestamp, agent name and
        // text bubble are hidden even when quickReplyButtonsVisible is false, which leaves just
        // the header.
        if (message is VirtualAgentQuickReplyListChatMessage) {
            if (message.quickReplyButtonsVisible) {
                var i = 0
                // Only the first five buttons are shown; with seven buttons, indices 0 to 4 are
                // bound and the last two are dropped.
                for (inlineButton in message.quickReplyButtons.take(5)) {
                    // Setting the container visible inside the loop keeps it GONE when the button
                    // list is empty.
                    list.visibility = View.VISIBLE
                    val inlineButtonView =
                        itemView.findViewById<MaterialButton>(inlineButtonIds[i])
                    inlineButtonView.visibility = View.VISIBLE
                    // The index i is passed so individual pills can be styled by position.
                    if (ujetStyle.customStylesOptions?.chatQuickReplyButtonsStyle == QuickReplyButtonsStyle.INDIVIDUAL) {
                        UjetViewStyler.styleChatQuickReplyIndividualButton(ujetStyle, i, inlineButtonView)
                    } else {
                        UjetViewStyler.stylePrimaryButton(ujetStyle, inlineButtonView)
                    }
                    inlineButtonView.text = inlineButton.title
                    // Paint flags stay on the view between binds, so the underline is set for link
                    // buttons and explicitly cleared for all others.
                    if (inlineButton is QuickReplyLinkButton) {
                        inlineButtonView.paintFlags = inlineButtonView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    } else {
                        inlineButtonView.paintFlags = inlineButtonView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                    }
                    inlineButtonView.maxLines = 2
                    // The lambda captures this bind's button and message, so a reused view reports
                    // the latest binding.
                    inlineButtonView.setOnClickListener {
                        onInlineButtonClick(
                            inlineButton,
                            this,
                            message,
                            it
                        )
                    }
                    AccessibilityUtil.addButtonRoleToToggleButton(
                        inlineButtonView,
                        context.getString(R.string.ujet_chat_activate_text_talkback)
                    )
                    i++
                }
            }
            itemView.findViewById<View>(R.id.agent_avatar_background).visibility = View.GONE
            timestamp.visibility = View.GONE
            itemView.findViewById<View>(R.id.agent_name).visibility = View.GONE
            messageTv.visibility = View.GONE
        } else if (message is VirtualAgentQuickReplyButtonsChatMessage) {
            // A buttons message with empty text hides its bubble and timestamp, showing just the
            // buttons area.
            if (message.message.isEmpty()) {
                messageTv.visibility = View.GONE
                timestamp.visibility = View.GONE
            } else {
                messageTv.visibility = View.VISIBLE
                timestamp.visibility = View.VISIBLE
            }
        }
        // Extra padding comes from the corner radius and border; a null result from StyleUtil
        // becomes 0 and leaves the padding unchanged.
        val agentMessageTextPadding = StyleUtil.getTextPaddingWithInBorder(context, agentMessageStyle?.cornerRadius, agentMessageStyle?.border) ?: 0
        messageTv.setPaddingRelative(
            messageTv.paddingStart + agentMessageTextPadding,
            messageTv.paddingTop + agentMessageTextPadding,
            messageTv.paddingEnd + agentMessageTextPadding,
            messageTv.paddingBottom + agentMessageTextPadding
        )
        // The row is labelled as the virtual agent for accessibility, using the text, timestamp
        // and current adapter position.
        AccessibilityUtil.addChatUserRole(
            context.getString(R.string.ujet_chat_virtual_agent),
            itemView.findViewById(R.id.main_container),
            message = messageTv,
            timestamp = timestamp,
            adapterPosition = adapterPosition
        )
    }

    private fun onInlineButtonClick(
        inlineButton: QuickReplyButton,
        holder: VirtualAgentMessageViewHolder,
        message: VirtualAgentChatMessage,
        view: View
    ) {
        // A link button with a null link opens nothing, but the listener is still notified below.
        if (inlineButton is QuickReplyLinkButton && inlineButton.link != null) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(inlineButton.link))
                holder.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Logger.w(e, e.message)
            }
        }
        // If the adapter has no listener, the click has no further effect.
        val listener = holder.adapter.listener
        listener?.onQuickReplyClicked(
            (message as VirtualAgentQuickReplyChatMessage),
            inlineButton
        )
    }
}
