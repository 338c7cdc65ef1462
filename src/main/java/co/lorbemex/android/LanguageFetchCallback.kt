/*
 * Stores the result's chatId as the CallManager's language and passes it to the mapper; on error,
 * English is stored and passed instead.
 */
package co.lorbemex.android

import java.util.Locale

internal class LanguageFetchCallback(
    private val preferences: CallManager,
    private val callback: Mapper<in String?, *>
) : UseCase.ResponseCallback<ConnectChatRequest.ConnectChatResult> {

    override fun onSuccess(o: ConnectChatRequest.ConnectChatResult) {
        val language = (o as ConnectChatRequest.ConnectChatResult).chatId
        preferences.language = language
        callback.map(language)
    }

    override fun onError() {
        preferences.language = Locale.ENGLISH.language
        callback.map(preferences.language)
    }
}
