/*
 * Turns a message source into RecyclerView rows, with optional header views before the messages
 * and footer views after them. getItemViewType looks up each message's exact class in
 * viewTypesByClass, onCreateViewHolder builds the matching holder, and onBindViewHolder casts the
 * message back to its type and binds text, bubble style, timestamp, sender header and
 * accessibility labels. computeMessageFlags precomputes, for each message index, whether that
 * message opens or closes a run of messages from the same sender within three minutes. Binding
 * reads those flags as isFirst and isLast. The flags map is shared state, so it has to be rebuilt
 * after the source changes and before the RecyclerView is notified; setProgress and finishProgress
 * do it in that order.
 */
package co.lorbemex.android.app.chat

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import co.lorbemex.android.Anchor
import co.lorbemex.android.BaseChatMessageViewHolder
import co.lorbemex.android.ChatEndedViewHolder
import co.lorbemex.android.ChatMessageAdapter as ChatMessageDataSource
import co.lorbemex.android.ContentCardChatViewHolder
import co.lorbemex.android.DividerMarkerViewHolder
import co.lorbemex.android.VirtualAgentVideoViewHolder
import co.lorbemex.android.EndUserChatViewHolder
import co.lorbemex.android.EndUserDocumentViewHolder
import co.lorbemex.android.GreetingChatViewHolder
import co.lorbemex.android.HeaderFooterViewHolder
import co.lorbemex.android.HumanAgentDocumentViewHolder
import co.lorbemex.android.HumanAgentVideoViewHolder
import co.lorbemex.android.HumanAgentMessageViewHolder
import co.lorbemex.android.ChatHumanAgentPhotoHolder
import co.lorbemex.android.NotificationMessageViewHolder
import co.lorbemex.android.PhotoMessageViewHolder
import co.lorbemex.android.ProgressView
import co.lorbemex.android.R
import co.lorbemex.android.VideoChatMessageViewHolder
import co.lorbemex.android.VirtualAgentDocumentViewHolder
import co.lorbemex.android.VirtualAgentMessageViewHolder
import co.lorbemex.android.VirtualAgentPhotoViewHolder
import co.lorbemex.android.commons.domain.agent.Agent
import co.lorbemex.android.commons.domain.chat.ContentCard
import co.lorbemex.android.commons.domain.chat.ContentCardButton
import co.lorbemex.android.commons.domain.chat.message.ChatEndedMessage
import co.lorbemex.android.commons.domain.chat.message.ContentCardChatMessage
import co.lorbemex.android.commons.domain.chat.message.DividerMarkerChatMessage
import co.lorbemex.android.commons.domain.chat.message.EndUserChatMessage
import co.lorbemex.android.commons.domain.chat.message.EndUserDocumentChatMessage
import co.lorbemex.android.commons.domain.chat.message.EndUserPhotoChatMessage
import co.lorbemex.android.commons.domain.chat.message.FooterChatMessage
import co.lorbemex.android.commons.domain.chat.message.GreetingChatMessage
import co.lorbemex.android.commons.domain.chat.message.HeaderChatMessage
import co.lorbemex.android.commons.domain.chat.message.HumanAgentChatMessage
import co.lorbemex.android.commons.domain.chat.message.HumanAgentDocumentChatMessage
import co.lorbemex.android.commons.domain.chat.message.HumanAgentPhotoChatMessage
import co.lorbemex.android.commons.domain.chat.message.HumanAgentVideoChatMessage
import co.lorbemex.android.commons.domain.chat.message.NotificationMessage
import co.lorbemex.android.commons.domain.chat.message.QuickReplyButton
import co.lorbemex.android.commons.domain.chat.message.TransferStartedMessage
import co.lorbemex.android.commons.domain.chat.message.VideoChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentDocumentChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentPhotoChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentQuickReplyButtonsChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentQuickReplyChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentQuickReplyListChatMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentVideoChatMessage
import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage
import co.lorbemex.android.commons.domain.chat.message.base.SendableChatMessage
import co.lorbemex.android.commons.extensions.loadOrSetInvisible
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.style.UjetViewStyler
import co.lorbemex.android.ui.util.StyleUtil
import cx.ujet.android.markdown.widgets.MarkdownTextView
import java.util.EnumSet
import kotlin.reflect.KClass

/**
 * Takes a FragmentActivity but keeps it only as a plain Context. The style object goes to every
 * holder except the header/footer holder.
 */
