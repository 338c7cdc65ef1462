package co.lorbemex.android.modulemanager.common.ui.domain

import java.io.Serializable

/**
 * How the chat screen looks, part by part, as the host set it in UjetStylesOptions.
 */
data class ChatStyles(
    var backButton: BackButtonStyle? = null,
    var header: ChatHeaderStyle? = null,
    var endChatButton: EndButtonStyle? = null,
    var systemMessages: SystemMessageStyle? = null,
    var timeStamps: TimeStampStyle? = null,
    var agentMessageBubbles: AgentMessageStyle? = null,
    var consumerMessageBubbles: ConsumerMessageStyle? = null,
    var userInputBar: ChatInputBarStyle? = null,
    var contentCard: ContentCardStyle? = null
) : Serializable
