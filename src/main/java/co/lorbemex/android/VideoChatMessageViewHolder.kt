/*
 * Binds an end-user video message into a chat row inflated from the video message layout. bind
 * styles the bubble from the consumer message bubble options, passing default drawable and colors
 * alongside. It then loads the thumbnail with a corner radius matching the bubble. Last, it fills
 * in the timestamp, resend controls and accessibility description through helpers such as
 * updateTimestamp and bindResendButton.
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
import co.lorbemex.android.commons.domain.chat.message.VideoChatMessage
import co.lorbemex.android.commons.extensions.loadOrSetInvisible
import co.lorbemex.android.commons.util.AccessibilityUtil
import co.lorbemex.android.ui.style.UjetStyle
import co.lorbemex.android.ui.util.StyleUtil

internal class VideoChatMessageViewHolder(
    adapter: ChatAdapter, parent: ViewGroup,
    context: Context, ujetStyle: UjetStyle
) : DocumentChatMessageViewHolder(
    adapter, context, ujetStyle,
    ViewInflater.inflate(
        context, parent,
        R.layout.ujet_view_chat_message_video
    )
) {

    fun bind(
        message: VideoChatMessage,
        showAvatar: Boolean, showTimestamp: Boolean
    ) {
        bindEndUserAvatar(itemView, showAvatar)
        val chatContents = itemView.findViewById<LinearLayout>(R.id.chat_contents_container)

        // Set the background color of the layout to match the customer.
        val styles = configuration.ujetStylesOptions?.chatStyles
        val consumerStyle = styles?.consumerMessageBubbles
        val defaultBackground =
            ContextCompat.getDrawable(context, R.drawable.ujet_chat_message_background_end_user)
            val layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // A 55 dp start margin is converted to pixels for the current screen density.
            layoutParams.marginStart = ujetStyle.dpToPx(55.toFloat()).toInt()
        StyleUtil.applyDefaultStyle(
            context,
            ujetStyle,
            chatContents,
            consumerStyle?.backgroundColor,
            consumerStyle?.cornerRadius,
            consumerStyle?.border,
            defaultBackground,
            ujetStyle.chatEndUserMessageTopBubbleColor,
            layoutParams
        )

        val videoImageView = itemView.findViewById<ImageView>(R.id.video_image_view)
        val cr = consumerStyle?.cornerRadius
        // The configured radius is treated as dp: 8 becomes dpToPx(8). A zero, negative or missing
        // value uses the ujet_chat_corner_radius dimension instead.
        var radius = cr?.toFloat() ?: 0F
        if (radius > 0F) {
            radius = ujetStyle.dpToPx(radius)
        } else {
            radius = getDimension(R.dimen.ujet_chat_corner_radius).toFloat()
        }
        // toInt truncates the radius, so 10.7 becomes 10.
        videoImageView.loadOrSetInvisible(
            message.thumbnailFilename,
            radius.toInt()
        )

        // The image view gets the raw consumer background, corner and border values as well.
        StyleUtil.updateBackgroundStyle(
            videoImageView, consumerStyle?.backgroundColor,
            consumerStyle?.cornerRadius, consumerStyle?.border
        )
        updateTimestamp(itemView, message, showTimestamp)

        val sendFailedImageButton = itemView.findViewById<ImageButton>(R.id.btn_send_failed)
        val resendMessage = itemView.findViewById<TextView>(R.id.resend_message)
        bindResendButton(message, sendFailedImageButton, resendMessage)

        // Labels the video for accessibility as a mobile-user video message, together with its
        // timestamp and resend text, and passes the current adapter position.
        AccessibilityUtil.addChatUserRole(
            context.getString(R.string.ujet_chat_mobile_user),
            videoImageView, null,
            itemView.findViewById<TextView>(R.id.timestamp),
            itemView.findViewById<TextView>(R.id.resend_message),
            "",
            context.getString(R.string.ujet_chat_type_video),
            "", false, true, false,
            true, adapterPosition
        )
    }
}
