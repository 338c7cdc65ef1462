/*
 * Immutable data carrier for a text smart-action event, supplying SmartActionEvent's four
 * properties.
 */
package co.lorbemex.android

data class TextSmartActionPushEvent(
    override val smartActionId: Int,
    override val communicationType: CommunicationType,
    override val communicationId: Int,
    override val message: String
) : SmartActionEvent
