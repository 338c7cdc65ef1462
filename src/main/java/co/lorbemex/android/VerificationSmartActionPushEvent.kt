package co.lorbemex.android

data class VerificationSmartActionPushEvent(
    val smartActionId: Int,
    val communicationType: CommunicationType,
    val communicationId: Int,
    val message: String
): SmartActionEvent {
    /**
     * The SmartActionEvent fields map onto this event's own values: the id becomes the icon and
     * the message the label.
     */
    override val iconRes: Int get() = smartActionId

    override val label: String get() = message

    override val order: Int get() = communicationId

    override val action: CommunicationType get() = communicationType
}
