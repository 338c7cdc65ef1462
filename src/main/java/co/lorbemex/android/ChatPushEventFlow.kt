/*
 * Turns raw push events into chat events: each upstream PushEvent is read through its eventData
 * map and mapped to one ChatPushEvent subtype, or to null when its type is not listed or a
 * required field is missing. Each collect call subscribes to the upstream flow with a fresh
 * Collector, which ends every event by forwarding its result downstream, null included. Consumers
 * such as ChatPushEventProviderImpl remove the nulls with filterNotNull.
 */
package co.lorbemex.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChatPushEventFlow(
    private val upstream: Flow<PushEvent>,
    private val provider: ChatPushEventProviderImpl
) : Flow<ChatPushEvent?> {
    override suspend fun collect(collector: FlowCollector<ChatPushEvent?>) {
        upstream.collect(Collector(collector, provider))
    }

    internal class Collector(
        private val collector: FlowCollector<ChatPushEvent?>,
        private val provider: ChatPushEventProviderImpl
    ) : FlowCollector<PushEvent> {
        override suspend fun emit(value: PushEvent) {
            // The ujet_noti_type key wins when both keys are present. If neither exists, notiType
            // is null, no branch runs and null is emitted.
            val notiType = value.eventData["ujet_noti_type"]
                ?: value.eventData["noti_type"]
            // Stays null unless a branch below finds all its required fields, so a type string not
            // matched by the when also yields null.
            var action: ChatPushEvent? = null
            notiType?.let {
                when (it) {
                    "chat_channel_created" -> {
                        // chat_channel_created needs both a chat id and a channel sid. The chat id
                        // is checked first, so a push missing both logs only the chat id warning.
                        val chatId = value.eventData["chat_id"]?.toInt()
                        val channelSid = value.eventData["channel_sid"]
                        if (chatId == null) {
                            AppLogger.logWarningMessage("No chat id in push chat_channel_created")
                        } else if (channelSid == null) {
                            AppLogger.logWarningMessage("No channel sid in push chat_channel_created")
                        } else {
                            action = ChatChannelCreatedEvent(chatId, channelSid)
                        }
                    }
                    "chat_dismissed" -> {
                        val chatId = value.eventData["chat_id"]?.toInt()
                        if (chatId == null) {
                            AppLogger.logWarningMessage("No chat id in push chat_dismissed")
                        } else {
                            action = ChatDismissedEvent(chatId)
                        }
                    }
                    "chat_message_sent" -> {
                        // chat_message_sent, chat_assigned, chat_ended and custom share this
                        // shape: the chat id is checked first, then message, and the first missing
                        // field is logged and the event dropped.
                        val chatId = value.eventData["chat_id"]?.toInt()
                        if (chatId == null) {
                            AppLogger.logWarningMessage("No chat id in push chat_message_sent")
                        } else {
                            val message = value.eventData["message"]
                            if (message == null) {
                                AppLogger.logWarningMessage("No chat message in push chat_message_sent")
                            } else {
                                action = ChatMessageSentEvent(chatId, message)
                            }
                        }
                    }
                    "chat_assigned" -> {
                        val chatId = value.eventData["chat_id"]?.toInt()
                        if (chatId == null) {
                            AppLogger.logWarningMessage("No chat id in push chat_assigned")
                        } else {
                            val message = value.eventData["message"]
                            if (message == null) {
                                AppLogger.logWarningMessage("No chat message in push chat_assigned")
                            } else {
                                action = ChatAssignedEvent(chatId, message)
                            }
                        }
                    }
                    "chat_ended" -> {
                        val chatId = value.eventData["chat_id"]?.toInt()
                        if (chatId == null) {
                            AppLogger.logWarningMessage("No chat id in push chat_ended")
                        } else {
                            val message = value.eventData["message"]
                            if (message == null) {
                                AppLogger.logWarningMessage("No chat message in push chat_ended")
                            } else {
                                action = ChatEndedEvent(chatId, message)
                            }
                        }
                    }
                    "custom" -> {
                        val chatId = value.eventData["chat_id"]?.toInt()
                        if (chatId == null) {
                            AppLogger.logWarningMessage("No chat id in push custom")
                        } else {
                            val message = value.eventData["message"]
                            if (message == null) {
                                AppLogger.logWarningMessage("No chat message in push custom")
                            } else {
                                action = ChatCustomEvent(chatId, message)
                            }
                        }
                    }
                    "transferred" -> {
                        // Only the chat id is required here, so the event is built whether or not
                        // agent_id is present or parses.
                        val chatId = value.eventData["chat_id"]?.toInt()
                        if (chatId == null) {
                            AppLogger.logWarningMessage("No chat id in push chat_transferred")
                        } else {
                            // The agent id is parsed but not used
                            val agentId = value.eventData["agent_id"]?.toIntOrNull()
                            action = ChatTransferredEvent(chatId)
                        }
                    }
                }
            }
            // Emitting null for dropped pushes keeps one downstream value per upstream event; the
            // later filterNotNull discards them.
            collector.emit(action)
        }
    }
}
