package co.lorbemex.android

/**
 * A smart action the agent asked for through a push. As a [MenuItemInfo] the id is the icon, the
 * message the label, the communication id the order and the communication type the action.
 */
interface SmartActionEvent : MenuItemInfo {
    val smartActionId: Int
    val communicationType: CommunicationType
    val communicationId: Int
    val message: String

    override fun getIconRes() = smartActionId

    override fun getLabel() = message

    override fun getOrder() = communicationId

    override fun getAction() = communicationType
}
