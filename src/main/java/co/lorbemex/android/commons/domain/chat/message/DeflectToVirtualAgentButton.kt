/*
 * Quick-reply button that adds only an escalation id to its title.
 */
package co.lorbemex.android.commons.domain.chat.message

class DeflectToVirtualAgentButton(
    title: String,
    val escalationId: Int
) : QuickReplyButton(title)
