/*
 * Maps its fields onto the smart action display getters: the icon from the smart action id, the
 * label from the message, the order from the communication id and the action from the
 * communication type.
 */
package co.lorbemex.android

data class VerificationSmartActionPushEvent(
    override val smartActionId: Int,
    override val communicationType: CommunicationType,
    override val communicationId: Int,
    override val message: String
): SmartActionEvent {
    override fun getIconRes() = smartActionId

    override fun getLabel() = message

    override fun getOrder() = communicationId

    override fun getAction() = communicationType
}
