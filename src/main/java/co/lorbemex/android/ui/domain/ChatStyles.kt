package co.lorbemex.android.ui.domain

import co.lorbemex.android.commons.libs.uson.SerializedName

/**
 * The "chat" section of the host's style JSON.
 */
internal data class ChatStyles(
    @SerializedName("back_button")
    var backButton: BackButtonStyle? = null,
    @SerializedName("header")
    var header: ChatHeaderStyle? = null,
    @SerializedName("end_chat_button")
    var endChatButton: EndButtonStyle? = null,
    @SerializedName("system_messages")
    var systemMessages: SystemMessageStyle? = null,
    @SerializedName("timestamps")
    var timeStamps: TimeStampStyle? = null,
    @SerializedName("agent_message_bubbles")
    var agentMessageBubbles: AgentMessageStyle? = null,
    @SerializedName("consumer_message_bubbles")
    var consumerMessageBubbles: ConsumerMessageStyle? = null,
    @SerializedName("user_input_bar")
    var userInputBar: ChatInputBarStyle? = null,
    @SerializedName("content_card")
    var contentCard: ContentCardStyle? = null
)
