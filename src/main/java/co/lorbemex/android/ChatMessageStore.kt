/*
 * Keeps the chat transcript as an ordered list into which live messages, chat events and loaded
 * history are merged. onMessageReceived and loadChatHistory both make their changes inside
 * MainLooper.post blocks, then notify the listener through finishProgress or setProgress. A
 * message with a nonzero local id is matched against the newest message already stored with that
 * id. The stored message is then updated or replaced rather than duplicated. Counters of end-user
 * and human-agent messages and the chatEnded flag change as messages arrive.
 */
package co.lorbemex.android

import co.lorbemex.android.app.chat.ChatMessageListener
import co.lorbemex.android.commons.domain.chat.message.ChatEndedMessage
import co.lorbemex.android.commons.domain.chat.message.ChatMessageStatus
import co.lorbemex.android.commons.domain.chat.message.EndUserChatMessage
import co.lorbemex.android.commons.domain.chat.message.HumanAgentChatMessage
import co.lorbemex.android.commons.domain.chat.message.TransferFailedMessage
import co.lorbemex.android.commons.domain.chat.message.TransferStartedMessage
import co.lorbemex.android.commons.domain.chat.message.VirtualAgentQuickReplyChatMessage
import co.lorbemex.android.commons.domain.chat.message.base.ChatMessage
import co.lorbemex.android.commons.util.MainLooper
import co.lorbemex.android.internal.DependencyProvider
import java.util.TreeSet

internal class ChatMessageStore : ChatMessageAdapter {
    internal val messages = ArrayList<ChatMessage>()
    private val sortedIds = TreeSet<String>()

    /**
     * Set by the first accepted ChatEndedMessage and never cleared here, so later end events are
     * dropped.
     */
    private var chatEnded: Boolean = false
    internal var loading: Boolean = false
    internal var listener: ChatMessageListener? = null

    internal var endUserMessageCount = 0
    internal var humanAgentMessageCount = 0
    internal val userIds = HashSet<Int>()

    override fun getMessage(position: Int): ChatMessage? {
        return messages.getOrNull(position)
    }

    override fun getCount(): Int {
        return messages.size
    }

    fun isLoading(): Boolean {
        return loading
    }

    override fun isEmpty(): Boolean {
        return messages.isEmpty()
    }

    override fun addMessageListener(listener: ChatMessageListener) {
        this.listener = listener
    }

    /**
     * Skips the message when a stored one has the same non-null messageSubIndex, while a null
     * messageSubIndex is always added. The whole list is re-sorted after each add, so order
     * follows ChatMessage's own comparison rather than arrival order.
     */
    private fun appendMessage(message: ChatMessage) {
        for (msg in messages) {
            if (msg.messageSubIndex != null && msg.messageSubIndex == message.messageSubIndex) {
                return
            }
        }

        messages.add(message)
        messages.sort()
    }

    fun onMessageReceived(received: ChatMessage) {
        MainLooper.post {
            // A transfer failure is not added itself. It only removes the newest
            // TransferStartedMessage, searching from the end, and with none present the list is
            // unchanged.
            if (received is TransferFailedMessage) {
                // Remove last TransferStartedMessage
                for (idx in messages.size - 1 downTo 0) {
                    if (messages[idx] is TransferStartedMessage) {
                        messages.removeAt(idx)
                        break
                    }
                }
            } else if (received is ChatEndedMessage) {
                // Ignore chat ended event if already ended
                val isBotFinishedChat = DependencyProvider.getConfiguration().isBotFinishedChat
                // Also skipped while the configuration's isBotFinishedChat flag is set, in which
                // case chatEnded stays false.
                if (!chatEnded && !isBotFinishedChat) {
                    appendMessage(received)
                    chatEnded = true
                }
            } else if (received is HumanAgentChatMessage) {
                // Human-agent messages are tested before the local-id branch, so they are always
                // appended and counted even if they carry a local id.
                appendMessage(received)
                humanAgentMessageCount++
            } else if (received.localId != 0) {
                // Find the original message with the same local id
                var original: ChatMessage? = null
                // Searches from the end, so with several matches the latest message with this
                // local id is taken.
                for (idx in messages.size - 1 downTo 0) {
                    val tempMessage = messages[idx]
                    if (tempMessage.localId == received.localId) {
                        original = tempMessage
                        break
                    }
                }

                if (original == null || original.localId == 0) {
                    // Fallback case. If corresponding original message not found add as new message
                    appendMessage(received)

                    if (received is EndUserChatMessage) {
                        endUserMessageCount++
                    } else if (received is HumanAgentChatMessage) {
                        humanAgentMessageCount++
                    }
                } else {
                    // A message still in Sending state is updated in place: the list keeps the
                    // original object, which takes the received status and timestamp and, when
                    // present, the messageIndex.
                    if (original.messageStatus == ChatMessageStatus.Sending) {
                        original.messageStatus = received.messageStatus
                        if (received.messageIndex != null) {
                            original.messageIndex = received.messageIndex
                        }

                        original.timestamp = received.timestamp
                        AppLogger.logVerbose("Updated original chat message status: %d %s", original.localId, original.messageStatus)
                    } else if (original.messageStatus == ChatMessageStatus.Resent ||
                        original.messageStatus == ChatMessageStatus.Failed
                    ) {
                        // Remove the original message and add the received one instead.
                        messages.remove(original)
                        // A Resent or Failed original is swapped for the received copy, which the
                        // re-sort in appendMessage then positions.
                        appendMessage(received)
                    } else {
                        // Ignore
                        AppLogger.logDebug("Ignore message because already sent: %d", original.localId)
                    }
                }

                // Hide quick reply buttons once the end user has sent a message
                if (received is EndUserChatMessage) {
                    // Runs for every end-user message with a local id, whichever branch above
                    // handled it, and turns off the buttons on every quick-reply message in the
                    // list.
                    val quickReplyList = messages.filterIsInstance(VirtualAgentQuickReplyChatMessage::class.java)
                    quickReplyList.forEach {
                        it.quickReplyButtonsVisible = false
                    }
                }
            } else {
                appendMessage(received)

                if (received is EndUserChatMessage) {
                    endUserMessageCount++
                }
            }

            // Called after every received message, including ones that were ignored or only
            // removed a transfer message.
            listener?.finishProgress()
        }
    }

    fun loadChatHistory(items: ArrayList<ChatMessage>) {
        MainLooper.post {
            // History items skip the messageSubIndex check and the list is sorted once.
            // setProgress gets the number of loaded items, e.g. 20 for a 20-item page, not the new
            // list size.
            messages.addAll(items)
            messages.sort()
            val result = items.size
            listener?.setProgress(result)
        }
    }
}
