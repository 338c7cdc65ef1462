package co.lorbemex.android

data class VideoSmartActionPushEvent(
    val smartActionId: Int,
    val communicationType: CommunicationType,
    val communicationId: Int,
    val message: String
) : SmartActionEvent {
    /**
     * The smart action id serves as the icon resource and communicationId as the sort order.
     */
    override fun getIconRes() = smartActionId
    override fun getLabel() = message
    override fun getOrder() = communicationId
    override fun getAction() = communicationType
}
