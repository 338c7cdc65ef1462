/*
 * Lists the send states a chat message can be in.
 */
package co.lorbemex.android.commons.domain.chat.message

enum class ChatMessageStatus {
    Sending,
    Sent,
    Failed,
    Resent
}
