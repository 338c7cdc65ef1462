/*
 * Converts each incoming push event into a smart action event, or null, and passes the result to
 * the downstream collector. Exactly one value is emitted per push. An event is built only when the
 * push carries a notification type, a numeric `smart_action_id`, a `comm_class` matching a
 * `CommClass` value, a numeric `comm_id`, a `message`, and a type matching a `SmartActionType`
 * value. Most missing fields log a warning; a missing type or a non-numeric action id yields null
 * without one.
 */
package co.lorbemex.android

import kotlinx.coroutines.flow.FlowCollector

internal class SmartActionPushEventCollector<T>(
    val collector: FlowCollector<SmartActionEvent?>,
    provider: ChatPushEvents
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each value must be a `PushEvent`; any other type makes the cast throw.
        val pushEvent = value as PushEvent
        // `ujet_noti_type` is used first, and `noti_type` only when it is absent.
        val notificationType = pushEvent.eventData["ujet_noti_type"] ?: pushEvent.eventData["noti_type"]
        var actionEvent: SmartActionEvent? = null
        if (notificationType != null) {
            // "12" becomes 12. A non-numeric or missing id gives null without a warning.
            val smartActionId = pushEvent.eventData["smart_action_id"]?.toIntOrNull()
            if (smartActionId != null) {
                val commClassValue = pushEvent.eventData["comm_class"]
                if (commClassValue != null) {
                    // The raw string is matched against each enum constant's `value`, not its
                    // name.
                    val commClass = CommClass.values().firstOrNull { it.value == commClassValue }
                    if (commClass == null) {
                        AppLogger.logWarningMessage("Smart action push message has unknown 'comm_class' in " + notificationType)
                    } else {
                        val commId = pushEvent.eventData["comm_id"]?.toIntOrNull()
                        if (commId != null) {
                            val message = pushEvent.eventData["message"]
                            if (message == null) {
                                AppLogger.logWarningMessage("Smart action push message does not contain in " + notificationType)
                            } else {
                                val type = SmartActionType.values().firstOrNull { it.value == notificationType }
                                if (type == null) {
                                    AppLogger.logWarningMessage("No smart action type in push " + notificationType)
                                } else {
                                    AppLogger.logDebug("Received the smart action type: " + type)
                                    // Event class depends on the position of the type in SmartActionType
                                    actionEvent = when (type.ordinal) {
                                        0 -> PhotoSmartActionPushEvent(smartActionId, commClass.communicationType, commId, message)
                                        3 -> SmartActionPushEvent(smartActionId, commClass.communicationType, commId, message)
                                        4 -> TextSmartActionPushEvent(smartActionId, commClass.communicationType, commId, message)
                                        5 -> VideoSmartActionPushEvent(smartActionId, commClass.communicationType, commId, message)
                                        7 -> VerificationSmartActionPushEvent(smartActionId, commClass.communicationType, commId, message)
                                        8 -> CobrowseSmartActionPushEvent(smartActionId, commClass.communicationType, commId, message)
                                        else -> null
                                    }
                                }
                            }
                        } else {
                            AppLogger.logWarningMessage("Smart action push message does not contain 'comm_id' in " + notificationType)
                        }
                    }
                } else {
                    AppLogger.logWarningMessage("Smart action push message does not contain 'comm_class' in " + notificationType)
                }
            }
        }
        // Also runs when any check failed, so downstream sees null for a push that is not a valid
        // smart action.
        collector.emit(actionEvent)
    }
}
