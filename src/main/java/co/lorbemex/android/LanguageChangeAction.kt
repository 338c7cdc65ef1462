package co.lorbemex.android

class LanguageChangeAction(val presenter: ChannelRouter) : (Any) -> Unit {

    override fun invoke(it: Any) {

        // Expects a ConnectChatResult; any other type throws.
        val result = it as ConnectChat.ConnectChatResult
        val languageCode: String = result.languageCode
        // With no activity, the locale stays unchanged.
        presenter.activity?.let { fragmentActivity ->
            LocaleUtils.setLocale(
                fragmentActivity,
                languageCode
            )
        }
    }
}
