/*
 * Value type for a co-browse smart action that arrived by push. Equality, hashing and toString
 * cover all four constructor values. The SmartActionEvent accessors map onto these values: the
 * icon is the action id, the label is the message, the order is the communication id and the
 * action is the communication type.
 */
package co.lorbemex.android

class CobrowseSmartActionPushEvent constructor(
        override val smartActionId: Int,
        override val communicationType: CommunicationType,
        override val communicationId: Int,
        override val message: String
) : SmartActionEvent {

    /**
     * Compares all four properties, the same set that hashCode uses, so equal events always hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CobrowseSmartActionPushEvent) return false

        if (smartActionId != other.smartActionId) return false
        if (communicationType != other.communicationType) return false
        if (communicationId != other.communicationId) return false
        if (message != other.message) return false

        return true
    }

    /**
     * Combines the fields in declaration order with the usual multiplier of 31. The Int fields are
     * used directly.
     */
    override fun hashCode(): Int {
        var result = smartActionId
        result = 31 * result + communicationType.hashCode()
        result = 31 * result + communicationId
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "CobrowseSmartActionPushEvent(smartActionId=$smartActionId, " +
                "communicationType=$communicationType, " +
                "communicationId=$communicationId, message=$message)"
    }

    /**
     * The icon resource is the smart action id itself, not a looked-up drawable.
     */
    override fun getIconRes(): Int {
        return smartActionId
    }

    override fun getLabel(): String {
        return message
    }

    /**
     * Events sort by communication id.
     */
    override fun getOrder(): Int {
        return communicationId
    }

    override fun getAction(): CommunicationType {
        return communicationType
    }

}
