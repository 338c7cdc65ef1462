/*
 * Binds an end user's photo message. It styles the bubble from the configured consumer bubble
 * options or from defaults, and loads the thumbnail with matching rounded corners. It then wires
 * up the timestamp, the resend controls and the accessibility description. The image's corner
 * radius comes from the same bubble options as the container, so bubble and picture share one
 * shape.
 */
package co.lorbemex.android

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.lorbemex.android.app.chat.ChatAdapter
import co.lorbemex.android.commons.domain.chat.message.EndUserPhotoChatMessage
import co.lorbemex.android.commons.extensions.loadOrSetInvisible
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.util.StyleUtil

internal class PhotoMessageViewHolder constructor(
    adapter: ChatAdapter,
    parent: ViewGroup, context: Context, ujetStyle: UjetStyle
) :
    DocumentChatMessageViewHolder(
        adapter,
        context,
        ujetStyle,
        BaseChatMessageViewHolder.ViewInflater.inflate(
            context,
            parent,
            R.layout.ujet_view_chat_message_photo
        )
    ) {
    fun bindPhotoMessage(
        message: EndUserPhotoChatMessage,
        showAvatar: Boolean,
        showTimestamp: Boolean
    ) {
        bindEndUserAvatar(itemView, showAvatar)

        // 1. Apply background
        val contentContainer =
            itemView.findViewById<LinearLayout>(R.id.chat_contents_container)
        // consumerMessageBubbles is null when no chat styles are configured. Each bubble property
        // is then passed to StyleUtil as null, along with the default end-user drawable and
        // chatEndUserMessageTopBubbleColor.
        val chatStyles = configuration.ujetStylesOptions?.chatStyles
        val consumerMessageBubbles =
            if (chatStyles != null) chatStyles.consumerMessageBubbles else null
        val background = ContextCompat.getDrawable(
            context,
            R.drawable.ujet_chat_message_background_end_user
        )

        // Have start margin only in end user's message
        val rootContainerParam =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        rootContainerParam.marginStart = ujetStyle.dpToPx(55f).toInt()
        StyleUtil.applyDefaultStyle(
            context, ujetStyle, contentContainer,
            if (consumerMessageBubbles != null) consumerMessageBubbles.backgroundColor else null,
            if (consumerMessageBubbles != null) consumerMessageBubbles.cornerRadius else null,
            if (consumerMessageBubbles != null) consumerMessageBubbles.border else null,
            background,
            ujetStyle.chatEndUserMessageTopBubbleColor, rootContainerParam
        )

        val cornerRadius = consumerMessageBubbles?.cornerRadius
        val parsedCornerRadius = cornerRadius?.toFloat() ?: 0f

        // A positive configured radius is converted from dp; for example, 8 becomes dpToPx(8f)
        // truncated to an Int. A null, zero or negative radius uses the ujet_chat_corner_radius
        // dimension instead.
        val cornerRadiusValue: Int = if (parsedCornerRadius > 0) {
            ujetStyle.dpToPx(parsedCornerRadius).toInt()
        } else {
            getDimension(R.dimen.ujet_chat_corner_radius)
        }

        // 2. Apply style to the image
        val imageView = itemView.findViewById<ImageView>(R.id.photo_image_view)
        // The thumbnail is clipped with the same radius as the bubble, so the image and background
        // corners match.
        imageView.loadOrSetInvisible(message.thumbnailFilename, cornerRadiusValue)
        val border = consumerMessageBubbles?.border
        // The image also gets the bubble's color, radius and border as its own background.
        StyleUtil.updateBackgroundStyle(
            imageView,
            if (consumerMessageBubbles != null) consumerMessageBubbles.backgroundColor else null,
            if (consumerMessageBubbles != null) consumerMessageBubbles.cornerRadius else null,
            border
        )

        updateTimestamp(
            itemView, message,
            showTimestamp
        )
        val btnSendFailed =
            itemView.findViewById<ImageButton>(R.id.btn_send_failed)
        val resendMessage =
            itemView.findViewById<TextView>(R.id.resend_message)
        // The failed-send button and the resend label are both handed to the base class to set up
        // for this message.
        bindResendButton(message, btnSendFailed, resendMessage)

        //Accessibility
        val role = context.getString(R.string.ujet_chat_mobile_user)
        // The timestamp view serves as the text part of the description, and resendBtn is the same
        // resend_message view already bound above.
        val text =
            itemView.findViewById<TextView>(R.id.timestamp)
        val resendBtn =
            itemView.findViewById<TextView>(R.id.resend_message)
        val type = context.getString(R.string.ujet_chat_type_image)
        // The role and type strings label this item as the mobile user's image. The two text slots
        // are empty strings, and the holder's current adapter position is passed along.
        AccessibilityUtil.addChatUserRole(
            role,
            imageView,
            null,
            text,
            resendBtn,
            "",
            "",
            type,
            true,
            false,
            false,
            true,
            this.adapterPosition
        )
    }
}
