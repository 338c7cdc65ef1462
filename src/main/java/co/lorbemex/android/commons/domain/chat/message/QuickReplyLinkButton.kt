/*
 * Quick-reply button that carries a link and optional event parameters.
 */
package co.lorbemex.android.commons.domain.chat.message

class QuickReplyLinkButton(
    title: String,
    link: String,
    eventParams: HashMap<String, Any>?
) : QuickReplyButton(title, link, eventParams)
