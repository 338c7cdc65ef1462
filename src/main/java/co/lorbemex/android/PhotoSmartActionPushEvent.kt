package co.lorbemex.android

/**
 * Photo module specific [MenuItemInfo] implementation
 * @property smartActionId The id of the smart action
 * @property communicationType The communication type of the smart action
 * @property communicationId The id of the communication
 * @property message The smart action message
 */
internal data class PhotoSmartActionPushEvent(
    override val smartActionId: Int,
    override val communicationType: CommunicationType,
    override val communicationId: Int,
    override val message: String
) : SmartActionEvent
