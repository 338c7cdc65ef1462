package co.lorbemex.android.commons.domain.chat.message

class EscalationButton(title: String) : QuickReplyButton(title)