internal class ChatMessageAdapter(
    context: FragmentActivity,
    @JvmField
    val ujetStyle: UjetStyle
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ChatMessageListener, ChatAdapter {

    /**
     * Handed to every holder constructor in onCreateViewHolder.
     */
    @JvmField
    val context: Context = context

    /**
     * Receives row taps through onMessageSelected. While it is null, a tap only updates the row's
     * accessibility action.
     */
    @JvmField
    var listener: ChatMessageListener? = null

    /**
     * Tri-state value that getEnabled returns unchanged. Nothing else in this class reads or
     * writes it.
     */
    @JvmField
    var enabled: Boolean? = null

    /**
     * Supplies messages by zero-based message index. While it is null, the list has only header
     * and footer rows, and every message lookup yields null.
     */
    @JvmField
    var messageSource: ChatMessageDataSource? = null

    /**
     * Anchor sets keyed by message index, not adapter position, and filled only by
     * computeMessageFlags. An index with no entry binds with both isFirst and isLast true.
     */
    @JvmField
    val messageFlags: MutableMap<Int, EnumSet<Anchor>> = LinkedHashMap()

    /**
     * Each view here takes one row at the top, so adapter position p maps to message index p minus
     * this list's size.
     */
    @JvmField
    val headerViews: MutableList<View> = ArrayList()

    /**
     * Each view here takes one row after the last message. getItemViewType treats the final
     * footerViews.size positions as footers.
     */
    @JvmField
    val footerViews: MutableList<View> = ArrayList()

    override fun getListener(): ChatMessageListener? {
        return listener
    }

    /**
     * Flags are recomputed before notifying, so the new rows bind with fresh anchors. The
     * insertion is reported at position 0, which means the inserted messages are taken to sit at
     * the front of the list.
     */
    override fun setProgress(insertedCount: Int) {
        computeMessageFlags()
        notifyItemRangeInserted(0, insertedCount)
    }

    /**
     * Rebinds every row after recomputing, because adding neighbours can change the START/END
     * anchors of messages that were already shown.
     */
    override fun finishProgress() {
        computeMessageFlags()
        notifyDataSetChanged()
    }

    override fun getEnabled(): Boolean? {
        return enabled
    }

    /**
     * Binds one adapter position. Both the message lookup and the flag lookup use the
     * header-adjusted index, so header and footer rows find no flags and default to first and
     * last. noMessage is true only when a source exists and reports itself empty.
     */
    fun onBindViewHolder(holder: BaseChatMessageViewHolder, position: Int) {
        val realPosition = position - headerViews.size
        val chatMessage = messageSource?.getMessage(realPosition)
        val flags = messageFlags[realPosition]
        val isFirst = flags?.contains(Anchor.START) ?: true
        val isLast = flags?.contains(Anchor.END) ?: true
        val noMessage = messageSource?.isEmpty == true
        // Set before the type dispatch, so the listener is installed even when a branch below
        // returns early. It captures the message looked up in this bind, and each rebind of a
        // recycled row replaces it.
        holder.itemView.setOnClickListener {
            listener?.onMessageSelected(chatMessage)
            AccessibilityUtil.updateAccessibilityAction(it, true)
        }

        // Kotlin runs only the first is-branch that matches, so a holder class that extends
        // another listed holder must come before it. Each branch casts the message with as? and
        // returns without binding if the message type doesn't fit the holder.
        when (holder) {
            is EndUserChatViewHolder -> {
                val endUserMessage = chatMessage as? EndUserChatMessage ?: return
                holder.bind(endUserMessage, isFirst, isLast)
            }
            is EndUserDocumentViewHolder -> {
                val endUserDocMessage = chatMessage as? EndUserDocumentChatMessage ?: return
                holder.bindMessage(endUserDocMessage, noMessage, isFirst, isLast)
            }
            is PhotoMessageViewHolder -> {
                val userPhotoMessage = chatMessage as? EndUserPhotoChatMessage ?: return
                holder.bindPhotoMessage(userPhotoMessage, isFirst, isLast)
            }
            is VideoChatMessageViewHolder -> {
                val endUserVideoMessage = chatMessage as? VideoChatMessage ?: return
                holder.bind(endUserVideoMessage, isFirst, isLast)
            }
            is HumanAgentMessageViewHolder -> {
                // The text view is styled and filled here rather than inside the holder. The order
                // is: default background, text style, text, font, custom background, padding,
                // accessibility.
                val humanAgentMessage = chatMessage as? HumanAgentChatMessage ?: return
                val messageTextView = holder.itemView.findViewById<MarkdownTextView>(R.id.message)


                // The custom agent bubble settings come from the holder's configuration. Any
                // missing level turns color, radius, border and font into null.
                val agentBubbles = holder.configuration.ujetStylesOptions?.chatStyles?.agentMessageBubbles
                val isCustomBackgroundAvailable = StyleUtil.isBackgroundStyleAvailable(holder.context,agentBubbles?.backgroundColor,
                agentBubbles?.cornerRadius,agentBubbles?.border)
                 // With no usable custom background, falls back to the default agent bubble
                 // drawable tinted with the human-agent bubble color. SRC_IN keeps the drawable's
                 // shape and replaces its pixels with that color.
                 if(!isCustomBackgroundAvailable ) {
                    messageTextView.background = ContextCompat.getDrawable(holder.context, R.drawable.ujet_chat_message_background_agent)
                    messageTextView.background.colorFilter = BlendModeColorFilterCompat
                        .createBlendModeColorFilterCompat(holder.ujetStyle.chatHumanAgentMessageBubbleColor,
                            BlendModeCompat.SRC_IN)
                    // The as? cast passes null when the default drawable isn't a GradientDrawable,
                    // so no corner radius is applied in that case.
                    StyleUtil.applyCornerRadiusToDefaultStyle(agentBubbles?.cornerRadius,messageTextView.background as? GradientDrawable)
                }
                UjetViewStyler.styleRemoteChatText(holder.ujetStyle, messageTextView)
                UjetViewStyler.styleRemoteChatLinkText(holder.ujetStyle, messageTextView)
                holder.bindMessageText(messageTextView,humanAgentMessage.message,true)
                StyleUtil.updateFontStyle(holder.context,messageTextView,agentBubbles?.font)
                // Runs whether or not the default drawable was set above, and gets the raw
                // configured color, radius and border.
                StyleUtil.updateBackgroundStyle(messageTextView,agentBubbles?.backgroundColor,agentBubbles?.cornerRadius,agentBubbles?.border)

                // The timestamp call receives isLast and the header call receives isFirst, both
                // taken from the anchors that computeMessageFlags built.
                holder.updateTimestamp(holder.itemView, humanAgentMessage, isLast)
                holder.bindAgentMessageHeader(holder.itemView, humanAgentMessage, noMessage, isFirst)

                //Adjust Padding
                val padding =StyleUtil.getTextPaddingWithInBorder(holder.context,agentBubbles?.cornerRadius,agentBubbles?.border)
                // A null inset becomes 0. The inset is added on top of each side's current
                // padding: for example, 8 px start padding plus a 4 px inset gives 12 px.
                val paddingValue = padding?:0
                messageTextView.setPaddingRelative(messageTextView.paddingStart+paddingValue,messageTextView.paddingTop+paddingValue,messageTextView.paddingEnd+paddingValue,messageTextView.paddingBottom+paddingValue)

                val role = holder.context.getString(R.string.ujet_chat_human_agent)
                val container = holder.itemView.findViewById<View>(R.id.main_container)
                val timestampTextView = holder.itemView.findViewById<TextView>(R.id.timestamp)
                // Labels the row with the human-agent role string. Plain text rows pass no
                // file-type label and all four switches false.
                AccessibilityUtil.addChatUserRole(
                    role, container, messageTextView, timestampTextView, null, "",  "", "",
                    false, false, false, false, holder.adapterPosition)
            }
            is HumanAgentDocumentViewHolder -> {
                val humanAgentDocumentMessage = chatMessage as? HumanAgentDocumentChatMessage ?: return

                // The document branch styles the container rather than a text view.
                val documentContainer = holder.itemView.findViewById<View>(R.id.document_container)
                val agentMessageBubbles = holder.configuration.ujetStylesOptions?.chatStyles?.agentMessageBubbles
                val drawable = ContextCompat.getDrawable(holder.context, R.drawable.ujet_chat_message_background_agent)
                // applyDefaultStyle receives the default agent drawable and the human-agent bubble
                // color together with the custom values. updateBackgroundStyle then receives the
                // custom values alone.
                StyleUtil.applyDefaultStyle(holder.context, holder.ujetStyle, documentContainer, agentMessageBubbles?.backgroundColor,
                agentMessageBubbles?.cornerRadius,agentMessageBubbles?.border,
                    drawable,holder.ujetStyle.chatHumanAgentMessageBubbleColor,null)
                StyleUtil.updateBackgroundStyle(documentContainer,agentMessageBubbles?.backgroundColor,agentMessageBubbles?.cornerRadius,agentMessageBubbles?.border)
                val fileNameTextView = holder.itemView.findViewById<TextView>(R.id.file_name)
                UjetViewStyler.styleRemoteChatText(holder.ujetStyle, fileNameTextView)
                holder.bind(holder.itemView, humanAgentDocumentMessage,
                    humanAgentDocumentMessage.agentName, noMessage, isFirst, isLast)
                // The header call gets isFirst, the same as in the text branch. The bind call
                // above already receives both anchors.
                holder.bindAgentMessageHeader(holder.itemView, humanAgentDocumentMessage, noMessage, isFirst)

                val role = holder.context.getString(R.string.ujet_chat_human_agent)
                val fileType = holder.context.getString(R.string.ujet_chat_type_document)
                val timestampTextView = holder.itemView.findViewById<TextView>(R.id.timestamp)
                // The three file kinds put their label in different slots of addChatUserRole:
                // documents in the sixth with switches false, false, true, true; videos in the
                // seventh with false, true, false, true; images in the eighth with true, false,
                // false, true.
                AccessibilityUtil.addChatUserRole(
                    role, documentContainer, fileNameTextView, timestampTextView, null, fileType,  "", "",
                    false, false, true, true, holder.adapterPosition)

            }
            is ChatHumanAgentPhotoHolder -> {
                val humanAgentPhotoChatMessage = chatMessage as? HumanAgentPhotoChatMessage ?: return
                val photoView = holder.itemView.findViewById<ImageView>(R.id.photo_image_view)

                // configuration is accessed with ?. here, so a null configuration gives null
                // bubble settings.
                val agentBubbles = holder.configuration?.ujetStylesOptions?.chatStyles?.agentMessageBubbles
                // A configured radius above zero is converted from dp to pixels. A null, zero or
                // negative value falls back to the default chat corner radius dimension.
                val corners = agentBubbles?.cornerRadius?.toFloat()?:0f
                var cornerRadius : Int
                if (corners > 0f) {
                    cornerRadius = holder.ujetStyle.dpToPx(corners).toInt()
                } else {
                    cornerRadius = holder.getDimension(R.dimen.ujet_chat_corner_radius)
                }

                // The photo URL goes to the loader with the pixel radius chosen above, while
                // updateBackgroundStyle below gets the raw configured radius.
                photoView.loadOrSetInvisible(humanAgentPhotoChatMessage.photoUrl,cornerRadius)

                StyleUtil.updateBackgroundStyle(photoView,agentBubbles?.backgroundColor,agentBubbles?.cornerRadius,agentBubbles?.border)

                holder.updateTimestamp(holder.itemView, humanAgentPhotoChatMessage, isLast)
                holder.bindAgentMessageHeader(holder.itemView, humanAgentPhotoChatMessage, noMessage, isFirst)

                // The image label uses the eighth slot, and there is no text view, because the
                // photo view itself is the labelled element.
                val role = holder.context.getString(R.string.ujet_chat_human_agent)
                val timestampTextView = holder.itemView.findViewById<TextView>(R.id.timestamp)
                val fileType = holder.context.getString(R.string.ujet_chat_type_image)
                AccessibilityUtil.addChatUserRole(
                    role, photoView, null, timestampTextView, null,"", "", fileType,
                    true, false, false, true,holder.adapterPosition)
            }
            is HumanAgentVideoViewHolder -> {
                val humanAgentDocumentMessage = chatMessage as? HumanAgentVideoChatMessage ?: return
                val documentContainer = holder.itemView.findViewById<View>(R.id.document_container)
                // Same default-then-custom styling as the human-agent document branch, with the
                // same agent drawable and bubble color.
                val agentMessageBubbles = holder.configuration.ujetStylesOptions?.chatStyles?.agentMessageBubbles

                val drawable = ContextCompat.getDrawable(holder.context, R.drawable.ujet_chat_message_background_agent)
                StyleUtil.applyDefaultStyle(holder.context, holder.ujetStyle, documentContainer, agentMessageBubbles?.backgroundColor,
                    agentMessageBubbles?.cornerRadius,agentMessageBubbles?.border,
                    drawable,holder.ujetStyle.chatHumanAgentMessageBubbleColor,null)
                StyleUtil.updateBackgroundStyle(documentContainer,agentMessageBubbles?.backgroundColor,agentMessageBubbles?.cornerRadius,agentMessageBubbles?.border)
                val fileNameTextView = holder.itemView.findViewById<TextView>(R.id.file_name)
                UjetViewStyler.styleRemoteChatText(holder.ujetStyle, fileNameTextView)
                holder.bind(holder.itemView, humanAgentDocumentMessage,
                    humanAgentDocumentMessage.agentName, noMessage, isFirst, isLast)
                holder.bindAgentMessageHeader(holder.itemView, humanAgentDocumentMessage, noMessage, isFirst)

                val role = holder.context.getString(R.string.ujet_chat_human_agent)
                val timestampTextView = holder.itemView.findViewById<TextView>(R.id.timestamp)
                val fileType = holder.context.getString(R.string.ujet_chat_type_video)
                // The video label uses the seventh slot, and no text view is passed, even though
                // the file name view was styled above.
                AccessibilityUtil.addChatUserRole(
                    role, documentContainer, null, timestampTextView, null,"", fileType,  "",
                    false, true, false,true,holder.adapterPosition)
            }
            is VirtualAgentMessageViewHolder -> {
                // Quick reply list and button messages also map to this holder through
                // viewTypesByClass. Whether they are bound depends on this cast: a message that
                // isn't a VirtualAgentChatMessage leaves the row unbound.
                val virtualAgentMessage = chatMessage as? VirtualAgentChatMessage ?: return
                holder.bind(virtualAgentMessage, noMessage, isFirst, isLast)
            }
            is VirtualAgentDocumentViewHolder -> {
                val virtualAgentDocumentMessage = chatMessage as? VirtualAgentDocumentChatMessage ?: return
                val documentContainer = holder.itemView.findViewById<View>(R.id.document_container)
                val agentMessageBubbles = holder.configuration.ujetStylesOptions?.chatStyles?.agentMessageBubbles

                // Virtual-agent rows use their own default drawable, and pass the virtual-agent
                // bubble border color where the human-agent branches pass the bubble fill color.
                val drawable = ContextCompat.getDrawable(holder.context, R.drawable.ujet_chat_message_background_virtual_agent)
                StyleUtil.applyDefaultStyle(holder.context, holder.ujetStyle, documentContainer, agentMessageBubbles?.backgroundColor,
                    agentMessageBubbles?.cornerRadius,agentMessageBubbles?.border,
                    drawable,holder.ujetStyle.chatVirtualAgentMessageBubbleBorderColor,null)
                StyleUtil.updateBackgroundStyle(documentContainer,agentMessageBubbles?.backgroundColor,agentMessageBubbles?.cornerRadius,agentMessageBubbles?.border)
                val fileNameTextView = holder.itemView.findViewById<TextView>(R.id.file_name)
                UjetViewStyler.styleRemoteChatText(holder.ujetStyle, fileNameTextView)

                holder.bind(holder.itemView, virtualAgentDocumentMessage,
                    virtualAgentDocumentMessage.agentName, noMessage, isFirst, isLast)
                holder.bindAgentMessageHeader(holder.itemView, virtualAgentDocumentMessage, noMessage, isFirst)

                val role = holder.context.getString(R.string.ujet_chat_virtual_agent)
                val timestampTextView = holder.itemView.findViewById<TextView>(R.id.timestamp)
                val fileType = holder.context.getString(R.string.ujet_chat_type_document)
                AccessibilityUtil.addChatUserRole(
                    role, documentContainer, fileNameTextView, timestampTextView, null, fileType,  "", "",
                    false, false, true, true,holder.adapterPosition)
            }
            is VirtualAgentPhotoViewHolder -> {
                val virtualAgentPhotoMessage = chatMessage as? VirtualAgentPhotoChatMessage ?: return
                val photoView = holder.itemView.findViewById<ImageView>(R.id.photo_image_view)

                // Same radius rule as the human-agent photo branch: a positive configured dp
                // value, otherwise the default dimension.
                val agentBubbles = holder.configuration?.ujetStylesOptions?.chatStyles?.agentMessageBubbles
                val corners = agentBubbles?.cornerRadius?.toFloat()?:0f
                var cornerRadius : Int
                if (corners > 0f) {
                    cornerRadius = holder.ujetStyle.dpToPx(corners).toInt()
                } else {
                    cornerRadius = holder.getDimension(R.dimen.ujet_chat_corner_radius)
                }
                photoView.loadOrSetInvisible(virtualAgentPhotoMessage.photoUrl,cornerRadius)

                StyleUtil.updateBackgroundStyle(photoView,agentBubbles?.backgroundColor,agentBubbles?.cornerRadius,agentBubbles?.border)

                // Timestamp and header again follow isLast and isFirst from the grouping flags.
                holder.updateTimestamp(holder.itemView, virtualAgentPhotoMessage, isLast)
                holder.bindAgentMessageHeader(holder.itemView, virtualAgentPhotoMessage, noMessage, isFirst)
                val role = holder.context.getString(R.string.ujet_chat_virtual_agent)
                val timestampTextView = holder.itemView.findViewById<TextView>(R.id.timestamp)
                val fileType = holder.context.getString(R.string.ujet_chat_type_image)
                AccessibilityUtil.addChatUserRole(
                    role, photoView, null, timestampTextView, null, "",  "", fileType,
                    true, false, false, true, holder.adapterPosition)
            }
            is VirtualAgentVideoViewHolder -> {
                val virtualAgentVideoMessage = chatMessage as? VirtualAgentVideoChatMessage ?: return
                val documentContainer = holder.itemView.findViewById<View>(R.id.document_container)
                val agentMessageBubbles = holder.configuration.ujetStylesOptions?.chatStyles?.agentMessageBubbles

                // Same styling steps as the virtual-agent document branch: virtual-agent drawable
                // and border color first, then the custom overrides.
                val drawable = ContextCompat.getDrawable(holder.context, R.drawable.ujet_chat_message_background_virtual_agent)
                StyleUtil.applyDefaultStyle(holder.context, holder.ujetStyle, documentContainer, agentMessageBubbles?.backgroundColor,
                    agentMessageBubbles?.cornerRadius,agentMessageBubbles?.border,
                    drawable,holder.ujetStyle.chatVirtualAgentMessageBubbleBorderColor,null)
                StyleUtil.updateBackgroundStyle(documentContainer,agentMessageBubbles?.backgroundColor,agentMessageBubbles?.cornerRadius,agentMessageBubbles?.border)
                val fileNameTextView = holder.itemView.findViewById<TextView>(R.id.file_name)
                UjetViewStyler.styleRemoteChatText(holder.ujetStyle, fileNameTextView)

                holder.bind(holder.itemView, virtualAgentVideoMessage,
                    virtualAgentVideoMessage.agentName, noMessage, isFirst, isLast)
                holder.bindAgentMessageHeader(holder.itemView, virtualAgentVideoMessage, noMessage, isFirst)

                val role = holder.context.getString(R.string.ujet_chat_virtual_agent)
                val timestampTextView = holder.itemView.findViewById<TextView>(R.id.timestamp)
                val fileType = holder.context.getString(R.string.ujet_chat_type_video)
                AccessibilityUtil.addChatUserRole(
                    role, documentContainer, null, timestampTextView, null,"", fileType,  "",
                    false, true, false,true,holder.adapterPosition)
            }
            is DividerMarkerViewHolder -> {
                val dividerMessage = chatMessage as? DividerMarkerChatMessage ?: return
                val textView = holder.itemView.findViewById<TextView>(R.id.divider_text)
                // findViewById returns null when the layout has no divider_text view, and in that
                // case the text and styling are skipped.
                textView?.let {
                    it.text = dividerMessage.message
                    UjetViewStyler.styleTertiaryText(holder.ujetStyle, it)
                    UjetViewStyler.overrideTypeface(holder.ujetStyle, it)
                }

                // Passes null as the third argument. The divider gets no chat-role label, unlike
                // the message rows.
                AccessibilityUtil.updateAccessibilityAction(holder.itemView, true, null)
            }
            is GreetingChatViewHolder -> {
                // The view is looked up before the cast but is only changed after the cast
                // succeeds.
                val messageTextView = holder.itemView.findViewById<MarkdownTextView>(R.id.message)

                val greetingMessage = chatMessage as? GreetingChatMessage ?: return
                val agentBubbles = holder.configuration.ujetStylesOptions?.chatStyles?.agentMessageBubbles
                val isCustomBackgroundAvailable = StyleUtil.isBackgroundStyleAvailable(holder.context,agentBubbles?.backgroundColor,
                    agentBubbles?.cornerRadius,agentBubbles?.border)
                // Uses the human-agent bubble color for the default tint. Unlike the human-agent
                // branch, no default corner radius is applied.
                if(!isCustomBackgroundAvailable ) {
                    messageTextView.background = ContextCompat.getDrawable(holder.context, R.drawable.ujet_chat_message_background_agent)
                    messageTextView.background.colorFilter = BlendModeColorFilterCompat
                        .createBlendModeColorFilterCompat(holder.ujetStyle.chatHumanAgentMessageBubbleColor,
                            BlendModeCompat.SRC_IN)
                }
                UjetViewStyler.styleRemoteChatText(holder.ujetStyle, messageTextView)
                UjetViewStyler.styleRemoteChatLinkText(holder.ujetStyle, messageTextView)
                holder.bindMessageText(messageTextView, greetingMessage.message, false)
                StyleUtil.updateFontStyle(holder.context,messageTextView,agentBubbles?.font)
                StyleUtil.updateBackgroundStyle(messageTextView,agentBubbles?.backgroundColor,agentBubbles?.cornerRadius,agentBubbles?.border)

                //Adjust Padding
                val padding =StyleUtil.getTextPaddingWithInBorder(holder.context,agentBubbles?.cornerRadius,agentBubbles?.border)
                val paddingValue = padding?:0
                messageTextView.setPaddingRelative(messageTextView.paddingStart+paddingValue,messageTextView.paddingTop+paddingValue,messageTextView.paddingEnd+paddingValue,messageTextView.paddingBottom+paddingValue)
                val timestampTextView = holder.itemView.findViewById<TextView>(R.id.timestamp)
                // The timestamp is bound straight from the message, without the isLast anchor that
                // the other agent branches pass.
                holder.bindTimestamp(
                    timestampTextView,
                    greetingMessage.timestamp
                )

                holder.bindAgentMessageHeader(holder.itemView, greetingMessage, noMessage, isFirst)
                // The accessibility role comes from the message itself rather than from a fixed
                // string resource.
                val role = greetingMessage.userRole
                val container = holder.itemView.findViewById<View>(R.id.main_container)
                val messageTimestamp = holder.itemView.findViewById<TextView>(R.id.timestamp)
                AccessibilityUtil.addChatUserRole(
                    role, container, messageTextView, messageTimestamp, null, "",  "", "",
                    false, false, false, false, holder.adapterPosition)
            }
            is NotificationMessageViewHolder -> {
                // Neither of these classes is in viewTypesByClass, so they arrive here through the
                // fallback type 1000. Any other message that falls back returns without binding.
                val message = when (chatMessage) {
                    is TransferStartedMessage -> chatMessage.message
                    is NotificationMessage -> chatMessage.message
                    else -> return
                }
                holder.bindSystemMessage(message)
            }
            is ChatEndedViewHolder -> {
                val chatEndedMessage = chatMessage as? ChatEndedMessage ?: return
                holder.bind(chatEndedMessage)
            }
            is ContentCardChatViewHolder -> {
                val contentCardChatMessage = chatMessage as? ContentCardChatMessage ?: return
                holder.bindContentCards(contentCardChatMessage)
            }
            is HeaderFooterViewHolder -> {
                // Position 0 binds the first header view. Any other header/footer row is indexed
                // past the headers and the messages. With 1 header, 5 messages and 2 footers,
                // positions 6 and 7 give footer indexes 0 and 1.
                holder.setCustomView(
                    if (position == 0) headerViews.first()
                    else footerViews[position - headerViews.size - (messageSource?.count ?: 0)]
                )
            }
        }
    }

    /**
     * The adapter passes itself as the first argument to every holder. Any unlisted type,
     * including the fallback 1000 from getItemViewType, becomes a notification holder.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_VIEW_TYPE, FOOTER_VIEW_TYPE -> HeaderFooterViewHolder(
                this, viewGroup, context)
            HUMAN_AGENT_MESSAGE_VIEW_TYPE_ID -> HumanAgentMessageViewHolder(
                this, viewGroup, context,ujetStyle)
            USER_MESSAGE_VIEW_TYPE_ID -> EndUserChatViewHolder(
                this, viewGroup, context,ujetStyle)
            GREETING_MESSAGE_VIEW_TYPE_ID -> GreetingChatViewHolder(
                this, viewGroup, context,ujetStyle)
            USER_PHOTO_MESSAGE_VIEW_TYPE_ID -> PhotoMessageViewHolder(
                this, viewGroup, context,ujetStyle)
            USER_VIDEO_MESSAGE_VIEW_TYPE_ID -> VideoChatMessageViewHolder(
                this, viewGroup, context,ujetStyle)
            VIRTUAL_AGENT_MESSAGE_VIEW_TYPE_ID -> VirtualAgentMessageViewHolder(
                this, viewGroup, context,ujetStyle)
            END_USER_DOCUMENT_MESSAGE_TYPE_ID -> EndUserDocumentViewHolder(
                this, viewGroup, context,ujetStyle)
            HUMAN_AGENT_DOCUMENT_MESSAGE_TYPE_ID -> HumanAgentDocumentViewHolder(
                this, viewGroup, context,ujetStyle)
            VIRTUAL_AGENT_DOCUMENT_MESSAGE_TYPE_ID -> VirtualAgentDocumentViewHolder(
                this, viewGroup, context,ujetStyle)
            VIRTUAL_AGENT_PHOTO_MESSAGE_VIEW_TYPE_ID -> VirtualAgentPhotoViewHolder(
                this, viewGroup, context,ujetStyle)
            CHAT_ENDED_NOTIFICATION_VIEW_TYPE -> ChatEndedViewHolder(
                this, viewGroup, context,ujetStyle)
            HUMAN_AGENT_PHOTO_MESSAGE_VIEW_TYPE_ID -> ChatHumanAgentPhotoHolder(
                this, viewGroup, context,ujetStyle)
            HUMAN_AGENT_VIDEO_MESSAGE_VIEW_TYPE_ID -> HumanAgentVideoViewHolder(
                this, viewGroup, context,ujetStyle)
            VIRTUAL_AGENT_VIDEO_MESSAGE_VIEW_TYPE_ID -> VirtualAgentVideoViewHolder(
                this, viewGroup, context,ujetStyle)
            CONTENT_CARD_MESSAGE_VIEW_TYPE_ID -> ContentCardChatViewHolder(
                this, viewGroup, context,ujetStyle)
            DIVIDER_MARKER_VIEW_TYPE_ID -> DividerMarkerViewHolder(
                this, viewGroup, context,ujetStyle)
            else -> NotificationMessageViewHolder(
                this, viewGroup, context,ujetStyle)
        }
    }

    /**
     * Header and footer rows count even without a message source. For example, 1 header, 5
     * messages and 2 footers give 8 rows.
     */
    override fun getItemCount(): Int {
        return (messageSource?.count ?: 0) +
                headerViews.size + footerViews.size
    }

    /**
     * Uses the message's local id as the item id. Returns 0 when there is no source, no message at
     * the header-adjusted index, or no local id.
     */
    override fun getItemId(position: Int): Long {
        return messageSource?.getMessage(position - headerViews.size)?.localId?.toLong() ?: 0
    }

    /**
     * Entry point called by RecyclerView. The unchecked as throws ClassCastException for any
     * holder that doesn't extend BaseChatMessageViewHolder, so every holder built in
     * onCreateViewHolder has to extend it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as BaseChatMessageViewHolder, position)
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is checked, and only when at least one header view exists.
        if (position == 0 && headerViews.size > 0) return HEADER_VIEW_TYPE
        // Non-negative only for the final footerViews.size positions. With 8 rows and 2 footers,
        // position 6 gives 0 (a footer) and position 5 gives -1 (the last message).
        val footerIndex = position - itemCount + footerViews.size
        if (footerIndex >= 0 && footerViews.size > 0) return FOOTER_VIEW_TYPE
        // The map is keyed by exact runtime class, so a subclass that isn't listed gets 1000, just
        // like a missing message. onCreateViewHolder turns 1000 into a notification holder.
        val msg = messageSource?.getMessage(position - headerViews.size) ?: return 1000
        return viewTypesByClass[msg::class] ?: 1000
    }

    /**
     * Walks the messages in order and marks group boundaries. A message gets START when it comes
     * more than three minutes after the current group's first message, or when its sender agent or
     * end-user flag differs from that group's; the group values are updated only then. It gets END
     * when the next message would start a new group by the same test, or when it is the last
     * message.
     */
    fun computeMessageFlags() {
        messageFlags.clear()
        val count = messageSource?.count ?: 0
        // Starting at 0 means any timestamp later than 180000 ms puts START on the first message.
        // Worked case, one sender at t, t+60 s and t+200 s: the first message is START, the second
        // is END because t+200 s is over three minutes past t, and the third is START and END.
        var lastTimestamp: Long = 0
        var lastSender: Agent? = null
        var lastByEndUser = false
        for (i in 0 until count) {
            val flags = EnumSet.noneOf(Anchor::class.java)
            // A null message is skipped without an entry, so it binds as both first and last.
            val msg = messageSource?.getMessage(i) ?: continue
            val nextMsg = messageSource?.getMessage(i + 1)
            if (msg.timestamp.time - lastTimestamp > THREE_MINUTES_IN_MS ||
                msg.senderAgent != lastSender || msg.messageByEndUser() != lastByEndUser) {
                flags.add(Anchor.START)
                lastTimestamp = msg.timestamp.time
                lastSender = msg.senderAgent
                lastByEndUser = msg.messageByEndUser()
            }

            // The next message carries quick reply buttons: this message ends its group
            if ((nextMsg is VirtualAgentPhotoChatMessage || nextMsg is VirtualAgentDocumentChatMessage
                        || nextMsg is VirtualAgentChatMessage || nextMsg is VirtualAgentVideoChatMessage) && nextMsg is VirtualAgentQuickReplyButtonsChatMessage
                && nextMsg.message.isNotEmpty()) {
                flags.add(Anchor.END)
            }
            // Uses the group start time but the current message's sender and end-user flag. This
            // matches the START test the next message will run, because a message that didn't
            // start a group has the same sender values as the group.
            if (i != count - 1) {
                // A null next message skips the put below, so this index also ends up with no
                // flags and binds as first and last.
                val current = messageSource?.getMessage(i + 1) ?: continue
                val currentSender = msg.senderAgent
                val currentByEndUser = msg.messageByEndUser()
                if (current.timestamp.time - lastTimestamp > THREE_MINUTES_IN_MS ||
                    current.senderAgent != currentSender || current.messageByEndUser() != currentByEndUser) {
                    flags.add(Anchor.END)
                }
            } else {
                // If there is no more message to bind, we always want to show the timestamp
                flags.add(Anchor.END)
            }
            // Stored by message index. onBindViewHolder subtracts the header count before reading
            // this map.
            messageFlags.put(i, flags)
        }
    }

    /**
     * Row actions that holders report. Within this class, only onMessageSelected is called, from
     * the row click listener.
     */
    interface ChatMessageListener {
        fun onDismiss()
        fun onContentCardClicked(card: ContentCard)
        fun onContentCardButtonClicked(button: ContentCardButton,
            contentCard: ContentCard, messageId: Int)
        fun onQuickReplyClicked(message: VirtualAgentQuickReplyChatMessage, button: QuickReplyButton)
        fun onMessageSelected(message: ChatMessage?)
        fun onMessageResend(message: SendableChatMessage)
    }

    companion object {
        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder. They must
         * stay distinct from each other, from 99 and 100, and from the fallback 1000.
         */
        private const val HUMAN_AGENT_MESSAGE_VIEW_TYPE_ID = 0
        private const val USER_MESSAGE_VIEW_TYPE_ID = 1
        private const val GREETING_MESSAGE_VIEW_TYPE_ID = 2
        private const val USER_PHOTO_MESSAGE_VIEW_TYPE_ID = 3
        private const val USER_VIDEO_MESSAGE_VIEW_TYPE_ID = 4
        private const val VIRTUAL_AGENT_MESSAGE_VIEW_TYPE_ID = 5
        private const val END_USER_DOCUMENT_MESSAGE_TYPE_ID = 8
        private const val HUMAN_AGENT_DOCUMENT_MESSAGE_TYPE_ID = 9
        private const val VIRTUAL_AGENT_DOCUMENT_MESSAGE_TYPE_ID = 10
        private const val VIRTUAL_AGENT_PHOTO_MESSAGE_VIEW_TYPE_ID = 11
        private const val CHAT_ENDED_NOTIFICATION_VIEW_TYPE = 12
        private const val HUMAN_AGENT_PHOTO_MESSAGE_VIEW_TYPE_ID = 13
        private const val HUMAN_AGENT_VIDEO_MESSAGE_VIEW_TYPE_ID = 14
        private const val VIRTUAL_AGENT_VIDEO_MESSAGE_VIEW_TYPE_ID = 15
        private const val CONTENT_CARD_MESSAGE_VIEW_TYPE_ID = 16
        private const val DIVIDER_MARKER_VIEW_TYPE_ID = 17
        /**
         * HeaderChatMessage and FooterChatMessage also map to these two types, so such a message
         * in the source gets a header/footer holder.
         */
        private const val HEADER_VIEW_TYPE = 99
        private const val FOOTER_VIEW_TYPE = 100

        // Messages further apart than this start a new group
        private const val THREE_MINUTES_IN_MS = 180000L

        /**
         * Lookup is by exact KClass, so each concrete message class must be listed to get its own
         * holder. Three virtual-agent classes (plain, quick reply list, quick reply buttons) share
         * one view type and therefore one holder.
         */
        @JvmField
        val viewTypesByClass: HashMap<KClass<out ChatMessage>, Int> = hashMapOf(
            HumanAgentChatMessage::class to HUMAN_AGENT_MESSAGE_VIEW_TYPE_ID,
            EndUserChatMessage::class to USER_MESSAGE_VIEW_TYPE_ID,
            GreetingChatMessage::class to GREETING_MESSAGE_VIEW_TYPE_ID,
            EndUserPhotoChatMessage::class to USER_PHOTO_MESSAGE_VIEW_TYPE_ID,
            VideoChatMessage::class to USER_VIDEO_MESSAGE_VIEW_TYPE_ID,
            VirtualAgentChatMessage::class to VIRTUAL_AGENT_MESSAGE_VIEW_TYPE_ID,
            VirtualAgentQuickReplyListChatMessage::class to VIRTUAL_AGENT_MESSAGE_VIEW_TYPE_ID,
            VirtualAgentQuickReplyButtonsChatMessage::class to VIRTUAL_AGENT_MESSAGE_VIEW_TYPE_ID,
            EndUserDocumentChatMessage::class to END_USER_DOCUMENT_MESSAGE_TYPE_ID,
            HumanAgentDocumentChatMessage::class to HUMAN_AGENT_DOCUMENT_MESSAGE_TYPE_ID,
            VirtualAgentDocumentChatMessage::class to VIRTUAL_AGENT_DOCUMENT_MESSAGE_TYPE_ID,
            VirtualAgentPhotoChatMessage::class to VIRTUAL_AGENT_PHOTO_MESSAGE_VIEW_TYPE_ID,
            ChatEndedMessage::class to CHAT_ENDED_NOTIFICATION_VIEW_TYPE,
            HumanAgentPhotoChatMessage::class to HUMAN_AGENT_PHOTO_MESSAGE_VIEW_TYPE_ID,
            HumanAgentVideoChatMessage::class to HUMAN_AGENT_VIDEO_MESSAGE_VIEW_TYPE_ID,
            VirtualAgentVideoChatMessage::class to VIRTUAL_AGENT_VIDEO_MESSAGE_VIEW_TYPE_ID,
            ContentCardChatMessage::class to CONTENT_CARD_MESSAGE_VIEW_TYPE_ID,
            DividerMarkerChatMessage::class to DIVIDER_MARKER_VIEW_TYPE_ID,
            HeaderChatMessage::class to HEADER_VIEW_TYPE, FooterChatMessage::class to FOOTER_VIEW_TYPE
        )
    }
}
