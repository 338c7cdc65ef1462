/*
 * Sets the activity's locale to a connect-chat result's chat ID; other inputs fail the cast, and
 * nothing happens without an activity.
 */
package co.lorbemex.android

internal class LanguageChangeAction(val presenter: ChannelRouter) : (Any) -> Unit {

    override fun invoke(it: Any) {

        val result = it as ConnectChatRequest.ConnectChatResult
        val languageCode: String = result.chatId
        presenter.activity?.let { fragmentActivity ->
            LocaleUtils.setLocale(
                fragmentActivity,
                languageCode
            )
        }
    }
}
