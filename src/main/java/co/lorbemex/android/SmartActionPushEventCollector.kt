package co.lorbemex.android

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each push into at most one smart action event and always emits once per push, null when a
 * field is missing, malformed or unknown.
 */
class SmartActionPushEventCollector<T>(
    val collector: FlowCollector<Any?>,
    provider: SmartActionPushEventProviderImpl
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Precondition: every value is a PushEvent; any other type throws ClassCastException here.
        val pushEvent = value as PushEvent
        // "ujet_noti_type" wins; "noti_type" is read only when the first key is absent.
        val notificationType = pushEvent.data["ujet_noti_type"] ?: pushEvent.data["noti_type"]
        var actionEvent: Any? = null
        if (notificationType != null) {
            // A missing or non-numeric id drops the push without a warning, unlike the checks
            // below.
            val smartActionId = pushEvent.data["smart_action_id"]?.toIntOrNull()
            if (smartActionId != null) {
                val commClassValue = pushEvent.data["comm_class"]
                if (commClassValue != null) {
                    // The match against CommClass.value is exact and case-sensitive.
                    val commClass = CommClass.values().firstOrNull { it.value == commClassValue }
                    if (commClass == null) {
                        Logger.logWarningMessage("Smart action push message has unknown 'comm_class' in " + notificationType)
                    } else {
                        val commId = pushEvent.data["comm_id"]?.toIntOrNull()
                        if (commId != null) {
                            val message = pushEvent.data["message"]
                            if (message == null) {
                                Logger.logWarningMessage("Smart action push message does not contain in " + notificationType)
                            } else {
                                // The notification type string must equal a SmartActionType key.
                                val type = SmartActionType.values().firstOrNull { it.key == notificationType }
                                if (type == null) {
                                    Logger.logWarningMessage("No smart action type in push " + notificationType)
                                } else {
                                    Logger.logDebugMessage("Received the smart action type: " + type)
                                    // Event class depends on the position of the type in SmartActionType
                                    actionEvent = when (type.ordinal) {
                                        0 -> FirstTypeSmartActionEvent(smartActionId, commClass, commId, message)
                                        3 -> FourthTypeSmartActionEvent(smartActionId, commClass, commId, message)
                                        4 -> FifthTypeSmartActionEvent(smartActionId, commClass, commId, message)
                                        5 -> SixthTypeSmartActionEvent(smartActionId, commClass, commId, message)
                                        7 -> EighthTypeSmartActionEvent(smartActionId, commClass, commId, message)
                                        8 -> NinthTypeSmartActionEvent(smartActionId, commClass, commId, message)
                                        else -> null
                                    }
                                }
                            }
                        } else {
                            Logger.logWarningMessage("Smart action push message does not contain 'comm_id' in " + notificationType)
                        }
                    }
                } else {
                    Logger.logWarningMessage("Smart action push message does not contain 'comm_class' in " + notificationType)
                }
            }
        }
        // Emits even when null, so collectors can tell a push arrived but was not usable.
        collector.emit(actionEvent)
    }
}
