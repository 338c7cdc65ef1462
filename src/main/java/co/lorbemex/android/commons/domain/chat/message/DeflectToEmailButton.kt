/*
 * Quick-reply button carrying a deflection type, optional menu path and escalation id.
 */
package co.lorbemex.android.commons.domain.chat.message

class DeflectToEmailButton(
    title: String,
    val deflectionType: String,
    val menuPath: String?,
    val escalationId: Int
) : QuickReplyButton(title)
