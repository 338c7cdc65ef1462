package co.lorbemex.android

import java.util.Locale

internal class LanguageFetchCallback(
    private val preferences: CallManager,
    private val callback: Mapper<String, Void>
) : UseCase.ResponseCallback {

    override fun onSuccess(o: Any) {
        val language = (o as ConnectChatResult).chatId
        preferences.setLanguage(language)
        callback.map(language)
    }

    /**
     * On error the language falls back to English and the stored value is passed on, so the mapper
     * is still called.
     */
    override fun onError() {
        preferences.setLanguage(Locale.ENGLISH.language)
        callback.map(preferences.getLanguage())
    }
}
