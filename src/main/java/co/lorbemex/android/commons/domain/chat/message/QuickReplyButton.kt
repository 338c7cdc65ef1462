/*
 * Quick-reply buttons attached to chat messages, and the factory that maps a raw ChatButtonMessage
 * to one. The action string selects the subclass. If the field that subclass needs is missing, or
 * the action is unknown, the factory returns null and the caller gets no button.
 */
package co.lorbemex.android.commons.domain.chat.message

sealed class QuickReplyButton constructor(
    val title: String,
    val link: String? = null,
    val eventParams: HashMap<String, Any>? = null
) {

    companion object {

        @JvmStatic
        fun fromChatButtonMessage(
            chatButtonMessage: ChatButtonMessage
        ): QuickReplyButton? {
            // For example, action "quick_reply" with title "Yes" gives
            // QuickReplyTextButton("Yes"), while "quick_reply_link" with a title but a null link
            // gives null.
            return when (chatButtonMessage.action) {
                "escalation" -> {
                    chatButtonMessage.title?.let(::EscalationButton)
                }
                "quick_reply" -> {
                    chatButtonMessage.title?.let(::QuickReplyTextButton)
                }
                "quick_reply_link" -> {
                    val title = chatButtonMessage.title
                    val link = chatButtonMessage.link
                    when {
                        title != null && link != null -> QuickReplyLinkButton(
                            title,
                            link,
                            chatButtonMessage.eventParams
                        )
                        else -> null
                    }
                }
                else -> null
            }
        }
    }
}
