/*
 * Quick-reply button carrying a deflection type and a target URL.
 */
package co.lorbemex.android.commons.domain.chat.message

class DeflectToEDLButton(
    title: String,
    val deflectionType: String,
    val url: String
) : QuickReplyButton(title)
