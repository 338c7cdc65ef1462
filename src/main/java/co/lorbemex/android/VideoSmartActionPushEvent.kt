/*
 * Immutable video smart action push event. Its getters map fields onto SmartActionEvent: the icon
 * comes from the id and the order from the communication id.
 */
package co.lorbemex.android

data class VideoSmartActionPushEvent(
    override val smartActionId: Int,
    override val communicationType: CommunicationType,
    override val communicationId: Int,
    override val message: String
) : SmartActionEvent {
    override fun getIconRes() = smartActionId
    override fun getLabel() = message
    override fun getOrder() = communicationId
    override fun getAction() = communicationType
}
