/*
 * Quick-reply button that carries only its title text.
 */
package co.lorbemex.android.commons.domain.chat.message

class QuickReplyTextButton constructor(title: String) : QuickReplyButton(title)
