/*
 * A value object for a smart action push. It exposes its fields through the SmartActionEvent
 * getters, with value equality over all four properties. The getters reuse fields: the icon
 * resource is smartActionId, the label is message, the order is communicationId and the action is
 * communicationType.
 */
package co.lorbemex.android

class SmartActionPushEvent(
    override val smartActionId: Int,
    override val communicationType: CommunicationType,
    override val communicationId: Int,
    override val message: String) : SmartActionEvent {
    override fun getIconRes() =
        smartActionId
    override fun getLabel() =
        message
    override fun getOrder() =
        communicationId
    override fun getAction() =
        communicationType

    /**
     * Equality and hashCode use the same four properties, so equal events hash alike and behave as
     * keys in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmartActionPushEvent) return false

        if (smartActionId != other.smartActionId) return false
        if (communicationType != other.communicationType) return false
        if (communicationId != other.communicationId) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination, in the same property order as equals.
        var result = smartActionId.hashCode()
        result = 31 * result + communicationType.hashCode()
        result = 31 * result + communicationId.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScreenshotSmartActionPushEvent(smartActionId=$smartActionId, communicationType=$communicationType, communicationId=$communicationId, message=$message)"
    }
}
