package co.lorbemex.android

import java.util.Locale

/**
 * Stores the fetched language in the owner and passes it to the callback; falls back to English on error.
 */
internal class LanguageFetchListener(private val owner: ChatStarter, private val callback: Mapper<String, Void?>) :
    UseCase.ResponseCallback<ConnectChatRequest.ConnectChatResult> {
    override fun onSuccess(result: ConnectChatRequest.ConnectChatResult?) {
        val response = result as ConnectChatRequest.ConnectChatResult
        // The language is taken from the result's chatId field.
        val language = response.chatId
        owner.language = language
        callback.map(language)
    }

    override fun onError() {
        // On error the owner falls back to English's code "en", and the callback receives that
        // same value.
        val defaultLanguage = Locale.ENGLISH.language
        owner.language = defaultLanguage
        callback.map(owner.language)
    }
}
